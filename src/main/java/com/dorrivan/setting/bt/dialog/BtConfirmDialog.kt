/*
 * Shows a dialog fragment with a title, a message and confirm and cancel buttons, all taken from
 * the public text fields. Set these fields and callbacks before show, since setView reads them
 * only once, when it inflates the view. Each button runs its callback, if one is set, and then
 * dismisses the dialog. show adds the fragment only when the host activity is not finishing or
 * destroyed, this instance has not been shown before, and no fragment with the tag exists.
 */
package com.dorrivan.setting.bt.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogBtConfirmBinding

@Keep
class BtConfirmDialog : BaseFragmentDialog() {

    /**
     * Set on the first show and never reset in this class, so showing the same instance again does
     * nothing.
     */
    private var isDialogShowing = false

    var mTitle: String? = null
    var mMessage: String? = null
    var mConfirm: String? = null
    var mCancel: String? = null

    protected var confirmClicks: (() -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

    companion object {
        fun newInstance(): BtConfirmDialog {
            return BtConfirmDialog()
        }
    }

    /**
     * Changing the text fields after inflation does not update the view.
     */
    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = DialogBtConfirmBinding.inflate(inflater, container, false)

        binding.tvTitle.text = mTitle
        binding.tvSubtitle.text = mMessage

        binding.tvConfirm.text = mConfirm
        binding.tvCancel.text = mCancel

        // The callback runs before dismiss, so it still sees the dialog attached.
        binding.tvConfirm.setOnClickListener {
            confirmClicks?.invoke()
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }

        return binding.root
    }

    fun confirmClick(onClick: () -> Unit) {
        confirmClicks = onClick
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // activity is null before the fragment is attached, so a new dialog passes this check.
        if (activity == null || (!requireActivity().isFinishing && !requireActivity().isDestroyed)) {
            if (!isDialogShowing) {
                isDialogShowing = true
                manager.beginTransaction().apply {
                    // An existing fragment with the same tag blocks a duplicate, though the empty
                    // transaction is still committed.
                    if (manager.findFragmentByTag(tag) == null) {
                        add(this@BtConfirmDialog, tag)
                    }
                }.commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
