/*
 * Creates a TypeCDialog, applies the caller's configuration block, then shows it under a fixed
 * tag.
 */
@file:JvmName("TypeCDialogKt")

package com.dorrivan.setting.display.dialog

import androidx.fragment.app.FragmentManager

fun showTypeCDialog(fragmentManager: FragmentManager, dsl: TypeCDialog.() -> Unit) {
    val dialog = TypeCDialog.newInstance()
    dialog.dsl()
    dialog.show(fragmentManager, "TypeCDialog")
}
