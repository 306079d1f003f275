@file:JvmName("MicTestDialogKt")

package com.dorrivan.setting.equipment.dialog

import androidx.fragment.app.FragmentManager

/**
 * Builds a MicTestDialog, runs the caller's block on it and shows it under the tag
 * "MicTestDialog".
 */
fun showMicrophoneDialog(fragmentManager: FragmentManager, dsl: (MicTestDialog.()->Unit)) {
    MicTestDialog.newInstance().apply(dsl).show(fragmentManager, "MicTestDialog")
}
