/*
 * Drives four-point touch calibration over EventBus. While startTimerTask polls the controller
 * every 100 ms, incoming reports are unpacked with the method that matches Constant.m_bNewVersion.
 * Each press averages its first ten coordinate reports into one recorded point, and a lift posts a
 * click; the fourth point stops polling and posts EVENT_FINISH. Calibration events then pass
 * destination and source points to sendCalibrateParameter, which either sends one plain parameter
 * frame or queues encoded frames in Calibrate. The constructor registers with EventBus, so
 * UnRegister must be called to stop the timer and release the subscription.
 */
package com.dorrivan.setting.equipment.touch;

import android.graphics.Point;
import android.util.SparseArray;

import com.dorrivan.setting.equipment.touch.eventutil.EventCalc;
import com.dorrivan.setting.equipment.touch.eventutil.EventCalibrateFinish;
import com.dorrivan.setting.equipment.touch.eventutil.EventClick;
import com.dorrivan.setting.equipment.touch.eventutil.EventNewCalc;
import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordHelper implements Calibrate.CalibrateRun {

    /**
     * Averaged touch coordinates keyed by point index 0 to 3, filled in the order of the presses.
     */
    private final SparseArray<Point> pointRecord = new SparseArray<>();

    private int currentPoint = 0;
    private int currentPointX = 0;
    private int currentPointY = 0;
    /**
     * Counts the reports in the current press; the first ten feed the average.
     */
    private int buttonDownCount = 0;

    private Timer timer = null;
    private TimerTask task = null;

    private final Calibrate calibrate;
    /**
     * Set once a press has produced its point, so the press's later reports are ignored until a
     * lift arrives.
     */
    private boolean bCal = false;

    public RecordHelper(ServiceUsbHandler handler) {
        EventBus.getDefault().register(this);
        calibrate = new Calibrate(this,handler);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventReceiver eventReceiver) {
        byte[] msg = eventReceiver.getResourceMsg();
        // Frames carrying another report id are dropped before any parsing.
        if (msg[0] != Constant.reportId) {
            return;
        }
        byte[] receiverByte = {};
        // These checks read the raw frame before unpacking. For the old version, cmd_un_pack below
        // then rewrites msg in place.
        if (Constant.m_bNewVersion) {
            if (msg[1] == (byte) 0x01 && msg[2] == (byte) 0x00 && msg[3] == (byte) 0x01) {
                finish();
            }
        } else {
            if ((msg[2]&0xff) == 0x83) {
                calibrate.respond();
            }
        }

        if((msg[0]&0xff) == Constant.reportId) {
            if (Constant.m_bNewVersion) {
                receiverByte = DataPack.cmd_no_un_pack(msg);
            } else {
                receiverByte = DataPack.cmd_un_pack(msg);
            }
            if (receiverByte == null || receiverByte.length == 0) return;
            if (receiverByte.length != 0 && (receiverByte[0]&0x0f) == 7 && !bCal) {//数据上报
                // Coordinates are little-endian 16-bit values: payload bytes 1 and 2 give x, and
                // bytes 3 and 4 give y, so 0x34 0x12 is 0x1234.
                int x = (((receiverByte[2] & 0xff) << 8) | (receiverByte[1] & 0xff));
                int y = (((receiverByte[4] & 0xff) << 8) | (receiverByte[3] & 0xff));
                buttonDownCount = (++buttonDownCount) % 65535;
                // The tenth report adds itself and the sums are divided by 10 with integer
                // division; x values 100 to 109 sum to 1045 and give 104.
                if (buttonDownCount == 10) {//前十次数据和为一点平均数据。
                    currentPointX += x;
                    currentPointY += y;

                    currentPointX /= 10;//数据平均
                    currentPointY /= 10;
                    pointRecord.put(currentPoint, new Point(currentPointX, currentPointY));//记录校准点

                    currentPointX = 0;//用来记录下一次触摸坐标计算
                    currentPointY = 0;
                    currentPoint++;//用来标记下一个校准点的序号
                    // Setting bCal here stops further reports of this press from counting toward a
                    // new point.
                    bCal = true;
                    EventBus.getDefault().post(new EventClick(EventClick.EVENT_LONG_CLICK, currentPoint));
                    // After the fourth point polling stops, and the points stay in pointRecord for
                    // the EventCalc handler.
                    if(currentPoint>= 4 ){
                        timerCancel();
                        EventBus.getDefault().post(new EventClick(EventClick.EVENT_FINISH, currentPoint));
                    }

                } else if (buttonDownCount < 10) {
                    currentPointX += x;//记录坐标信息
                    currentPointY += y;
                }
                else {
                    currentPointX = 0;//用来记录下一次触摸坐标计算
                    currentPointY = 0;
                }
            }
            else if((receiverByte[0]&0xf) ==  4){//抬起包
                // Only a lift that follows counted reports posts a click and allows the next point
                // to be sampled.
                if(buttonDownCount!=0){
                    EventBus.getDefault().post(new EventClick(EventClick.EVENT_CLICK, currentPoint));
                    bCal = false;
                }
                buttonDownCount = 0;
                currentPointX = 0;
                currentPointY = 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventClick eventClick) {
        // A timeout discards the collected points and stops polling, while a restart discards them
        // and resumes polling; neither clears bCal.
        if (eventClick.getEvent() == EventClick.EVENT_TIME_OUT) {
            buttonDownCount = 0;
            currentPoint = 0;
            pointRecord.clear();
            timerCancel();
        } else if (eventClick.getEvent() == EventClick.EVENT_RESTART) {
            buttonDownCount = 0;
            currentPoint = 0;
            pointRecord.clear();
            startTimerTask();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCalc eventCalc) {
        // The points recorded from touches serve as the source points, paired with the event's
        // destination points.
        sendCalibrateParameter(eventCalc.getSrcPoints(), pointRecord, eventCalc.getCalibrateType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewCalc eventCalc) {
        sendCalibrateParameter(eventCalc.getDstPoints(), eventCalc.getSrcPoints(), eventCalc.getCalibrateType());
    }

    public void newVersionCalibration() {
        // Proceeds only with exactly four source points.
        if (Constant.newSrcPoints.size() != 4) return;
        sendCalibrateParameter(Constant.newDstPoints, Constant.newSrcPoints, EventCalc.CALIBRATE_TYPE_MAIN);
    }

    private void sendCalibrateParameter(SparseArray<Point> dstPoints, SparseArray<Point> srcPoints, int calibrateType) {
        // Other calibration types are ignored.
        if (calibrateType == EventCalc.CALIBRATE_TYPE_MAIN) {
            DataBean dataBean;
            byte[] byteData;
            try {
                if (Constant.m_bNewVersion) {
                    // Destination points are multiplied by 8 and written back into the SparseArray
                    // passed in, so the caller's array holds the scaled values afterwards. Keys 0
                    // to 3 must exist; otherwise the NullPointerException is caught below.
                    Point[] points = new Point[4];
                    for (int i=0;i< 4;i++){
                        points[i] = new Point(dstPoints.get(i).x *8,dstPoints.get(i).y*8);
                    }
                    dstPoints.clear();
                    for (int i= 0;i<4;i++){
                        dstPoints.append(i,points[i]);
                    }
                    dataBean = new DataBean(dstPoints, srcPoints);
                    calibrate.resetData();
                    byteData = dataBean.getA9Parameter(new int[]{dstPoints.get(0).x,dstPoints.get(1).x,
                                    dstPoints.get(2).x,dstPoints.get(3).x}, new int[]{dstPoints.get(0).y,dstPoints.get(1).y,
                                    dstPoints.get(2).y,dstPoints.get(3).y},new int[]{srcPoints.get(0).x,srcPoints.get(1).x,
                                    srcPoints.get(2).x,srcPoints.get(3).x}, new int[]{srcPoints.get(0).y,srcPoints.get(1).y,
                                    srcPoints.get(2).y,srcPoints.get(3).y});
                    if(byteData.length != 0){
                        // The new protocol sends the whole parameter block as one unencoded
                        // command 198 frame, posted directly through EventSend rather than the
                        // Calibrate queue.
                        EventBus.getDefault().post(new EventSend(DataPack.cmd_no_pack(198, byteData, false)));
                    }
                }
                else {
                    // The old protocol checks the touch-recorded points even when the source
                    // points came from an EventNewCalc.
                    if (pointRecord.size() != 4) return;
                    dataBean = new DataBean(dstPoints, srcPoints);
                    calibrate.resetData();
                    // sendStart sends the frames in this queued order: an empty command 198, both
                    // parameter parts, a command 198 with payload 0x02, then a raw four-byte
                    // frame.
                    calibrate.addData(DataPack.cmd_pack(198, new byte[]{}, false));
                    calibrate.addData(DataPack.cmd_pack(198, dataBean.getParameter(1), false));
                    calibrate.addData(DataPack.cmd_pack(198, dataBean.getParameter(2), false));
                    calibrate.addData(DataPack.cmd_pack(198, new byte[]{0x02}, false));
                    calibrate.addData(new byte[]{Constant.reportId, 0x03, (byte) 0x83, 0x07});
                    calibrate.sendStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void startTimerTask() {
        currentPointX = 0;
        currentPointY = 0;
        // A running timer is left alone, so repeated starts do not stack pollers.
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    if (Constant.m_bNewVersion){
                        byte[] bytes0 = new byte[64];
                        byte[] bytes1 = new byte[64];
                        bytes0[0] = Constant.reportId;
                        bytes0[1] = (byte)0xc7;
                        bytes0[2] = (byte)0x04;
                        bytes0[7] = (byte)0xcb;
                        bytes1[0] = Constant.reportId;
                        bytes1[1] = (byte)0xc7;
                        bytes1[2] = (byte)0xbc;
                        bytes1[3] = (byte)0x2c;
                        bytes1[4] = (byte)0x01;
                        bytes1[63] = (byte)0xae;
                        // The new protocol posts two raw 64-byte frames per tick, bytes1 first.
                        EventBus.getDefault().post(new EventSend(bytes1));
                        EventBus.getDefault().post(new EventSend(bytes0));
                    }
                    else {
                        EventBus.getDefault().post(new EventSend(DataPack.cmd_pack(199, new byte[]{}, false)));
                    }
                }
            };
            // Runs on the Timer's own thread, starting now and repeating every 100 ms until
            // timerCancel.
            timer.schedule(task, new Date(), 100);
        }
    }

    private void timerCancel() {
        if(timer != null) {
            timer.cancel();
        }
        if(task != null) {
            task.cancel();
        }
        task = null;
        timer = null;
        currentPointX = 0;
        currentPointY = 0;
    }

    public void UnRegister() {
        timerCancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送命令包
     * @param data app->ic 命令包
     */
    @Override
    public void sendData(byte[] data) {
        EventBus.getDefault().post(new EventSend(data));
    }

    @Override
    public void finish() {
        // Also reached from the report handler when a new-version frame has bytes 1 to 3 equal to
        // 01 00 01.
        timerCancel();
        EventBus.getDefault().post(new EventCalibrateFinish(""));
    }
}
