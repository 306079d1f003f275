/*
 * Asks for a password and turns on admin mode when it matches either of two passwords held by
 * AdminToolkit. A match posts true to Property.safeMode, shows a toast and closes the dialog. A
 * miss shows a toast and leaves the dialog open for another try. Two controls toggle the soft
 * keyboard and whether the password is shown as plain text.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.databinding.DialogAdminModeBinding
import com.dorrivan.setting.utils.Property

class AdminModeDialog : DialogFragment() {

    companion object {
        const val TAG = "AdminModeDialog"
    }

    private lateinit var bind: DialogAdminModeBinding
    private var listener: OnDismissListener? = null
    /**
     * Tracks only what this dialog last requested; it starts false, so the first tap on the
     * keyboard icon shows the keyboard.
     */
    private var isKeyboardVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogAdminModeBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTitle.text = LangKit.getString("admin_title")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")

        bind.btnOk.setOnClickListener {
            // The text is compared exactly, with no trimming, so a stray space fails.
            if (bind.etInputPassword.text.toString() == AdminToolkit.defaultLockPasswd ||
                bind.etInputPassword.text.toString() == AdminToolkit.adminPasswd
            ) {
                // postValue delivers the change to safeMode observers on the main thread.
                Property.safeMode.postValue(true)
                ToastUtils.showShort(LangKit.getString("admin_mode_suc"))
                dismiss()
            } else {
                ToastUtils.showShort(LangKit.getString("user_pas_err"))
            }
        }

        bind.btnCancel.setOnClickListener {
            dismiss()
        }

        bind.icKeyboard2.setOnClickListener {
            // 检查 activity 是否为 null
            activity ?: return@setOnClickListener
            if (isKeyboardVisible) {
                KeyboardUtils.hideSoftInput(bind.etInputPassword)
            } else {
                KeyboardUtils.showSoftInput(bind.etInputPassword)
            }
            isKeyboardVisible = !isKeyboardVisible
        }

        // Checked shows the password in plain text, unchecked masks it.
        bind.ivPwdIcon.setOnCheckedChangeListener { _, isChecked ->
            bind.etInputPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Puts the cursor back at the end of the text after the transformation is swapped.
            bind.etInputPassword.setSelection(bind.etInputPassword.text.toString().length)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    // 设置监听器
    fun setOnDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    interface OnDismissListener {
        fun onOkClicked(tag: String)
        fun onCancelClicked()
    }
}
