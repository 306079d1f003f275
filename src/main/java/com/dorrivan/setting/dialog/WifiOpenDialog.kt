/*
 * Shows a dialog for one scanned Wi-Fi network with only Connect and Cancel, titled with its SSID.
 * The network is kept in the fragment arguments and read back when needed, and each button click
 * goes straight to listener without any input.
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
import com.dorrivan.setting.databinding.DialogWifiOpenBinding

class WifiOpenDialog() : DialogFragment(), View.OnClickListener {
    /** The network goes in the arguments, which the system keeps when it re-creates the dialog. */
    constructor(scanResult: ScanResult) : this() {
        arguments = Bundle().apply { putParcelable(KEY_SCAN_RESULT, scanResult) }
    }

    /**
     * Throws if no network was put in the arguments, as when the no-argument constructor is used
     * alone.
     */
    private val scanResult: ScanResult get() = requireArguments().getParcelable(KEY_SCAN_RESULT)!!

    private lateinit var bind: DialogWifiOpenBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogWifiOpenBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.apply {
            btnConnect.text = LangKit.getString("wifi_connect")
            btnCancel.text = LangKit.getString("wifi_cancel")

            dialogTitle.text = scanResult.SSID
            btnConnect.setOnClickListener(this@WifiOpenDialog)
            btnCancel.setOnClickListener(this@WifiOpenDialog)
            btnConnect.isSelected = true
            btnCancel.isSelected = true
        }

    }

    /**
     * Not restored with the dialog; after re-creation, clicks do nothing until a listener is set
     * again.
     */
    var listener: OnWifiOpenDialogListener? = null
    override fun onClick(v: View) {
        if (v == bind.btnConnect) {
            // The dialog does not dismiss itself here; closing is left to the listener.
            listener?.onConnectClicked(scanResult)
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        }
    }

    interface OnWifiOpenDialogListener {
        fun onConnectClicked(scanResult: ScanResult)
        fun onCancelClicked()
    }

    companion object {
        const val TAG = "WifiOpenDialog"
        /**
         * Key shared by the constructor and the scanResult getter.
         */
        private const val KEY_SCAN_RESULT = "scanResult"
    }
}
