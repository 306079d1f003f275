/*
 * Runs the touch calibration screen. On creation it registers with EventBus, starts
 * TouchUsbService in calibration launch mode, and records the display rotation and real screen
 * size. An EventConnected either starts the TouchView refresh or shows a retry dialog. EventClick
 * events move the target, and EVENT_FINISH makes the handler post an EventCalc with four corner
 * targets scaled to 0 to 4096. Touch timeouts arrive through the same handler, and
 * EventCalibrateFinish stops the service and closes the screen after confirmation.
 */
package com.dorrivan.setting.equipment.touch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.dorrivan.lang.kit.LangKit;
import com.dorrivan.setting.R;
import com.dorrivan.setting.equipment.touch.eventutil.EventCalc;
import com.dorrivan.setting.equipment.touch.eventutil.EventCalibrateFinish;
import com.dorrivan.setting.equipment.touch.eventutil.EventClick;
import com.dorrivan.setting.equipment.touch.eventutil.EventConnected;
import com.dorrivan.setting.equipment.touch.eventutil.EventConnecting;
import com.dorrivan.setting.equipment.touch.eventutil.EventShowData;
import com.dorrivan.setting.equipment.touch.utils.AngleUtile;
import com.dorrivan.setting.equipment.touch.view.TipProcessDialog;
import com.dorrivan.setting.equipment.touch.view.TouchView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalibrationActivity extends AppCompatActivity {
    private static final int DIALOG_EVENT_TRY_CONNECT = 0;
    private static final int DIALOG_EVENT_RESET = 1;
    /**
     * The no-argument Handler constructor binds it to the thread that creates the activity. Both
     * the timeout listener and the EVENT_FINISH path route work through it.
     */
    private final MyHandler myHandler = new MyHandler(this);
    // 训练点区域到屏幕边缘的距离，该安全区域不参与点击
    private final int edgeLength = Constant.CALIBRATION_AREA;
    private TouchView touchView;
    private Intent usbServiceIntent;
    private TipProcessDialog processDialog;
    /**
     * Rotation read in initData and passed unchanged into the EventCalc message.
     */
    private int m_nSystemRotation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //每次进入新建注册
        EventBus.getDefault().register(this);
        // Registration comes before initData starts the service, so any event posted after that
        // start reaches this activity.
        setContentView(R.layout.activity_calibration);
        initView();
        initData();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        touchView = findViewById(R.id.touch_view);
        // The timeout is only posted to myHandler here; the dialog and service handling run in
        // handleMessage.
        touchView.setOnTimeListener(new TouchView.OnTimeListener() {
            @Override
            public void OnOverTime() {
                //触摸界面超时，通知校准超时
                myHandler.sendEmptyMessage(Constant.HANDLER_TIMEOUT);
            }
        });
    }

    private void initData() {
        //初始化弹出框
        initDialog();

        //启动服务
        usbServiceIntent = new Intent(this, TouchUsbService.class);
        // Marks the start as LAUNCH_MODE_CALIBRATION under the launch_mode key. The same intent is
        // reused for every later restart and stop.
        usbServiceIntent.putExtra(Constant.LAUNCH_MODE_NAME, Constant.LAUNCH_MODE_CALIBRATION);
        startService(usbServiceIntent);

        // Rotation and screen size must be set before EVENT_FINISH. The corner computation divides
        // by m_nScreenWidth and m_nScreenHeight, which stay 0 until getScreenDisplay runs.
        m_nSystemRotation = AngleUtile.getAngle(this);
        getScreenDisplay();
    }

    /**
     * 获取屏幕尺寸
     */
    public void getScreenDisplay() {
        /*获取屏幕分辨率*/
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        // Stores the full display size in pixels into the static Constant fields that the corner
        // computation reads.
        display.getRealSize(outPoint);
        Constant.m_nScreenWidth = outPoint.x;
        Constant.m_nScreenHeight = outPoint.y;
    }

    private void initDialog() {
        // One dialog instance serves both retry cases, and the flag given to setTip picks the
        // branch: 1 after a calibration timeout, 0 after a failed connection.
        processDialog = new TipProcessDialog(this, new TipProcessDialog.ConfirmListener() {
            @Override
            public void cListener(int flag) {
                //超时后点击确定，重启服务并继续校准
                if (flag == 1) {
                    processDialog.dismiss();
                    startService(usbServiceIntent);
                    // After a timeout, the service is restarted and a restart click event is
                    // posted with point 0.
                    EventBus.getDefault().post(new EventClick(EventClick.EVENT_RESTART, 0));
                } else if (flag == 0) {
                    processDialog.dismiss();
                    startService(usbServiceIntent);
                    // After a failed connection, the service is restarted and a new connection
                    // attempt is posted in calibration mode.
                    EventBus.getDefault().post(new EventConnecting(Constant.LAUNCH_MODE_CALIBRATION));
                }
            }
        });
    }

    //接受到连接信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventConnected ec) {
        // Any open retry dialog is closed first, whether or not the device connected.
        processDialog.dismiss();
        if (ec.isConnected()) {
            //如果已连接，开始刷新触摸页面
            if (touchView != null) {
                touchView.startRun();
            }
        } else {
            // The service is stopped here and restarted only when the user confirms the dialog
            // shown with flag 0.
            stopService(usbServiceIntent);
            processDialog.setTip(LangKit.INSTANCE.getString("equipment_touch_device_not_connected"),
                    LangKit.INSTANCE.getString("equipment_touch_device_not_connected_tip"),
                    0);
            processDialog.show();
        }
        LogUtils.d("EventConnected: " + ec);
    }

    //校准完成，弹出对话框，确认后关闭界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCalibrateFinish ec) {
        // A new dialog is built rather than reusing processDialog, and its listener closes the
        // activity for every flag.
        stopService(usbServiceIntent);
        LogUtils.i("onEventMainThread : 校准完成", ec);
        TipProcessDialog completedDialog = new TipProcessDialog(this, new TipProcessDialog.ConfirmListener() {
            @Override
            public void cListener(int flag) {
                finish();
            }
        });
        completedDialog.setTip(LangKit.INSTANCE.getString("equipment_touch_calibrate_completed"),
                LangKit.INSTANCE.getString("equipment_touch_calibrate_completed_tip"),
                0);
        completedDialog.show();
    }

    /**
     * 异步实时数据采集和校准完成之后的数据处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventClick ec) {
        // EVENT_LONG_CLICK moves the target to the next point; EVENT_FINISH means all points have
        // been touched, so the corner targets are sent for computation.
        if (ec.getEvent() == EventClick.EVENT_CLICK) {
            // A plain click only restarts the progress of the current target.
            touchView.resetProgress();
        } else if (ec.getEvent() == EventClick.EVENT_LONG_CLICK) {
            touchView.resetProgress();
            touchView.setPoint(ec.getCurrentPoint());
        } else if (ec.getEvent() == EventClick.EVENT_FINISH) {
            // TouchView refresh stops before the corner computation is queued on myHandler.
            touchView.stopRun();
            myHandler.sendEmptyMessage(Constant.HANDLER_MAIN_EVENTCALCl);
            LogUtils.i("校准完成");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShowData ec) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        //取消注册
        EventBus.getDefault().unregister(this);

        if (touchView != null) {
            touchView.stopRun();
        }

        if (usbServiceIntent != null) {
            stopService(usbServiceIntent);
        }
        if (myHandler != null) {
            // Removing pending messages keeps a queued timeout or calc message from running after
            // the activity is destroyed.
            myHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and right Ctrl both stop the refresh and finish the activity; the key is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_CTRL_RIGHT) {
            if (touchView != null) {
                touchView.stopRun();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyHandler extends Handler {
        private final WeakReference<Activity> mWeakReference;

        public MyHandler(Activity cla) {
            mWeakReference = new WeakReference<Activity>(cla);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early once the weakly held activity has been collected.
            if (mWeakReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case Constant.HANDLER_MAIN_EVENTCALCl://校准完成之后发送EventCalc给服务，计算差值
                    // edgeLength was copied from Constant.CALIBRATION_AREA when the activity was
                    // created, so with the default of 110 each target sits 110 px in from both
                    // edges.
                    int edgeX = edgeLength;
                    int edgeY = edgeLength;
                    EventCalc message = new EventCalc(EventCalc.CALIBRATE_TYPE_MAIN, m_nSystemRotation);
                    //训练区域的每个边的长度
                    int xTrainEdgeLen = (Constant.m_nScreenWidth - edgeX * 2);
                    int yTrainEdgeLen = (Constant.m_nScreenHeight - edgeY * 2);
                    //四角目标坐标，按左上、左下、右上、右下的顺序，换算到0~4096的范围
                    int vick = 0;
                    // m picks the left (0) or right (1) edge and k the top (0) or bottom (1), so
                    // vick runs 0 to 3 with k changing fastest.
                    for (int m = 0; m < 2; m++) {
                        for (int k = 0; k < 2; k++) {
                            // Multiplying before dividing keeps integer precision. For a 1920x1080
                            // screen and a 110 px edge, the edge lengths are 1700 and 860, giving
                            // points 0 (234, 417), 1 (234, 3678), 2 (3861, 417) and 3 (3861,
                            // 3678).
                            message.addNewPoint(vick, (xTrainEdgeLen * m + edgeX) * 4096 / Constant.m_nScreenWidth, (yTrainEdgeLen * k + edgeY) * 4096 / Constant.m_nScreenHeight);
                            vick++;
                        }
                    }
                    EventBus.getDefault().post(message);
                    break;
                case Constant.HANDLER_TIMEOUT://超时设置，校准超时
                    // Stops the service, posts EVENT_TIME_OUT, stops the refresh and shows the
                    // retry dialog with flag 1. Confirming that dialog restarts the service and
                    // posts EVENT_RESTART.
                    stopService(usbServiceIntent);
                    //发送调零命令
                    EventBus.getDefault().post(new EventClick(EventClick.EVENT_TIME_OUT, 0));
                    touchView.stopRun();
                    processDialog.setTip(
                            LangKit.INSTANCE.getString("equipment_touch_calibrate_timeout"),
                            LangKit.INSTANCE.getString("equipment_touch_calibrate_timeout_tip"),
                            1);
                    processDialog.show();
                    break;
                // Unlike HANDLER_TIMEOUT, this path posts no EVENT_TIME_OUT and does not stop
                // TouchView before showing the flag 1 dialog.
                case Constant.HANDLER_TIMEOUT_A9:
                    //校准超时
                    stopService(usbServiceIntent);
                    processDialog.setTip(
                            LangKit.INSTANCE.getString("equipment_touch_calibrate_timeout"),
                            LangKit.INSTANCE.getString("equipment_touch_calibrate_timeout_tip"),
                            1
                    );
                    processDialog.show();
                default:
                    break;
            }
        }
    }
}
