/*
 * Collects a numeric lock password through an on-screen keypad drawn inside the dialog and reports
 * it to a listener. onCreateView inflates the binding, onViewCreated sets localized labels and
 * wires the buttons, and initKey hides the system keyboard and routes keypad presses into the
 * password field. OK and Cancel only call OnSetLockPasswordDialogListener; nothing in this class
 * dismisses the dialog.
 */
package com.dorrivan.setting.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogLockSetpasswordBinding

class SetLockPasswordDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; every other method reads it, so none may run before the view is
     * inflated.
     */
    private lateinit var bind: DialogLockSetpasswordBinding
    /**
     * The order only decides the order in which handlers are attached, because each handler
     * dispatches on its own id.
     */
    private val keyIds = listOf(
        R.id.key_1,
        R.id.key_2,
        R.id.key_3,
        R.id.key_4,
        R.id.key_5,
        R.id.key_6,
        R.id.key_7,
        R.id.key_8,
        R.id.key_9,
        R.id.key_del,
        R.id.key_0,
        R.id.key_ok
    )
    /**
     * Lets a tap on the field show the keypad only when hidden, and lets the keypad OK key hide it
     * only when shown.
     */
    private var isVisibleKeyboard = false

    interface OnSetLockPasswordDialogListener {
        fun onOkClicked(password: String)
        fun onCancelClicked()
    }

    /**
     * While null, OK and Cancel taps do nothing.
     */
    var listener: OnSetLockPasswordDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogLockSetpasswordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTitle.text = LangKit.getString("lock_set_password")
        bind.btnOk.text = LangKit.getString("lock_ok")
        bind.btnCancel.text = LangKit.getString("lock_cancel")
        bind.tvHint.text = LangKit.getString("lock_set_password_input")
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        // initKey later replaces this click listener with its own lambda, so onClick never
        // receives the password field.
        bind.etPassword.setOnClickListener(this)
        bind.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        bind.etPassword.setText("")
        // This must come after setOnClickListener, which marks the view clickable again;
        // afterTextChanged then re-enables OK on each edit that leaves text, and disables it when
        // the last digit is deleted.
        bind.btnOk.isClickable = false
        bind.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                bind.btnOk.isClickable = s.isNotEmpty()
            }
        })
        initKey()
    }

    override fun onClick(v: View?) {
        when (v) {
            bind.btnOk -> {
                // An empty password cannot reach here while btnOk stays unclickable on empty text.
                listener?.onOkClicked(bind.etPassword.text.toString())
            }
            bind.btnCancel -> {
                listener?.onCancelClicked()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the field so a reshown instance starts empty.
        bind.etPassword.setText("")
    }

    // Wires the built-in numeric keypad in place of the system soft keyboard.
    private fun initKey() {
        // The keypad container starts hidden, and focus no longer opens the system keyboard.
        bind.etPassword.showSoftInputOnFocus = false
        bind.key.visibility = View.GONE
        bind.etPassword.setOnClickListener {
            if (!isVisibleKeyboard) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }
        // Focusing the field shows the keypad too, not only a click on it.
        bind.etPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bind.key.visibility = View.VISIBLE
                isVisibleKeyboard = true
            }
        }
        keyIds.forEach { id ->
            bind.root.findViewById<View>(id)!!.setOnClickListener {
                when (id) {
                    R.id.key_0 -> putChar(this@SetLockPasswordDialog, "0")
                    R.id.key_1 -> putChar(this@SetLockPasswordDialog, "1")
                    R.id.key_2 -> putChar(this@SetLockPasswordDialog, "2")
                    R.id.key_3 -> putChar(this@SetLockPasswordDialog, "3")
                    R.id.key_4 -> putChar(this@SetLockPasswordDialog, "4")
                    R.id.key_5 -> putChar(this@SetLockPasswordDialog, "5")
                    R.id.key_6 -> putChar(this@SetLockPasswordDialog, "6")
                    R.id.key_7 -> putChar(this@SetLockPasswordDialog, "7")
                    R.id.key_8 -> putChar(this@SetLockPasswordDialog, "8")
                    R.id.key_9 -> putChar(this@SetLockPasswordDialog, "9")
                    R.id.key_del -> deleteChar(this@SetLockPasswordDialog)
                    // This key only hides the keypad; it does not submit the password.
                    R.id.key_ok -> {
                        if (isVisibleKeyboard) {
                            bind.key.visibility = View.GONE
                            isVisibleKeyboard = false
                        }
                    }
                }
            }
        }
    }

    private fun putChar(dialog: SetLockPasswordDialog, char: String) {
        // Presses are ignored unless the field has focus, and digits always go to the end of the
        // text whatever the cursor position.
        if (dialog.bind.etPassword.isFocused) {
            dialog.bind.etPassword.append(char)
        }
    }

    // Removes the character just before the cursor.
    private fun deleteChar(dialog: SetLockPasswordDialog) {
        // With text "123" and the cursor at 3, the range 2..3 is deleted, leaving "12"; with the
        // cursor at 0, nothing changes.
        if (dialog.bind.etPassword.isFocused) {
            if (!TextUtils.isEmpty(dialog.bind.etPassword.text.toString())) {
                val start: Int = dialog.bind.etPassword.selectionStart
                if (start > 0) {
                    dialog.bind.etPassword.text.delete(start - 1, start)
                }
            }
        }
    }

    companion object {
        const val TAG = "SetLockPasswordDialog"
    }
}
