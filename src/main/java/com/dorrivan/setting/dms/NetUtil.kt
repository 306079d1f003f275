/*
 * Gets the Ethernet MAC address, reading sysfs first and falling back to the system data service,
 * the utility library and the TV network manager in turn.
 */
package com.dorrivan.setting.dms

import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.frame.manager.aidl.DataInfoManager
import com.dorrivan.frame.manager.net.TvNetManager
import com.dorrivan.system.service.aidl.DataInfo
import java.util.Locale

object NetUtil {

    /**
     * @return mac address with ":", in upper case
     */
    fun getMacAddress(): String {
        return try {
            // substring(0, 17) keeps "XX:XX:XX:XX:XX:XX" and drops any trailing newline. A null or
            // shorter read throws and sends control to the fallback chain.
            FileIOUtils.readFile2String("/sys/class/net/eth0/address").uppercase(Locale.getDefault()).substring(0, 17)
        }catch (e:Exception){
            // The library is tried only if this result is null, and the TV manager only if the
            // value is still empty. The value is upper-cased only when non-empty, so an empty
            // string can be returned.
            var mac = getDataInfo("eth","getMac").result
            if(mac==null){
                mac = DeviceUtils.getMacAddress()
            }

            if(TextUtils.isEmpty(mac)){
                mac = TvNetManager.getInstance(Utils.getApp()).ethMac.uppercase(Locale.getDefault())
            }

            if(!TextUtils.isEmpty(mac)){
                mac = mac.uppercase(Locale.getDefault())
            }
            mac
        }
    }


    /**
     * Builds a request of the given type and action and returns the manager's reply, as with
     * ("eth", "getMac") above.
     */
    fun getDataInfo(type:String, action:String): DataInfo {
        val mgr = DataInfoManager.getInstance()
        val info = DataInfo(type)
        info.action = action
        return mgr.getDataInfo(info)
    }
}
