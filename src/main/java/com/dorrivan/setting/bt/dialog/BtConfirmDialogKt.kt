/*
 * Creates a BtConfirmDialog, lets the block configure it, and shows it under a fixed tag.
 */
@file:JvmName("BtConfirmDialogKt")

package com.dorrivan.setting.bt.dialog

import androidx.fragment.app.FragmentManager

fun showBtConfirmDialog(fragmentManager: FragmentManager, dsl: BtConfirmDialog.() -> Unit) {
    val dialog = BtConfirmDialog.newInstance()
    dsl.invoke(dialog)
    dialog.show(fragmentManager, "BtConfirmDialog")
}
