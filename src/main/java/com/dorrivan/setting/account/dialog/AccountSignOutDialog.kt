/*
 * Sign-out confirmation dialog: confirming clears the current account through
 * AccountData.setCurAccount(null) and closes, while cancelling runs the cancelClicks callback, if
 * one is set, and closes. Every close goes through dismiss, which then notifies the
 * OnDismissListener.
 */
package com.dorrivan.setting.account.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.databinding.DialogAccountSignOutBinding

class AccountSignOutDialog(context: Context, private val account: AccountDataInfo?) : AlertDialog(context, R.style.Dialog) {
    private val bind by lazy {
        DialogAccountSignOutBinding.inflate(LayoutInflater.from(Utils.getApp()), null, false)
    }
    var accountInfo: AccountDataInfo? = null
    protected var confirmClicks: ((String) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    private var listener: OnDismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bind.root)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        bind.tvTitle.text = LangKit.getString("account_sign_out")
        bind.tvConfirm.text = LangKit.getString("user_confirm")
        bind.tvCancel.text = LangKit.getString("user_cancel")
        accountInfo = account
        // Passing null leaves no account as current.
        bind.tvConfirm.setOnClickListener {
            AccountData.setCurAccount(null)
            dismiss()
        }
        bind.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }
    }

    /**
     * The listener is told after the dialog closes, whether a button closed it or a back press or
     * outside touch cancelled it.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onDismissClick()
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onDismissClick()
    }

    companion object {
        const val TAG = "AccountSignOutDialog"
    }
}
