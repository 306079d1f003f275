/*
 * Creates a FirmwareUpdateDialog, runs the caller's block on it before show so that texts and
 * callbacks reach setView, and returns the dialog.
 */
@file:JvmName("FirmwareUpdateDialogKt")

package com.dorrivan.setting.equipment.dialog

import androidx.fragment.app.FragmentManager

fun showFirmwareUpdateDialog(fragmentManager: FragmentManager, dsl: (FirmwareUpdateDialog.()->Unit)): FirmwareUpdateDialog {
    return FirmwareUpdateDialog().apply {
        this.dsl()
        show(fragmentManager, FirmwareUpdateDialog::class.simpleName)
    }
}
