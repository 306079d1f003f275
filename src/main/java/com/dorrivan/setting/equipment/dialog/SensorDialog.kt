/*
 * Shows a dialog that opens a sensor link chosen by board version, decodes each received frame
 * into TVOC, temperature and humidity, and displays the values live. setView sets the read handler
 * and opens the port. handlerMsg parses the hex byte strings into three LiveData fields. Observers
 * registered in setView format those fields into the text views. Dismissing the dialog closes the
 * port, and the cancel button runs the optional callback before dismissing.
 */
package com.dorrivan.setting.equipment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemProperties
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSensorBinding
import com.dorrivan.setting.equipment.EnvironmentUsbPortHelper
import com.dorrivan.setting.equipment.SerialPortHelper
import com.dorrivan.setting.utils.BoardVersion
import com.dorrivan.setting.utils.VersionKit

class SensorDialog : BaseFragmentDialog() {

    /**
     * Copied into the title view only when setView runs, so it must be set before the dialog is
     * shown, as the showSensorDialog block does.
     */
    var mTitle: String? = null
    protected var cancelClicks: (() -> Unit)? = null
    private val tvocValue = MutableLiveData<Int>()
    private val tempValue = MutableLiveData<Int>()
    private val humidityValue = MutableLiveData<Int>()
    private val helper = SerialPortHelper()
    private val usbHelper = EnvironmentUsbPortHelper()
    /**
     * Read once per dialog instance; on a V3_0 board a true value reads the sensor over USB-UART
     * instead of the serial port.
     */
    private var isUsb = SystemProperties.getBoolean("persist.sys.usb", false)

    companion object {
        fun newInstance() = SensorDialog()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSensorBinding.inflate(inflater, container, false)
        binding.tvCancel.text = LangKit.getString("alarm_cancel")

        binding.tvTitle.text = mTitle
        binding.tvTemperature.text = LangKit.getString("equipment_indoor_temperature")
        binding.tvHumidity.text = LangKit.getString("equipment_indoor_humidity")
        binding.tvTvoc.text = LangKit.getString("equipment_tvoc")

        // Boards other than V2_0 and V3_0 open no port, so the value fields stay blank.
        when (VersionKit.getBoardVersion_2()) {
            BoardVersion.V2_0 -> {
                helper.readHandler = this::handlerMsg
                helper.open("/dev/ttyS6", 9600)
            }

            BoardVersion.V3_0 -> {
                if (!isUsb) {
                    helper.readHandler = this::handlerMsg
                    helper.open("/dev/ttyS1", 9600)
                } else {
                    usbHelper.readHandler = this::handlerMsg
                    usbHelper.open()
                }
            }

            else -> {

            }
        }

        // Example: a raw value of 500 shows as 5.0.
        tvocValue.observeForever { value ->
            binding.tvTvocValue.text = (value / 100f).toString()
        }

        // Tenths of a degree, further divided by 1.2: a raw value of 300 gives 30.0 / 1.2 = 25.0℃.
        tempValue.observeForever { value ->
            binding.tvTemperatureValue.text = "${String.format("%.1f", (value / 10f) / 1.2f)}℃"
        }

        // Example: a raw value of 570 shows as 57.0%.
        humidityValue.observeForever { value ->
            binding.tvHumidityValue.text = "${String.format("%.1f", value / 10f)}%"
        }

        binding.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }

        return binding.root
    }

    // Each entry is one hex byte; values are big-endian 16-bit pairs.
    @Synchronized
    private fun handlerMsg(bytes: List<String>) {
        // Bytes 1–2 hold TVOC, 3–4 temperature and 5–6 humidity. A short list or a non-hex entry
        // throws; the exception is printed and the previous values stay in place.
        try {
            // postValue lets this handler run off the main thread, and the observers then set the
            // text on the main thread.
            tvocValue.postValue((bytes[1].toInt(16) shl 8) + bytes[2].toInt(16))
            // Only bytes of 0x80 and above give an eight-digit binary string that starts with 1.
            val binaryString = bytes[3].toInt(16).toString(2)
            // High bit set means a negative (two's complement) temperature
            if (binaryString.length == 8 && binaryString.startsWith("1")) {
                // The two hex strings are joined and read as one 16-bit value. For example, "FF"
                // and "9C" give 65436, so the result is -(65536 - 65436) = -100.
                tempValue.postValue((-(65536 - (bytes[3] + bytes[4]).toInt(16))))
            } else {
                tempValue.postValue(((bytes[3].toInt(16) shl 8) + bytes[4].toInt(16)).toString().toInt())
            }
            humidityValue.postValue((bytes[5].toInt(16) shl 8) + bytes[6].toInt(16))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // helper is closed on every dismiss, but usbHelper only when isUsb chose the USB path.
        helper.close()
        if (isUsb) usbHelper.close()
    }

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    private var isDialogShowing = false

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing once the hosting activity is finishing or destroyed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // This class never clears the flag, so later show calls on the same instance do nothing.
        if (!isDialogShowing) {
            isDialogShowing = true
            manager.beginTransaction().apply {
                // Adds the fragment only if none with this tag exists; commitAllowingStateLoss
                // lets the commit go through even after state has been saved.
                if (manager.findFragmentByTag(tag) == null) {
                    add(this@SensorDialog, tag)
                }
                commitAllowingStateLoss()
            }
        }
    }
}
