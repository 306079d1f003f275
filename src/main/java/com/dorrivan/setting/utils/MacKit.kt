/*
 * Reads the device's MAC addresses as uppercase colon-separated hex strings. The Ethernet address
 * comes from the eth0 network interface. The wireless address starts from the Wi-Fi connection
 * info and may be replaced by the wlan0 interface address or by the current network's randomized
 * MAC. All wireless lookups share one WifiManager, fetched from the application context when the
 * object is first used.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration
import java.util.Locale

object MacKit {
    private val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Formats each byte as two hex digits plus a colon and drops the trailing colon, e.g. bytes
     * 0x00,0x1A give "00:1A". Returns "" when there is no eth0, on any exception, or when eth0 has
     * no hardware address; in that last case it returns without checking further interfaces.
     */
    fun getEthernetMacAddress(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while(networkInterfaces.hasMoreElements()){
                val networkInterface = networkInterfaces.nextElement()
                if(networkInterface.name != "eth0")continue
                val hardwareAddress = networkInterface.hardwareAddress ?: return ""
                val stringBuilder = StringBuilder()
                for (b in hardwareAddress) {
                    stringBuilder.append(String.format("%02X:", b))
                }

                // Guards the trailing-colon removal for a zero-length address, which would leave
                // the builder empty.
                if (!TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                }
                return stringBuilder.toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }
    fun getWirelessMacAddress():String{
        val wifiInfo = wifiManager.connectionInfo
        val macAddress = wifiInfo?.let {
            // Android reports this fixed value when the real address is withheld, so the address
            // is read from the wlan0 interface instead.
            if ("02:00:00:00:00:00" == wifiInfo.macAddress) {
                getMacAddress() // 如果是机器上的话会获得本地的Mac，而不是随机
            } else {
                wifiInfo.macAddress
            }
        } ?: "NA"

        // With no current configuration, the connection-info address computed above is set aside;
        // the wlan0 address is used instead, or "NA".
        val current = WifiIpKit.getCurrentWifiConfiguration() ?: return getMacAddress()?.uppercase(Locale.getDefault()) ?: "NA"

        // 1 表示该网络启用了随机 MAC
        if (wifiInfo != null && current.macRandomizationSetting == 1) {
            return current.randomizedMacAddress.toString().uppercase()
        }
        // The stored "isRandomMAC" preference forces the randomized address even when the
        // network's setting is not 1.
        val boolean: Boolean = SpKit.getBoolean(Utils.getApp(), "isRandomMAC", false)
        if (boolean) {
            return current.randomizedMacAddress.toString().uppercase()
        }
        return macAddress?.uppercase(Locale.getDefault()) ?: "NA"
    }

    /**
     * Walks all interfaces, formatting each non-empty hardware address, but keeps only wlan0's.
     * Returns null if wlan0 has none or a SocketException occurs.
     */
    private fun getMacAddress():String?{
        var mac: String? = null
        val al: Enumeration<*>
        try {
            al = NetworkInterface.getNetworkInterfaces()
            while (al.hasMoreElements()) {
                val ni = al.nextElement() as NetworkInterface
                val macBytes = ni.hardwareAddress
                if (macBytes != null && macBytes.isNotEmpty()) {
                    val strBuilder = StringBuilder()
                    for (b in macBytes) {
                        strBuilder.append(String.format("%02X:", b))
                    }
                    if (strBuilder.isNotEmpty()) {
                        strBuilder.deleteCharAt(strBuilder.length - 1)
                    }
                    val getMac = strBuilder.toString()
                    if (ni.name == "wlan0") {
                        mac = getMac
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return mac
    }
}
