/*
 * Reads the addressing details of the current Wi-Fi connection from the system WifiManager, and
 * checks IP addresses and proxy settings that a user types in. Both system services are fetched
 * once, when the object is first used, from the app context that Utils supplies. DHCP values
 * arrive as packed ints and are decoded by int2Ip into dotted strings. The subnet mask is derived
 * from the IP and gateway strings, while getPrefixLength goes the other way and turns a dotted
 * mask into a bit count.
 */
package com.dorrivan.setting.utils

import android.content.Context.CONNECTIVITY_SERVICE
import android.content.Context.WIFI_SERVICE
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.IpConfiguration
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.blankj.utilcode.util.Utils
import java.util.regex.Pattern

object WifiIpKit {
	private val wifiManager = Utils.getApp().getSystemService(WIFI_SERVICE) as WifiManager
	private val connectivityManager =
		Utils.getApp().getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

	fun isWifiStaticIP(): Boolean {
		val config = getCurrentWifiConfiguration()
		return config != null && config.ipConfiguration.ipAssignment == IpConfiguration.IpAssignment.STATIC
	}

	/**
	 * Matches the networkId of the active connection against the saved networks and returns the
	 * first match, or null when no saved network has that id.
	 */
	fun getCurrentWifiConfiguration(): WifiConfiguration? {
		val wifiManager: WifiManager = wifiManager
		val wifiInfo: WifiInfo = wifiManager.connectionInfo
		val netWorkId: Int = wifiInfo.networkId
		val configurationList: MutableList<WifiConfiguration> = wifiManager.configuredNetworks
		for (config in configurationList) {
			if (config.networkId == netWorkId) {
				return config
			}
		}
		return null
	}

	fun getWifiConfiguration(id: Int): WifiConfiguration? {
		val configurationList: MutableList<WifiConfiguration> = wifiManager.configuredNetworks
		for (config in configurationList) {
			if (config.networkId == id) {
				return config
			}
		}
		return null
	}

	fun getWifiIp(): String {
		val dhcpInfo: DhcpInfo = wifiManager.dhcpInfo;
		return int2Ip(dhcpInfo.ipAddress)
	}

	// Builds a mask octet by octet: 255 where IP and gateway share the octet, 0 otherwise
	fun getWifiSubnetMask(): String {
		val ip = getWifiIp()
		val gateWay = getWifiGateWay()
		val ips = resolutionIP(ip)
		val gateWays = resolutionIP(gateWay)
		return if (ips.size >= 4 && gateWays.size >= 4) {
			if(ip == "0.0.0.0" && gateWay == "0.0.0.0"){
				return "0.0.0.0"
			}
			var result = ""
			val first = if (ips[0] == gateWays[0]) "255" else "0"
			val second = if (ips[1] == gateWays[1]) ".255" else ".0"
			val third = if (ips[2] == gateWays[2]) ".255" else ".0"
			val fourth = if (ips[3] == gateWays[3]) ".255" else ".0"
			result += first
			result += second
			result += third
			result += fourth
			result
		} else {
			"0.0.0.0"
		}
	}

	fun getWifiGateWay(): String {
		val dhcpInfo = wifiManager.dhcpInfo
		return int2Ip(dhcpInfo.gateway)
	}

	fun getWifiDns1(): String {
		val dhcpInfo = wifiManager.dhcpInfo
		return int2Ip(dhcpInfo.dns1)
	}

	fun getWifiDns2(): String {
		val dhcpInfo = wifiManager.dhcpInfo
		return int2Ip(dhcpInfo.dns2)
	}

	fun getWifiTxLinkSpeedMbps(): String {
		return wifiManager.connectionInfo.txLinkSpeedMbps.toString()
	}

	fun getWifiRxLinkSpeedMbps(): String {
		return wifiManager.connectionInfo.rxLinkSpeedMbps.toString()
	}

	/**
	 * The lowest byte becomes the first octet, so 0x0101A8C0 decodes to 192.168.1.1.
	 */
	private fun int2Ip(paramInt: Int): String {
		return (paramInt and 0xFF).toString() + "." +
				(paramInt shr 8 and 0xFF) + '.' +
				(paramInt shr 16 and 0xFF) + '.' +
				(paramInt shr 24 and 0xFF)
	}

	private fun resolutionIP(ip: String): Array<String> {
		return ip.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
			.toTypedArray()
	}

	fun matchIP(ip: String?): Boolean {
		if(ip == null){
			return false
		}
		val ipf =
			"([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}"
		return Pattern.compile(ipf).matcher(ip).matches()
	}

	fun getPrefixLength(ipAddr: String): Int {
		val iMask = ipToInt(ipAddr)
		return findNumberOf1(iMask)
	}


	private fun ipToInt(ipAddr: String): Int {
		val tmp = ipAddr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
		return tmp[0].toInt() and 0xFF shl 24 or (tmp[1].toInt() and
				0xFF shl 16) or (tmp[2].toInt() and 0xFF shl 8) or (tmp[3].toInt() and 0xFF)
	}

	// Counts the set bits
	private fun findNumberOf1(n: Int): Int {
		var count = 0
		var m = 1
		// The loop ends after 32 passes, once shifting the bit past the top of the Int leaves m at
		// 0.
		while (m != 0) {
			if (m and n != 0) {
				count++
			}
			m = m shl 1
		}
		return count
	}

	fun validateProxy(host : String,port :String,exclList :List<String>):Boolean{
		// The empty alternative lets a blank host pass, which means no proxy host is set.
		val ipPattern = "^$|" +
				"^[a-zA-Z0-9_]+(-[a-zA-Z0-9_]+)*(\\.[a-zA-Z0-9_]+(-[a-zA-Z0-9_]+)*)*$"
		val hostPattern = Pattern.compile(ipPattern)

		// Each exclusion entry may be empty, or a name with an optional leading "*" and ".", such
		// as *.example.com.
		val exclListPattern = "$" + "|" + "^(\\*)?\\.?[a-zA-Z0-9_]+(-[a-zA-Z0-9_]+)*(\\.[a-zA-Z0-9_]+(-[a-zA-Z0-9_]+)*)*$"
		val excludedDomainPattern = Pattern.compile(exclListPattern)

		if(!hostPattern.matcher(host).matches()){
			return false
		}else{
			for(excDateString  in exclList.iterator()){
				if(!excludedDomainPattern.matcher(excDateString).matches()){
					return false
				}
			}
		}

		// && binds tighter than ||, so this rejects a host without a port and a port without a
		// host. If both are empty, the method reaches true.
		if(host.isNotEmpty() && port.isEmpty() || (port.isNotEmpty() && host.isEmpty())){
			return false
		}else if(port.isNotEmpty() && host.isNotEmpty()){
			try {
				val portNumber = port.toInt()

				if(portNumber <= 0 || portNumber > 65535){
					return false
				}
			}catch(e :NumberFormatException){
				return false
			}
		}

		return true
	}
}
