package com.dorrivan.setting.utils

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.EthernetManager
import android.net.IpConfiguration
import android.net.LinkAddress
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.ProxyInfo
import android.net.StaticIpConfiguration
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.frame.manager.net.TvNetManager
import com.dorrivan.system.service.aidl.DataInfo
import java.lang.reflect.InvocationTargetException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import java.util.regex.Pattern

@SuppressLint("PrivateApi")
object EthKit {

    /**
     * Both managers are fetched when the object is first used, from Utils.getApp(), so the app
     * must already be available to that library before any EthKit call.
     */
    private val ethernetManager = Utils.getApp().getSystemService(EthernetManager::class.java) as EthernetManager
    private val connectivityManager = Utils.getApp().getSystemService(ConnectivityManager::class.java) as ConnectivityManager
    /**
     * This is read once when the object is first used. The setters that use it change this one
     * shared instance, so changes from setToStatic carry over into the next setWiredStaticIp call.
     * isDHCP reads the live configuration instead, so it shows what the system holds.
     */
    private val ipConfiguration = getEthernetConfiguration()

    /**
     * Calls the manager's getConfiguration("eth0") by reflection. It returns null when one of the
     * three caught exceptions occurs, after logging it. Any other exception passes to the caller.
     */
    fun getEthernetConfiguration(): IpConfiguration? {
        val ip: IpConfiguration? = null
        try {
            val method = ethernetManager.javaClass.getMethod("getConfiguration", String::class.java)
            method.isAccessible = true
            return method.invoke(ethernetManager, "eth0") as IpConfiguration
        } catch (e: IllegalAccessException) {
            LogUtils.a(e.message)
        } catch (e: InvocationTargetException) {
            LogUtils.a(e.message)
        } catch (e: NoSuchMethodException) {
            LogUtils.a(e.message)
        }
        return ip
    }




    /**
     * Passes the flag straight to the manager with no reflection and no check of the current
     * state.
     */
    fun setEthEnable(isEnable:Boolean){
        ethernetManager.setEthernetEnabled(isEnable)
    }


    /**
     * An UNASSIGNED mode counts as DHCP. When no configuration can be read, the mode is null and
     * the result is false.
     */
    fun isDHCP(): Boolean {
        val ipAssignment=getEthernetConfiguration()?.ipAssignment;
        return ipAssignment == IpConfiguration.IpAssignment.DHCP || ipAssignment == IpConfiguration.IpAssignment.UNASSIGNED
    }


    /**
     * 设置DHCP模式
     */
    fun setDHCPIp(isProxy: Boolean, host: String, port: String) {
        // This fetches a fresh copy rather than using the shared field.
        val ipConfiguration = getEthernetConfiguration()
        // When the fetched configuration is null, each safe call here does nothing and nothing is
        // applied.
        ipConfiguration?.ipAssignment = IpConfiguration.IpAssignment.DHCP
        if (isProxy) {
            // With isProxy true and an empty host or port, the method returns before anything is
            // applied, so the DHCP switch is dropped as well. The port must be numeric, or toInt
            // throws.
            if (host.isEmpty() || port.isEmpty()) return
            ipConfiguration?.proxySettings=IpConfiguration.ProxySettings.STATIC
            val info = ProxyInfo.buildDirectProxy(host, port.toInt())
            ipConfiguration?.httpProxy = info
        }
        if (!isProxy) {
            // Only the mode is cleared here, and any httpProxy already in the configuration stays
            // in place.
            ipConfiguration?.proxySettings=IpConfiguration.ProxySettings.NONE
        }
        ipConfiguration?.let { setEthernetConfiguration(ethernetManager, "eth0", it) }
    }



    /**
     * Works on the shared instance, so any static addresses or proxy settings it already holds are
     * pushed along with the DHCP mode.
     */
    fun setDHCPIp(){
        ipConfiguration?.ipAssignment=IpConfiguration.IpAssignment.DHCP
        ipConfiguration?.let { setEthernetConfiguration(ethernetManager, "eth0", it) }
    }

