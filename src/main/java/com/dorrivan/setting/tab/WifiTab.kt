/*
 * A Wi-Fi settings tab that shows nearby networks, turns Wi-Fi on and off, rescans, and opens a
 * dialog for each network depending on its state. Scan results go into a LiveData that the list
 * adapter observes. A broadcast receiver, registered only between onResume and onPause, posts
 * fresh sorted results into that LiveData and keeps the switch and the refresh spinner in sync.
 * Starting a scan sets isScanning and spins the refresh icon; the spinner stops when results
 * arrive, when Wi-Fi turns off, or after a 10-second timeout. curWifi remembers the last network
 * tapped, and the receiver reads it when a connection attempt fails.
 */
package com.dorrivan.setting.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.WifiPortalAct
import com.dorrivan.setting.adapter.WifiAdapter
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentWifiBinding
import com.dorrivan.setting.dialog.WifiAddDialog
import com.dorrivan.setting.dialog.WifiConnectDialog
import com.dorrivan.setting.dialog.WifiDisconnectDialog
import com.dorrivan.setting.dialog.WifiOpenDialog
import com.dorrivan.setting.dialog.WifiSaveDialog
import com.dorrivan.setting.utils.WifiKit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for the Wi-Fi tab; bind and mActivity come from BaseBindFrag, and the fragment handles
 * clicks for its own switch, refresh, settings and add buttons.
 */
class WifiTab : BaseBindFrag<EmptyVM, FragmentWifiBinding>(), View.OnClickListener {
    override fun init(savedInstanceState: Bundle?) {
        val simpleName = javaClass.simpleName
        setFragmentName(simpleName)
        bind.tvWifi.text = LangKit.getString("header_title_wifi")
        bind.tvNet.text = LangKit.getString("wifi_net")
        bind.switchWifi.setOnClickListener(this)
        bind.wifiRefresh.setOnClickListener(this)
        bind.wifiSet.setOnClickListener(this)
        bind.wifiAdd.setOnClickListener(this)
        bind.listWifi.adapter = wifiAdapter
        // WifiAdapter is itself the Observer here, so every value posted to scanResult reaches the
        // list regardless of the fragment's lifecycle state.
        scanResult.observeForever(wifiAdapter)
        // Runs after the adapter is attached, so the switch matches the radio's real state and a
        // first scan starts at once if Wi-Fi is already on.
        flushUI()
        wifiAdapter.itemClickListener = object : WifiAdapter.ItemClickListener {
            override fun onItemClick(scanResult: ScanResult) {
                // A network that is saved but not connected gets the save dialog. The early return
                // skips the connected, open and secured branches below, so each tap opens at most
                // one dialog.
                if (WifiKit.isWifiSaved(scanResult.SSID)&&!WifiKit.isWifiConnected(scanResult.SSID)) {
                    showWifiSaveDialog(scanResult)
                    curWifi = scanResult
                    wifiAdapter.notifyDataSetChanged()
                    return
                }
                // For the connected network, the portal check runs on the IO dispatcher after a
                // one-second delay, and only the resulting UI work switches back to Main. This
                // branch leaves curWifi unchanged.
                if( WifiKit.isWifiConnected(scanResult.SSID)){
                    CoroutineScope(Dispatchers.IO).launch {
                        kotlinx.coroutines.delay(1000)
                        val wifiSetPortal = WifiKit.isWifiSetPortal()

                        withContext(Dispatchers.Main){
                            if(wifiSetPortal){
                                LogUtils.a("wifi需要验证")
                                ActivityUtils.startActivity(WifiPortalAct::class.java)
                            }else{
                                LogUtils.a("wifi不需要验证")
                                // The delay means the fragment may have been detached or had its
                                // state saved by now. Showing a dialog after state is saved would
                                // throw IllegalStateException, so both conditions are checked
                                // first.
                                if (isAdded && !mActivity.supportFragmentManager.isStateSaved) showWifiDisconnectDialog(scanResult)
                            }
                        }
                    }
                }else if (WifiKit.isOpen(scanResult)) {
                    // Open networks need no password, so they get the simpler connect dialog.
                    showWifiOpenDialog(scanResult)
                    curWifi = scanResult
                } else {
                    // Every other network is treated as secured and gets the password dialog; the
                    // log records SSID, security type and raw capabilities for diagnosis.
                    LogUtils.a("scanResult:" + scanResult.SSID + "," + WifiKit.getSecurity(scanResult) + "，" + scanResult.capabilities)
                    showWifiConnectDialog(scanResult)
                    curWifi = scanResult
                }
                wifiAdapter.notifyDataSetChanged()
            }
        }
    }


    /**
     * The default argument reads the radio's live state. autoSwitchWifi passes the requested state
     * instead, so the UI follows the user's choice without waiting for the state broadcast.
     * Disabling hides the hint, empties the list and stops the spinner; enabling shows the hint
     * and scans.
     */
    fun flushUI(isEnable: Boolean = wifiManager.isWifiEnabled) {
        bind.switchWifi.isChecked = isEnable
        if (!isEnable) {
            bind.llWifiHint.visibility = View.INVISIBLE
            wifiAdapter.clear()
            stopRotateAnimation()
        }
        if (isEnable) {
            bind.llWifiHint.visibility = View.VISIBLE
            startScanning()
        }
    }

