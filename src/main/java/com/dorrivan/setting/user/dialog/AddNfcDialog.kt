package com.dorrivan.setting.user.dialog

import androidx.fragment.app.FragmentManager

fun showAddNfcDialog(fragmentManager: FragmentManager, tag1: String?, dsl: AddNfcDialog.() -> Unit) {
    AddNfcDialog.newInstance(tag1)
        .apply(dsl)
        .show(fragmentManager, "AddNfcDialog")
}
