/*
 * Holds process-wide Bluetooth helpers shared by the adapters: a library BluetoothClient bound to
 * the application context, the system default adapter, and device queries. isBond and isConnected
 * ask the library utilities instead of reading the device's own fields. nameOrAddress falls back
 * from the name to the address to a literal. icon maps the device class to a drawable and uses a
 * generic icon whenever no specific one matches.
 */
package com.dorrivan.setting.bt

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import com.blankj.utilcode.util.Utils
import com.inuker.bluetooth.library.BluetoothClient
import com.dorrivan.setting.R

object BtHelper {

    /**
     * Created on first access, for example when the first BtAdapter registers its bond listener.
     */
    val client by lazy { BluetoothClient(Utils.getApp()) }

    val adapter: android.bluetooth.BluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter()

    /**
     * True for audio-capable devices or those whose major device class is the peripheral major
     * value.
     */
    fun canConnected(device: BluetoothDevice): Boolean {
        return device.bluetoothClass.hasService(BluetoothClass.Service.AUDIO) ||
                device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.PERIPHERAL
    }

    fun isBond(device: BluetoothDevice):Boolean{
        // The bonded list is fetched again on every call and checked with contains.
        return com.inuker.bluetooth.library.utils.BluetoothUtils.getBondedBluetoothClassicDevices().contains(device)
    }

    fun isConnected(device: BluetoothDevice):Boolean{
        return com.inuker.bluetooth.library.utils.BluetoothUtils.isDeviceConnected(device.address)
    }

    fun nameOrAddress(device: BluetoothDevice):String{
        return device.name ?: device.address ?: "unknown"
    }

    fun icon(device: BluetoothDevice?): Int {
        // A null device or a null class gets the generic icon before any class is read.
        if (device == null || device.bluetoothClass == null) {
            return R.mipmap.ic_bt_other
        }
        when (device.bluetoothClass.majorDeviceClass) {
            BluetoothClass.Device.Major.COMPUTER -> return R.mipmap.ic_bt_pc
            BluetoothClass.Device.Major.PHONE -> return R.mipmap.ic_bt_phone
            BluetoothClass.Device.Major.HEALTH -> return R.mipmap.ic_bt_health
            BluetoothClass.Device.Major.AUDIO_VIDEO -> return R.mipmap.ic_bt_headset
            BluetoothClass.Device.Major.PERIPHERAL -> {
                // Keyboard and keyboard-with-pointing classes get the keyboard icon. Every other
                // peripheral subclass gets the mouse icon.
                return when (device.bluetoothClass.deviceClass) {
                    BluetoothClass.Device.PERIPHERAL_KEYBOARD, BluetoothClass.Device.PERIPHERAL_KEYBOARD_POINTING -> R.mipmap.ic_bt_key
                    else -> R.mipmap.ic_bt_mouse
                }
            }

            // These major classes fall through to the generic icon, just like the else branch.
            BluetoothClass.Device.Major.UNCATEGORIZED, BluetoothClass.Device.Major.IMAGING, BluetoothClass.Device.Major.MISC, BluetoothClass.Device.Major.NETWORKING, BluetoothClass.Device.Major.TOY, BluetoothClass.Device.Major.WEARABLE -> {}
            else -> {}
        }
        return R.mipmap.ic_bt_other
    }


}
