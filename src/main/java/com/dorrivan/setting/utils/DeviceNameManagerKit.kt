/*
 * Keeps the device name in step across the global setting, a persistent system property and the
 * Bluetooth adapter, and on first use renames the device and rebuilds the hotspot. Reads prefer
 * the system property and fall back to the global setting.
 */
package com.dorrivan.setting.utils

import android.bluetooth.BluetoothAdapter
import android.os.SystemProperties
import android.provider.Settings

import com.blankj.utilcode.util.Utils

object DeviceNameManagerKit {
    private val mBluetoothAdapter: BluetoothAdapter? =BluetoothAdapter.getDefaultAdapter()

    fun getDeviceName(): String {
        return SystemProperties.get(
            "persist.sys.device.name",
            Settings.Global.getString(Utils.getApp().contentResolver, Settings.Global.DEVICE_NAME)
        )
    }
    /*
     * 修改系统设备名称
     */
    fun setDeviceName(name: String) {
        Settings.Global.putString(Utils.getApp().contentResolver, Settings.Global.DEVICE_NAME, name)
        SystemProperties.set("persist.sys.device.name", name)
        // Skipped when the device has no Bluetooth adapter.
        mBluetoothAdapter?.name = name
    }

    /**
     *  设备名初始化变更
     */
    fun setDefaultName(name: String) {
        // Runs once: the preference defaults to true and is set false only after the rename and
        // hotspot setup.
        if (SpKit.getBoolean(Utils.getApp(), "DefaultName", true)) {
          
            setDeviceName(name)
            ApKit.stopAp()
            // Under this flag the hotspot takes a fixed SSID instead of the new name; both
            // branches use the same fixed passphrase and band value 2.
            if(VersionKit.isAlfatron){
                ApKit.createSoftAp(
                    "Sample Touch Display", "66668888", 2, false
                )
            }else{
                ApKit.createSoftAp(
                    name, "66668888", 2, false
                )
            }
            SpKit.setBoolean(Utils.getApp(), "DefaultName", false)
        }
    }

    interface OnDeviceNameListener {
        fun onSuccess()
        fun onFailed()
    }
}
