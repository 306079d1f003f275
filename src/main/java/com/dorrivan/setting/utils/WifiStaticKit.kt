package com.dorrivan.setting.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.IpConfiguration
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.StaticIpConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.AsyncTask
import com.blankj.utilcode.util.Utils
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

/**
 * Wi-Fi 静态IP设置
 */
object WifiStaticKit {
    /**
     * Both managers are looked up once, when the object is first accessed, so Utils must already
     * hold the application before any member here is used.
     */
    private val wifiManager: WifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    // 创建 ConnectivityManager 对象
    private val connectivityManager: ConnectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * 判断当前WLAN是否开启DHCP
     * @return true 开启DHCP，否则false
     */
    fun isWiFiDHCP(): Boolean {
        // Reads the live DHCP lease of the current connection, whereas isStatic reads the saved
        // configuration, so the two can disagree right after a change until the reconnect
        // completes.
        val dhcpInfo = wifiManager.dhcpInfo
        // 备注：开启DHCP后，dhcpInfo.getLeaseDuration()租赁时间会被填充，静态IP则为0。
        // 租赁时间：租用时间
        return dhcpInfo.leaseDuration != 0
    }

    /**
     * Checks the stored configuration of the connected network returned by WifiKit, not the
     * address actually in use.
     */
    fun isStatic(): Boolean {
        val configuration = WifiKit.getConnectedWifiConfiguration()
        // Returns true when the assignment is STATIC.
        return configuration.ipConfiguration.ipAssignment == IpConfiguration.IpAssignment.STATIC
    }

    // mac地址是唯一识别码
    val connectedWifiMacAddress get() = wifiManager.connectionInfo.macAddress.uppercase()

    /**
     * 设置当前WLAN为DHCP
     * 设定完毕后并重设网络
     */
    fun setWiFiWithDHCP() {
        // 提前进行判断，减少系统资源的浪费
        if (!wifiManager.isWifiEnabled) {
            // With Wi-Fi off the method returns without touching any saved configuration.
            return
        }

        val configuration = WifiKit.getConnectedWifiConfiguration()
        val staticConfiguration = configuration.ipConfiguration.staticIpConfiguration
        // The existing static settings are cleared in place and that same object is put back
        // below, so the stored addresses are emptied rather than kept for a later switch back to
        // static.
        staticConfiguration?.clear()
        //设置成DHCP
        configuration.ipConfiguration.ipAssignment = IpConfiguration.IpAssignment.DHCP
        val ipConfig =
            configuration.ipConfiguration // 此示例直接替换，如果你需要更精细的操作，则需要对ipConfiguration对象的各个值进行修改
        ipConfig.staticIpConfiguration = staticConfiguration
        configuration.setIpConfiguration(ipConfig)

        configuration.ipConfiguration.proxySettings = IpConfiguration.ProxySettings.NONE
        configuration.ipConfiguration.httpProxy = null

        // The edited configuration is saved and updated first; the disconnect and reconnect then
        // bring the network up again with it, so the old addresses stay in use until that
        // reconnect.
        wifiManager.save(configuration, null)
        wifiManager.updateNetwork(configuration)

        wifiManager.disconnect()
        wifiManager.reconnect()
    }

    /**
     * 设定当前 WLAN 为静态IP
     * 设定完毕后并重新连接网络
     */
    @Throws(UnknownHostException::class)
    fun setWiredWithStaticIp(ip: String, mask: String, gateway: String, dns: String) {
        val config = WifiKit.getConnectedWifiConfiguration()
        config.ipConfiguration.ipAssignment
        config.ipConfiguration.staticIpConfiguration

        config.ipConfiguration.ipAssignment = IpConfiguration.IpAssignment.STATIC
        val ipAddr = InetAddress.getByName(ip)
        val gatewayAddr = InetAddress.getByName(gateway)
        val dnsAddr = InetAddress.getByName(dns)
        val subnetMask = parsePrefixLength(mask)

        // A new StaticIpConfiguration replaces whatever was stored, holding exactly one DNS
        // server.
        val builder = StaticIpConfiguration.Builder()
        builder.setGateway(gatewayAddr)
        builder.setIpAddress(LinkAddress(ipAddr, subnetMask))
        builder.setDnsServers(listOf(dnsAddr))
        val ipConfig =
            config.ipConfiguration // 此示例直接替换，如果你需要更精细的操作，则需要对ipConfiguration对象的各个值进行修改
        ipConfig.staticIpConfiguration = builder.build()
        config.setIpConfiguration(ipConfig)

        // No proxy is used with the static IP setting.
        config.ipConfiguration.proxySettings = IpConfiguration.ProxySettings.NONE
        config.ipConfiguration.httpProxy = null

        // Same save, update, disconnect and reconnect sequence as setWiFiWithDHCP.
        wifiManager.save(config, null)
        wifiManager.updateNetwork(config)

        wifiManager.disconnect()
        wifiManager.reconnect()
    }