    /**
     * Changes only the in-memory shared configuration and pushes nothing to the system. The change
     * takes effect on the next setWiredStaticIp, setWiredWithStaticIp or setDHCPIp() call.
     */
    fun setToStatic(){
        ipConfiguration?.ipAssignment=IpConfiguration.IpAssignment.STATIC
    }


    /**
     * Looks only at the active default network. When there is no active network, the capabilities
     * are null and the result is false.
     */
    fun isEthernetConnected(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(TRANSPORT_ETHERNET) ?: false
    }

    @SuppressLint("WrongConstant")
    private fun setEthernetConfiguration(manager: EthernetManager, iface: String, config: IpConfiguration) {
        // Finds setConfiguration(String, IpConfiguration) on the manager by name and invokes it
        // with the interface and the configuration.
        ReflectUtils.reflect(manager).method("setConfiguration",iface, config)
    }





    fun isIPAddress(ip: String): Boolean {
        val regex = "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\$"
        return ip.matches(Regex(regex))
    }

    fun setWiredStaticIp(ip: String, mask: String, gateway: String, dns: String) {
        val builder = StaticIpConfiguration.Builder()
        var addr: InetAddress? = null
        if(ip.isNotEmpty()&&ip!="0.0.0.0"){
            try {
                addr = InetAddress.getByName(ip)
            } catch (e: Exception) {
                LogUtils.a(e.message)
            }
        }
        if (mask.isNotEmpty()&&mask!="0.0.0.0") {
            val prefixLength = parsePrefixLength(mask)
            // The address is set only when both the ip and the mask are usable, because
            // LinkAddress needs a prefix length.
            if (addr != null) {
                try {
                    builder.setIpAddress(LinkAddress(addr, prefixLength))
                } catch (e: Exception) {
                    LogUtils.a(e.message)
                }
            }
        }
        if (gateway.isNotEmpty()&&gateway!="0.0.0.0") {
            try {
                builder.setGateway(Inet4Address.getByName(gateway))
            } catch (e: java.lang.Exception) {
                LogUtils.a(e.message)
            }
        }
        if (dns.isNotEmpty()&&dns!="0.0.0.0") {
            try {
                builder.setDnsServers(listOf(InetAddress.getByName(dns)))
            } catch (e: java.lang.Exception) {
                LogUtils.a(e.message)
            }
        }
        // Replaces the whole static configuration on the shared instance, so a field skipped above
        // ends up unset rather than keeping its earlier value.
        ipConfiguration?.staticIpConfiguration=   builder.build()
        ipConfiguration?.let { setEthernetConfiguration(ethernetManager, "eth0", it) }
    }

    /**
     * Follows the same rules as setWiredStaticIp, but also takes several DNS servers and the proxy
     * settings. Like that method, it leaves the ipAssignment mode as the shared instance already
     * holds it.
     */
    fun setWiredWithStaticIp(ip: String, mask: String, gateway: String, dnsList:List<String>, isProxy: Boolean, host: String, port: String) {
        val builder = StaticIpConfiguration.Builder()
        var addr:InetAddress? = null;
        if(ip.isNotEmpty()&&ip!="0.0.0.0"){
            try {
                addr = InetAddress.getByName(ip)
            } catch (e: Exception) {
                LogUtils.a(e.message)
            }
        }
        if (mask.isNotEmpty()&&mask!="0.0.0.0") {
            val prefixLength = parsePrefixLength(mask)
            if (addr != null) {
                try {
                    builder.setIpAddress(LinkAddress(addr, prefixLength))
                } catch (e: Exception) {
                    LogUtils.a(e.message)
                }
            }
        }
        if (gateway.isNotEmpty()&&gateway!="0.0.0.0") {
            try {
                builder.setGateway(Inet4Address.getByName(gateway))
            } catch (e: java.lang.Exception) {
                LogUtils.a(e.message)
            }
        }
        val dnList: MutableList<InetAddress> = mutableListOf()
        for (dns in dnsList){
            if (dns.isNotEmpty()&&dns!="0.0.0.0") {
                try {
                    dnList.add(InetAddress.getByName(dns))
                    builder.setDnsServers(dnList)
                } catch (e: java.lang.Exception) {
                    LogUtils.a(e.message)
                }
            }
        }

        if (isProxy) {
            // With an empty host or port, the method returns before anything is applied, so the
            // static addresses built above are dropped too.
            if (host.isEmpty() || port.isEmpty()) return
            ipConfiguration?.proxySettings=IpConfiguration.ProxySettings.STATIC
            val info = ProxyInfo.buildDirectProxy(host, port.toInt())
            ipConfiguration?.httpProxy=info
        }
        if (!isProxy)  ipConfiguration?.proxySettings=IpConfiguration.ProxySettings.NONE
        ipConfiguration?.staticIpConfiguration=   builder.build()
        ipConfiguration?.let { setEthernetConfiguration(ethernetManager, "eth0", it) }
    }

