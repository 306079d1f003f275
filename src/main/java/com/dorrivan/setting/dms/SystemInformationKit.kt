/*
 * Gathers device facts into a JSON object: the SDK version name, the model, RAM and internal
 * storage as readable sizes, the processor count and the screen size. The no-argument
 * systemInformation pushes this over MQTT as a "system_information" message keyed by the MAC
 * address, at most once every five hours, using the shared reportTime. The reqId overload answers
 * a single request through ActionPanel.callBack, with no throttle and without the type, client_id
 * and tag fields. Failures while building or sending are caught, but exceptions raised while
 * reading storage stats reach the caller.
 */
package com.dorrivan.setting.dms

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.storage.StorageManager
import android.os.storage.VolumeInfo
import android.text.format.Formatter
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import java.io.IOException

object SystemInformationKit {
    /**
     * Epoch milliseconds of the last successful push; the starting value of 0 lets the first call
     * through.
     */
    private var reportTime = 0L

    /**
     * 系统信息
     */
    @Throws(IOException::class)
    fun systemInformation() {
        val diff = System.currentTimeMillis() - reportTime
        // 5 * 60 * 60 * 1000 = 18,000,000 ms, which is five hours; a call made three hours after a
        // push returns without collecting anything.
        if (diff < 5 * 60 * 60 * 1000) return
        val version = DeviceUtils.getSDKVersionName()
        val model = DeviceUtils.getModel()
        val am =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)

        val availableMemory = Formatter.formatFileSize(Utils.getApp(), mi.availMem)
        val totalMemory = Formatter.formatFileSize(Utils.getApp(), mi.totalMem)

        // 存储空间，样例 5Gb
        // 当前存储空间
        val storageManager = Utils.getApp().getSystemService(StorageManager::class.java)!!
        val storageStatsManager = Utils.getApp().getSystemService(StorageStatsManager::class.java)!!
        var availableStorageMemory: Long = 0
        var totalStorageMemory: Long = 0
        // 只检查第一个卷
        val volumeInfo = storageManager.volumes.firstOrNull()
        // Storage figures stay 0 unless the first volume is private internal storage, so any other
        // first volume is reported as zero sizes.
        if (volumeInfo != null && volumeInfo.type == VolumeInfo.TYPE_PRIVATE) {
            // getFreeBytes and getTotalBytes can throw IOException; that is not caught here and
            // leaves through the @Throws declaration.
            availableStorageMemory = storageStatsManager.getFreeBytes(volumeInfo.fsUuid)
            totalStorageMemory = storageStatsManager.getTotalBytes(volumeInfo.fsUuid)
        }

        val availableStorageMemoryStr =
            Formatter.formatFileSize(Utils.getApp(), availableStorageMemory)
        val totalStorageMemoryStr =
            Formatter.formatFileSize(Utils.getApp(), totalStorageMemory)
        val CPU = Runtime.getRuntime().availableProcessors()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        try {
            val jObject = JSONObject()
            jObject.put("type", "system_information")
            // The MAC address identifies this device to the MQTT receiver.
            jObject.put("client_id", NetUtil.getMacAddress())
            jObject.put("tag", "mdm")
            jObject.put("version", version)
            jObject.put("model", model)
            jObject.put("available-memory", availableMemory)
            jObject.put("totalMemory", totalMemory)
            jObject.put("availableStorageMemory", availableStorageMemoryStr)
            jObject.put("totalStorageMemory", totalStorageMemoryStr)
            jObject.put("CPU", CPU)
            jObject.put("screenWidth", screenWidth)
            jObject.put("screenHeight", screenHeight)
            ActionPanel.MqttSend(jObject.toString())
            // Set only after MqttSend returns, so a failed send is retried on the next call
            // instead of waiting five hours.
            reportTime = System.currentTimeMillis()
        } catch (e: java.lang.Exception) {
            e.printStackTrace() // 输出详细的异常信息到 Logcat
            LogUtils.a("上报异常", e.localizedMessage)
        }
    }


    @Throws(IOException::class)
    fun systemInformation(reqId: String) {
        val version = DeviceUtils.getSDKVersionName()
        val model = DeviceUtils.getModel()
        val am =
            Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)

        val availableMemory = Formatter.formatFileSize(Utils.getApp(), mi.availMem)
        val totalMemory = Formatter.formatFileSize(Utils.getApp(), mi.totalMem)

        // 存储空间，样例 5Gb
        // 当前存储空间
        val storageManager = Utils.getApp().getSystemService(StorageManager::class.java)!!
        val storageStatsManager = Utils.getApp().getSystemService(StorageStatsManager::class.java)!!
        var availableStorageMemory: Long = 0
        var totalStorageMemory: Long = 0
        // 只检查第一个卷
        val volumeInfo = storageManager.volumes.firstOrNull()
        // Same first-volume rule as the pushed report, so both replies show the same storage
        // values.
        if (volumeInfo != null && volumeInfo.type == VolumeInfo.TYPE_PRIVATE) {
            availableStorageMemory = storageStatsManager.getFreeBytes(volumeInfo.fsUuid)
            totalStorageMemory = storageStatsManager.getTotalBytes(volumeInfo.fsUuid)
        }

        val availableStorageMemoryStr =
            Formatter.formatFileSize(Utils.getApp(), availableStorageMemory)
        val totalStorageMemoryStr =
            Formatter.formatFileSize(Utils.getApp(), totalStorageMemory)
        val CPU = Runtime.getRuntime().availableProcessors()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        try {
            val jObject = JSONObject()
            jObject.put("version", version)
            jObject.put("model", model)
            jObject.put("available-memory", availableMemory)
            jObject.put("totalMemory", totalMemory)
            jObject.put("availableStorageMemory", availableStorageMemoryStr)
            jObject.put("totalStorageMemory", totalStorageMemoryStr)
            jObject.put("CPU", CPU)
            jObject.put("screenWidth", screenWidth)
            jObject.put("screenHeight", screenHeight)
            // On success the data goes back with the request id; the catch below replies false
            // with no payload, so the requester still gets an answer when building the JSON fails.
            ActionPanel.callBack(reqId, true, jObject)
        } catch (e: java.lang.Exception) {
            e.printStackTrace() // 输出详细的异常信息到 Logcat
            ActionPanel.callBack(reqId, false)
        }

    }
}
