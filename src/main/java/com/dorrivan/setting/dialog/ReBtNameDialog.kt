/*
 * The dialog's lifecycle is onCreate, which sets the titleless style, then onCreateView, which
 * inflates the binding, then onViewCreated, which fills the labels and the name field and routes
 * both buttons to onClick. The host must call setOnReBtNameDialogListener for either button to
 * have any effect. The result is delivered through onOkClicked's tag parameter.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogBtRenameBinding
import com.dorrivan.setting.utils.DeviceNameManagerKit

/**
 * Asks for a new Bluetooth device name, starting from the current device name. OK hands the
 * trimmed entry to the listener, which stores it and closes the dialog; an empty entry is ignored.
 */
class ReBtNameDialog : DialogFragment(), View.OnClickListener {
    private lateinit var bind: DialogBtRenameBinding
    /**
     * Stays null until the setter runs; with no listener, both buttons do nothing.
     */
    private var listener: OnReBtNameDialogListener? = null

    interface OnReBtNameDialogListener {
        fun onCancelClicked()

        fun onOkClicked(tag: String)
    }

    fun setOnReBtNameDialogListener(listener: OnReBtNameDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the window title; tvReviseName inside the layout serves as the heading.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DialogBtRenameBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvReviseName.text = LangKit.getString("bt_devices_name")
        bind.btnOk.text = LangKit.getString("wifi_ok")
        bind.btnCancel.text = LangKit.getString("wifi_cancel")
        // The field opens with DeviceNameManagerKit.getDeviceName(), so pressing OK without edits
        // sends that same name back.
        bind.etReviseDeName.setText(DeviceNameManagerKit.getDeviceName())

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == bind.btnOk) {
            // trim strips surrounding whitespace: "  Car Audio  " becomes "Car Audio". An entry of
            // only spaces becomes empty and is not sent.
            val name = bind.etReviseDeName.text.toString().trim()
            if (name.isNotEmpty()) {
                listener?.onOkClicked(name)
            }
        } else if (v == bind.btnCancel) {
            // Cancel carries no text; whatever was typed is discarded unless the listener reads it
            // elsewhere.
            listener?.onCancelClicked()
        }
    }
}
