/*
 * Collects selectable audio output and input devices for a settings screen, and reads or writes
 * the current routing through system properties and global settings. getListOutput and
 * getListInput rebuild cached lists from the USB manager and bonded Bluetooth devices.
 * updateInputDevice then matches the stored "@"-separated input record against the cached input
 * list, so getListInput must run first; with an empty list it always returns the none label.
 * Balance is kept as a float in system settings and exposed as a percentage. The analog microphone
 * is toggled through the TV function and control managers plus a persisted property.
 */
package com.dorrivan.setting.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.SystemProperties
import android.os.UserHandle
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.utilsj.SPDIFInfo
import com.dorrivan.setting.utilsj.VoiceDeviceItem

object SoundKit {

    /**
     * Type selectors for getVoiceDeviceInfo; any other value returns the default all-"none" record
     * without touching settings.
     */
    const val INPUT_DEVICE_TYPE = 1
    const val OUTPUT_DEVICE_TYPE = 0
    /**
     * Global settings keys holding six-field "@"-separated records; the code reads field 0 as a
     * kind such as "speaker", and fields 2 and 3 as hex vendor and product ids or a Bluetooth
     * address.
     */
    const val VOICE_OUTPUT_DEVICE = "voice_output_device"
    const val VOICE_INPUT_DEVICE = "voice_input_device"
    const val ACTION_USB_ALSA_REMOVED = "com.dazzle.intent.action.USB_ALSA_REMOVED"
    const val ACTION_BLUETOOTH_A2DP_CONNECTED = "com.dazzle.intent.action.BLUETOOTH_A2DP_CONNECTED"
    const val ACTION_BLUETOOTH_A2DP_DISCONNECTED = "com.dazzle.intent.action.BLUETOOTH_A2DP_DISCONNECTED"
    const val EXTRA_DEVICE = "device"
    const val ACTION_USB_ALSA_ADDED = "com.dazzle.intent.action.USB_ALSA_ADDED"


    /**
     * One SPDIFInfo instance serves as the marker object of the coaxial entry, so entries can be
     * recognised by type.
     */
    private val mSPDIFInfo = SPDIFInfo()
    /**
     * Each getList call replaces these with fresh lists; updateInputDevice reads the input list as
     * left by the last getListInput call.
     */
    private var tabItemListOutput: MutableList<VoiceDeviceItem> = mutableListOf()
    private var tabItemListInput: MutableList<VoiceDeviceItem> = mutableListOf()
    /**
     * Resolved once from the application context, when the object is first used.
     */
    private val usbManager = Utils.getApp().getSystemService(Context.USB_SERVICE) as UsbManager
    private val soundDevices = listOf("喇叭", "同轴", "蓝牙", "USB模式")

    /**
     * When false, updateInputDevice skips matching and forces output back to the speaker record
     * and property value 2.
     */
    var autoSelectDevice = true

    /**
     * Order is fixed: speaker (null object) at 0, coaxial (SPDIFInfo) at 1, then each USB device
     * reporting playback, then at most one Bluetooth entry.
     */
    fun getListOutput(): MutableList<VoiceDeviceItem> {
        tabItemListOutput = mutableListOf()
        tabItemListOutput.add(VoiceDeviceItem(LangKit.getString("sound_speaker"), null))
        tabItemListOutput.add(VoiceDeviceItem(LangKit.getString("sound_spdif"), mSPDIFInfo))

        // 查找 USB 设备
        val getUsbList = usbManager.deviceList
        if (getUsbList.isNotEmpty()) {
            val deviceNameList = getUsbList.keys
            for (deviceName in deviceNameList) {
                // The key comes from the map's own key set, so the value is present.
                val device = getUsbList[deviceName]!!
                val isCapture = device.hasAudioCapture
                val isPlayback = device.hasAudioPlayback
                // Capture-only devices are left out here; a device with both playback and capture
                // appears in both lists.
                if (!isPlayback) continue
                tabItemListOutput.add(VoiceDeviceItem(device.productName, device))
            }
        }

        // 查找蓝牙
        getBluetoothVoiceDeviceItem()?.let { btDevice ->
            tabItemListOutput.add(btDevice)
        }

        return tabItemListOutput
    }

