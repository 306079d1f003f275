package com.dorrivan.setting.user.utils

/*
*   包名： com.dorrivan.setting.user.utils
*   说明：数据回调接口
*/
interface IDataCallback {
    /**
     * Receives one complete message as a string.
     */
    fun callback(date: String)
}
