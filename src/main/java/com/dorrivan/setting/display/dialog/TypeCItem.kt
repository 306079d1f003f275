/*
 * Holds one dialog row: its label and the value it reports.
 */
package com.dorrivan.setting.display.dialog

data class TypeCItem(val name: String, val value : Int)
