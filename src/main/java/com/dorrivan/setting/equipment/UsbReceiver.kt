/*
 * Wraps a broadcast receiver for USB attach and detach. register stores the listener and registers
 * for both actions, onReceive hands each broadcast's action and device to the listener, and
 * unregister removes the receiver and drops the listener. Only one listener is held at a time.
 */
package com.dorrivan.setting.equipment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

/**
 * Reports USB devices being attached or detached: the listener gets the broadcast action and the
 * device.
 */
class UsbReceiver : BroadcastReceiver() {

    private var listener: ((String, UsbDevice?) -> Unit)? = null

    fun register(context: Context, listener: (String, UsbDevice?) -> Unit) {
        this.listener = listener
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Registered as exported, so broadcasts from outside the app reach it.
        context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED)
    }

    /**
     * Throws IllegalArgumentException when not registered.
     */
    fun unregister(context: Context) {
        context.unregisterReceiver(this)
        // Runs only after a successful unregister; if unregisterReceiver throws, the listener
        // stays set.
        listener = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without an action are ignored.
        val action = intent.action ?: return
        // Null when the broadcast carries no device; the listener then receives null.
        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
        listener?.invoke(action, device)
    }
}
