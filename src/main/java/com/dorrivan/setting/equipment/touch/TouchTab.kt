/*
 * Settings fragment for the touch device, with buttons that open calibration, open the signal test
 * or pick a firmware file for a local upgrade. On init it starts TouchUsbService in mode 1 and
 * registers a receiver for USB attach and detach broadcasts, which destroy unregisters. After a
 * file is picked it shows a loading dialog that cannot be dismissed and hands the path to
 * TouchHelper. On success a coroutine suspends on a CompletableDeferred until the receiver sees a
 * matching device attached again, then restarts the service in mode 1 and shows success. On
 * failure it shows the failure state at once.
 */
package com.dorrivan.setting.equipment.touch

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.LogUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentTouchBinding
import com.dorrivan.setting.dialog.StatusDialog
import com.dorrivan.setting.utils.FilePicker
import com.dorrivan.setting.view.SettingButtonView

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class TouchTab : BaseBindFrag<EmptyVM, FragmentTouchBinding>(),
    SettingButtonView.OnButtonClickListener {
    /**
     * One dialog instance serves both the loading state and the final result.
     */
    private val statusDialog = StatusDialog()
    override fun msg(code: Int, msg: String) {}
    override fun init(savedInstanceState: Bundle?) {
        fragmentName = "javaClass"

        bind.back.setOnClickListener { mActivity.popBackStack() }
        bind.tvHeadline.text = LangKit.getString("equipment_touch")
        bind.btnTouchCalibrate.title = LangKit.getString("equipment_touch_calibrate")
        bind.btnTouchSignal.title = LangKit.getString("equipment_touch_signal_test")
        bind.btnTouchUpgrade.title = LangKit.getString("update_local")

        bind.btnTouchCalibrate.setOnButtonClickListener(this)
        bind.btnTouchSignal.setOnButtonClickListener(this)
        bind.btnTouchUpgrade.setOnButtonClickListener(this)

        // Mode 1 is used both when the tab opens and again after an upgrade finishes.
        TouchHelper.initTouchService(requireContext(), 1)

        val it = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // An explicit export flag is required on newer Android versions when a receiver is
        // registered at runtime.
        requireContext().registerReceiver(usbBroadcastReceiver, it, Context.RECEIVER_EXPORTED)
    }

    override fun refreshData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("FilePicker", resultCode, data?.toUri(0))
        if (resultCode == Activity.RESULT_OK) {
            // Only the first picked path is used; a result that is not OK, or an empty one, shows
            // no dialog.
            val result = FilePicker.parseOnActivityResultToPath(data)
            if (result.isNotEmpty()) {
                val path = result.first()
                statusDialog.status = StatusDialog.Status.LOADING
                statusDialog.isCancelable = false
                statusDialog.show(childFragmentManager, "StatusDialog")
                // The callback runs on the main thread, and a check that fails inside
                // startTouchFirmwareUpdate may invoke it before that call returns.
                TouchHelper.startTouchFirmwareUpdate(requireContext(), path) { success, msg ->
                    if (success) {
                        lifecycleScope.launch {
                            // wait until the touch device is attached again after the upgrade
                            CompletableDeferred<Boolean>().also {
                                // The deferred is published before await so the receiver can
                                // complete it; if no matching device is ever attached, the
                                // coroutine waits until lifecycleScope is cancelled.
                                availabilityDeferred = it
                            }.await()
                            availabilityDeferred = null
                            TouchHelper.initTouchService(requireContext(), 1)
                            statusDialog.isCancelable = true
                            statusDialog.status = StatusDialog.Status.SUCCESS
                            LogUtils.d("Update Success")
                        }
                    } else {
                        statusDialog.status = StatusDialog.Status.FAILURE
                        statusDialog.isCancelable = true
                        LogUtils.e("Update Failed, msg = $msg")
                    }
                }
            }
        }
    }

    override fun destroy() {
        requireContext().unregisterReceiver(usbBroadcastReceiver)
    }

    override fun onClick(view: View, isTouch: Boolean) {
        val context = requireContext()
        when (view) {
            bind.btnTouchCalibrate -> {
                context.startActivity(Intent(context, CalibrationActivity::class.java))
            }

            bind.btnTouchSignal -> {
                context.startActivity(Intent(context, SignalActivity::class.java))
            }

            bind.btnTouchUpgrade -> {
                FilePicker.startFragForPickFile(this)
            }
        }
    }

    inner class UsbBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            LogUtils.d("intent = ${intent.toUri(0)}")
            // This typed getParcelableExtra overload needs API 33; broadcasts that carry no device
            // are ignored.
            val device = if (intent.hasExtra(UsbManager.EXTRA_DEVICE)) {
                intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
            } else {
                null
            } ?: return
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    // Uses the same manufacturer check as the scanner in TouchConnectHelper;
                    // completing has an effect only while an upgrade is waiting, and it does
                    // nothing when the field is null.
                    if (IDMap.checkMfName(device.manufacturerName)) {
                        availabilityDeferred?.complete(true)
                    }
                }

                UsbManager.ACTION_USB_DEVICE_DETACHED -> {

                }
            }
        }
    }

    /**
     * Non-null only while a successful upgrade is waiting for the device to be attached again.
     */
    private var availabilityDeferred: CompletableDeferred<Boolean>? = null
    private val usbBroadcastReceiver = UsbBroadcastReceiver()
}
