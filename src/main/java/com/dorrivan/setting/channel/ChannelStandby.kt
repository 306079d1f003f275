package com.dorrivan.setting.channel

/**
 * One "standby on no signal" option; value is the code kept in other-config slot 7.
 */
data class ChannelStandby(
    val name: String,
    val value: String
)
