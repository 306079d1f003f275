/*
 * Sets the contract each camera controller meets: three capability getters, each exposing a nested
 * interface for preview, firmware upgrade or gestures. Gesture control is nullable so a device can
 * report it unsupported, while the other two must always be present.
 */
package com.dorrivan.setting.libcamera.controller

/**
 * V4L2控制接口
 * 提供各种V4L2设备控制功能的抽象接口
 */
interface V4L2Controller {
    // 预览控制
    val previewControl: PreviewControl

    // 固件升级
    val firmwareUpgrade: FirmwareUpgrade

    // 手势识别
     val gestureControl: GestureControl?

    /**
     * 预览控制接口
     */
    interface PreviewControl {
        fun setPreviewEnabled(enabled: Boolean):Boolean
        fun isPreviewEnabled(): Boolean
    }

    /**
     * 固件升级接口
     */
    interface FirmwareUpgrade {
        fun getCurrentFirmwareVersion(): String
        fun startFirmwareUpgrade(firmwarePath: String, callback: UpgradeCallback):Boolean


        /**
         * Both controllers in this package return true here without checking anything.
         */
        fun checkFirmwareUpgrade():Boolean
        interface UpgradeCallback {
            fun onProgressUpdate(progress: Int)  // 进度回调
            fun onUpgradeComplete(success: Boolean, message: String)  // 完成回调
            fun onUpgradeError(error: String)  // 错误回调
        }
    }

    /**
     * 手势识别控制接口
     */
    interface GestureControl {
        fun setGestureRecognitionEnabled(enabled: Boolean): Boolean
        fun isGestureRecognitionEnabled(): Boolean

    }

}
