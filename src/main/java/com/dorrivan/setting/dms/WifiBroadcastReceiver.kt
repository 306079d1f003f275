/*
 * Responds to each Wi-Fi state broadcast registered by Wifi by walking the current scan results.
 * Each entry whose SSID equals Wifi.ssid is passed with Wifi.pwd to WifiKit.connect, and the
 * result is only logged.
 */
package com.dorrivan.setting.dms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.LogUtils

class WifiBroadcastReceiver :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.a("wifi扫描完成")

        Wifi.wifiManager.scanResults.forEach {
            LogUtils.a("wifi列表")
            // When several access points share the SSID, connect is called once for each of them.
            if (it.SSID == Wifi.ssid) {
                LogUtils.a("确认WiFi名")
                WifiKit.connect(it, Wifi.pwd, object : WifiManager.ActionListener {
                    //连接成功
                    override fun onSuccess() {
                        LogUtils.a("Wifi连接成功", Wifi.ssid)
                    }

                    //连接失败，reason 为失败原因
                    override fun onFailure(reason: Int) {
                        LogUtils.a("Wifi连接失败", reason)
                    }

                })
            }
        }

    }
}
