/*
 * Keeps the default Bluetooth adapter connectable and discoverable while started. start registers
 * this receiver for scan-mode changes and forces discoverable mode with a zero-second timeout.
 * onReceive forces that mode again whenever the mode changes, and stop unregisters and drops back
 * to connectable only. The started flag guards against registering or unregistering twice.
 */
package com.dorrivan.setting.bt.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.time.Duration

@SuppressLint("MissingPermission")
class AlwaysDiscoverable(private val context: Context) : BroadcastReceiver() {

    private val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    var started: Boolean = false
        set(value) {
            field = value
        }

    private val intentFilter: IntentFilter = IntentFilter().apply {
        addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
    }

    fun start() {
        if (started) {
            return
        }

        context.registerReceiver(this, this.intentFilter, Context.RECEIVER_EXPORTED)
        started = true

        // Immediately check our current state.
        bluetoothAdapter.apply {
            setDiscoverableTimeout(Duration.ofSeconds(0L))
            if (scanMode != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                scanMode = BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE
            }
        }
    }

    fun stop() {
        if (started) {
            context.unregisterReceiver(this)
            started = false
            // Falls back to connectable rather than turning the radio off, so devices can still
            // connect.
            bluetoothAdapter.scanMode = BluetoothAdapter.SCAN_MODE_CONNECTABLE
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothAdapter.ACTION_SCAN_MODE_CHANGED ->
                bluetoothAdapter.apply {
                    // Setting the mode here raises another ACTION_SCAN_MODE_CHANGED, but this
                    // check ends the cycle because the mode then already matches.
                    if (scanMode != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                        scanMode = BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE
                    }
                }
        }
    }
}
