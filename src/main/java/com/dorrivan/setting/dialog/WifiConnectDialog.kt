/*
 * Shows a dialog that collects what is needed to join one scanned Wi-Fi network: a password, an
 * optional manual proxy host and port, and a random-MAC choice. The network travels in the
 * fragment arguments, and its SSID becomes the title, while labels come from LangKit lookups by
 * key. onViewCreated wires the views: the options checkbox reveals the proxy spinner, and the
 * spinner choice shows or clears the manual-proxy fields. Nothing is sent until Connect is
 * clicked, when onClick reads the current field text and hands it, with the network and
 * isRandomMAC, to listener.
 */
package com.dorrivan.setting.dialog

import android.net.wifi.ScanResult
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogWifiConnectBinding
import com.dorrivan.setting.spinner.SpinnerAdapter
import com.dorrivan.setting.spinner.SpinnerTextViewBaseAdapter

class WifiConnectDialog() : DialogFragment(), View.OnClickListener {
    /** The network goes in the arguments, which the system keeps when it re-creates the dialog. */
    constructor(scanResult: ScanResult) : this() {
        arguments = Bundle().apply { putParcelable(KEY_SCAN_RESULT, scanResult) }
    }

    /**
     * Read from the arguments on each access; throws if the dialog was built with the no-argument
     * constructor and no network was put in the arguments.
     */
    private val scanResult: ScanResult get() = requireArguments().getParcelable(KEY_SCAN_RESULT)!!

    /**
     * Flipped only by icKeyboard clicks, so it records what the last click asked for, not what the
     * keyboard actually shows.
     */
    private var isKeyboardVisible = false

    /**
     * Mirrors ivCheckMac and is passed to the listener on Connect.
     */
    private var isRandomMAC = false
    private lateinit var bind: DialogWifiConnectBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.Dialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = DialogWifiConnectBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.apply {
            tvInput.text = LangKit.getString("wifi_input_password")
            btnConnect.text = LangKit.getString("wifi_connect")
            btnCancel.text = LangKit.getString("wifi_cancel")

            tvOptions.text = LangKit.getString("wifi_options")
            tvProxy.text = LangKit.getString("wifi_proxy")
            tvManualProxyHost.text = LangKit.getString("wifi_proxy_host")
            tvManualProxyPort.text = LangKit.getString("wifi_proxy_port")
            tvManualProxyNotUsed.text = LangKit.getString("wifi_proxy_not_used")
            tvAutomaticProxyUrl.text = LangKit.getString("wifi_proxy_automatic_url")
            tvRandomMac.text = LangKit.getString("wifi_random_mac")

            dialogTitle.text = scanResult.SSID
            btnConnect.setOnClickListener(this@WifiConnectDialog)
            btnCancel.setOnClickListener(this@WifiConnectDialog)
            icKeyboard.setOnClickListener(this@WifiConnectDialog)
            btnConnect.isSelected = true
            btnCancel.isSelected = true
        }

        adapter.setItems(
            listOf(
                LangKit.getString("wifi_proxy_no"),
                LangKit.getString("wifi_proxy_manual")
            )
        )
        bind.spinner.setAdapter(adapter)
        // Shows the first item, no proxy, as the starting choice.
        bind.spinner.setText(adapter.items.first())

        bind.ivCheckOptions.setOnCheckedChangeListener { compoundButton, b ->
            bind.llSpinner.visibility = if (b) View.VISIBLE else View.GONE
            // Unchecking resets the proxy to no proxy and empties host and port, so a later
            // Connect sends empty strings for both.
            if (!b) {
                bind.llManualProxy.visibility = View.GONE
                bind.spinner.setText(adapter.items.first())
                bind.etManualProxyHost.setText("")
                bind.etManualProxyPort.setText("")
            }
        }

        adapter.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
            override fun onItemSelected(t: Any, selectedItem: String, selectedIndex: Int) {
                bind.spinner.notifySelectedItem(selectedItem, selectedIndex)
                // Index 0 is the first item, no proxy, and clears host and port; index 1, manual,
                // shows the host and port fields.
                when (selectedIndex) {
                    0 -> {
                        bind.llManualProxy.visibility = View.GONE
                        bind.llAutomaticProxy.visibility = View.GONE
                        bind.etManualProxyHost.setText("")
                        bind.etManualProxyPort.setText("")
                    }

                    1 -> {
                        bind.llManualProxy.visibility = View.VISIBLE
                        bind.llAutomaticProxy.visibility = View.GONE
                    }
                }
            }
        })

        bind.etWifiPwd.apply {
            // 以密码形式显示输入内容
            transformationMethod = PasswordTransformationMethod.getInstance()

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Returning true consumes the Done action after hiding the keyboard; other
                    // actions return false and get default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        KeyboardUtils.hideSoftInput(bind.etWifiPwd)
                        true
                    }

                    else -> false
                }
            }
        }

        bind.ivCheckMac.setOnCheckedChangeListener { compoundButton, b ->
            isRandomMAC = b
        }
    }

    /**
     * A plain field, not kept in the arguments, so after the system re-creates the dialog it is
     * null until set again, and Connect and Cancel then do nothing.
     */
    var listener: WifiConnectDialog.OnWifiConnectDialogListener? = null
    override fun onClick(v: View) {
        if (v == bind.btnConnect) {
            // Fields are read at click time; the dialog does not dismiss itself, leaving that to
            // the listener.
            listener?.let {
                val wifiPwd = bind.etWifiPwd.text.toString()
                val wifiProxyIP = bind.etManualProxyHost.text.toString()
                val wifiProxyPort = bind.etManualProxyPort.text.toString()
                it.onOkClicked(wifiPwd, scanResult, isRandomMAC, wifiProxyIP, wifiProxyPort)
            }
        } else if (v == bind.btnCancel) {
            listener?.onCancelClicked()
        } else if (v == bind.icKeyboard) {
            val activity = activity
            LogUtils.e("activity $activity")
            // Without an attached activity it returns before toggling, so the flag is left
            // unchanged.
            if (activity == null) return
            LogUtils.d("isSoftInputVisible $isKeyboardVisible")
            if (isKeyboardVisible) {
                KeyboardUtils.hideSoftInput(bind.etWifiPwd)
            } else {
                KeyboardUtils.showSoftInput(bind.etWifiPwd)
            }
            isKeyboardVisible = !isKeyboardVisible
        }
    }

    interface OnWifiConnectDialogListener {
        fun onOkClicked(
            password: String,
            scanResult: ScanResult,
            isRandomMAC: Boolean,
            host: String,
            port: String
        )

        fun onCancelClicked()
    }

    // adapter
    private val adapter: SpinnerAdapter = SpinnerAdapter()

    companion object {
        const val TAG = "WifiConnectDialog"
        private const val KEY_SCAN_RESULT = "scanResult"
    }
}
