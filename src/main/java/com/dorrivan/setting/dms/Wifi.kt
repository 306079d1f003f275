/*
 * Connects the device to a requested Wi-Fi network. openWifiByAIDL stores the SSID and password,
 * turns Wi-Fi on if needed and hands a connect request to DataInfoManager. WifiBroadcastReceiver
 * also reads the stored values; this object registers that receiver for Wi-Fi state changes when
 * it is first accessed.
 */
package com.dorrivan.setting.dms

import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.system.service.aidl.DataInfo

object Wifi {
    private val wifiReceiver: WifiBroadcastReceiver = WifiBroadcastReceiver()
    val wifiManager: WifiManager =
        Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
    var ssid = ""
    var pwd = ""

    /**
     * Runs once, on first use of Wifi, so broadcasts are received only from then on.
     */
    init {
        Utils.getApp().registerReceiver(
            wifiReceiver, IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"),
            Context.RECEIVER_EXPORTED
        )
    }

    fun openWifiByAIDL(ssid: String, pwd: String) {
        this.ssid = ssid
        this.pwd = pwd
        // Enabling Wi-Fi fires the state-change broadcast, which leads the receiver to look for
        // ssid.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        LogUtils.a("连接WiFi")

        DataInfoManager.getInstance().setDataInfo(DataInfo("wifi").apply {
            action = "connect"
            value = ssid
            valueList = arrayOf(pwd)
        })
    }

}
