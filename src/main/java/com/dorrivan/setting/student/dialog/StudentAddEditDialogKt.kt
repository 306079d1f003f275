/*
 * Provides a one-call builder that creates the dialog, applies caller settings, then shows it.
 */
@file:JvmName("StudentAddEditDialogKt")

package com.dorrivan.setting.student.dialog

import androidx.fragment.app.FragmentManager

/**
 *  Kotlin扩展
 */
fun studentAddEditDialog(fragmentManager: FragmentManager, dsl: StudentAddEditDialog.() -> Unit) {
    // The settings block runs before show, so its values are ready when setView reads them.
    StudentAddEditDialog.newInstance().apply(dsl).show(fragmentManager, "UserReNameDialog")
}
