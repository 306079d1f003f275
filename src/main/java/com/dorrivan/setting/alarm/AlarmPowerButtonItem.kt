/*
 * Pairs a display label with the power-button code stored in config slot 5.
 */
package com.dorrivan.setting.alarm

data class AlarmPowerButtonItem(val name: String, val value: Int)
