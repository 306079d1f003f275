/*
 * Finds video4linux capture nodes for two fixed vendor/product pairs and maps them to controllers.
 * Discovery reads each node's device/modalias under /sys/class/video4linux and looks for a
 * v<VID>p<PID> pattern. It keeps only nodes whose native capability query sets the video-capture
 * bit in deviceCaps. getController then turns a pair, such as one read by getCameraVipAndPid, into
 * a controller for the device path.
 */
package com.dorrivan.setting.libcamera

import android.os.FileUtils
import com.dorrivan.setting.libcamera.controller.SypController
import com.dorrivan.setting.libcamera.controller.V4L2Controller
import com.dorrivan.setting.libcamera.controller.YfController
import java.io.File
import java.io.IOException

object V4L2Helper {
    private const val SYP_VID = "414C"
    private const val SYP_PID = "6572"
    private const val YF_VID = "5448"
    private const val YF_PID = "C262"

    /**
     * These pairs are searched by findCameraDeviceList, but getController has its own separate
     * checks, so a pair added here gets no controller.
     */
    private val vidToPidPairList = mutableListOf(
        SYP_VID to SYP_PID,
        YF_VID to YF_PID
    )

    /**
     * The match against the constants is exact and case-sensitive, and any other pair, including
     * the empty one, gives null.
     */
    public fun getController(vid: String, pid: String, devicePath: String): V4L2Controller? {
        if (vid == SYP_VID && pid == SYP_PID) {
            return SypController(devicePath)
        }
        if (vid == YF_VID && pid == YF_PID) {
            return YfController(devicePath)
        }
        return null
    }

    public fun getCapability(
        devicePath: String
    ) : V4L2DeviceInfo? {
        return nativeGetCapability(devicePath)
    }

    external fun nativeGetCapability(
        devicePath: String
    ) : V4L2DeviceInfo?

    @Throws(IOException::class)
    fun getCameraVipAndPid(devicePath: String): Pair<String, String> {
        val sysDir = File("/sys/class/video4linux")
        val nodeName = devicePath.removePrefix("/dev/")
        val modaliasFile = File(sysDir, "${nodeName}/device/modalias")
        val modalias = FileUtils.readTextFile(modaliasFile, 0, null)
        // Keeps the first match with its case as found, e.g. v1234pABCD gives ("1234", "ABCD"),
        // and no match gives two empty strings.
        val regex = Regex("v([0-9A-Fa-f]{4})p([0-9A-Fa-f]{4})")
        val matchResult = regex.find(modalias)
        if (matchResult != null) {
            val (vid, pid) = matchResult.destructured
            return Pair(vid, pid)
        }
        return Pair("", "")
    }


    /**
     * Throws if a listed node has no readable modalias file. Sorting is numeric, so video2,
     * video10, video0 come out as video0, video2, video10, and names without a number after
     * "video" sort last.
     */
    @Throws(IOException::class)
    fun findCameraDeviceList() : List<String> {
        val sysDir = File("/sys/class/video4linux")
        val devPathList = mutableListOf<String>()
        // listFiles() returns null when the directory cannot be listed, and then no devices are
        // found.
        sysDir.listFiles()?.forEach { videoDir ->
            val videoDirName = videoDir.name
            val devPath = "/dev/$videoDirName"
            val modaliasFile = File(videoDir, "device/modalias")
            val modalias = FileUtils.readTextFile(modaliasFile, 0, null)
            for (vipAndPid in vidToPidPairList) {
                val vip = vipAndPid.first.uppercase()
                val pid = vipAndPid.second.uppercase()
                // 格式：v<VID>p<PID>
                val sysfsPattern = "v${vip}p${pid}"

                if (modalias.contains(sysfsPattern)) {
                    // 检查是否支持视频采集
                    val capability = getCapability(devPath)
                    if (capability != null &&
                        (capability.deviceCaps and V4L2Capabilities.V4L2_CAP_VIDEO_CAPTURE) != 0L) {
                        devPathList.add(devPath)
                    }
                }
            }
        }

        // 按数字升序排序
        return devPathList.sortedBy { devPath ->
            // 提取/dev/videoN中的N并转为数字
            devPath.removePrefix("/dev/video").toIntOrNull() ?: Int.MAX_VALUE
        }
    }

    /**
     * Runs on first access to the object, so libcamera.so is loaded before nativeGetCapability can
     * run.
     */
    init {
        System.loadLibrary("camera")
    }
}
