/*
 * Shows a dialog with two masked fields, for the old and the new password, filled through a number
 * pad in its own layout rather than the soft keyboard. Labels come from LangKit by key. The pad
 * opens when a field is clicked or gains focus and closes only on its OK key. The
 * isVisibleKeyboard flag records its state. The dialog's OK and Cancel buttons hand the field
 * texts to the listener. onClick does not dismiss the dialog; onDismiss clears both fields.
 */
package com.dorrivan.setting.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogLockRepasswordBinding

class ReLockPasswordDialog : DialogFragment(), View.OnClickListener {
    private lateinit var bind: DialogLockRepasswordBinding
    private var listener: OnReLockPasswordDialogListener? = null
    /**
     * Mirrors whether bind.key is visible. Focus or clicks set it to true, and only key_ok sets it
     * back to false.
     */
    private var isVisibleKeyboard = false

    interface OnReLockPasswordDialogListener {
        fun onOkClicked(oldPassword: String, newPassword: String)

        fun onCancelClicked()
    }

    fun getListener(): OnReLockPasswordDialogListener? {
        return listener
    }

    fun setListener(listener: OnReLockPasswordDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogLockRepasswordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvTitle.text = LangKit.getString("lock_re_password")
        bind.btnOk.text = LangKit.getString("lock_ok")
        bind.btnCancel.text = LangKit.getString("lock_cancel")
        bind.tvOld.text = LangKit.getString("lock_re_input_old")
        bind.tvNew.text = LangKit.getString("lock_re_input_new")

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        // initKey, called at the end of this method, replaces these two click listeners with its
        // own lambdas, so onClick only ever receives the two buttons.
        bind.etOld.setOnClickListener(this)
        bind.etNew.setOnClickListener(this)
        bind.etOld.transformationMethod = PasswordTransformationMethod.getInstance()
        bind.etNew.transformationMethod = PasswordTransformationMethod.getInstance()

        initKey()
    }

    override fun onClick(view: View?) {
        if (view == bind.btnOk) {
            // Passes the raw text, which may be empty. Nothing here checks or compares the two
            // values.
            listener?.onOkClicked(bind.etOld.text.toString(), bind.etNew.text.toString())
        } else if (view == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emptying both fields on dismiss means the same instance shown again starts blank.
        bind.etOld.setText("")
        bind.etNew.setText("")
    }

    // Input goes through the dialog's own number pad instead of the system soft keyboard
    private fun initKey() {
        bind.etOld.showSoftInputOnFocus = false
        bind.etNew.showSoftInputOnFocus = false
        bind.key.visibility = View.GONE

        // Focus alone cannot reopen the pad on a field that already has focus after key_ok hid it,
        // so a click also shows it.
        bind.etOld.setOnClickListener {
            if (!isVisibleKeyboard) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }

        bind.etNew.setOnClickListener {
            if (!isVisibleKeyboard) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }

        // Gaining focus shows the pad; losing focus leaves it as it is.
        bind.etOld.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }

        bind.etNew.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }

        // The non-null assertion throws if the layout lacks any id in keyIds. Each key's own id is
        // captured, so onKeyClicked can tell the keys apart.
        for (id in keyIds) {
            bind.root.findViewById<View>(id)!!.setOnClickListener { v ->
                onKeyClicked(id, this@ReLockPasswordDialog, v)
            }
        }
    }

    /**
     * This is initialized at construction, before onViewCreated runs initKey, so the list is ready
     * even though it is declared below.
     */
    private val keyIds = listOf(R.id.key_1, R.id.key_2, R.id.key_3,
            R.id.key_4, R.id.key_5, R.id.key_6,
            R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_del,
            R.id.key_0, R.id.key_ok)

    /**
     * append always adds at the end of the text, whatever the cursor position. If neither field
     * has focus, etOld takes focus and receives the digit. For example, pressing 5 with no focus
     * makes etOld read "5".
     */
    private fun putChar(dialog: ReLockPasswordDialog, s: String) {
        if (dialog.bind.etOld.isFocused) {
            dialog.bind.etOld.append(s)
        }

        if (dialog.bind.etNew.isFocused) {
            dialog.bind.etNew.append(s)
        }

        if (!dialog.bind.etOld.isFocused && !dialog.bind.etNew.isFocused) {
            dialog.bind.etOld.requestFocus()
            dialog.bind.etOld.append(s)
        }
    }

    /**
     * Removes the character just before the cursor in the focused field, not the last one. For
     * "123" with the cursor at 2, delete(1, 2) leaves "13". A cursor at 0 or an unfocused field
     * changes nothing.
     */
    private fun deleteChar(dialog: ReLockPasswordDialog) {
        if (dialog.bind.etOld.isFocused) {
            if (!TextUtils.isEmpty(dialog.bind.etOld.text.toString())) {
                val index = dialog.bind.etOld.selectionStart
                if (index > 0) {
                    dialog.bind.etOld.text.delete(index - 1, index)
                }
            }
        }
        if (dialog.bind.etNew.isFocused) {
            if (!TextUtils.isEmpty(dialog.bind.etNew.text.toString())) {
                val index = dialog.bind.etNew.selectionStart
                if (index > 0) {
                    dialog.bind.etNew.text.delete(index - 1, index)
                }
            }
        }
    }

    /**
     * The same dialog is both this and the dialog argument, because initKey passes
     * this@ReLockPasswordDialog.
     */
    private fun onKeyClicked(id: Int, dialog: ReLockPasswordDialog, v: View) {
        when (id) {
            R.id.key_1 -> {
                putChar(dialog, "1")
            }
            R.id.key_2 -> {
                putChar(dialog, "2")
            }
            R.id.key_3 -> {
                putChar(dialog, "3")
            }
            R.id.key_4 -> {
                putChar(dialog, "4")
            }
            R.id.key_5 -> {
                putChar(dialog, "5")
            }
            R.id.key_6 -> {
                putChar(dialog, "6")
            }
            R.id.key_7 -> {
                putChar(dialog, "7")
            }
            R.id.key_8 -> {
                putChar(dialog, "8")
            }
            R.id.key_9 -> {
                putChar(dialog, "9")
            }
            R.id.key_del -> {
                deleteChar(dialog)
            }
            // The pad's OK key only hides the pad. It neither submits nor calls the listener; that
            // is left to btnOk.
            R.id.key_ok -> {
                if (dialog.isVisibleKeyboard) {
                    dialog.bind.key.visibility = View.GONE
                    dialog.isVisibleKeyboard = false
                }
            }
            R.id.key_0 -> {
                putChar(dialog, "0")
            }
        }
    }

    companion object {
        const val TAG: String = "ReLockPasswordDialog"
    }
}
