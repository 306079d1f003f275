/*
 * Pairs a list label with the integer value reported on confirm.
 */
package com.dorrivan.setting.display.dialog

data class HdmiItem(val name: String, val value: Int)
