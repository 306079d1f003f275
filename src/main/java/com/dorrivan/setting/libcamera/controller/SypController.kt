/*
 * Drives one camera, given by its device path, through JNI calls that read and write UVC unit
 * selectors and V4L2 controls. The class implements all three capability interfaces itself, so the
 * preview and firmware getters return this. Gesture support is worked out again on each access by
 * querying a V4L2 control. Native status integers become booleans by comparing them with 0.
 */
package com.dorrivan.setting.libcamera.controller

import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.libcamera.V4L2QueryCtrl

/**
 * V4L2 control id behind the gesture switch; the gesture capability query, read and write all use
 * it.
 */
private const val ID_BACKLIGHT = 9963804
class SypController(val devicePath: String) : V4L2Controller,
    V4L2Controller.FirmwareUpgrade,
    V4L2Controller.PreviewControl,
    V4L2Controller.GestureControl {

    override val previewControl: V4L2Controller.PreviewControl
        get() {
            return this
        }

    override val firmwareUpgrade: V4L2Controller.FirmwareUpgrade
        get() {
            return this
        }

    // 仅当控制项最大值大于 1 时才支持手势控制
    override val gestureControl: V4L2Controller.GestureControl?
        get() {
            // The query runs on each access with no caching. A null result hides gesture control.
            val query = queryV4L2Control(ID_BACKLIGHT)
            if (query == null){
                return null
            }else{
                LogUtils.d(query)
                // The maximum must be at least 2, because setGestureRecognitionEnabled writes 2 to
                // turn gestures off.
                if (query.maximum > 1){
                    return this
                }
                return null
            }
        }

    override fun getCurrentFirmwareVersion(): String {
        // Reads unit 3, selector 31 and returns the raw integer as decimal text, e.g. 105 becomes
        // "105".
        return nativeReadUvcControl(devicePath, 3, 31).toString()
    }

    override fun startFirmwareUpgrade(
        firmwarePath: String,
        callback: V4L2Controller.FirmwareUpgrade.UpgradeCallback
    ): Boolean {
        // True only when the native updater returns 0; the callback is passed to native code
        // unchanged.
        return nativeFirmwareUpdate(devicePath, firmwarePath, callback) == 0
    }

    override fun setPreviewEnabled(enabled: Boolean): Boolean {
        // Unit 3, selector 24 holds the preview flag (1 on, 0 off); only this write's status
        // decides the result.
        val ret = nativeWriteUvcControl(devicePath, 3, 24, if (enabled) 1 else 0)
        // Selector 25 is written with 1 after every preview change, and its return code does not
        // affect the result.
        nativeWriteUvcControl(devicePath, 3, 25, 1)
        return ret == 0
    }

    override fun isPreviewEnabled(): Boolean {
        // 通过UVC控制项读取预览状态
        val value = nativeReadUvcControl(devicePath, 3, 24)
        // Only an exact 1 counts as enabled; any other value reads as disabled.
        return value == 1
    }



    override fun setGestureRecognitionEnabled(enabled: Boolean): Boolean {
        // 手势功能通过V4L2控制项控制：1 开启，2 关闭
        return writeV4L2Control(ID_BACKLIGHT, if (enabled) 1 else 2)
    }

    override fun isGestureRecognitionEnabled(): Boolean {
        // 从V4L2控制项读取手势状态
        val value = readV4L2Control(ID_BACKLIGHT)
        // Any value other than 2 counts as enabled, so both 0 and 1 read as on, unlike the preview
        // check, which needs exactly 1.
        return value != 2
    }

    fun queryV4L2Control(controlId: Int): V4L2QueryCtrl? = nativeQueryV4L2Control(devicePath, controlId)


    // V4L2相关方法
    fun readV4L2Control(controlId: Int): Int = nativeReadV4L2Control(devicePath, controlId)


    /**
     * A native return of 0 maps to true; every other code maps to false.
     */
    fun writeV4L2Control(controlId: Int, value: Int): Boolean = nativeWriteV4L2Control(devicePath, controlId, value) == 0

    // JNI方法声明
    external fun nativeReadUvcControl(devicePath: String, unitId: Int, selector: Int): Int
    external fun nativeWriteUvcControl(devicePath: String, unitId: Int, selector: Int, value: Int): Int
    external fun nativeFirmwareUpdate(devicePath: String, filePath: String, onProgressCallback: V4L2Controller.FirmwareUpgrade.UpgradeCallback): Int
    external fun nativeQueryV4L2Control(devicePath: String, controlId: Int): V4L2QueryCtrl?
    external fun nativeReadV4L2Control(devicePath: String, controlId: Int): Int
    external fun nativeWriteV4L2Control(devicePath: String, controlId: Int, value: Int): Int

    override fun checkFirmwareUpgrade(): Boolean {
        // Always reports an upgrade as available, without contacting the device.
        return true
    }
}