    /**
     * Builds a snapshot from the network WifiManager reports as current, with the DHCP flag taken
     * from the live lease.
     */
    fun getWiFiInfo(): Wireless {
        val wiFisManager: WifiManager = wifiManager
        // 获取WiFi连接信息
        val connectionInfo: WifiInfo? = wiFisManager.connectionInfo
        val network: Network? = wiFisManager.currentNetwork
        val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(network)
        var ipAddress: String
        var netmask: String
        var gateway: String
        var dnsAddress: String
        // Without link properties every address field is 0.0.0.0.
        if (linkProperties != null) {
            ipAddress = "0.0.0.0"
            netmask = "0.0.0.0"
            // If several IPv4 addresses are present, the last one in the list wins, with the
            // netmask derived from its prefix length, e.g. prefix 24 gives 255.255.255.0.
            for (la in linkProperties.linkAddresses) {
                if (la.address is Inet4Address) {
                    ipAddress = la.address.hostAddress
                    netmask = ipv4PrefixLengthToSubnetMask(la.prefixLength)
                }
            }
            // 取默认路由的网关
            dnsAddress = "0.0.0.0"
            gateway = "0.0.0.0"
            // Only a default route that carries a gateway counts; with several such routes the
            // last one wins.
            for (route in linkProperties.routes) {
                if (route.isDefaultRoute && route.hasGateway()) {
                    gateway = route.gateway?.hostAddress.toString()
                }
            }
            if (gateway.length == 0) {
                gateway = "0.0.0.0"
            }
            // The first DNS server is taken whatever its address family, so it may be IPv6, unlike
            // getWifiDns, which looks for the first IPv4 one.
            if (linkProperties.dnsServers.size > 0) {
                dnsAddress = linkProperties.dnsServers[0].hostAddress
            }
        } else {
            ipAddress = "0.0.0.0"
            netmask = "0.0.0.0"
            gateway = "0.0.0.0"
            dnsAddress = "0.0.0.0"
        }

        return Wireless(
            connectionInfo?.ssid,
            isWiFiDHCP(),
            ipAddress,
            netmask,
            gateway,
            dnsAddress,
        )
    }

    /**
     * Plain mutable holder returned by getWiFiInfo, with every address as a dotted string.
     */
    data class Wireless(
        var SSID: String?,
        var isDhcp: Boolean,
        var ipv4: String?,
        var subnetMask: String?,
        var gateway: String?,
        var dns: String?,
    )

    // 辅助函数：将前缀长度转换为子网掩码
    private fun ipv4PrefixLengthToSubnetMask(prefixLength: Int): String {
        /**
         * Prefixes outside 0..32 throw IllegalArgumentException.
         */
        if (prefixLength < 0 || prefixLength > 32) {
            throw IllegalArgumentException("Prefix length must be between 0 and 32")
        }
        // 前缀为0时左移32位在JVM上不生效，需单独处理
        val subnetMaskInt = if (prefixLength == 0) 0 else -1 shl (32 - prefixLength)

        /**
         * Bytes are printed from the top down: prefix 20 gives -1 shl 12 = 0xFFFFF000, printed as
         * 255.255.240.0.
         */
        return String.format(
            "%d.%d.%d.%d",
            subnetMaskInt ushr 24 and 0xff,
            subnetMaskInt ushr 16 and 0xff,
            subnetMaskInt ushr 8 and 0xff,
            subnetMaskInt and 0xff
        )
    }

    // 辅助函数：将子网掩码转换为前缀长度
    private fun parsePrefixLength(netmask: String): Int {
        val old = getIpSegment(netmask)
        // getIpSegment returns four empty strings for an input with too few segments, so an empty
        // first entry is treated the same as a short result.
        if (old.size < 4 || old[0].isEmpty()) {
            return 0
        }

        var subnetMask = 0
        var length = 0

        for (i in 0..3) {
            val mask = old[3 - i].toInt() shl (8 * i)
            subnetMask = subnetMask or mask
        }

        // The four byte-aligned masks are matched directly; any other value falls through to
        // counting leading ones.
        when (subnetMask) {
            -1 -> {
                length = 32
            }

            -256 -> {
                length = 24
            }

            -65536 -> {
                length = 16
            }

            -16777216 -> {
                length = 8
            }

            else -> {
                // 统计高位连续的1
                for (i in 0..31) {
                    // Each shift moves the next bit into the sign position and counting stops at
                    // the first zero, so 0xFFFFF000 yields 20 and any ones after a gap are
                    // ignored.
                    if (subnetMask shl i and 0x80000000.toInt() == 0x80000000.toInt()) {
                        length++
                    } else {
                        break
                    }
                }
            }
        }

        return length
    }

