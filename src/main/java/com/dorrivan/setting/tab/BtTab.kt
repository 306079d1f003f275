/*
 * Bluetooth settings tab that shows the device name, an on/off switch and a list of classic
 * devices found by scanning. init wires the click listeners and the list adapter, then calls
 * flushUI. flushUI either stops scanning and hides the content, or starts a search, makes the
 * local adapter discoverable and shows its name. Search callbacks feed found devices into
 * BtAdapter and toggle the refresh button, and isStopSearch gates new scans from that button. A
 * receiver registered in onResume and unregistered in onPause re-runs flushUI when Bluetooth turns
 * on and rescans when the local name changes.
 */
package com.dorrivan.setting.tab

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.inuker.bluetooth.library.search.SearchRequest
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.bt.BtAdapter
import com.dorrivan.setting.bt.BtHelper
import com.dorrivan.setting.databinding.FragmentBtBinding
import com.dorrivan.setting.dialog.ReBtNameDialog
import com.dorrivan.setting.utils.DeviceNameManagerKit
import java.time.Duration

class BtTab : BaseBindFrag<EmptyVM, FragmentBtBinding>(), SearchResponse, View.OnClickListener {
    private val btBroadcastReceiver: BtBroadcastReceiver = BtBroadcastReceiver()
    private lateinit var adapter: BtAdapter
    /**
     * Null until a search has started or stopped, so a refresh click does nothing before that;
     * true only after onSearchStopped.
     */
    private var isStopSearch: Boolean? = null

    override fun refreshData() {
        flushUI()
    }

    override fun init(savedInstanceState: Bundle?) {
        val className = javaClass.simpleName
        setFragmentName(className)
        bind.tvHeadline.text = LangKit.getString("header_title_bt")
        bind.tvNameTitle.text = LangKit.getString("bt_devices_name")
        bind.tvBtUse.text = LangKit.getString("bt_usable")

        bind.tvName.text = DeviceNameManagerKit.getDeviceName()

        bind.btnRename.setOnClickListener(this)
        bind.llBtName.setOnClickListener(this)
        bind.switchBt.setOnClickListener(this)
        bind.btnRefresh.setOnClickListener(this)
        adapter = BtAdapter()
        bind.listBt.adapter = adapter

        flushUI()
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregisterReceiver in onPause, so each resume adds
        // exactly one registration.
        requireContext().registerReceiver(
            btBroadcastReceiver,
            IntentFilter().apply {
                addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            },
            Context.RECEIVER_EXPORTED//2
        )
    }

    override fun onPause() {
        super.onPause()
        adapter.destroy()
        requireContext().unregisterReceiver(btBroadcastReceiver)
    }

    override fun onSearchStarted() {
        isStopSearch = false
        bind.btnRefresh.visibility = View.GONE
    }

    override fun onDeviceFounded(device: SearchResult) {
        adapter.findDevice(device.device)
    }

    /**
     * Once a scan ends, the refresh button reappears and isStopSearch lets the next click start a
     * new scan.
     */
    override fun onSearchStopped() {
        isStopSearch = true
        bind.btnRefresh.visibility = View.VISIBLE
    }

    override fun onSearchCanceled() {

    }

    @SuppressLint("MissingPermission")
    private fun createBtSearchRequest() = SearchRequest.Builder()
        .searchBluetoothClassicDevice(3000, 3)
        .build()

    override fun onClick(v: View?) {
        when (v) {
            bind.btnRename -> {
                showReBtNameDialog()
            }

            bind.switchBt -> {
                autoSwitchBt()
            }

            bind.btnRefresh -> {
                // A press while a scan is running is ignored, so two searches never overlap from
                // this button; the list is cleared first so old results disappear.
                if (isStopSearch == true) {
                    adapter.clear()
                    BtHelper.client.search(createBtSearchRequest(), this)
                }
            }
        }
    }

    private fun autoSwitchBt() {
        //判断是否开启蓝牙
        val isEnable = BtHelper.client.isBluetoothOpened
        //switch点击默认不关闭
        bind.switchBt.isChecked = isEnable
        if (bind.switchBt.isChecked) {
            BtHelper.client.closeBluetooth()
            adapter.clear()
        } else {
            BtHelper.client.openBluetooth()
        }

        // Passes the requested state instead of re-reading isBluetoothOpened right after the open
        // or close call.
        flushUI(!isEnable)
    }

    @SuppressLint("MissingPermission")
    fun flushUI(isEnable: Boolean = BtHelper.client.isBluetoothOpened) {
        bind.switchBt.isChecked = isEnable

        if (!isEnable) {
            BtHelper.client.stopSearch()
            bind.llBtContent.visibility = View.GONE
        }
        if (isEnable) {
            BtHelper.client.search(createBtSearchRequest(), this)
            bind.llBtContent.visibility = View.VISIBLE
            // Each time Bluetooth is shown as on, the local adapter is set connectable and
            // discoverable.
            BtHelper.adapter.setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
            BtHelper.adapter.setDiscoverableTimeout(Duration.ZERO)

            bind.tvName.text = BtHelper.adapter.name
        }
    }

    /**
     * 显示修改蓝牙名 弹窗
     */
    private fun showReBtNameDialog() {
        // Any dialog already tagged ReBtNameDialog is removed in the same transaction, so only one
        // is shown; the back stack entry lets Back close it.
        val fragmentTransaction = mActivity.supportFragmentManager.beginTransaction()
        val oldFrag =
            mActivity.supportFragmentManager.findFragmentByTag("ReBtNameDialog")
        oldFrag?.let { fragmentTransaction.remove(it) }
        fragmentTransaction.addToBackStack(null)
        val dialog = ReBtNameDialog()
        dialog.setOnReBtNameDialogListener(object : ReBtNameDialog.OnReBtNameDialogListener {


            override fun onCancelClicked() {
                dialog.dismiss()
            }

            override fun onOkClicked(tag: String) {
                // tvName is not updated here; the receiver's name-change branch refreshes it.
                DeviceNameManagerKit.setDeviceName(tag)
                dialog.dismiss()
            }

        })
        dialog.show(fragmentTransaction, "ReBtNameDialog")
    }

    /**
     * Declared inner so it can reach bind, flushUI and createBtSearchRequest of the tab.
     */
    inner class BtBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // ERROR is used when the extra is missing; states other than OFF and ON fall
                    // through with no action.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.a("蓝牙已关闭")
                        }

                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.a("蓝牙已开启")
                            bind.tvName.text = DeviceNameManagerKit.getDeviceName()
                            flushUI()
                        }
                    }
                }

                BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED -> {
                    bind.tvName.text = DeviceNameManagerKit.getDeviceName()
                    // this@BtTab is needed because plain this is the receiver, which is not a
                    // SearchResponse.
                    BtHelper.client.search(createBtSearchRequest(), this@BtTab)
                }
            }
        }
    }


    override fun destroy() {

    }

    override fun msg(code: Int, msg: String) {

    }

}
