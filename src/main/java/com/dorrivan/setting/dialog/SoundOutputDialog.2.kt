package com.dorrivan.setting.dialog

import androidx.fragment.app.FragmentManager

fun showSoundOutputDialog(fragmentManager: FragmentManager, dsl: (SoundOutputDialog) -> Unit) {
    val dialog = SoundOutputDialog.newInstance()
    // The caller's configuration is applied before the dialog is shown.
    dsl(dialog)
    dialog.show(fragmentManager, "SoundOutputDialog")
}