    /**
     * 用.来分割IP段，切割完成后剔除末尾无内容的成员
     * 返回值： Array<String>，不足4段时返回4个空字符串
     */
    private fun getIpSegment(address: String): Array<String> {
        // Trailing empty pieces from a final dot are dropped, so "255.255.255.0." still has four
        // segments; more than four segments are returned unchanged.
        val list = address.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        val value = list.toTypedArray()
        if (value.size < 4) {
            return arrayOf("", "", "", "")
        }
        return value
    }

    /**
     * 获取当前WLAN IP地址
     */
    fun getConnectedWifiIpAddress(): String {
        // 获取当前已连接的 WLAN 的 IP 地址
        val wifiInfo = wifiManager.connectionInfo
        // The int is read with the first octet in its lowest byte, so bytes are printed low to
        // high: 0x0101A8C0 becomes 192.168.1.1.
        val ipAddress = wifiInfo.ipAddress

        // 将 IP 地址以字符串形式输出
        return if (ipAddress == 0) {
            "0.0.0.0"
        } else String.format(
            "%d.%d.%d.%d",
            ipAddress and 0xff,
            ipAddress shr 8 and 0xff,
            ipAddress shr 16 and 0xff,
            ipAddress shr 24 and 0xff
        )
    }

    /**
     * 获取当前WLAN子网掩码
     */
    fun getSubnetMask(): String {
        // Walks every interface instead of asking for the Wi-Fi one, so the mask comes from the
        // first up, non-loopback interface with a site-local address (10.x, 172.16–31.x or
        // 192.168.x for IPv4), whichever network that is.
        try {
            val inetAddresses = NetworkInterface.getNetworkInterfaces()
            while (inetAddresses.hasMoreElements()) {
                val ni = inetAddresses.nextElement()
                if (ni.isUp && !ni.isLoopback) {
                    for (ia in ni.interfaceAddresses
                    ) {
                        // 判断是否为有效的本地子网地址
                        if (ia.address != null && ia.address.isSiteLocalAddress) {
                            // 获取子网掩码
                            val prefixLength = ia.networkPrefixLength.toInt()
                            return calcMaskByPrefixLength(prefixLength)
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            // Enumeration errors are only logged, and the method falls back to 0.0.0.0.
            e.printStackTrace()
        }
        return "0.0.0.0"
    }

    /**
     * 根据IP地址的位数，获取子网掩码
     *
     * @param prefixLength IP地址的位数
     * @return 子网掩码
     */
    private fun calcMaskByPrefixLength(prefixLength: Int): String {
        // shl binds looser than minus, so this is -1 shl (32 - prefixLength); prefix 24 gives
        // 0xFFFFFF00.
        var mask = -0x1 shl 32 - prefixLength
        var partsNum = 4
        val parts: IntArray =
            arrayOfNulls<Int>(partsNum).map {
                partsNum--
                var value: Int = mask shr partsNum * 8 and 0xff
                return@map value
            }.toIntArray()

        var maskString: String =
            parts[0].toString() + "." + parts[1].toString() + "." + parts[2].toString() + "." + parts[3]

        return maskString
    }

    /**
     * 在AsyncTask中读取DHCP信息中的网关，并阻塞等待结果
     * @return String 网关地址
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getWifiGateway(): String {
        // The DHCP read runs on the task's background thread, but get() blocks the calling thread
        // until it ends, and an interruption or a failure inside the task surfaces as the declared
        // exceptions.
        return object : AsyncTask<Void, Void, String>() {
            override fun doInBackground(vararg params: Void): String {
                val gateway: String

                val dhcpInfo = wifiManager.dhcpInfo

                if (dhcpInfo != null) {
                    // Same low-byte-first order as getConnectedWifiIpAddress.
                    gateway = String.format(
                        "%d.%d.%d.%d",
                        dhcpInfo.gateway and 0xff,
                        (dhcpInfo.gateway shr 8) and 0xff,
                        (dhcpInfo.gateway shr 16) and 0xff,
                        (dhcpInfo.gateway shr 24) and 0xff
                    )
                } else {
                    gateway = "0.0.0.0"
                }
                return gateway;
            }

        }.execute().get();

    }

    /**
     * 获取当前活动网络的第一个IPv4 DNS地址
     * @return String DNS地址
     */
    fun getWifiDns(): String {
        // Uses the active network, which need not be Wi-Fi when another transport is the default.
        val network = connectivityManager.activeNetwork
        val linkProperties = connectivityManager.getLinkProperties(network)
        if (linkProperties != null) {
            for (dnsServer in linkProperties.dnsServers) {
                if (dnsServer is Inet4Address) {
                    return dnsServer.hostAddress
                }
            }
        }
        return "0.0.0.0"
    }
}
