/*
 * Lists the device's USB-type microphones through the app-wide AudioManager and pairs each with a
 * display label from a type map.
 */
package com.dorrivan.setting.equipment

import android.content.Context
import android.hardware.camera2.CameraManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.blankj.utilcode.util.Utils

object EquipmentKit {
    private var audioManager =
        Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val cameraManager =
        Utils.getApp().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    // 只取指定类型的麦克风
    fun getMicrophoneInfoList(): List<MicrophoneDeviceInfo> {
        val typeMap = linkedMapOf<Int, String>()
        typeMap[AudioDeviceInfo.TYPE_USB_DEVICE] = "麦克风"

        audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)

        val microphones = audioManager.microphones
        val list = microphones.filter {
            typeMap.containsKey(it.type)
        }

        // The empty-label fallback is never reached, because the filter kept only types present in
        // the map.
        return list.map { mic ->
            MicrophoneDeviceInfo(mic, typeMap[mic.type] ?: "")
        }
    }
}
