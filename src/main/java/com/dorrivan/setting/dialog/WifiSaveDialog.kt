/*
 * Shows a saved Wi-Fi network's SSID with connect, forget and cancel buttons, and passes each tap
 * to an optional listener. The network is kept in the fragment arguments: the secondary
 * constructor stores it there, and the scanResult getter reads it back on every use. The binding
 * is created in onCreateView, and both onViewCreated and onClick depend on it. The click handler
 * forwards events but never dismisses the dialog itself.
 */
package com.dorrivan.setting.dialog

import android.net.wifi.ScanResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogWifiSaveBinding

/**
 * The ScanResult is kept in the fragment arguments, so a recreated instance shows the same network.
 */
class WifiSaveDialog() :
    DialogFragment(), View.OnClickListener {
    /**
     * Callers use this constructor. The no-argument one stays for fragment recreation, which finds
     * the ScanResult already in the restored arguments.
     */
    constructor(scanResult: ScanResult) : this() {
        arguments = Bundle().apply { putParcelable(KEY_SCAN_RESULT, scanResult) }
    }

    /**
     * Fails if the arguments lack this entry, for example an instance built through the empty
     * constructor alone.
     */
    private val scanResult: ScanResult get() = requireArguments().getParcelable(KEY_SCAN_RESULT)!!

    private lateinit var bind: DialogWifiSaveBinding

    /**
     * With no listener set, all three taps are ignored.
     */
    var listener: OnWifiSaveDialogListener? = null

    companion object {
        const val TAG = "WifiSaveDialog"
        private const val KEY_SCAN_RESULT = "scanResult"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = DialogWifiSaveBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.btnConnect.text = LangKit.getString("wifi_connect")
        bind.btnForget.text = LangKit.getString("wifi_forget")
        bind.btnCancel.text = LangKit.getString("wifi_cancel")
        bind.dialogTitle.text = scanResult.SSID

        bind.btnConnect.setOnClickListener(this)
        bind.btnForget.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        // Selected state only changes how the buttons are drawn. Click handling does not depend on
        // it.
        bind.btnConnect.isSelected = true
        bind.btnForget.isSelected = true
        bind.btnCancel.isSelected = true
    }

    interface OnWifiSaveDialogListener {
        fun onConnectClicked(scanResult: ScanResult)
        fun onCancelSaveClicked(scanResult: ScanResult)
        fun onCancelClicked()
    }

    /**
     * Buttons are matched against the bound views. The forget button reports onCancelSaveClicked,
     * not a forget-named callback.
     */
    override fun onClick(v: View) {
        if (v == bind.btnConnect) {
            listener?.onConnectClicked(scanResult)
        } else if (v == bind.btnForget) {
            listener?.onCancelSaveClicked(scanResult)
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }
}
