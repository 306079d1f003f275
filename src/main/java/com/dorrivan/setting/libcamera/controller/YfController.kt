/*
 * Controls a camera at a device path through its own set of JNI functions, one getter and one
 * setter per feature, passing the enabled flag as a Boolean. The class implements all three
 * capability interfaces and hands itself out for each, so gesture control is never null here.
 * Native integer results become booleans by comparing them with 0 or 1.
 */
package com.dorrivan.setting.libcamera.controller

class YfController(val devicePath: String) : V4L2Controller,
    V4L2Controller.PreviewControl,V4L2Controller.FirmwareUpgrade,V4L2Controller.GestureControl {

    override val previewControl: V4L2Controller.PreviewControl
        get() {
            return this
        }

    override val gestureControl: V4L2Controller.GestureControl
        get() {
            return this
        }

    external fun native_set_preview_param(devicePath: String, enabled: Boolean):Int
    external fun native_get_preview_param(devicePath: String):Int



    override fun setPreviewEnabled(enabled: Boolean): Boolean {
        return native_set_preview_param(devicePath, enabled) == 0

    }

    override fun isPreviewEnabled(): Boolean {
        // Any value of 1 or above counts as enabled; 0 and negative values read as disabled.
        return native_get_preview_param(devicePath) >= 1
    }

    override val firmwareUpgrade: V4L2Controller.FirmwareUpgrade
        get() {
            return this
        }

    external fun native_get_version(devicePath: String):String
    external fun native_upgrade_firmware(devicePath: String,firmwarePath: String,callback: V4L2Controller.FirmwareUpgrade.UpgradeCallback):Int
    override fun getCurrentFirmwareVersion(): String {
        return native_get_version(devicePath)
    }

    override fun startFirmwareUpgrade(
        firmwarePath: String,
        callback: V4L2Controller.FirmwareUpgrade.UpgradeCallback
    ): Boolean {
        // Only a native status of 0 yields true.
        return native_upgrade_firmware(devicePath, firmwarePath, callback) == 0
    }


    external fun native_set_gestuer_param(devicePath:String,enabled:Boolean):Int
    external fun native_get_gesture_param(devicePath:String):Int


    override fun setGestureRecognitionEnabled(enabled: Boolean): Boolean {
        return native_set_gestuer_param(devicePath, enabled) == 0
    }

    override fun isGestureRecognitionEnabled(): Boolean {
        // Unlike preview, gesture state must equal exactly 1; a 2, for example, reads as disabled.
        return native_get_gesture_param(devicePath) == 1
    }

    override fun checkFirmwareUpgrade(): Boolean {
        return true
    }

}
