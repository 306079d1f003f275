/*
 * Confirmation dialog whose title, message, button texts and actions are set before it is shown,
 * usually inside showAppConfirmDialog's block. setView copies the four strings into the layout
 * when the view is built, so later changes do not reach a dialog already on screen. Each button
 * runs its action, if set, and then dismisses. show adds the dialog at most once per instance,
 * only when no fragment already holds the tag, and commits allowing state loss.
 */
package com.dorrivan.setting.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogAppConfirmBinding

open class AppConfirmDialog : BaseFragmentDialog() {
    companion object {
        fun newInstance() : AppConfirmDialog {
            return AppConfirmDialog()
        }
    }
    var mTitle: String? = null
    var mMessage: String? = null
    var mConfirm: String? = null
    var mCancel: String? = null
    protected var confirmClicks: (() -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    /**
     * Set on the first show and never cleared here, so the same instance is not added again even
     * after it is dismissed.
     */
    private var isDialogShowing = false

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bind = DialogAppConfirmBinding.inflate(inflater, container,false)
        bind.tvTitle.text = mTitle
        bind.tvSubtitle.text = mMessage
        bind.tvConfirm.text = mConfirm
        bind.tvCancel.text = mCancel
        bind.tvConfirm.setOnClickListener {
            // The action runs before dismiss, so it still sees the dialog attached.
            confirmClicks?.invoke()
            dismiss()
        }
        bind.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }
        return bind.root
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: () -> Unit) {
        confirmClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // activity stays null until the dialog is attached, so for a new instance this check never
        // returns early.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }

        // Guard against adding the same dialog twice.
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft: FragmentTransaction = manager.beginTransaction()

            val prev: Fragment? = manager.findFragmentByTag(tag)
            // If another fragment already holds the tag, nothing is added, but the empty
            // transaction is still committed and isDialogShowing stays true.
            if (prev == null) {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.a("AppConfirmDialog:onDestroy")
    }
}

/**
 * Each call builds a new instance, so the per-instance guard never blocks it; only an earlier
 * dialog still present under the "AppConfirmDialog" tag stops this one from being added.
 */
fun showAppConfirmDialog(
    fragmentManager: FragmentManager,
    dsl: AppConfirmDialog.() -> Unit
) {
    val dialog = AppConfirmDialog.newInstance()
    dialog.dsl()
    dialog.show(fragmentManager, "AppConfirmDialog")
}
