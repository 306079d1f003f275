/*
 * Shows a dialog asking for a user name and creates that Android user through UserManager on
 * confirm. The new UserInfo goes to onAddUserCallback before the dialog closes. Every dismissal,
 * by button or otherwise, reaches the OnDismissListener through onDismiss. Texts come from LangKit
 * keys.
 */
package com.dorrivan.setting.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.pm.UserInfo
import android.os.Bundle
import android.os.UserManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogAddUserBinding
import java.io.IOException

class AddUserDialog : DialogFragment() {

    companion object {
        const val TAG = "AddUserDialog"
    }

    private lateinit var bind: DialogAddUserBinding
    private var listener: OnDismissListener? = null
    var onAddUserCallback : ((UserInfo?) -> Unit) ?= null
    /**
     * Taken from the application context when the fragment is constructed, not when it attaches.
     */
    private val userManager = Utils.getApp().getSystemService(Context.USER_SERVICE) as UserManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogAddUserBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.tvTitle.text = LangKit.getString("user_add")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")
        bind.btnCancel.setOnClickListener {
            dismiss()
        }

        bind.btnOk.setOnClickListener {
            // An empty name only shows a toast and keeps the dialog open.
            if (bind.etUser.text.isEmpty()) {
                ToastUtils.showShort(LangKit.getString("user_no_entered_name"))
                return@setOnClickListener
            }

            try {
                // Flags 0 requests an ordinary user; the callback receives whatever createUser
                // returns, null included.
                val newUserInfo = userManager.createUser(bind.etUser.text.toString(), 0)
                onAddUserCallback?.invoke(newUserInfo)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Reached after a successful or failed creation alike, so the dialog never stays open
            // once a non-empty name is confirmed.
            dismiss()
        }

        bind.etUser.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(bind.etUser)
                return@setOnEditorActionListener true
            }
            // Other actions are left unhandled so the default editor behaviour applies.
            return@setOnEditorActionListener false
        }
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissClick()
    }

    interface OnDismissListener {
        fun onDismissClick()
    }
}
