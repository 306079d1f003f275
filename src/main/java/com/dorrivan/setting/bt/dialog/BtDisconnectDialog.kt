/*
 * Shows a dialog fragment with a title and a single disconnect button, both filled from the public
 * fields when setView inflates the layout. Pressing the button runs the callback set through
 * disconnect(), if any, and then dismisses the dialog. show adds the fragment only when the host
 * activity is not finishing or destroyed, this instance has not been shown before, and no fragment
 * under the tag already exists. The class is open, so subclasses can inherit this behaviour.
 */
package com.dorrivan.setting.bt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogBtDisconnectBinding

@Keep
open class BtDisconnectDialog : BaseFragmentDialog() {

    /**
     * Set on the first show and never cleared here, so later show calls on this instance are
     * ignored.
     */
    private var isDialogShowing = false

    var mTitle: String? = null
    var mDisconnect: String? = null
    var mMessage: String? = null
    var mCancel: String? = null

    /**
     * Stays null until disconnect() is called, and a press then only dismisses the dialog.
     */
    protected var disconnect: (() -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

    companion object {
        fun newInstance(): BtDisconnectDialog {
            return BtDisconnectDialog()
        }
    }

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // setView puts only mTitle and mDisconnect on the inflated view.
        val binding = DialogBtDisconnectBinding.inflate(inflater, container, false)

        binding.tvTitle.text = mTitle

        binding.tvDisconnect.text = mDisconnect

        // The callback runs before dismiss.
        binding.tvDisconnect.setOnClickListener {
            disconnect?.invoke()
            dismiss()
        }

        return binding.root
    }

    fun disconnect(onClick: () -> Unit) {
        disconnect = onClick
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // activity is null before the fragment is attached, so a freshly created dialog passes
        // this check.
        if (activity == null || (!requireActivity().isFinishing && !requireActivity().isDestroyed)) {
            if (!isDialogShowing) {
                isDialogShowing = true
                manager.beginTransaction().apply {
                    // A matching tag skips the add, and the empty transaction is still committed.
                    if (manager.findFragmentByTag(tag) == null) {
                        add(this@BtDisconnectDialog, tag)
                    }
                }.commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
