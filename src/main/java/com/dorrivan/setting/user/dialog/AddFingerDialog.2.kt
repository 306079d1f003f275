package com.dorrivan.setting.user.dialog

import androidx.fragment.app.FragmentManager

fun showAddFingerDialog(fragmentManager: FragmentManager, dsl: AddFingerDialog.() -> Unit) {
    AddFingerDialog.newInstance()
        .apply(dsl)
        .show(fragmentManager, "AddFingerDialog")
}
