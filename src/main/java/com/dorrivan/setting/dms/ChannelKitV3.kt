/*
 * Routes a numeric source to the display hardware. enterHiTvPlayer writes the hdmiin type and the
 * raw source to system config. It picks it6635 port calls and a channel number per source,
 * depending on the peripheral board property, then switches the channel and notifies UART touch.
 * It then either launches the source-change activity or, when a camera activity is on top,
 * broadcasts the channel to it. It powers on OPS when that source is chosen, and
 * getTopActivityByActivityManager supplies the top-activity check.
 */
package com.dorrivan.setting.dms

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemProperties
import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager

/**
 * 根据不同设备对应不同的v3  定制  版本
 */
object ChannelKitV3 {

    /**
     * Returns an empty string when the running-task list is null or empty; otherwise returns the
     * top activity class of the most recent task.
     */
    fun getTopActivityByActivityManager(context: Context): String {
        var activityName = ""
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskInfoList: List<ActivityManager.RunningTaskInfo?>? = am.getRunningTasks(1)
        if (taskInfoList != null && !taskInfoList.isEmpty()) {
            activityName = taskInfoList[0]!!.topActivity!!.className
        }
        LogUtils.d("getTopActivityByActivityManager activityName=" + activityName)
        return activityName
    }


    /**
     * 升级 源 切换 通道
     */
    fun enterHiTvPlayer(context: Context, source: Int) {
        Log.d("TvFunctionManager", "enterHiTvPlayer souce=$source")
        // The initial 7 is always overwritten, since every branch of both when blocks, including
        // else, assigns currentSource.
        var currentSource = 7
        // Only a source of exactly 7 sets the hdmiin type to "1"; every other source sets it to
        // "0".
        if (7 == source) {
            SystemProperties.set("tvinput.hdmiin.type", "1")
        } else {
            SystemProperties.set("tvinput.hdmiin.type", "0")
        }
        // The raw source, not the mapped channel, goes to setOtherConfig and to the USB touch port
        // switch.
        TvFunctionManager.getInstance().setOtherConfig(53, source)
        TvFunctionManager.getInstance().USBTouchScreenPortSwitch(source)
        // The mode defaults to "2" when unset, which picks the plain source-change action.
        val action: Intent =
            if (("2" == SystemProperties.get("persist.sys.hdmiinmode", "2"))) {
                Intent("action.dazzle.source.change")
            } else {
                Intent("action.dazzle.source.change.main")
            }
        action.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )

        // The integer property is compared with 83, the code of 'S'. The two when blocks below
        // match except that the 'S' board also handles AV2 (channel 9) and YPBPR1 (channel 11). On
        // other boards those sources reach else and get channel 0.
        val hdmiBoard = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", 0);
        Log.d("TvFunctionManager", hdmiBoard.toString())
        if (hdmiBoard == 'S'.code) {
            // Conditions are tested top to bottom and the first match wins. PREHDMI, AV1, AV2 and
            // YPBPR1 all issue the call (0, 0), HDMI5 issues (0, 1) and OPS issues (0, 3).
            when {
                source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 0
                }
                source == TvFunctionManager.VirtualSourceInput.HDMI5.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 1)
                    currentSource = 1
                }
                source == TvFunctionManager.VirtualSourceInput.OPS.toInt() -> {
                    // OPS
                    TvControlManager.getInstance().it6635SwitchPort(0, 3)
                    currentSource = 2
                }
                // HDMI2, DUMMY, TYPEC and VGA share the call (0, 2) and differ only in the
                // following (1, n) call, with n from 0 to 3. For example, TYPEC issues (0, 2) then
                // (1, 2) and gets channel 5.
                source == TvFunctionManager.VirtualSourceInput.HDMI2.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 0)
                    currentSource = 3
                }
                source == TvFunctionManager.VirtualSourceInput.DUMMY.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 1)
                    currentSource = 4
                }
                source == TvFunctionManager.VirtualSourceInput.TYPEC.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 2)
                    currentSource = 5
                }
                source == TvFunctionManager.VirtualSourceInput.VGA.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 3)
                    currentSource = 6
                }
                // HDMI1 makes no port call and gets channel 7.
                source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt() -> {
                    currentSource = 7
                }
                source == TvFunctionManager.VirtualSourceInput.AV1.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 8
                }
                source == TvFunctionManager.VirtualSourceInput.AV2.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 9
                }
                source == TvFunctionManager.VirtualSourceInput.YPBPR1.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 11
                }
                else -> {
                    // Unknown sources get channel 0, the PREHDMI channel, but no port call.
                    currentSource = 0
                }

            }

        } else {
            // Same routes as the 'S' branch, without the AV2 and YPBPR1 cases.
            when {
                source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 0
                }
                source == TvFunctionManager.VirtualSourceInput.HDMI5.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 1)
                    currentSource = 1
                }
                source == TvFunctionManager.VirtualSourceInput.OPS.toInt() -> {
                    // OPS
                    TvControlManager.getInstance().it6635SwitchPort(0, 3)
                    currentSource = 2
                }
                source == TvFunctionManager.VirtualSourceInput.HDMI2.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 0)
                    currentSource = 3
                }
                source == TvFunctionManager.VirtualSourceInput.DUMMY.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 1)
                    currentSource = 4
                }
                source == TvFunctionManager.VirtualSourceInput.TYPEC.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 2)
                    currentSource = 5
                }
                source == TvFunctionManager.VirtualSourceInput.VGA.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 2)
                    TvControlManager.getInstance().it6635SwitchPort(1, 3)
                    currentSource = 6
                }
                source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt() -> {
                    currentSource = 7
                }
                source == TvFunctionManager.VirtualSourceInput.AV1.toInt() -> {
                    TvControlManager.getInstance().it6635SwitchPort(0, 0)
                    currentSource = 8
                }
                else -> {
                    currentSource = 0
                }
            }
        }


        // The channel is switched only after the port calls, and the same number is then broadcast
        // for UART touch.
        TvControlManager.getInstance().TVChannelSwitch(currentSource)
        //通知UART TOUCH
        TvFunctionManager.getInstance().SendUartTouchBroadcast(context, context.packageName,
            currentSource)


        // When a camera activity is on top, it is told the new channel by broadcast instead of
        // being covered by the source-change activity. Otherwise the activity is started, which
        // relies on the NEW_TASK flag when context is not an Activity.
        var topActivity: String? = getTopActivityByActivityManager(context)
        if ("com.android.rockchip.camera2.activity.MainActivity" != topActivity && "com.android.rockchip.camera2.RockchipCamera2" != topActivity) {
            context.startActivity(
                action
            )
        } else {
            Log.d("TvFunctionManager", "Notice rkcamera2 to change to hdmirx or mipi")
            TvFunctionManager.getInstance().SendSwitchInputSrcBroadcast(context, currentSource)
        }

        // For OPS only, the handleGPIO result is logged. The call sits inside the string template,
        // so it runs whenever this line runs. OPS is powered on only when checkOPSPowerOn reports
        // it off.
        if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
            Log.d("TvFunctionManager", "OPScheck = ${TvControlManager.getInstance().handleGPIO(104, false, 0)}" );
            if (!TvFunctionManager.getInstance().checkOPSPowerOn()) {
                TvFunctionManager.getInstance().OPSPowerOn()
            }
        }

        // Set last, so it is written only after every step above has returned without throwing.
        SystemProperties.set("dazzle.channel.start", "1")
    }


}
