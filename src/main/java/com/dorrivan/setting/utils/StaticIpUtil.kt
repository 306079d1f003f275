package com.dorrivan.setting.utils

import android.content.Context
import android.net.IpConfiguration
import android.net.LinkAddress
import android.net.ProxyInfo
import android.net.StaticIpConfiguration
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.net.InetAddress

/**
 * Applies DHCP or a static IPv4 setup, with an optional manual HTTP proxy, to the connected Wi-Fi
 * network, then reconnects so the change takes effect.
 */
object StaticIpUtil {
    private val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * The address arguments are only read when isDhcp is false. With isProxy, a host and port that
     * WifiIpKit.validateProxy refuses (blank, bad host, port outside 1-65535) leave everything as
     * it was.
     */
    fun setIpWithTfiStaticIp(
        isDhcp: Boolean, ip: String?, netmask: String?,
        dns: String?, gateway: String?, isProxy: Boolean,
        host: String, port: String
    ) {
        // Runs before the Wi-Fi configuration is read, so a refused proxy returns with nothing
        // changed and nothing saved.
        if (isProxy && (host.isEmpty() || !WifiIpKit.validateProxy(host, port, emptyList()))) {
            LogUtils.a("invalid proxy $host:$port")
            return
        }
        val config = WifiKit.getConnectedWifiConfiguration()
        val ipConfig = config.getIpConfiguration()

        if (isDhcp) {
            ipConfig.setIpAssignment(IpConfiguration.IpAssignment.DHCP)
            // Clears any earlier static address so a network switched to DHCP keeps none of the
            // old values.
            ipConfig.setStaticIpConfiguration(null)
        } else {
            val builder = StaticIpConfiguration.Builder()
            // In static mode netmask must not be null; the !! throws NullPointerException before
            // anything is saved.
            builder.setIpAddress(LinkAddress(InetAddress.getByName(ip), WifiIpKit.getPrefixLength(netmask!!)))
            builder.setGateway(InetAddress.getByName(gateway))
            builder.setDnsServers(listOf(InetAddress.getByName(dns)))
            ipConfig.setIpAssignment(IpConfiguration.IpAssignment.STATIC)
            ipConfig.setStaticIpConfiguration(builder.build())
        }

        if (isProxy) {
            ipConfig.setProxySettings(IpConfiguration.ProxySettings.STATIC)
            // Reached only after the check at the top accepted host and port.
            ipConfig.setHttpProxy(ProxyInfo.buildDirectProxy(host, port.toInt()))
        } else {
            ipConfig.setProxySettings(IpConfiguration.ProxySettings.NONE)
            ipConfig.setHttpProxy(null)
        }
        config.setIpConfiguration(ipConfig)

        // Saving alone does not change the live link; the disconnect and reconnect make the
        // network come back up with the new setup.
        wifiManager.save(config, null)
        wifiManager.updateNetwork(config)
        wifiManager.disconnect()
        wifiManager.reconnect()
    }
}
