/*
 * Routes a numeric source to the display hardware for boards that report a version property. For
 * OPS, the power check starts first on a background coroutine. The raw source is written to system
 * config, a channel number is chosen, and the channel is switched and sent to UART touch. Then
 * either the source-change activity opens or a camera activity on top receives the channel by
 * broadcast.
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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 根据不同设备对应不同的v3  定制  版本
 */
object ChannelKitV3576 {
    val TAG: String = "ChannelKitV3576"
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
        Log.d(TAG, "enterHiTvPlayer source=$source")
        var currentSource = 0
        // Defaults to 1 when unset. Only version 2 gets a per-source channel; every other version
        // switches to channel 0 whatever the source.
        val rkBoardVersion: Int = SystemProperties.getInt("ro.rk3576.board.version", 1)
        if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
            // OPS
            CoroutineScope(Dispatchers.IO).launch {
                Log.d(TAG, "OPScheck = ${TvControlManager.getInstance().handleGPIO(104, false, 0)}" );
                if (!TvFunctionManager.getInstance().checkOPSPowerOn()) {
                    TvFunctionManager.getInstance().OPSPowerOn()
                }
            }
        }
        // The hdmiin type is always "1" here, whatever the source.
        SystemProperties.set("tvinput.hdmiin.type", "1")
        TvFunctionManager.getInstance().setOtherConfig(53, source)
        TvFunctionManager.getInstance().USBTouchScreenPortSwitch(source)
        val action: Intent =
            if (("2" == SystemProperties.get("persist.sys.hdmiinmode", "2"))) {
                Intent("action.dazzle.source.change")
            } else {
                Intent("action.dazzle.source.change.main")
            }
        action.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        )


        if  (rkBoardVersion == 2){
            Log.d(TAG, "enterHiTvPlayer Build.Rk3576BoardVersion == 2")
            // For example, on version 2 AV1 maps to 3, while HDMI5 or any other unlisted source
            // gets 0, the PREHDMI channel.
            currentSource = if (source == TvFunctionManager.VirtualSourceInput.PREHDMI.toInt()) {
                0
            } else if (source == TvFunctionManager.VirtualSourceInput.OPS.toInt()) {
                1
            } else if (source == TvFunctionManager.VirtualSourceInput.HDMI1.toInt()) {
                2
            } else if (source == TvFunctionManager.VirtualSourceInput.AV1.toInt()) {
                3
            } else {
                0
            }
        }


        TvControlManager.getInstance().TVChannelSwitch(currentSource)
        // 通知UART TOUCH
        TvFunctionManager.getInstance().SendUartTouchBroadcast(context, context.packageName,
            currentSource)

        // The started flag is set before the activity launch or camera broadcast, not after them.
        SystemProperties.set("dazzle.channel.start", "1")
        val topActivity = getTopActivityByActivityManager(context)
        // With a camera activity on top, the channel is sent by broadcast instead of starting the
        // activity over it.
        if ("com.android.rockchip.camera2.activity.MainActivity" != topActivity && "com.android.rockchip.camera2.RockchipCamera2" != topActivity) {
            context.startActivity(
                action
            )
        } else {
            Log.d(TAG, "Notice rkcamera2 to change to hdmirx or mipi")
            TvFunctionManager.getInstance().SendSwitchInputSrcBroadcast(context, currentSource)
        }


    }


}
