/*
 * Builds a two-button rename dialog whose texts and handlers are set on the instance before it is
 * shown, as showUserReNameDialog does through its dsl argument. Confirm passes the typed text to
 * the confirm handler and dismisses; cancel runs the cancel handler, if any, and dismisses.
 */
package com.dorrivan.setting.user.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogUserReNameBinding

fun showUserReNameDialog(fragmentManager: FragmentManager, dsl: UserReNameDialog.() -> Unit) {
    UserReNameDialog.newInstance()
        .apply(dsl)
        .show(fragmentManager, "UserReNameDialog")
}

open class UserReNameDialog: BaseFragmentDialog() {

    companion object{
        fun newInstance() : UserReNameDialog{
            return UserReNameDialog()
        }
    }

    /**
     * These are read once when setView builds the view, so changes made after that are not shown;
     * a null leaves the field empty.
     */
    var mTitle:String?=null
    var mHint:String?=null
    var mEditHint:String?=null
    var mConfirm:String?=null
    var mCancel:String?=null

    protected var confirmClicks: ((input:String) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogUserReNameBinding.inflate(inflater, container, false)
        binding.tvTitle.text = mTitle
        binding.tvHint.text = mHint
        binding.etInput.hint = mEditHint
        binding.tvConfirm.text = mConfirm
        binding.tvCancel.text = mCancel

        binding.tvConfirm.setOnClickListener {
            // With no confirm handler set, the empty-input check is skipped and confirm just
            // dismisses.
            confirmClicks?.let {
                // keep the dialog open while the input is empty
                if (binding.etInput.text.toString() == "") return@setOnClickListener
                it.invoke(binding.etInput.text.toString())
            }
            dismiss() }
        binding.tvCancel.setOnClickListener {
            cancelClicks?.let{
                it.invoke()
            }
            dismiss() }
        return binding.root
    }

    fun cancelClick(onClick: () -> Unit) { this.cancelClicks= onClick }

    fun confirmClick(onClick: (input:String) -> Unit) { this.confirmClicks= onClick }


    private var isDialogShowing = false
    override fun show(manager: FragmentManager, tag: String?) {
        if (activity?.isFinishing == true) return
        if (activity?.isDestroyed == true) return
        if (!isDialogShowing) {
            // The flag is never cleared, so a second show on the same instance does nothing; a tag
            // that is already added still commits an empty transaction.
            isDialogShowing = true
            val fragmentTransaction = manager.beginTransaction()
            if (manager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(this, tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
