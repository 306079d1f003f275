package com.dorrivan.setting.channel

/**
 * One "return on no signal" option; value is the code kept in other-config slot 6.
 */
data class ChannelReturn(
    val name: String,
    val value: String
)
