/*
 * Wraps the system WifiManager and ConnectivityManager in a singleton that switches Wi-Fi on or
 * off, classifies scan results by security and band, picks signal icons, orders scan lists, and
 * joins, reconnects or forgets networks. Security is read from a scan result's capability string
 * either as a text label (securityType) or as a SecurityConstants code (getSecurity); connectWifi
 * and connectHideWifi take such a code back to build a WifiConfiguration. Framework SSIDs carry
 * surrounding double quotes, so the comparisons here either strip them or add them. connect keeps
 * one outstanding network request at a time through lastNetworkCallback. isWifiSetPortal performs
 * a blocking HTTP request.
 */
package com.dorrivan.setting.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.IpConfiguration
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.ProxyInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.PatternMatcher
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.setting.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object WifiKit {

    var temp: WifiConfiguration? = null

    /**
     * Both managers are fetched once, when the object is first used, so Utils must already hold
     * the application by then.
     */
    private val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
    internal val connectivityManager =
        Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun setWifiEnable(isEnable: Boolean) {
        wifiManager.isWifiEnabled = isEnable
    }

    fun getWifiState(): Boolean = wifiManager.isWifiEnabled

    /**
     * The checks run in order, so a mixed SAE+PSK network reports "WPA3". A string with none of
     * the four tokens, such as an OWE-only network, reports "NONE"; for example
     * "[WPA2-PSK-CCMP][ESS]" gives "WPA/WPA2".
     */
    private fun securityType(scanResult: ScanResult): String {
        val capabilities = scanResult.capabilities

        return when {
            capabilities.contains("SAE") -> "WPA3"
            capabilities.contains("PSK") -> "WPA/WPA2"
            capabilities.contains("WEP") -> "WEP"
            capabilities.contains("EAP") -> "EAP"
            else -> "NONE"
        }
    }

    /**
     * Because securityType has no OWE branch, OWE networks also count as open here.
     */
    fun isOpen(scanResult: ScanResult): Boolean {
        return securityType(scanResult) == "NONE"
    }

    /**
     * The ranges are inclusive channel centre frequencies in MHz; for example 2437 is 2.4 GHz and
     * 5180 is 5 GHz.
     */
    fun is24GHz(scanResult: ScanResult): Boolean {
        return scanResult.frequency in 2412..2484
    }

    fun is5GHz(scanResult: ScanResult): Boolean {
        return scanResult.frequency in 5160..5885
    }

    /**
     * 5935 is tested on its own because it lies below the start of the 5955..7115 range.
     */
    fun is6GHz(scanResult: ScanResult): Boolean {
        return scanResult.frequency == 5935 || scanResult.frequency in 5955..7115
    }

    /**
     * These integer codes are shared by getSecurity, connectWifi and connectHideWifi. OWE and
     * EAP_SUITE_B have no key-management branch in either connect method.
     */
    object SecurityConstants {
        const val SECURITY_NONE = 0
        const val SECURITY_WEP = 1
        const val SECURITY_PSK = 2
        const val SECURITY_EAP = 3
        const val SECURITY_OWE = 4
        const val SECURITY_SAE = 5
        const val SECURITY_EAP_SUITE_B = 6
    }

    fun getSecurity(result: ScanResult): Int {
        val capabilities = result.capabilities

        val isWEP = capabilities.contains("WEP")
        val isSAE = capabilities.contains("SAE")
        val isPSK = capabilities.contains("PSK")
        val isEAPSuiteB192 = capabilities.contains("EAP_SUITE_B_192")
        val isEAP = capabilities.contains("EAP")
        val isOWE = capabilities.contains("OWE")
        val isOWETransition = capabilities.contains("OWE_TRANSITION")

        // Order matters because EAP_SUITE_B_192 contains "EAP" and OWE_TRANSITION contains "OWE",
        // so the specific tokens must be tested first. For example, "[RSN-PSK+SAE-CCMP]" yields
        // SAE when the device supports WPA3-SAE and PSK otherwise.
        return when {
            // WPA3 个人模式
            isSAE && isPSK -> if (wifiManager.isWpa3SaeSupported)
                SecurityConstants.SECURITY_SAE
            else
                SecurityConstants.SECURITY_PSK

            // WPA3 增强开放系统
            isOWETransition -> if (wifiManager.isEnhancedOpenSupported)
                SecurityConstants.SECURITY_OWE
            else
                SecurityConstants.SECURITY_NONE

            // 遗留加密
            isWEP -> SecurityConstants.SECURITY_WEP

            // 单个 SAE 网络
            isSAE -> SecurityConstants.SECURITY_SAE

            // WPA/WPA2 个人模式
            isPSK -> SecurityConstants.SECURITY_PSK

            // WPA3 企业模式
            isEAPSuiteB192 -> SecurityConstants.SECURITY_EAP_SUITE_B

            // WPA/WPA2 企业模式
            isEAP -> SecurityConstants.SECURITY_EAP

            // WPA3 增强开放系统
            isOWE -> SecurityConstants.SECURITY_OWE

            // 开放网络
            else -> SecurityConstants.SECURITY_NONE
        }
    }

    /**
     * calculateSignalLevel turns the RSSI in dBm into a bucket. Any level outside 0..4 falls back
     * to the level-0 icon of the same family. Wi-Fi 6 is tested before Wi-Fi 7, and all other
     * standards use the plain icons.
     */
    fun levelIcon(scanResult: ScanResult): Int {
        val isWifi6 = scanResult.wifiStandard == ScanResult.WIFI_STANDARD_11AX
        val isWifi7 = scanResult.wifiStandard == ScanResult.WIFI_STANDARD_11BE
        val level = wifiManager.calculateSignalLevel(scanResult.level)
        return when {
            isWifi6 -> when {
                level == 0 -> R.mipmap.ic_wifi6_level_0
                level == 1 -> R.mipmap.ic_wifi6_level_1
                level == 2 -> R.mipmap.ic_wifi6_level_2
                level == 3 -> R.mipmap.ic_wifi6_level_3
                level == 4 -> R.mipmap.ic_wifi6_level_4
                else -> R.mipmap.ic_wifi6_level_0
            }

            isWifi7 -> when {
                level == 0 -> R.mipmap.ic_wifi7_level_0
                level == 1 -> R.mipmap.ic_wifi7_level_1
                level == 2 -> R.mipmap.ic_wifi7_level_2
                level == 3 -> R.mipmap.ic_wifi7_level_3
                level == 4 -> R.mipmap.ic_wifi7_level_4
                else -> R.mipmap.ic_wifi7_level_0
            }

            else -> when {
                level == 0 -> R.mipmap.ic_wifi_level_0
                level == 1 -> R.mipmap.ic_wifi_level_1
                level == 2 -> R.mipmap.ic_wifi_level_2
                level == 3 -> R.mipmap.ic_wifi_level_3
                level == 4 -> R.mipmap.ic_wifi_level_4
                else -> R.mipmap.ic_wifi_level_0
            }
        }
    }

    /**
     * The connection SSID arrives quoted, so the quotes are stripped before it is compared with
     * the bare ssid argument.
     */
    fun isWifiConnected(ssid: String): Boolean =
        wifiManager.connectionInfo.ssid.replace("\"", "") ==
                ssid

    fun isWifiSaved(ssid: String): Boolean = wifiManager.configuredNetworks.any {
        ssid == it.SSID.replace("\"", "")
    }

    /**
     * Returns true only in the window after association but before an address is assigned: the
     * SSID matches, DHCP info exists, and the IP address is still 0.
     */
    fun isWifiConnecting(ssid: String): Boolean {
        val connectionInfo = wifiManager.connectionInfo
        if (connectionInfo.ssid.replace("\"", "") == ssid) {
            val dhcpInfo = wifiManager.dhcpInfo
            if (dhcpInfo == null) {
                return false
            } else if (connectionInfo.ipAddress == 0) {
                //正在获取ip
                return true
            } else {
                //已连接
                return false
            }
        } else {
            //未连接
            return false
        }
    }

    /**
     * Matches the exact quoted SSID. The network is enabled with disableOthers set to true, so it
     * becomes the only candidate; the change is then persisted and the device reconnects.
     */
    fun isWifiSavedConnect(ssid: String) {
        val configuration =
            wifiManager.privilegedConfiguredNetworks?.find { configuration -> configuration.SSID == "\"$ssid\"" }
        if (configuration != null) {
            wifiManager.disconnect()
            wifiManager.enableNetwork(configuration.networkId, true)
            wifiManager.saveConfiguration()
            wifiManager.reconnect()
        } else {
            LogUtils.a("isWifiSavedConnect + $ssid + 连接失败")
        }
    }

    /**
     * Removes every saved entry whose unquoted SSID equals the scan SSID, saving after each
     * removal, so duplicate profiles are all removed.
     */
    fun forgetWifi(scanResult: ScanResult) {
        wifiManager.privilegedConfiguredNetworks.forEach {
            if (it.SSID.replace("\"", "") == scanResult.SSID) {
                wifiManager.removeNetwork(it.networkId)
                wifiManager.saveConfiguration()
            }
        }
    }

    /**
     * The raw configured SSID is compared as is, so the caller must pass the quoted form, for
     * example "\"Home\"", or nothing matches.
     */
    fun forgetBySsid(
        ssid: String,
        listener: WifiManager.ActionListener? = null
    ) {
        wifiManager.configuredNetworks
            .filter { it.SSID == ssid }
            .forEach { config ->
                wifiManager.forget(config.networkId, listener)
            }
    }

    /**
     * Drops blank SSIDs, keeps the strongest result per SSID and sorts by level. A second stable
     * sort then lifts saved networks while keeping the level order inside each group. For example,
     * A(-70), A(-50) and saved B(-60) give B, A(-50); if A is connected, A moves to the front.
     */
    fun sortList(scanResults: List<ScanResult>): List<ScanResult> {
        val foundAP = arrayListOf<ScanResult?>()
        val connectedSSID = wifiManager.connectionInfo.ssid
        val savedSSIDs = wifiManager.configuredNetworks.map { it.SSID }

        scanResults.forEach {
            // The comparison with false skips both null and empty SSIDs.
            if (it.SSID?.isNullOrEmpty() == false) foundAP.add(it)
        }

        val filtered = foundAP
            .groupBy { it?.SSID }.mapValues { entry -> entry.value.maxByOrNull { it?.level ?: -100 } }
            .values.filterNotNull()
            .sortedByDescending { it.level }
            .sortedByDescending { savedSSIDs.contains("\"${it.SSID ?: ""}\"") }

        val finalList = arrayListOf<ScanResult>()
        for (item in filtered) {
            // SSIDs are unique after groupBy, so at most one item is inserted at index 0.
            if ("\"${item.SSID ?: ""}\"" == connectedSSID) {
                finalList.add(0, item)
            } else {
                finalList.add(item)
            }
        }

        return finalList
    }

    /**
     * Like forgetBySsid, this expects the quoted SSID.
     */
    fun configuredBySsid(ssid: String): WifiConfiguration? = wifiManager.configuredNetworks
        .firstOrNull { it.SSID == ssid }

    fun startScan() = wifiManager.startScan(null)

    /**
     * Builds a specifier-based request. Removing INTERNET lets it match a network that has no
     * validated internet access. Before the new callback is registered, the previous one is
     * unregistered, which releases its request.
     */
    fun connect(ssid: String, password: String, capabilities: String) {
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL))
            .run {
                // "WPA3" anywhere in the capability text picks SAE; an empty password leaves the
                // network open, and anything else gets a WPA2 passphrase.
                if (capabilities.contains("WPA3")) setWpa3Passphrase(password)
                else if (password.isEmpty()) this
                else setWpa2Passphrase(password)
            }
            .build()

        val request = NetworkRequest.Builder()
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
            .setNetworkSpecifier(specifier).build()

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // After binding, every socket the process opens, including the isWifiSetPortal
                // probe, goes through this network.
                connectivityManager.bindProcessToNetwork(network)
                LogUtils.a("onAvailable: network=$network")
            }

            override fun onUnavailable() {
                super.onUnavailable()
                // The identity check clears the field only if this callback is still the current
                // one, so a newer request is never forgotten.
                if (lastNetworkCallback === this) lastNetworkCallback = null

                LogUtils.a("onUnavailable")
            }
        }

        lastNetworkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        lastNetworkCallback = networkCallback
        connectivityManager.requestNetwork(request, networkCallback)
    }

    /**
     * Holds the callback from the latest connect call so that the next call can unregister it.
     */
    private var lastNetworkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * The capability string is tested for WEP first, then PSK. preSharedKey is set up front for
     * every branch, and the open branch resets it to null. The final branch applies only when
     * neither token is present and the password is not empty.
     */
    fun connectOld(ssid: String, password: String, capabilities: String) {

        val config = WifiConfiguration().apply {
            // Android 需要双引号包裹 SSID
            SSID = "\"" + ssid + "\""
            preSharedKey = "\"$password\""

            when {
                // WEP 加密类型
                capabilities.contains("WEP") -> {
                    hiddenSSID = true
                    wepKeys[0] = "\"$password\""
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                    wepTxKeyIndex = 0
                }
                // WPA/WPA2-PSK 加密类型
                capabilities.contains("PSK") -> {
                    preSharedKey = "\"$password\""
                    hiddenSSID = true
                    allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)

                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    status = WifiConfiguration.Status.ENABLED
                }
                // 开放网络
                password.isEmpty() -> {
                    preSharedKey = null
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                }
                // 其他类型
                else -> {
                    allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    allowedProtocols.set(WifiConfiguration.Protocol.WPA)
                    allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                }
            }
        }

        wifiManager.connect(config, object : WifiManager.ActionListener {
            override fun onSuccess() {
                LogUtils.a("onSuccess: 连接成功")
            }

            override fun onFailure(reason: Int) {
                LogUtils.a("onFailure: 连接失败")
            }
        })
    }

    /**
     * Any code other than WEP, PSK, EAP or SAE leaves key management cleared. A non-numeric port
     * makes toInt throw NumberFormatException, but only when host is also non-empty.
     */
    fun connectWifi(
        ssid: String,
        security: Int,
        password: String,
        isRandomMAC: Boolean,
        host: String,
        port: String
    ) {
        val config = WifiConfiguration()
        config.SSID = addDoubleQuotes(ssid)
        config.allowedKeyManagement.clear()
        config.allowedAuthAlgorithms.clear()

        when (security) {
            SecurityConstants.SECURITY_WEP -> {
                // WEP 加密
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)

                // A WEP key of 10, 26 or 58 hex digits is stored raw. Any other key is quoted as
                // ASCII, so "0123456789" stays unquoted and "secret" becomes "\"secret\"".
                val isHex = password.length in listOf(10, 26, 58) &&
                        password.matches("[0-9A-Fa-f]*".toRegex())

                config.wepKeys[0] = if (isHex) password else "\"$password\""
            }

            SecurityConstants.SECURITY_PSK -> {
                // WPA/WPA2 Personal
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.preSharedKey = "\"$password\""
            }

            SecurityConstants.SECURITY_EAP -> {
                // WPA/WPA2 Enterprise
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
                config.preSharedKey = "\"$password\""
            }

            SecurityConstants.SECURITY_SAE -> {
                // WPA3 Personal (SAE)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE)
                config.preSharedKey = "\"$password\""
            }
        }

        // Optional: IP configuration
        val ipConfig = config.getIpConfiguration()
        ipConfig.setIpAssignment(IpConfiguration.IpAssignment.DHCP)

        if (host.isNotEmpty() && port.isNotEmpty()) {
            ipConfig.setProxySettings(IpConfiguration.ProxySettings.STATIC)
            ipConfig.setHttpProxy(ProxyInfo.buildDirectProxy(host, port.toInt()))
        } else {
            ipConfig.setProxySettings(IpConfiguration.ProxySettings.NONE)
        }

        // 1 is a persistent randomized MAC, 0 the device's own; the choice is kept for MacKit.
        config.setMacRandomizationSetting(if (isRandomMAC) 1 else 0)
        SpKit.setBoolean(Utils.getApp(), "isRandomMAC", isRandomMAC)
        config.setIpConfiguration(ipConfig)

        // Add and connect to the network
        val netId = wifiManager.addNetwork(config)
        // The checks short-circuit: enable runs only after a successful add, and save only after
        // enable. The update and connect calls run only if all three succeed.
        if (netId != -1 && wifiManager.enableNetwork(netId, true) && wifiManager.saveConfiguration()) {
            wifiManager.updateNetwork(config)
            wifiManager.connect(config, null)
        }
    }

    fun connectOpenWifiOld(ssid: String) {

        val config = WifiConfiguration().apply {
            // Android 需要双引号包裹 SSID
            SSID = "\"" + ssid + "\""
            // No Password
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        val netId = wifiManager.addNetwork(config)
        if (netId != -1) {
            wifiManager.enableNetwork(netId, true)
            wifiManager.saveConfiguration()
            wifiManager.reconnect()
        } else {
            LogUtils.a("connectOpenWifiOld + $ssid + 连接失败")
        }
    }

    /**
     * Embedded quotes are escaped, so ab"c becomes "ab\"c".
     */
    private fun addDoubleQuotes(string: String): String {
        val escaped = string.replace("\"", "\\\"")
        return "\"$escaped\""
    }

    fun connectHideWifi(ssid: String, security: Int, password: String) {
        val config = WifiConfiguration()
        config.hiddenSSID = true
        // A 12-character hex string is stored unquoted, which WifiConfiguration reads as
        // hex-encoded SSID bytes; any other SSID is quoted.
        if (!ssid.matches(Regex("[a-fA-F0-9]{12}"))) config.SSID = addDoubleQuotes(ssid)
        else config.SSID = ssid
        config.allowedKeyManagement.clear()
        config.allowedAuthAlgorithms.clear()

        // Other values are not in this block, so key management stays cleared for them while the
        // else below still sets a passphrase.
        when (security) {
            SecurityConstants.SECURITY_NONE -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            }

            SecurityConstants.SECURITY_WEP -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            }

            SecurityConstants.SECURITY_PSK -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            }

            SecurityConstants.SECURITY_SAE -> {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.SAE)
            }
        }

        // NONE clears the key and WEP sets wepKeys[0] using the same hex rule as connectWifi.
        // Every other code, PSK and SAE included, gets a quoted passphrase.
        when (security) {
            SecurityConstants.SECURITY_NONE -> {
                config.preSharedKey = null
            }

            SecurityConstants.SECURITY_WEP -> {
                val isHex = password.length in listOf(10, 26, 58) &&
                        password.matches("[0-9A-Fa-f]*".toRegex())

                config.wepKeys[0] = if (isHex) password else "\"$password\""
            }

            else -> {
                config.preSharedKey = "\"$password\""
            }
        }

        val netId = wifiManager.addNetwork(config)
        if (netId != -1 && wifiManager.enableNetwork(netId, true) && wifiManager.saveConfiguration()) {
            wifiManager.connect(config, null)
        }
    }

    /**
     * Returns an empty configuration when nothing is connected. first throws
     * NoSuchElementException if the current network id is missing from configuredNetworks.
     */
    fun getConnectedWifiConfiguration(): WifiConfiguration {
        val curNetId = wifiManager.connectionInfo.networkId
        if (curNetId == -1) return WifiConfiguration()
        return wifiManager.configuredNetworks.first { it.networkId == curNetId }
    }

    /**
     * Requests the generate_204 path on a host read from a system property. Redirects are
     * disabled, so a portal's 3xx counts as a portal, as does any other non-204 code. An
     * IOException leaves the result false, so an unreachable network reads as having no portal.
     * The call can block for up to 10 s to connect plus 10 s to read.
     */
    fun isWifiSetPortal(): Boolean {
        var portal = false
        var connection: HttpURLConnection? = null
        try {
            val url = URL(android.os.SystemProperties.get("persist.wifi.portal.probe", "http://edge.microsoft.com") + "/captiveportal/generate_204")
            val urlConnection = url.openConnection()
            connection = urlConnection as HttpURLConnection
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.useCaches = false
            // Opening the input stream sends the request; a non-2xx reply throws IOException
            // there, so the result stays false.
            connection.inputStream.let {
                val code = connection!!.responseCode
                portal = code != 204
            }
        } catch (e: IOException) {
        } finally {
            connection?.disconnect()
        }
        return portal
    }
}
