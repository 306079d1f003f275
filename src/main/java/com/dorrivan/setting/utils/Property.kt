/*
 * Holds system property keys and the camera-facing values "back" and "front", plus a shared
 * LiveData flag that starts false and that observers may watch.
 */
package com.dorrivan.setting.utils

import androidx.lifecycle.MutableLiveData

object Property {
    val safeMode = MutableLiveData(false)
    // 后置摄像头
    const val VALUE_CAMERA_FLIP_BACK: String = "back"

    // 前置摄像头
    const val VALUE_CAMERA_FLIP_FRONT: String = "front"

    // 工厂模式下摄像头翻转调用属性
    const val KEY_RO_CAMERA_FLIP: String = "ro.camera.flip"

    // 生产模式下摄像头翻转调用属性
    const val KEY_CAMERA_FLIP: String = "persist.vendor.lens.facing"

    // 是否注册账号
    const val  HAS_ACCOUNT: String = "persist.sys.account.login"

    // usb模式
    const val  ISUSB: String = "persist.sys.usb"
}
