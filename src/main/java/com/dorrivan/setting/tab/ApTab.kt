/*
 * Shows and edits the device's Wi-Fi hotspot settings. init fills four menu rows from ApKit's
 * stored name, password, band and hidden flag, and wires a switch that starts or stops the
 * hotspot. Tapping any row opens ApDialog. Its OK callback checks the input, passes it to ApKit,
 * starts or restarts the hotspot and then reloads the rows. While the fragment is resumed, an
 * inner receiver listens for hotspot state broadcasts and moves the switch to match, so onResume
 * and onPause must stay paired.
 */
package com.dorrivan.setting.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentApBinding
import com.dorrivan.setting.dialog.ApDialog
import com.dorrivan.setting.utils.ApKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApTab : BaseBindFrag<EmptyVM, FragmentApBinding>(), View.OnClickListener {

    /**
     * Obtained from the application context, so it does not depend on the fragment being attached.
     * It is used only to read whether the hotspot is on.
     */
    private val wifiManager = Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * A single instance is kept for the fragment's lifetime, so onPause unregisters the same
     * object that onResume registered.
     */
    private val apBroadcastReceiver = ApBroadcastReceiver()

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(javaClass.simpleName)
        bind.tvHeadline.text = LangKit.getString("header_title_ap")
        bind.menuApName.setTitle(LangKit.getString("ap_name"))
        bind.menuApPassword.setTitle(LangKit.getString("ap_password"))
        bind.menuApBand.setTitle(LangKit.getString("ap_band"))
        bind.menuApHidden.setTitle(LangKit.getString("ap_hidden_ssid"))
        bind.menuApName.setOnClickListener(this)
        bind.menuApPassword.setOnClickListener(this)
        bind.menuApBand.setOnClickListener(this)
        bind.menuApHidden.setOnClickListener(this)

        bind.menuApName.setValue(ApKit.getApName())
        bind.menuApPassword.setValue(ApKit.getApPwd())
        bind.menuApBand.setValue(ApKit.getApBandValue())
        // The hidden flag is shown as localized text rather than as true or false.
        bind.menuApHidden.setValue(if (ApKit.getIsHiddenSsid()) LangKit.getString("ap_already_hidden") else LangKit.getString("ap_not_hidden"))

        // The switch state is set before the listener is attached, so this initial value does not
        // call startAp or stopAp.
        bind.switchAp.isChecked = wifiManager.isWifiApEnabled
        // Runs on every change of isChecked, whether it comes from the user or from
        // ApBroadcastReceiver setting it.
        bind.switchAp.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ApKit.startAp()
            } else {
                ApKit.stopAp()
            }
        }
    }

    override fun destroy() {
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION)
        // Registered on each resume and removed in onPause, so the switch follows broadcasts only
        // while the tab is resumed.
        requireContext().registerReceiver(apBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(apBroadcastReceiver)
    }

    override fun onClick(v: View?) {
        // All four rows open the same dialog, which edits every setting together.
        when(v) {
            bind.menuApName -> {
                showApDialog()
            }

            bind.menuApPassword -> {
                showApDialog()
            }

            bind.menuApBand -> {
                showApDialog()
            }

            bind.menuApHidden -> {
                showApDialog()
            }

            else -> {}
        }
    }

    private fun showApDialog() {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        // Any earlier dialog with the same tag is removed in this transaction, so repeated taps
        // leave only one dialog showing.
        val preVersionDialog = mActivity.supportFragmentManager.findFragmentByTag("ApDialog")
        if (preVersionDialog != null) {
            ft.remove(preVersionDialog)
        }
        ft.addToBackStack(null)
        // Create and show the dialog.
        val dialog = ApDialog()
        dialog.setOnApDialogListener(object : ApDialog.OnApDialogListener {
            override fun onOkClicked(name: String, password: String, apBand: Int, isHiddenSsid: Boolean) {
                // A failed check only shows a toast and returns, leaving the dialog open. For
                // example, a 7-character password is rejected and an 8-character one passes.
                if (name.isEmpty()) {
                    ToastUtils.showShort(LangKit.getString("ap_name_hint"))
                    return
                }
                if (password.length < 8) {
                    ToastUtils.showShort(LangKit.getString("ap_password_hint"))
                    return
                }

                ApKit.createSoftAp(name, password, apBand, isHiddenSsid)
                // If the hotspot is already running, it is stopped and then started again after a
                // 1000 ms delay on a coroutine. The switch stays disabled until the restart call
                // returns, so the user cannot toggle it in between.
                if (wifiManager.isWifiApEnabled) {
                    bind.switchAp.isEnabled = false
                    ApKit.stopAp()
                    GlobalScope.launch {
                        delay(1000)
                        ApKit.startAp()
                        // Views must be changed on the main thread, so re-enabling the switch goes
                        // back to Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            bind.switchAp.isEnabled = true
                        }
                    }
                } else {
                    ApKit.startAp()
                }
                dialog.dismiss()
                // The rows are read back from ApKit, not taken from the dialog inputs, so they
                // show what ApKit reports after createSoftAp.
                bind.menuApName.setValue(ApKit.getApName())
                bind.menuApPassword.setValue(ApKit.getApPwd())
                bind.menuApBand.setValue(ApKit.getApBandValue())
                bind.menuApHidden.setValue(if (ApKit.getIsHiddenSsid()) LangKit.getString("ap_already_hidden") else LangKit.getString("ap_not_hidden"))
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }

        })
        dialog.show(ft, "ApDialog")
    }

    inner class ApBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (WifiManager.WIFI_AP_STATE_CHANGED_ACTION == intent.action) {
                // A missing extra defaults to 0. The ENABLING and DISABLING states leave the
                // switch unchanged, so it moves only on ENABLED, DISABLED or FAILED.
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_AP_STATE, 0)) {
                    WifiManager.WIFI_AP_STATE_ENABLING -> {
                    }
                    WifiManager.WIFI_AP_STATE_ENABLED -> bind.switchAp.isChecked = true
                    WifiManager.WIFI_AP_STATE_DISABLING -> {
                    }
                    WifiManager.WIFI_AP_STATE_DISABLED -> bind.switchAp.isChecked = false
                    WifiManager.WIFI_AP_STATE_FAILED -> bind.switchAp.isChecked = false
                    else -> {}
                }
            }
        }
    }
}
