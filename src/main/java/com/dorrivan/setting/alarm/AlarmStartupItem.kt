/*
 * Pairs a display label with the MCU power mode code used at startup.
 */
package com.dorrivan.setting.alarm

data class AlarmStartupItem(val name: String, val value: Int)
