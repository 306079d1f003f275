/*
 * Holds device-variant flags and resolves the board version, first from a dedicated system
 * property and otherwise from the legacy channel type. The vals read their system properties once,
 * when the object is first accessed.
 */
package com.dorrivan.setting.utils

import android.os.SystemProperties
import com.dorrivan.setting.channel.ChannelKit.ChannelType

object VersionKit {
    //机器版本为3576
    var is3576 = false
    val BOARD = SystemProperties.get("persist.sys.daisyos.board.version", "-99")
    /**
     * The match ignores case, and with the "-99" default it stays false.
     */
    var is3576V2 = BOARD.contains("xs-rk3576", true)
    val boardVersion = SystemProperties.get("ro.dazzle.board.version", "")

    var isAlfatron = false
    var isSafeMode = false
    var noNfc = false
    var noFinger = false

    //账号设置
    var hasAccount = true
    var noEnvironment = false
    var isNEXO = true

    fun getBoardVersion_2(): BoardVersion {
        if("0" == boardVersion)
            return BoardVersion.V2_0
        if("1" == boardVersion)
            return BoardVersion.V3_0

        //旧盒子获取的通道版本
        return when(ChannelType.valueOf(SystemProperties.get("persist.channel.type.3588", "PRE_V2_8_3"))){
            ChannelType.PRE_V2_5_1,ChannelType.PRE_V2_8_3, ChannelType.PRE_V2_9_0 -> BoardVersion.V2_0
            ChannelType.PRE_V3_8_3,ChannelType.PRE_V3_9_0 -> BoardVersion.V3_0
            else -> BoardVersion.V2_0
        }
    }
}
