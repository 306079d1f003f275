/*
 * Lists the board models that ChannelUtils checks when mapping channels.
 */
package com.dorrivan.setting.dms

enum class DeviceModel {
    V982,
    V100,
    V311D2,
    V3588,
}
