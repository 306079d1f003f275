/*
 * Drives the Wi-Fi hotspot through the tethering and SoftAp calls of ConnectivityManager and
 * WifiManager, both fetched once from the application context when the object is first used.
 * createSoftAp writes a configuration, startAp and stopAp switch Wi-Fi tethering, and each getter
 * reads the current SoftApConfiguration afresh, so it shows whatever was last written, here or
 * elsewhere.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/**
 * AP操作辅助类
 */
object ApKit {
    private val wifiManager: WifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager: ConnectivityManager =
        Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * 开启AP
     */
    fun startAp() {
        // Start results reach mOnStartTetheringCallback on the main thread, through a Handler on
        // the main looper.
        connectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, true, mOnStartTetheringCallback, Handler(
            Looper.getMainLooper()
        ))
    }

    /**
     * 监听AP开启
     */
    private val mOnStartTetheringCallback = object : ConnectivityManager.OnStartTetheringCallback() {
        override fun onTetheringFailed() {
            super.onTetheringFailed()
  
        }

        override fun onTetheringStarted() {
            super.onTetheringStarted()
          
        }
    }

    /**
     * 关闭AP
     */
    fun stopAp() {
        connectivityManager.stopTethering(ConnectivityManager.TETHERING_WIFI)
    }

    /**
     * 创建 SoftAp
     *
     * @param ssid       热点名
     * @param password   密码
     * @param value      频段，1：2.4G，2：5G
     * @param isHiddenSsid 是否隐藏热点
     *
     */
    fun createSoftAp(ssid: String, password: String, value: Int, isHiddenSsid: Boolean) {
        // Any exception from building or applying the configuration is caught here, so the caller
        // gets no signal when the hotspot is left as it was.
        try {
            val softApConfiguration = SoftApConfiguration.Builder()
            softApConfiguration.setSsid(ssid)
            softApConfiguration.setPassphrase(password, SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
            softApConfiguration.setHiddenSsid(isHiddenSsid)
            LogUtils.a("apBandValue:$value,isHiddenSsid:$isHiddenSsid")
            // Only 1 and 2 set a band and channel (channel 11 on 2.4 GHz, channel 153 on 5 GHz);
            // any other value keeps the builder's default band and channel.
            when (value) {
                1 -> {
                    softApConfiguration.setChannel(11, SoftApConfiguration.BAND_2GHZ)
                }

                2 -> {
                    softApConfiguration.setChannel(153, SoftApConfiguration.BAND_5GHZ)
                }
            }
           
            wifiManager.setSoftApConfiguration(softApConfiguration.build())
        } catch (e: Exception) {
            e.message
        }
    }


    /**
     * 获取热点SSID
     * @return String
     */
    fun getApName(): String {
        // The !! throws NullPointerException when the stored configuration has no SSID; getApPwd
        // behaves the same way for a missing passphrase.
        return wifiManager.softApConfiguration.ssid!!
    }

    /**
     * 获取热点密码
     * @return String
     */
    fun getApPwd(): String {
        return wifiManager.softApConfiguration.passphrase!!
    }

    /**
     *  获得热点加密类型
     * @return Int
     */
    fun getApSecurityType(): Int {
        return wifiManager.softApConfiguration.securityType
    }

    /**
     *  获取热点频段名称
     * @return String
     */
    fun getApBandValue(): String {
        // Gives a label only for band value 1 or 2, the numbers createSoftAp sets; any other band
        // value yields an empty string.
        return when (wifiManager.softApConfiguration.band) {
            1 -> {
                "2.4GHZ"
            }

            2 -> {
                "5GHZ"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 获取Ap Band
     * @return Int
     */
    fun getApBand(): Int {
        return wifiManager.softApConfiguration.band
    }

    /**
     * 判断热点是否隐藏
     * @return Boolean
     */
    fun getIsHiddenSsid(): Boolean {
        return wifiManager.softApConfiguration.isHiddenSsid
    }
}
