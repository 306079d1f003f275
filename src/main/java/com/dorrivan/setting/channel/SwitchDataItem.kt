/*
 * Item contract for the switch selector: a display title plus a typed value.
 */
package com.dorrivan.setting.channel

// 定义接口 SwitchDataItem
interface SwitchDataItem<T> {
    val displayTitle: String
    val value: T
}
