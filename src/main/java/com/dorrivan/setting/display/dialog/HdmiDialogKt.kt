/*
 * Builds an HdmiDialog, applies the caller's configuration block, then shows it tagged
 * "HdmiDialog".
 */
@file:JvmName("HdmiDialogKt")

package com.dorrivan.setting.display.dialog

import androidx.fragment.app.FragmentManager

fun showHdmiDialog(fragmentManager: FragmentManager, dsl: HdmiDialog.() -> Unit) {
    HdmiDialog.newInstance().also(dsl).show(fragmentManager, "HdmiDialog")
}
