/*
 * Probes which report id the controller answers on. startTimerTask sends a request every 200 ms
 * for up to six ticks. Replies with id 0x03 or 0x05 are unpacked according to
 * Constant.m_bNewVersion, and their payload lengths are summed. A total of exactly 160 bytes
 * stores the reply's id in Constant.reportId, stops the timer and posts Success, while six ticks
 * without that total post Failure.
 */
package com.dorrivan.setting.equipment.touch;

import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver;
import com.dorrivan.setting.equipment.touch.eventutil.EventReport;
import com.dorrivan.setting.equipment.touch.eventutil.EventSend;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportHelper {

    public byte[] m_data = new byte[1024];
    public int m_nLength = 0;
    public byte m_nReportId = 0x05;
    private Timer timer = null;
    private TimerTask task = null;
    public int m_num = 0;

    public ReportHelper() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EventReceiver eventReceiver) {
        byte[] msg = eventReceiver.getResourceMsg();
        if (msg[0] != 0x03 && msg[0] != 0x05) {
            return;
        }
        // The id of the latest reply is kept so that the successful one can be stored.
        m_nReportId = msg[0];
        byte[] tempData;
        byte[] receiverByte = {};
        byte[] endFlag = new byte[1];
        if (Constant.m_bNewVersion) {
            tempData = DataPack.cmd_no_un_pack(msg, endFlag);
            if (tempData == null || tempData.length == 0) {
                return;
            }
            receiverByte = tempData;

            // m_nLength is written here on an EventBus thread and reset by the timer thread on
            // each tick, so all 160 bytes must arrive within one 200 ms window, for example as
            // chunks of 60, 60 and 40.
            m_nLength += receiverByte.length;
            // A full chunk with the flag set returns before the check, so the total is compared
            // only after a short chunk or a full chunk without the flag.
            if (tempData.length >= 60) {
                if (endFlag[0] == 0x01) {
                    return;
                }
            }
            if (m_nLength == 160) {
                Constant.reportId = m_nReportId;
                timerCancel();
                EventBus.getDefault().post(new EventReport("Success"));
            }
        } else {
            tempData = DataPack.cmd_un_pack(msg, endFlag);
            if (tempData == null || tempData.length == 0) {
                return;
            }
            receiverByte = tempData;

            m_nLength += receiverByte.length;
            if (tempData.length >= 60) {
                if (endFlag[0] == 0x01) {
                    return;
                }
            }
            if (m_nLength == 160) {
                Constant.reportId = m_nReportId;
                timerCancel();
                EventBus.getDefault().post(new EventReport("Success"));
            }
        }
    }

    public void startTimerTask() {
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                @Override
                public void run() {
                    // Each tick starts a fresh count before sending the next request.
                    m_nLength = 0;
                    if (m_num < 3) {
                        if (Constant.m_bNewVersion){
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }
                        else {
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }
                    } else if (m_num < 6) {
                        if (Constant.m_bNewVersion){
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }
                        else {
                            EventBus.getDefault().post(new EventSend(new byte[]{}));
                        }
                    }
                    m_num++;
                    // The sixth tick cancels the timer and posts Failure; a success before then
                    // cancels the timer first.
                    if (m_num >= 6) {
                        timerCancel();
                        EventBus.getDefault().post(new EventReport("Failure"));
                    }
                }
            };
            timer.schedule(task, new Date(), 200);
        }
    }

    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        timer = null;
        task = null;
    }

    public void unRegister() {
        timerCancel();
        EventBus.getDefault().unregister(this);
    }
}
