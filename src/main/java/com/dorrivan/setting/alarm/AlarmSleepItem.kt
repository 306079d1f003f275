/*
 * Pairs a display label with the sleep-timer code stored in config slot 26.
 */
package com.dorrivan.setting.alarm

data class AlarmSleepItem(val name: String, val value: Int)
