/*
 * Maps a cached Bluetooth device's class to a mipmap icon resource.
 */
package com.dorrivan.setting.bt.util

import android.bluetooth.BluetoothClass
import com.android.library.bluetooth.CachedBluetoothDevice
import com.dorrivan.setting.R
import com.dorrivan.setting.bt.BtHelper

object BluetoothKit {

    /**
     * A missing class gives the generic icon; otherwise the major class picks the icon. Only
     * peripherals look at the full device class: keyboards, with or without pointing, get the key
     * icon, and every other peripheral gets the mouse icon.
     */
    fun CachedBluetoothDevice.icon(): Int {
        return if (null == btClass) {
            R.mipmap.ic_bt_other
        } else {
            when (btClass.majorDeviceClass) {
                BluetoothClass.Device.Major.COMPUTER -> R.mipmap.ic_bt_pc
                BluetoothClass.Device.Major.PHONE -> R.mipmap.ic_bt_phone
                BluetoothClass.Device.Major.AUDIO_VIDEO -> R.mipmap.ic_bt_headset
                BluetoothClass.Device.Major.PERIPHERAL -> {
                    when (btClass.deviceClass) {
                        BluetoothClass.Device.PERIPHERAL_KEYBOARD,
                        BluetoothClass.Device.PERIPHERAL_KEYBOARD_POINTING ->
                            R.mipmap.ic_bt_key

                        else -> R.mipmap.ic_bt_mouse
                    }
                }

                BluetoothClass.Device.Major.HEALTH -> R.mipmap.ic_bt_health
                else -> R.mipmap.ic_bt_other
            }
        }
    }
}
