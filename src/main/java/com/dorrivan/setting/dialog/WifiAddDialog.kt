/*
 * Presents a dialog for joining a Wi-Fi network by name, with a security type chosen from a
 * spinner and a password field shown only when a type other than the first is chosen. Labels and
 * hints are filled from LangKit string keys once the view exists, and the spinner's selection
 * listener updates the safety field and the password visibility together. OK passes the name,
 * mapped security type and password to WifiKit.connectHideWifi and closes the dialog, Cancel only
 * closes it, and the "more" text opens the system Wi-Fi settings screen.
 */
package com.dorrivan.setting.dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.DialogWifiAddBinding
import com.dorrivan.setting.spinner.SpinnerAdapter
import com.dorrivan.setting.spinner.SpinnerTextViewBaseAdapter
import com.dorrivan.setting.utils.WifiKit

class WifiAddDialog : DialogFragment(), View.OnClickListener {

    companion object {
        const val TAG: String = "WifiAddDialog"
    }

    var listener: OnWifiAddDialogListener? = null

    interface OnWifiAddDialogListener {
        fun onOkClicked(name: String, password: String, safety: String)
        fun onCancelClicked()
    }

    private lateinit var bind: DialogWifiAddBinding

    // Index of the selected security type in the spinner; 0 means no password
    private var safety: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with the app's Dialog theme; setStyle has to run before the
        // dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // bind is assigned only here and is read by onViewCreated and onClick, so neither may run
        // before onCreateView.
        bind = DialogWifiAddBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind.tvHeadline.text = LangKit.getString("wifi_add_net")
        bind.netName.text = LangKit.getString("wifi_net_name")
        bind.netPassword.text = LangKit.getString("wifi_net_password")
        bind.etName.hint = LangKit.getString("wifi_add_input_name")
        bind.etPassword.hint = LangKit.getString("wifi_add_input_password")
        bind.tvAddSecurity.text = LangKit.getString("wifi_add_security")
        bind.tvAddWifiMore.text = LangKit.getString("wifi_add_more")
        bind.btnOk.text = LangKit.getString("wifi_confirm")
        bind.btnCancel.text = LangKit.getString("wifi_cancel")
        bind.btnOk.setOnClickListener(this)
        bind.btnCancel.setOnClickListener(this)
        bind.tvAddWifiMore.setOnClickListener(this)

        val spinnerAdapter = SpinnerAdapter()
        // The order of these labels fixes the positions stored in safety, e.g. picking "WEP" gives
        // position 1.
        spinnerAdapter.setItems(listOf("None", "WEP", "WPA/WPA2 PSK", "WPA3-Personal"))
        bind.spinner.setAdapter(spinnerAdapter)
        bind.spinner.setText(spinnerAdapter.items.first().toString())
        // safety starts at 0, which matches the "None" text set above, so the password label and
        // field begin hidden.
        if (safety == 0) {
            bind.netPassword.visibility = View.GONE
            bind.etPassword.visibility = View.GONE
        }
        spinnerAdapter.setListener(object : SpinnerTextViewBaseAdapter.OnItemSelectedListener {
            override fun onItemSelected(any: Any, title: String, position: Int) {
                bind.spinner.notifySelectedItem(title, position)
                safety = position
                bind.netPassword.visibility = if (safety == 0) View.GONE else View.VISIBLE
                bind.etPassword.visibility = if (safety == 0) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onClick(v: View) {
        if (v == bind.tvAddWifiMore) {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // The application context has no activity task of its own, so the new-task flag is
            // needed to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApp().startActivity(intent)
        } else if (v == bind.btnOk) {
            // The spinner position is the security type for None, WEP and PSK; "WPA3-Personal"
            // (position 3) is SAE. With "None" selected the password field is hidden but its text
            // is still read and sent.
            val security = if (safety == 3) WifiKit.SecurityConstants.SECURITY_SAE else safety
            WifiKit.connectHideWifi(bind.etName.text.toString(), security, bind.etPassword.text.toString())
            // The dialog closes as soon as the connect call returns.
            dismiss()
        } else if (v == bind.btnCancel) {
            dismiss()
        }
    }
}
