/*
 * Password-check dialog whose texts and callbacks are set on the instance before it is shown.
 * setView copies the five text fields into the inflated layout once, so they must be assigned
 * before the view is built. Confirm passes the typed text to the confirm callback and then
 * dismisses; cancel runs its callback and then dismisses. The check toggle switches the input
 * between plain and masked text. show() returns early for a finishing or destroyed activity, and
 * adds the fragment only once per instance, guarded by a flag and a tag lookup.
 */
package com.dorrivan.setting.user.dialog

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogUserVerPasBinding

/**
 *   说明：验证密码弹窗
 */
open class UserVerPasDialog : BaseFragmentDialog(){
    /**
     * Set by the first show() that gets past the activity check; later show() calls on the same
     * instance then do nothing.
     */
    private var isDialogShowing = false

    var mTitle:String?=null
    var mHint:String?=null
    var mEditHint:String?=null
    var mConfirm:String?=null
    var mCancel:String?=null

    /**
     * A null callback is skipped by ?.invoke, but the click still dismisses the dialog.
     */
    protected var confirmClicks: ((String) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

     companion object {
        fun newInstance(): UserVerPasDialog {
            return UserVerPasDialog()
        }
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mBinding = DialogUserVerPasBinding.inflate(inflater, container, false)
        mBinding.apply {
            tvTitle.text=mTitle
            tvHint.text=mHint
            etInput.hint=mEditHint
            tvConfirm.text=mConfirm
            tvCancel.text=mCancel
            tvConfirm.setOnClickListener {
                confirmClicks?.invoke(etInput.text.toString())
                dismiss()
            }
            tvCancel.setOnClickListener {
                cancelClicks?.invoke()
                dismiss()
            }
            ivPwdIcon.setOnCheckedChangeListener { _, isChecked ->
                etInput.transformationMethod = if (isChecked) {
                    HideReturnsTransformationMethod.getInstance() // 显示密码
                } else {
                    PasswordTransformationMethod.getInstance() // 隐藏密码
                }
                // Puts the cursor after the last character after the input is re-masked or
                // unmasked.
                etInput.setSelection(etInput.length())
            }
        }
        return mBinding.root
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Before the fragment is attached, activity is null, so both checks are false and the show
        // goes ahead.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft = manager.beginTransaction()
            // If a fragment with this tag already exists, nothing is added and the commit is
            // empty.
            if (manager.findFragmentByTag(tag) == null) {
                ft.add(this, tag)
            }
            // commitAllowingStateLoss lets the commit run after state is saved, where commit()
            // would throw.
            ft.commitAllowingStateLoss()
        }
    }
}