    fun getListInput(): List<VoiceDeviceItem> {
        tabItemListInput = mutableListOf()
        // Index 0 is a "none" entry with a null object; updateInputDevice returns its label
        // whenever no later entry matches.
        tabItemListInput.add(VoiceDeviceItem(LangKit.getString("sound_none"), null))

        // 查找 USB 设备
        val getUsbList = usbManager.deviceList
        if (getUsbList.isNotEmpty()) {
            val deviceNameList = getUsbList.keys
            for (deviceName in deviceNameList) {
                val device = getUsbList[deviceName]!!
                val isCapture = device.hasAudioCapture
                val isPlayback = device.hasAudioPlayback
                if (!isCapture) continue
                tabItemListInput.add(VoiceDeviceItem(device.productName, device))
            }
        }

        return tabItemListInput
    }

    fun updateOutputDevice(): String {
        // The property defaults to 2, which maps to the speaker label; any value without a branch
        // yields an empty string.
        return when (SystemProperties.getInt("persist.sys.audio.device.output", 2)) {
            0x2 -> {
                LangKit.getString("sound_speaker")
            }

            0x80 -> {
                // Uses the first bonded audio device's label, or the generic label when none is
                // bonded; it does not check which device is actually routed.
                getBluetoothVoiceDeviceItem()?.name ?: LangKit.getString("sound_bt")
            }

            0x80000 -> {
                LangKit.getString("sound_spdif")
            }

            0x4000000 -> {
                LangKit.getString("sound_usb")
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Returns the label of the cached input entry matching the stored input record, or the none
     * label; with autoSelectDevice off it also resets output routing to speaker.
     */
    fun updateInputDevice(): String {
        var idx = 0
        if (autoSelectDevice) {
            val mDeviceInfo = getVoiceDeviceInfo(INPUT_DEVICE_TYPE)
            // Example: "a@b@46d@825@c@d" splits into six fields and matches a USB device with
            // vendorId 0x46d and productId 0x825, since toHexString gives lowercase hex without
            // leading zeros. Trailing empty fields are dropped, so a record ending in "@@" has
            // fewer than six fields and matches nothing.
            val deviceInfos = mDeviceInfo.split("@").dropLastWhile { it.isEmpty() }.toTypedArray()
            // The loop does not stop on a match, so the last matching entry wins.
            for (i: Int in tabItemListInput.indices) {
                val item = tabItemListInput[i]
                val device = item.obj
                if (device is UsbDevice) {
                    if (deviceInfos.size == 6) {
                        val vid = Integer.toHexString(device.vendorId)
                        val pid = Integer.toHexString(device.productId)
                        if (vid == deviceInfos[2] && pid == deviceInfos[3]) {
                            idx = i
                        }
                    }
                } else if (device is BluetoothDevice) {
                    if (deviceInfos.size == 6 && device.address == deviceInfos[2]) {
                        idx = i
                    }
                } else if (device == null) {
                    // Matching the placeholder at 0 leaves idx at 0, the same result as no match.
                    if (deviceInfos.size == 6 && i == 0 && "speaker" == deviceInfos[0]) {
                        idx = i
                    }
                } else if (device is SPDIFInfo) {
                    if (deviceInfos.size == 6 && i == 1 && "spdif" == deviceInfos[0]) {
                        idx = i
                    }
                }
            }
        }
        // 未开启自动选择时恢复为扬声器输出
        if (!autoSelectDevice) {
            // Calls a UsbManager method looked up by name at runtime, passing "none" and "spdif".
            ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice2", "none", "spdif")
            // Stores the speaker record under the output key, and sets the output property to 2,
            // which updateOutputDevice maps to the speaker label.
            Settings.Global.putStringForUser(
                Utils.getApp().contentResolver,
                VOICE_OUTPUT_DEVICE,
                "speaker@none@none@none@none@none",
                UserHandle.USER_SYSTEM
            )
            SystemProperties.set("persist.sys.audio.device.output", "2")
        }
        return if (idx == 0) {
            LangKit.getString("sound_none")
        } else {
            // idx only becomes non-zero inside the loop over this same list, so the index is in
            // range.
            tabItemListInput[idx].name!!
        }
    }

    fun getVoiceDeviceInfo(type: Int): String {
        // Returned unchanged for an unknown type or when reading settings throws.
        var devicesInfo = "none@none@none@none@none@none"
        try {
            // Retrieve input device info
            if (type == INPUT_DEVICE_TYPE) {
                val deviceInfos: String? =
                    Settings.Global.getStringForUser(
                        Utils.getApp().contentResolver,
                        VOICE_INPUT_DEVICE,
                        UserHandle.USER_SYSTEM
                    )
                // A missing or empty input record is replaced by the all-"none" record, which is
                // also what gets returned.
                if (TextUtils.isEmpty(deviceInfos)) {
                    Settings.Global.putStringForUser(
                        Utils.getApp().contentResolver,
                        VOICE_INPUT_DEVICE,
                        "none@none@none@none@none@none",
                        UserHandle.USER_SYSTEM
                    )
                } else {
                    devicesInfo = deviceInfos!!
                }
            }
            // Retrieve output device info
            else if (type == OUTPUT_DEVICE_TYPE) {
                val deviceInfos: String? = Settings.Global.getStringForUser(
                    Utils.getApp().contentResolver,
                    VOICE_OUTPUT_DEVICE,
                    UserHandle.USER_SYSTEM
                )
                // A missing output record is initialised to speaker, so callers see "speaker" in
                // field 0 on first use.
                if (TextUtils.isEmpty(deviceInfos)) {
                    devicesInfo = "speaker@none@none@none@none@none"
                    Settings.Global.putStringForUser(
                        Utils.getApp().contentResolver,
                        VOICE_OUTPUT_DEVICE,
                        devicesInfo,
                        UserHandle.USER_SYSTEM
                    )
                } else {
                    devicesInfo = deviceInfos!!
                }
            }
        } catch (e: Exception) {
            // Log all exceptions in one place
            LogUtils.e("Error retrieving voice device info: " + e.message)
        }
        return devicesInfo
    }

    fun getBalance(context: Context): Int {
        // Example: a stored 0.25 gives 25, and -1.0 gives -100; toInt truncates, so 0.257 gives
        // 25.
        return (Settings.System.getFloat(context.contentResolver, "master_balance", 0f) * 100).toInt()
    }

    fun setBalance(context: Context, progress: Int) {
        // Inverse of getBalance: progress 25 stores 0.25.
        Settings.System.putFloat(context.contentResolver, "master_balance", progress * 0.01f)
    }

    // 配置项 33 为模拟麦克风开关
    fun isAnalogMic(): Boolean {
        return 1 == TvFunctionManager.getInstance().getOtherConfig(33)
    }

    fun openAnalogMic() {
        LogUtils.a("开启模拟麦克风")
        TvFunctionManager.getInstance().setOtherConfig(33, 1)
        // The switch takes 1 here and 2 in closeAnalogMic; isAnalogMic reads only the config
        // value, not the switch or the property.
        TvControlManager.getInstance().TVMicSwitch(1)
        SystemProperties.set("persist.mic.state", "open")
    }

    fun closeAnalogMic() {
        LogUtils.a("关闭模拟麦克风")
        TvFunctionManager.getInstance().setOtherConfig(33, 0)
        TvControlManager.getInstance().TVMicSwitch(2)
        SystemProperties.set("persist.mic.state", "close")
    }

    /**
     * Returns only the first bonded device whose major class is audio/video or whose class is
     * wearable headset; it does not check connection state.
     */
    private fun getBluetoothVoiceDeviceItem(): VoiceDeviceItem? {
        // Without a default adapter the result is null.
        val BtAdapter = BluetoothAdapter.getDefaultAdapter()
        if (BtAdapter != null) {
            val getDeviceList = BtAdapter.bondedDevices
            for (btDevice: BluetoothDevice in getDeviceList) {
                val deviceClass = btDevice.bluetoothClass.deviceClass
                val majorDeviceClass = btDevice.bluetoothClass.majorDeviceClass
                // Skips a device whose major class is not audio/video, unless its full class is a
                // wearable headset.
                if (majorDeviceClass != BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    if (deviceClass != BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
                        continue
                    }
                }
                if (majorDeviceClass != BluetoothClass.Device.Major.AUDIO_VIDEO) {
                    if (majorDeviceClass != BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
                        continue
                    }
                }
                // The label is the generic Bluetooth label followed by the device alias in
                // parentheses.
                return VoiceDeviceItem("${LangKit.getString("sound_bt")}(${btDevice.alias})", btDevice)
            }
        }
        return null
    }
}
