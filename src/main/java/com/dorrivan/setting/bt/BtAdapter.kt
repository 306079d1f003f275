/*
 * Lists Bluetooth devices that are fed in one at a time through findDevice, and turns a tap on a
 * row into a pairing or connecting action. On construction it registers a bond listener with the
 * shared BtHelper.client, and destroy must be called to unregister it. Rows show the name or
 * address and a class icon. A status line appears only for bonded devices. A tap unbonds, connects
 * over GATT, starts bonding or shows a toast, depending on the connection and bond state, and then
 * redraws the whole list. actionConnect and createConnectOption hold a second connect path that
 * goes through the library client.
 */
package com.dorrivan.setting.bt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemBtBinding

class BtAdapter : RecyclerView.Adapter<BtAdapter.ViewHolder>() {

    val adapter: android.bluetooth.BluetoothAdapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter()

    private val devices = arrayListOf<BluetoothDevice>()

    /**
     * When a bond state changes, every row whose device address equals the reported MAC is
     * refreshed.
     */
    private val bondListener: BluetoothBondListener = object : BluetoothBondListener() {
        override fun onBondStateChanged(mac: String, bondState: Int) {
            devices.forEachIndexed { index, bluetoothDevice ->
                if (bluetoothDevice.address == mac) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    init {
        // Each BtAdapter instance adds its own listener to the process-wide client, so every
        // instance needs a matching destroy call.
        BtHelper.client.registerBluetoothBondListener(bondListener)
    }

    /**
     * A device already in the list is ignored, so repeated scan results do not add duplicates.
     * Each new device triggers a full redraw.
     */
    @Synchronized
    fun findDevice(device: BluetoothDevice) {
        if (!devices.contains(device)) {
            devices.add(device)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Out-of-range positions are skipped, and the holder keeps whatever it showed before.
        if (position >= 0 && position < devices.size) {
            val connectedDevices =
                com.inuker.bluetooth.library.utils.BluetoothUtils.getBondedBluetoothClassicDevices()

            val device = devices[position]

            holder.bindView(device)
        }
    }

    inner class ViewHolder(private val bind: ItemBtBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bindView(device: BluetoothDevice) {
            // Falls back from the name to the address, then to "unknown".
            bind.title.text = BtHelper.nameOrAddress(device)

            bind.icon.setImageResource(BtHelper.icon(device))

            // Bonding is checked against the library's list of bonded classic devices, not against
            // device.bondState. INVISIBLE hides the status line but keeps its space in the row.
            if (BtHelper.isBond(device)){
                bind.description.visibility = View.VISIBLE

                if (device.isConnected()){
                    bind.description.text = LangKit.getString("bt_connecting")
                }else{
                    bind.description.text = LangKit.getString("bt_saving")
                }
            }else{
                bind.description.visibility = View.INVISIBLE
            }

            itemView.setOnClickListener {
                // The bond state is read when the row is tapped, not when it was bound.
                val state = device.bondState

                if (device.isConnected()){
                    device.removeBond()
                }else{
                    if (state == BluetoothDevice.BOND_BONDING){
                        ToastUtils.showShort(LangKit.getString("bt_pairing"))
                    }else if (state == BluetoothDevice.BOND_BONDED){
                        ToastUtils.showShort(LangKit.getString("bt_connect_the_device"))
                        // autoConnect is false, so this makes a direct connection attempt,
                        // reported to the adapter's shared mGattCallback.
                        device.connectGatt(Utils.getApp(), false, mGattCallback)
                    }else if (state == BluetoothDevice.BOND_NONE){
                        device.createBond()
                    }
                }

                // The redraw happens as soon as the request is issued, before any bond or
                // connection result. Later bond changes reach the row through bondListener.
                notifyDataSetChanged()
            }
        }

        /**
         * Disconnects a connected device through the library client. Otherwise it starts bonding,
         * and only if createBond returns true does it connect with createConnectOption. The result
         * code (0 for success) is only logged.
         */
        private fun actionConnect(device: BluetoothDevice) {
            if (device.isConnected()) {
                BtHelper.client.disconnect(device.address)
            } else {
                val isBond = device.createBond()

                if (isBond) {
                    BtHelper.client.connect(
                        device.address,
                        createConnectOption(),
                        object : BleConnectResponse {
                            override fun onResponse(code: Int, data: BleGattProfile) {
                                if (code == 0) {
                                    LogUtils.a("连接成功")
                                } else {
                                    LogUtils.a("连接失败")
                                }
                            }
                        })
                } else {
                    LogUtils.a("创建失败")
                }
            }
        }

    }

    /**
     * Three retries and a 20 s timeout for connecting, then three retries and a 10 s timeout for
     * service discovery.
     */
    private fun createConnectOption(): BleConnectOptions {
        return BleConnectOptions.Builder()
            .setConnectRetry(3)   // 连接如果失败重试3次
            .setConnectTimeout(20_000)   // 连接超时20s
            .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
            .setServiceDiscoverTimeout(10_000)  // 发现服务超时10s
            .build()
    }

    /**
     * On connect, service discovery starts. On disconnect, the gatt is closed to release it. All
     * other states are ignored.
     */
    private val mGattCallback = object : BluetoothGattCallback() {
        // 当设备连接状态发生变化时回调
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    gatt.discoverServices()  // 发现蓝牙服务
                    LogUtils.a("连接成功")
                }

                BluetoothProfile.STATE_DISCONNECTED -> {
                    LogUtils.a("连接失败")
                    gatt.close()  // 释放资源
                }
            }
        }
    }

    /**
     * Empties the list and redraws, but leaves the bond listener registered.
     */
    fun clear(){
        devices.clear()
        notifyDataSetChanged()
    }

    /**
     * Undoes the registration made in init.
     */
    fun destroy() {
        BtHelper.client.unregisterBluetoothBondListener(bondListener)
    }
}
