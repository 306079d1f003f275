/*
 * Switches the active input from a numeric string: the number is stored through setOtherConfig,
 * mapped to a channel index that depends on the peripheral board property, then sent to
 * TVChannelSwitch and the UART touch broadcast. Afterwards it opens the source-change activity
 * unless a camera activity is on top, powers on OPS if needed, and sets the started property.
 */
package com.dorrivan.setting.dms

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.SystemProperties
import android.util.Log

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager

object ChannelKitV2 {


    fun switchChannel(input: String) {
        // Integer.valueOf throws NumberFormatException for non-numeric input, before any hardware
        // call is made.
        val v = Integer.valueOf(input).toInt()
        TvFunctionManager.getInstance().setOtherConfig(53, v)


        // The mode defaults to "2" when unset, which picks the plain source-change action.
        val action: Intent =
            if (("2" == SystemProperties.get("persist.sys.hdmiinmode", "2"))) {
                Intent("action.dazzle.source.change")
            } else {
                Intent("action.dazzle.source.change.main")
            }
        // NEW_TASK is required because the activity is started from the application context.
        action.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )
        var currentSource = 0
        val hdmiBoard = SystemProperties.getInt("ro.customer.peripheralboard.hdmi", 0)
        Log.d("TvFunctionManager", hdmiBoard.toString());
        // The integer property is compared with 83, the code of 'S'. Only that board maps AV1, AV2
        // and TYPEC to 6, 7 and 8; elsewhere PREHDMI becomes 1 and TYPEC 3.
        if (hdmiBoard == 'S'.code) {
            currentSource = when (v) {
                TvFunctionManager.VirtualSourceInput.OPS.toInt() -> 0
                TvFunctionManager.VirtualSourceInput.HDMI1.toInt() -> 2
                TvFunctionManager.VirtualSourceInput.PREHDMI.toInt() -> 5
                TvFunctionManager.VirtualSourceInput.AV1.toInt() -> 6
                TvFunctionManager.VirtualSourceInput.AV2.toInt() -> 7
                TvFunctionManager.VirtualSourceInput.TYPEC.toInt() -> 8
                else -> 0
            }
        } else {
            // Unlisted sources, here and above, fall to channel 0, the same channel as OPS.
            currentSource = when (v) {
                TvFunctionManager.VirtualSourceInput.OPS.toInt() -> 0
                TvFunctionManager.VirtualSourceInput.HDMI1.toInt() -> 2
                TvFunctionManager.VirtualSourceInput.PREHDMI.toInt() -> 1
                TvFunctionManager.VirtualSourceInput.TYPEC.toInt() -> 3
                else -> 0
            }
        }

        TvControlManager.getInstance().TVChannelSwitch(currentSource)
        //通知UART TOUCH
        TvFunctionManager.getInstance().SendUartTouchBroadcast(Utils.getApp(), AppUtils.getAppPackageName(),
            currentSource)

        // With either camera activity on top, no activity is started and only the channel switch
        // applies.
        var topActivity: String? = getTopActivityByActivityManager(Utils.getApp())
        if (
            "com.android.rockchip.camera2.activity.MainActivity" != topActivity && "com.android.rockchip.camera2.RockchipCamera2" != topActivity) {
            Utils.getApp().startActivity(
                action
            )
        }
        if (v == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
            if (!TvFunctionManager.getInstance().checkOPSPowerOn()) TvFunctionManager.getInstance().OPSPowerOn()
        }

        SystemProperties.set("dazzle.channel.start", "1")

    }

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

    // 通道索引
    enum class TvChannel(val value: Int) {
        /**
         * These values equal the channel numbers switchChannel computes for the same inputs on the
         * 'S' board.
         */
        OPS(0),
        HDMI1(2),
        PRE_HDMI1(5),
        PRE_HDMI2(6),
        PRE_HDMI3(7),
        PRE_TYPE(8)
    }
}
