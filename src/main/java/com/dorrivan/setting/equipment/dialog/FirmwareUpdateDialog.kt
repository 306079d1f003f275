/*
 * A confirm/cancel dialog whose title, message and button texts are stored in properties and
 * copied into the layout when setView inflates it, and whose button actions are lambdas registered
 * through confirmClick and cancelClick. Only mMessage also updates an already inflated view, so
 * the other texts must be set before the view is created. Confirm only runs its callback, while
 * cancel runs its callback and then dismisses. show adds the fragment at most once per instance,
 * because the flag it sets is never cleared, and skips the add when the manager already holds a
 * fragment with the same tag.
 */
package com.dorrivan.setting.equipment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogAppConfirmBinding

open class FirmwareUpdateDialog: BaseFragmentDialog() {
    private var bind: DialogAppConfirmBinding? = null
    /**
     * The confirm listener does not dismiss, so closing the dialog after confirming is left to
     * this callback.
     */
    protected var confirmClicks: (() -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    private var isDialogShowing = false

    var mTitle: String? = null
        set(value) {
            field = value
        }

    var mMessage: String? = null
        set(value) {
            field = value
            // The view may not be inflated yet
            bind?.tvSubtitle?.text = value
        }

    var mConfirm: String? = null
        set(value) {
            field = value
        }

    var mCancel: String? = null
        set(value) {
            field = value
        }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.bind = DialogAppConfirmBinding.inflate(inflater,container,false)
        // Properties that are still null leave the views with null text.
        bind!!.tvTitle.text = mTitle
        bind!!.tvSubtitle.text = mMessage
        bind!!.tvConfirm.text = mConfirm
        bind!!.tvCancel.text = mCancel

        bind!!.tvConfirm.setOnClickListener { this@FirmwareUpdateDialog.confirmClicks?.invoke() }
        bind!!.tvCancel.setOnClickListener {
            this@FirmwareUpdateDialog.cancelClicks?.invoke()
            this@FirmwareUpdateDialog.dismiss()
        }

        return bind!!.root
    }

    fun cancelClick(onClick: ()->Unit) {
        cancelClicks = onClick
    }



    fun confirmClick(onClick: ()->Unit) {
        confirmClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the fragment is not yet attached, activity is null, both checks are false, and
        // showing goes ahead.
        if (activity?.isFinishing == true || activity?.isDestroyed == true)
            return
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft = manager.beginTransaction()
            // With a fragment already under this tag, the transaction is committed empty and this
            // instance is never added.
            if (manager.findFragmentByTag(tag) == null) {
                ft.add(this, tag)
            }
            // This commit is allowed even after the host has saved its state, so the add is not
            // rejected then.
            ft.commitAllowingStateLoss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Prints the call stack of each dismissal to the log.
        Exception().printStackTrace()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.a("onDestroy")
    }
}