    /**
     * 解析子网掩码获取子网前缀
     */
    private fun parsePrefixLength(netmask: String): Int {
        val arr = parseDetailToArray(netmask)
        if (arr.size < 4) {
            return 0
        }
        var realMask = 0
        for (i in 0..3) {
            // Octet 3 is shifted by 0, octet 0 by 24, so the first octet becomes the high byte of
            // realMask. Any parts after the fourth are ignored.
            realMask = realMask or ((arr[3 - i]).toInt() shl (i * 8))
        }
        return if (realMask == -0x1) {
            32
        } else if (realMask == -0x100) {
            24
        } else if (realMask == -0x10000) {
            16
        } else if (realMask == -0x1000000) {
            8
        } else {
            var maskx = realMask
            var n = 0
            for (i in 0..31) {
                // Infix calls run left to right, so the shifted value is tested against the top
                // bit.
                if (maskx shl i and -0x80000000 == -0x80000000) {
                    n++
                } else {
                    break
                }
            }
            n
        }
    }

    private fun parseDetailToArray(address: String): Array<String> {
        var parts = address.split(Regex("\\."))
        if (parts.isNotEmpty()) {
            // drop trailing empty parts
            var i = parts.size - 1
            while (i >= 0) {
                if (parts[i].isNotEmpty()) {
                    break
                }
                --i
            }
            parts = parts.subList(0, i + 1)
        }
        // Input with fewer than four non-empty trailing parts becomes four empty strings rather
        // than a short array.
        return if (parts.size < 4) arrayOf("", "", "", "") else parts.toTypedArray()
    }










