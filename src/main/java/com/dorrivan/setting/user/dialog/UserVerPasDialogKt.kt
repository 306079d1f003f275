/*
 * Creates a dialog, runs the caller's block to set texts and callbacks, then shows it under a
 * fixed tag.
 */
@file:JvmName("UserVerPasDialogKt")

package com.dorrivan.setting.user.dialog

import androidx.fragment.app.FragmentManager

fun showUserVerPasDialog(
    fragmentManager: FragmentManager,
    dsl: UserVerPasDialog.() -> Unit
) {
    UserVerPasDialog.newInstance().apply {
        dsl()
        show(fragmentManager,"UserVerPasDialog")
    }
}
