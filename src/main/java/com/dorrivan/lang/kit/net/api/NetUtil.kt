/*
 * Returns the device MAC: the eth0 address file read, uppercased and cut to 17 characters; if any
 * of that throws, DeviceUtils.getMacAddress() instead.
 */
package com.dorrivan.lang.kit.net.api

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import java.util.Locale

object NetUtil {
    fun getMacAddress():String{
        try {
            val macFile ="/sys/class/net/eth0/address"
            return FileIOUtils.readFile2String(macFile).uppercase(Locale.getDefault()).substring(0,17)
        }catch (e:Exception){
            // fall back to the system-reported MAC address
        }
        return DeviceUtils.getMacAddress()
    }
}