    /**
     * Returns the first network whose capabilities include ethernet transport, or null when there
     * is none.
     */
    private fun getEthNetwork(): Network? {
        for (network in connectivityManager.allNetworks) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities!= null && capabilities.hasTransport(TRANSPORT_ETHERNET)) {
                return network
            }
        }
        return null
    }


    fun getEthernetIp(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
               if(networkInterface.displayName == "eth0"){
                   val addresses = networkInterface.inetAddresses
                   while (addresses.hasMoreElements()) {
                       val address = addresses.nextElement()
                       if (!address.isLoopbackAddress && address is Inet4Address) {
                           return address.hostAddress
                       }
                   }
               }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0.0.0.0"
    }

    fun getEthernetSubnet(): String {
        val network= getEthNetwork()
        val linkProperties=connectivityManager.getLinkProperties(network)
        linkProperties?.let {
            var subnet="0.0.0.0"
            var ip=getEthernetIp()
            val gateway=getEthernetGateway()
            val ipArray= resolutionIP(ip)
            val gateArray= resolutionIP(gateway)
            // resolutionIP does not pad its result, so an ip or gateway with fewer than four parts
            // is caught here.
            if(ipArray.size<4||gateArray.size<4){
                return subnet
            }else if(ip=="0.0.0.0"&&gateway=="0.0.0.0"){
                return subnet
            }else if(ipArray[0]==gateArray[0] ){
                subnet="255."
            }else{
                subnet="0."
            }
            if(ipArray[1]==gateArray[1]){
                subnet+="255."
            }else{
                subnet+="0."
            }
            if(ipArray[2]==gateArray[2]){
                subnet+="255."
            }else{
                subnet+="0."
            }
            if(ipArray[3]==gateArray[3]){
                subnet+="255"
            }else{
                subnet+="0"
            }
            return subnet
        }
        return "0.0.0.0"
    }

    fun matchIP(ip: String?): Boolean {
        if (ip == null) return false
        val pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        val matcher = pattern.matcher(ip)
        return matcher.matches()
    }

    /**
     * Takes only the first DNS server of the ethernet link, and only when it is a dotted IPv4
     * address that matchIP accepts.
     */
    fun getEthernetDns1(): String {
        val network= getEthNetwork()
        val linkProperties=connectivityManager.getLinkProperties(network)
        linkProperties?.let {
            val dnsServers = linkProperties.dnsServers
            if (dnsServers.isNotEmpty()) {
                val ip = dnsServers[0].hostAddress
                if(matchIP(ip))
                return ip
            }
        }
        return "0.0.0.0";
    }

    fun getEthernetDns2(): String {
        val network= getEthNetwork()
        val linkProperties=connectivityManager.getLinkProperties(network)
        linkProperties?.let {
            val dnsServers = linkProperties.dnsServers
            if (dnsServers.size > 1) {
                val ip = dnsServers[1].hostAddress
                if(matchIP(ip))
                return ip
            }
        }
        return "0.0.0.0";
    }



    /**
     * Returns the gateway of the first default route that has an IPv4 gateway. Default routes with
     * IPv6 gateways are passed over.
     */
    fun getEthernetGateway(): String {
        val network= getEthNetwork()
        val linkProperties=connectivityManager.getLinkProperties(network)
        linkProperties?.let {
            val routes=linkProperties.routes
            for ( route in routes) {
                if (route.isDefaultRoute) {
                    val defaultGateway = route.gateway
                    if (defaultGateway is Inet4Address) {
                        return defaultGateway.hostAddress
                    }
                }
            }
        }
        return "0.0.0.0";
    }


    @SuppressLint("HardwareIds")
    fun getEthernetMacAddress(): String? {
        var macAddr: String? = null
        try {
            // The sysfs value is uppercased and cut to 17 characters, the length of six
            // colon-separated hex pairs, which also drops the trailing newline.
            macAddr = FileIOUtils.readFile2String("/sys/class/net/eth0/address").uppercase(Locale.getDefault()).substring(0, 17)
        } catch (e: Exception) {
            // The fallbacks run only when the sysfs read or substring throws. They are tried in
            // order: the DataInfo query, then DeviceUtils, then TvNetManager, and each is used
            // only when the one before gave nothing.
            macAddr = getDataInfo("eth","getMac").result
            if (macAddr == null)
                macAddr = DeviceUtils.getMacAddress()
            if (TextUtils.isEmpty(macAddr))
                macAddr = TvNetManager.getInstance(Utils.getApp()).ethMac.uppercase(Locale.getDefault())
            if (!TextUtils.isEmpty(macAddr))
                macAddr = macAddr!!.uppercase(Locale.getDefault());
        }
        return macAddr
    }


    /**
     * Builds a DataInfo request from the type and the action and returns whatever
     * DataInfoManager's singleton gives back.
     */
    fun getDataInfo(type: String,action:String): DataInfo {
        val dataInfo=DataInfo(type);
        dataInfo.action=action;
        return DataInfoManager.getInstance().getDataInfo(dataInfo);
    }


    /**
     * Like parseDetailToArray but without padding. For example, "" gives an empty array and
     * "10.0.0" gives three parts, so callers must check the size.
     */
    fun resolutionIP(ip:String): Array<String>{
        var parts = ip.split(Regex("\\."))
        if (parts.isNotEmpty()) {
            // drop trailing empty parts
            var i = parts.size - 1
            while (i >= 0) {
                if (parts[i].isNotEmpty()) {
                    break
                }
                --i
            }
            parts = parts.subList(0, i + 1)
        }
        return parts.toTypedArray()

    }
}
