package com.dorrivan.setting.funtion.about

/**
 * Only name may be null; value is required.
 */
data class UsbDevice (val name: String?, val value: String)
