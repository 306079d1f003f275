/*
 * Rename prompt for the device name. onCreate sets a titleless style, onCreateView inflates the
 * binding, and onViewCreated fills labels from LangKit, pre-fills the field and routes both
 * buttons to onClick. The host wires results with setOnReNameDialogListener before showing it.
 * Without a listener, the buttons do nothing.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogDeviceRenameBinding
import com.dorrivan.setting.utils.DeviceNameManagerKit

/**
 * Asks for a new device name, starting from the current one. OK hands the trimmed entry to the
 * listener, which stores it and closes the dialog; an empty entry is ignored.
 */
class ReNameDialog : DialogFragment(), View.OnClickListener {
    private lateinit var bind: DialogDeviceRenameBinding
    /**
     * Nullable and set only through setOnReNameDialogListener; both callbacks go through a safe
     * call on it.
     */
    private var listener: OnReNameDialogListener? = null

    interface OnReNameDialogListener {
        fun onOkClicked(name: String)

        fun onCancelClicked()
    }

    fun setOnReNameDialogListener(listener: OnReNameDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored in the lateinit bind field; onViewCreated and onClick depend on this having run
        // first.
        bind = DialogDeviceRenameBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels use LangKit keys shared with the user screens for confirm and cancel, read once
        // per view creation.
        bind.tvReviseName.text = LangKit.getString("personalise_re_device_name")
        bind.btnOk.text = LangKit.getString("user_confirm")
        bind.btnCancel.text = LangKit.getString("user_cancel")
        // Pre-filled from DeviceNameManagerKit.getDeviceName(), so an unchanged field resends the
        // current name on OK.
        bind.etReviseDeName.setText(DeviceNameManagerKit.getDeviceName())

        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v == bind.btnOk) {
            // Trimmed before the check: "Office " becomes "Office", while "   " becomes empty and
            // produces no callback, leaving the dialog open.
            val name = bind.etReviseDeName.text.toString().trim()
            if (name.isNotEmpty()) {
                listener?.onOkClicked(name)
            }
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }
}