    /**
     * Flips the radio and redraws for the new target value. The WIFI_STATE_CHANGED broadcast later
     * sets the switch again from the state the radio actually reaches.
     */
    private fun autoSwitchWifi() {
        val wifiEnabled = wifiManager.isWifiEnabled
        wifiManager.isWifiEnabled = !wifiEnabled
        flushUI(!wifiEnabled)
    }

    override fun onResume() {
        super.onResume()
        // Two actions are given as raw strings rather than WifiManager constants; the receiver has
        // no branch for them, nor for network-IDs or RSSI changes.
        val wifiIntentFilter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION)
            addAction("android.net.wifi.CONFIGURED_NETWORKS_CHANGE")
            addAction("android.net.wifi.LINK_CONFIGURATION_CHANGED")
            addAction(WifiManager.RSSI_CHANGED_ACTION)
            priority = 1000
        }
        // Registered with RECEIVER_NOT_EXPORTED so only broadcasts the system may send to
        // unexported receivers arrive. Each register must be matched by the unregister in onPause,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        requireContext().registerReceiver(wifiBroadcastReceiver, wifiIntentFilter, Context.RECEIVER_NOT_EXPORTED)
    }
    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(wifiBroadcastReceiver)
    }

    /**
     * Taken from the application context, so the manager holds no reference to the fragment's
     * activity.
     */
    private val wifiManager =
        Utils.getApp().getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val wifiBroadcastReceiver =WifiBroadcastReceiver()
    override fun destroy() {

    }

    inner class WifiBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            WifiKit.temp?.networkSelectionStatus

            when (intent.action) {
                WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                    val status: SupplicantState? =
                        intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE)
                    // The error extra defaults to 0 when it is absent, so only an explicit code of
                    // 1 on a DISCONNECTED state triggers the toast and the forget below.
                    val errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0)
                    when (status) {
                        SupplicantState.DISCONNECTED -> if (errorCode == 1) {
                            ToastUtils.showShort(LangKit.getString("wifi_connect_fail_check_pass"))
                            // Forgets whichever network was last picked in the list, not
                            // necessarily the one that just failed, because curWifi is only set
                            // from item clicks and cleared only when the save dialog is cancelled.
                            curWifi?.let {
                                WifiKit.forgetWifi(it)
                            }
                        }

                        else -> {}
                    }
                }

                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    // Sorts the system's cached results with WifiKit.sortList before posting.
                    // postValue hands the list to the main thread for the adapter, and stopping
                    // the spinner also clears isScanning.
                    scanResult.postValue(WifiKit.sortList(wifiManager.scanResults))
                    stopRotateAnimation()
                }

                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // ENABLED starts a fresh scan; DISABLED posts an empty list so the adapter
                    // clears; every other state is only logged.
                    when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
                        WifiManager.WIFI_STATE_ENABLED -> {
                            bind.switchWifi.isChecked = true
                            startScanning()
                        }

                        WifiManager.WIFI_STATE_DISABLED -> {
                            bind.switchWifi.isChecked = false
                            scanResult.postValue(emptyList())
                            stopRotateAnimation()
                        }

                        else -> LogUtils.a(
                            "WiFi 其他:" + intent.getIntExtra(
                                WifiManager.EXTRA_WIFI_STATE,
                                WifiManager.WIFI_STATE_UNKNOWN
                            )
                        )
                    }
                }

                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    // A connection change triggers no new scan. It re-posts the cached results so
                    // the rows can show the new connection status.
                    scanResult.postValue(WifiKit.sortList(wifiManager.scanResults))
                    stopRotateAnimation()
                }

                else -> {}
            }
        }
    }
    //控制扫描时动效
    private var isScanning = false
    /**
     * Lazy, so the adapter is built on first use in init, when mActivity is already available.
     */
    private val wifiAdapter: WifiAdapter by lazy { WifiAdapter(mActivity) }
    /**
     * Starts as an empty list, so the adapter never receives null before the first scan.
     */
    private val scanResult = MutableLiveData<List<ScanResult>>(emptyList())
    /**
     * Set by item taps and cleared only by the save dialog's cancel button; the receiver forgets
     * this network on an authentication failure.
     */
    var curWifi: ScanResult? = null

    override fun onClick(v: View) {
        when (v) {
            bind.switchWifi -> autoSwitchWifi()
            bind.wifiSet -> {
                // Started from the application context, which is not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Utils.getApp().startActivity(intent)
            }

            bind.wifiAdd -> showWifiAddDialog()
            bind.wifiRefresh ->
                if (wifiManager.isWifiEnabled && !isScanning) {
                    startScanning()
                }

            else -> {}
        }
    }

    /**
     * Each show* method follows the same pattern. It removes any dialog with the same tag, adds
     * the transaction to the back stack and shows the new one under that tag, so at most one copy
     * of each dialog is open.
     */
    private fun showWifiSaveDialog(scanResult: ScanResult) {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev =
            mActivity.supportFragmentManager.findFragmentByTag("WifiSaveDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val dialog: WifiSaveDialog = WifiSaveDialog(scanResult)
        dialog.listener = object : WifiSaveDialog.OnWifiSaveDialogListener {
            override fun onConnectClicked(scanResult: ScanResult) {
                // Reconnects to the already saved network by SSID alone; no password is asked.
                WifiKit.isWifiSavedConnect(scanResult.SSID)
                dialog.dismiss()
            }

            override fun onCancelSaveClicked(scanResult: ScanResult) {
                // Forgets the saved network; curWifi is left pointing at it.
                WifiKit.forgetWifi(scanResult)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                curWifi = null
                dialog.dismiss()
            }
        }
        dialog.show(ft, "WifiSaveDialog")
    }

    private fun showWifiOpenDialog(scanResult: ScanResult) {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev =
            mActivity.supportFragmentManager.findFragmentByTag("WifiOpenDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val dialog: WifiOpenDialog = WifiOpenDialog(scanResult)
        dialog.listener = object : WifiOpenDialog.OnWifiOpenDialogListener {
            override fun onConnectClicked(scanResult: ScanResult) {
                // Connects to the open network by SSID only, with no password or proxy.
                WifiKit.connectOpenWifiOld(scanResult.SSID)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        }
        dialog.show(ft, "WifiOpenDialog")
    }
    fun showWifiDisconnectDialog(scanResult: ScanResult){
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev =
            mActivity.supportFragmentManager.findFragmentByTag("WifiDisconnectDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // Create and show the dialog.
        val dialog = WifiDisconnectDialog(scanResult)
        dialog.listener = object : WifiDisconnectDialog.OnWifiDisconnectDialogListener {
            override fun onRemoveClicked(scanResult: ScanResult) {
                WifiKit.forgetWifi(scanResult)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        }
        dialog.show(ft, "WifiDisconnectDialog")
    }

    private fun showWifiConnectDialog(scanResult: ScanResult) {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev =
            mActivity.supportFragmentManager.findFragmentByTag("WifiConnectDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val dialog: WifiConnectDialog = WifiConnectDialog(scanResult)
        dialog.listener = object : WifiConnectDialog.OnWifiConnectDialogListener {
            override fun onOkClicked(
                password: String,
                scanResult: ScanResult,
                isRandomMAC: Boolean,
                host: String,
                port: String
            ) {
                // The security type is worked out from the scan result, not from the dialog; the
                // password, random-MAC choice and proxy host and port come from the dialog's
                // fields.
                WifiKit.connectWifi(scanResult.SSID, WifiKit.getSecurity(scanResult), password, isRandomMAC,host,port)
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        }
        dialog.show(ft, "WifiConnectDialog")
    }

    private fun showWifiAddDialog() {
        val ft = mActivity.supportFragmentManager.beginTransaction()
        val prev =
            mActivity.supportFragmentManager.findFragmentByTag("WifiAddDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // The add dialog gets no listener, so whatever it does happens inside WifiAddDialog.
        WifiAddDialog().show(ft, "WifiAddDialog")
    }

    private fun startScanning() {
        // Does nothing while the radio is off, so the spinner never starts without a scan that
        // could end it.
        if (!wifiManager.isWifiEnabled) {
            return
        }
        isScanning = true
        startRotateAnimation()
        WifiKit.startScan()

        // 设置超时，10秒后停止动画
        bind.wifiRefresh.postDelayed({
            if (isScanning) {
                stopRotateAnimation()
                isScanning = false
            }
        }, 10000)
    }

    private var rotateAnimation: RotateAnimation? = null
    private fun startRotateAnimation() {
        // Clears any running animation first, so repeated calls replace the old rotation instead
        // of adding another.
        bind.wifiRefresh.clearAnimation()

        // One full turn (0 to 360 degrees) around the icon's centre every 1000 ms. The linear
        // interpolator and infinite repeat keep the speed constant until it is cleared.
        rotateAnimation = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            fillAfter = true
        }
        // Tints the icon while scanning; stopRotateAnimation removes the tint.
        bind.wifiRefresh.setColorFilter(Color.parseColor("#326CE3"))

        bind.wifiRefresh.startAnimation(rotateAnimation)
        bind.wifiRefresh.isEnabled = false // 禁用按钮
    }

    /**
     * Also resets isScanning, so both the refresh click and the timeout see that no scan is
     * running.
     */
    private fun stopRotateAnimation() {
        isScanning = false
        bind.wifiRefresh.clearColorFilter()
        bind.wifiRefresh.clearAnimation()
        bind.wifiRefresh.isEnabled = true // 启用按钮
    }

    override fun refreshData() {
        // Rereads the radio's real state and rescans if Wi-Fi is on.
        flushUI()
    }

    override fun msg(code: Int, msg: String) {

    }
}
