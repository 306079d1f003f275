/*
 * Creates a BtDisconnectDialog, applies the caller's configuration block to it, and shows it under
 * a fixed tag.
 */
@file:JvmName("BtDisconnectDialogKt")

package com.dorrivan.setting.bt.dialog

import androidx.fragment.app.FragmentManager

fun showBtDisconnectDialog(fragmentManager: FragmentManager, dsl: BtDisconnectDialog.() -> Unit) {
    val dialog = BtDisconnectDialog.newInstance()
    dsl.invoke(dialog)
    dialog.show(fragmentManager, "BtDisconnectDialog")
}
