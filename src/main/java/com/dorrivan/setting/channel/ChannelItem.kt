/*
 * Holds one channel entry: display name, value, icon id and tag.
 */
package com.dorrivan.setting.channel

data class ChannelItem(
    val name: String,
    val value: String,
    val icon: Int,
    val tag: String
)
