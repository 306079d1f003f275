/*
 * Confirmation prompt with a title, a warning text and two buttons, all labelled from LangKit when
 * the view is created. The host sets the listener through setOnResetDialogListener. OK calls
 * onOkClicked and Cancel calls onCancelClicked, each with no arguments.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogResetBinding

/**
 * Asks to confirm the factory reset. Neither button closes the dialog; the listener does.
 */
class ResetDeviceDialog : DialogFragment(), View.OnClickListener {
    private lateinit var bind: DialogResetBinding
    /**
     * Null until set; clicks before then are ignored by the safe calls.
     */
    private var listener: OnResetDialogListener? = null

    interface OnResetDialogListener {
        fun onOkClicked()

        fun onCancelClicked()
    }

    fun setOnResetDialogListener(listener: OnResetDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window title is removed; tvTitle in the layout carries the heading.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogResetBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvTitle.text = LangKit.getString("reset_device")
        // tvContent holds the warning text read from the reset_warning key.
        bind.tvContent.text = LangKit.getString("reset_warning")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // The pressed view is matched by comparing it with the bound buttons; any other view is
        // ignored.
        if (v == bind.btnOk) {
            listener?.onOkClicked()
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }
}
