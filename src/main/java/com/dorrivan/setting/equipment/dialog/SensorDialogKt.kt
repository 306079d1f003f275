/*
 * Creates a SensorDialog, applies the caller's configuration block, then shows it under a fixed
 * tag.
 */
package com.dorrivan.setting.equipment.dialog

import androidx.fragment.app.FragmentManager

fun showSensorDialog(fragmentManager: FragmentManager, dsl: SensorDialog.() -> Unit) {
    SensorDialog.newInstance().apply(dsl).show(fragmentManager, "SensorDialog")
}
