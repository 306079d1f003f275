/*
 * Wraps the system WifiManager, fetched once from the application context, to order scan results,
 * classify them by band and security, and forget or join networks by SSID. connect first reuses a
 * saved configuration; otherwise it builds one whose key management follows securityType(), adds
 * it and switches to it, reporting through the optional ActionListener.
 */
package com.dorrivan.setting.dms

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

object WifiKit {
    private val wifiManager: WifiManager =
        Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    fun forgetBySsid(ssid: String, listener: WifiManager.ActionListener? = null) {
        // Every saved entry whose SSID matches exactly is forgotten, and the listener is passed to
        // each forget call; no match does nothing.
        wifiManager.configuredNetworks.filter { it.SSID == ssid }.forEach {
            wifiManager.forget(it.networkId, listener)
        }
    }

    /**
     * Drops blank SSIDs, sorts by signal level descending, then stable-sorts unsaved before saved
     * networks, so distinctBy keeps the strongest entry per SSID. Example: unsaved A at level 2
     * and saved B at level 4 give A, B.
     */
    fun sortList(results: List<ScanResult>): List<ScanResult> {
        val currentList = wifiManager.configuredNetworks.map { it.SSID }
        return results.filter { !it.SSID.isNullOrEmpty() }
            .sortedByDescending { wifiManager.calculateSignalLevel(it.level) }
            .sortedBy { currentList.contains(it.SSID) }.distinctBy { it.SSID }
    }

    fun configuredBySsid(ssid: String): WifiConfiguration? {
        return wifiManager.configuredNetworks.firstOrNull { it.SSID == ssid }
    }

    /**
     * Frequencies are in MHz and the ranges are inclusive; 5900 falls in none of the three bands.
     */
    fun ScanResult.is24GHz(): Boolean {
        return frequency in 2412..2484
    }

    fun ScanResult.is5GHz(): Boolean {
        return frequency in 5160..5885
    }

    fun ScanResult.is6GHz(): Boolean {
        return frequency == 5935 || frequency in 5955..7115
    }

    fun ScanResult.securityType(): String {
        // SAE is tested before PSK, so a capabilities string holding both reports WPA3.
        return when {
            capabilities.contains("SAE") -> "WPA3"
            capabilities.contains("PSK") -> "WPA/WPA2"
            capabilities.contains("WEP") -> "WEP"
            capabilities.contains("EAP") -> "EAP"
            else -> "NONE"
        }
    }

    fun ScanResult.isOpen(): Boolean {
        // True only when none of SAE, PSK, WEP or EAP appears in the capabilities.
        return securityType() == "NONE"
    }

    fun connect(result: ScanResult, pwd: String, listener: WifiManager.ActionListener? = null) {
        val ssid = result.SSID
        // A saved network is joined by its id, and pwd is ignored.
        val cfg = configuredBySsid(ssid)
        if (cfg != null) {
            wifiManager.connect(cfg.networkId, listener)
            return
        }
        val wifiConfiguration = WifiConfiguration()
        // The SSID is wrapped in double quotes before it is stored.
        wifiConfiguration.SSID = "\"${result.SSID}\""
        if (result.isOpen()) {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else {
            LogUtils.a("securityType-${result.securityType()}")
            if (result.securityType() == "WEP") {
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                wifiConfiguration.wepKeys[0] = pwd
            }
            if (result.securityType() == "WPA/WPA2") {
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                wifiConfiguration.preSharedKey = "\"$pwd\""
            }
            if (result.securityType() == "WPA3") {
                // A string containing both SAE and PSK uses WPA_PSK; only pure SAE needs protected
                // management frames.
                if (result.capabilities.contains("PSK")) {
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                } else {
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE)
                    wifiConfiguration.requirePmf = true
                }
                wifiConfiguration.preSharedKey = "\"$pwd\""
            }
        }
        LogUtils.a("配置WiFi")
        val netId = wifiManager.addNetwork(wifiConfiguration)
        // addNetwork returns -1 when the configuration is rejected, and the listener gets that
        // code.
        if (netId == -1) {
            LogUtils.a("wifi连接失败-连接配置出错")
            listener?.onFailure(-1)
            return
        }
        // The current link is dropped before enableNetwork, whose true flag asks the system to
        // attempt this network.
        wifiManager.disconnect()
        wifiManager.enableNetwork(netId, true)
        LogUtils.a("连接wifi")
        wifiManager.connect(netId, listener)
    }

}
