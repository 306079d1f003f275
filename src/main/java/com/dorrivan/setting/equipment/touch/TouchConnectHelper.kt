/*
 * Finds the first attached USB device whose manufacturer name passes IDMap.checkMfName, opens it,
 * claims its first interface and takes endpoint 0 of that interface as input and endpoint 1 as
 * output. startConnect stores the mode, then scans, then connects, because connecting reads the
 * device that the scan leaves in a field. Any exception while connecting is caught and printed. In
 * update mode a background thread loops while state is true, reading bulk transfers of up to 64
 * bytes into the shared buffer and posting each non-empty read on EventBus as an EventReceiver.
 * The connection, interface, state flag and buffer are internal, so other code in the module can
 * reach them.
 */
package com.dorrivan.setting.equipment.touch

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

import com.blankj.utilcode.util.Utils

import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver

import org.greenrobot.eventbus.EventBus

internal object TouchConnectHelper {

    private val usbManager: UsbManager =
        Utils.getApp().getSystemService(Context.USB_SERVICE) as UsbManager

    internal var usbInterface: UsbInterface? = null
    internal var usbDeviceConnection: UsbDeviceConnection? = null
    /**
     * Cleared while a connection is being set up and set back once the interface is claimed; the
     * reader thread loops only while this is true, so clearing it ends the loop after the current
     * transfer.
     */
    internal var state = true
    /**
     * One array is reused for every read and handed to each posted event, so the next transfer
     * overwrites the bytes a receiver was given.
     */
    internal val buffer = ByteArray(64)

    /**
     * The callback is passed on to connectUsbDevice, which never invokes it.
     */
    fun startConnect(mode: Int, callback: (UsbDevice) -> Unit) {
        launchMode = mode
        scanUsbDevice()
        connectUsbDevice(callback)
    }

    private var usbDevice: UsbDevice? = null
    private val bSetFpack = false
    private var launchMode = 0
    private var usbEndpoint_IN: UsbEndpoint? = null
    private var usbEndpoint_OUT: UsbEndpoint? = null

    /**
     * Returns on the first match only; if nothing matches, the usbDevice field keeps whatever
     * value it had before.
     */
    private fun scanUsbDevice(): UsbDevice? {
        val deviceList = usbManager.deviceList
        if (deviceList.isNotEmpty()) {
            for (device in deviceList.values) {
                if (device.manufacturerName != null) {
                    if (IDMap.checkMfName(device.manufacturerName)) {
                        usbDevice = device
                        usbManager.hasPermission(device)
                        return device
                    }
                }
            }
        }
        return null
    }

    private fun connectUsbDevice(callback: (UsbDevice) -> Unit) {
        try {
            state = false
            // If no device has ever been found, this throws, the catch below prints it, and state
            // stays false.
            val usbDevice = usbDevice!!
            usbInterface = usbDevice.getInterface(0)
            usbEndpoint_IN = usbInterface?.getEndpoint(0)
            usbEndpoint_OUT = usbInterface?.getEndpoint(1)
            // UsbManager.openDevice returns null when the device cannot be opened; the safe calls
            // then skip the claim, but state is still set back to true.
            usbDeviceConnection = usbManager.openDevice(TouchConnectHelper.usbDevice)
            usbDeviceConnection?.claimInterface(usbInterface, true)
            state = true
            // Only the update mode starts the reader thread.
            if (launchMode == Constant.LAUNCH_MODE_UPDATE) {
                usb_receiveData()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun usb_receiveData() {
        object : Thread() {
            override fun run() {
                while (TouchConnectHelper.state) {
                    // Locks on the interface object, so any code that synchronizes on the same
                    // object waits for a read in progress.
                    synchronized(usbInterface!!) {
                        if (usbDeviceConnection != null && usbInterface != null && usbEndpoint_IN != null) {
                            val result =
                                usbDeviceConnection!!.bulkTransfer(usbEndpoint_IN, buffer, 64, 400)
                            if (result > 0) {
                                EventBus.getDefault().post(EventReceiver(buffer))
                            }
                        }
                    }
                }
            }
        }.start()
    }
}
