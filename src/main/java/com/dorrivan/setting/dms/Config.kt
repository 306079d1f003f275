/*
 * Holds build settings, and currDevice fixes which board model ChannelUtils targets.
 */
package com.dorrivan.setting.dms

import com.blankj.utilcode.util.AppUtils

object Config {

    const val tag = "mdm"

    private val pkg = AppUtils.getAppPackageName()!!

    val currDevice = DeviceModel.V3588
}
