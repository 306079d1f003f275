/*
 * One USB row; a null name skips setting its title.
 */
package com.dorrivan.setting.funtion.about.data

data class UsbDevice(val name:String?, val value: String)
