package com.dorrivan.setting.upload

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.labapposs.DorrivanOSS
import com.dorrivan.setting.dms.NetUtil
import com.dorrivan.setting.utils.DeviceNameManagerKit
import org.json.JSONObject
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 设备数据定时上传: 启动后立即上传一次, 之后每 6 小时把设备信息写成 json 文件经 DorrivanOSS 上传
 */
object DeviceDataKit {
    private const val TAG = "DeviceDataKit"
    private const val PERIOD_HOURS = 6L
    private const val FOLDER = "device_data"

    private var scheduler: ScheduledExecutorService? = null

    /** Starts the periodic upload once per process; later calls do nothing. */
    @Synchronized
    fun startPeriodicUpload() {
        if (scheduler != null) return
        scheduler = Executors.newSingleThreadScheduledExecutor().apply {
            scheduleAtFixedRate({ upload() }, 0, PERIOD_HOURS, TimeUnit.HOURS)
        }
    }

    private fun upload() {
        try {
            val mac = NetUtil.getMacAddress()
            val file = File(Utils.getApp().cacheDir, "device_data_${System.currentTimeMillis()}.json")
            FileIOUtils.writeFileFromString(file, collect(mac).toString())
            DorrivanOSS(Utils.getApp()).simpleUploadFileSystem(file, mac, FOLDER, object : DorrivanOSS.OnUploadFileCall {
                override fun onSuccess(etag: String?, path: String?, relativePath: String?) {
                    LogUtils.d(TAG, "uploaded", path)
                    file.delete()
                }

                override fun onFailure(e: Exception?) {
                    LogUtils.w(TAG, "upload failed", e)
                    file.delete()
                }
            })
        } catch (e: Exception) {
            // A failed round is skipped; the next period tries again.
            LogUtils.w(TAG, "upload failed", e)
        }
    }

    private fun collect(mac: String): JSONObject {
        val am = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        return JSONObject().apply {
            put("mac", mac)
            put("device_name", DeviceNameManagerKit.getDeviceName())
            put("model", DeviceUtils.getModel())
            put("android_version", DeviceUtils.getSDKVersionName())
            put("app_version", AppUtils.getAppVersionName())
            put("total_memory", mi.totalMem)
            put("available_memory", mi.availMem)
            put("screen_width", ScreenUtils.getScreenWidth())
            put("screen_height", ScreenUtils.getScreenHeight())
            put("time", System.currentTimeMillis())
        }
    }
}
