/*
 * The sound settings tab shows the music-stream volume, the balance, an analog-mic switch and the
 * current input and output devices, and lets the user pick a new device from a dialog. init fills
 * the labels from LangKit, reads device lists and current device names through SoundKit, and wires
 * both seek bars through updateVolume. Confirming a dialog choice stores it as a six-field
 * "@"-separated record in a global setting, may deselect a USB device, adjusts Bluetooth
 * connections and a system property, then redraws the device name. While the tab is resumed, a
 * broadcast receiver reloads the cached device lists as USB audio or A2DP devices come and go.
 */
package com.dorrivan.setting.tab

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentSoundBinding
import com.dorrivan.setting.dialog.SoundInputDialog
import com.dorrivan.setting.dialog.SoundOutputDialog
import com.dorrivan.setting.utils.SoundKit
import com.dorrivan.setting.utilsj.SPDIFInfo
import com.dorrivan.setting.utilsj.VoiceDeviceItem

/**
 * Acting as its own click listener lets one onClick handle the four menu rows and the analog-mic
 * switch.
 */
class SoundTab : BaseBindFrag<EmptyVM, FragmentSoundBinding>(), View.OnClickListener {
    /**
     * Obtained from the application context, so it does not depend on the fragment being attached;
     * used for stream volume and for reporting SPDIF output.
     */
    private var audioManager: AudioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Passed to SoundKit.getVoiceDeviceInfo to read the stored output record; INPUT_DEVICE_TYPE
     * (1) reads the input record the same way.
     */
    var OUTPUT_DEVICE_TYPE = 0
        private set
    val INPUT_DEVICE_TYPE = 1

    /**
     * Keys of Settings.Global entries whose values have six "@"-separated fields, for example
     * "bluetooth@name@address@00@false@true".
     */
    val VOICE_OUTPUT_DEVICE = "voice_output_device"
    val VOICE_INPUT_DEVICE = "voice_input_device"

    private val voiceBroadcastReceiver = VoiceBroadcastReceiver()
    private val usbManager = Utils.getApp().getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * Cached device lists, replaced by the receiver when devices change; each dialog fetches its
     * own fresh list from SoundKit instead.
     */
    private var tabItemListOutput: List<VoiceDeviceItem> = emptyList()
    private var tabItemListInput: List<VoiceDeviceItem> = emptyList()

    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(this.javaClass.simpleName)
        bind.run {
            tvHeadline.text = LangKit.getString("header_title_sound")

            tvSound.text = LangKit.getString("sound_volume")
            tvBalance.text = LangKit.getString("sound_balance")
            tvAnalogMic.text = LangKit.getString("sound_analog_mic")
            tvInput.text = LangKit.getString("sound_input")
            tvOutput.text = LangKit.getString("sound_output")


            menuSound.setOnClickListener(this@SoundTab)
            menuAnalogMic.setOnClickListener(this@SoundTab)
            menuInput.setOnClickListener(this@SoundTab)
            menuOutput.setOnClickListener(this@SoundTab)
            // The switch is listened to by click, so toggling it goes through onClick rather than
            // a checked-change callback.
            switchAnalogMic.setOnClickListener(this@SoundTab)

            // Setting isChecked in code fires no click, so restoring the saved state here does not
            // reopen or close the mic.
            switchAnalogMic.isChecked = SoundKit.isAnalogMic()



            tabItemListOutput = SoundKit.getListOutput()
            tabItemListInput = SoundKit.getListInput()

            tvInputValue.text = SoundKit.updateInputDevice()
            tvOutputValue.text = SoundKit.updateOutputDevice()

            // Runs last, after the bindings used by the seek-bar listeners are in place.
            updateVolume()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistration in onPause; unregistering a receiver
        // that was never registered throws, so both calls must stay balanced.
        requireContext().registerReceiver(voiceBroadcastReceiver, IntentFilter().apply {
            addAction("com.dazzle.intent.action.USB_ALSA_ADDED")
            addAction("com.dazzle.intent.action.USB_ALSA_REMOVED")
            addAction("com.dazzle.intent.action.BLUETOOTH_A2DP_CONNECTED")
            addAction("com.dazzle.intent.action.BLUETOOTH_A2DP_DISCONNECTED")
        }, Context.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(voiceBroadcastReceiver)
    }

    override fun destroy() {
    }

    override fun refreshData() {
    }

    override fun msg(code: Int, msg: String) {
    }

    /**
     * Dispatches on the clicked view; any other view falls to the empty else branch.
     */
    override fun onClick(v: View) {
        bind.run {
            when (v) {
                switchAnalogMic -> {
                    if (switchAnalogMic.isChecked) {
                        SoundKit.openAnalogMic()
                    } else {
                        SoundKit.closeAnalogMic()
                    }
                }

                menuAnalogMic -> {
                    // performClick toggles the switch and re-enters onClick with switchAnalogMic,
                    // so the row and the switch share one code path.
                    switchAnalogMic.performClick()
                }

                menuOutput -> {
                    val supportFragmentManager = mActivity.supportFragmentManager
                    val dialog = SoundOutputDialog.newInstance()
                    dialog.list = SoundKit.getListOutput()
                    // The chosen item's obj selects the branch: null means the built-in speaker,
                    // otherwise a UsbDevice, BluetoothDevice or SPDIFInfo; any other type only
                    // refreshes the label.
                    dialog.confirmClick {
                        val any = it.obj
                        // The stored output record split on "@". A record like "usb@a@b@c@d@true"
                        // gives six parts with split[0] "usb" and split[5] "true", which marks a
                        // selected USB device to be deselected; shorter records never match.
                        val split =
                            SoundKit.getVoiceDeviceInfo(OUTPUT_DEVICE_TYPE).split("@").toTypedArray()
                        if (any == null) {
                            if (split.size == 6 && "usb" == split[0] && "true" == split[5]) {
                                // The UsbManager method is looked up by name at runtime through
                                // ReflectUtils, so a missing method fails only when this line
                                // runs.
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice2", "none", "spdif");
                            }
                            // Written for user 0 with the fixed speaker record, whose fields after
                            // the first are all "none".
                            Settings.Global.putStringForUser(
                                Utils.getApp().contentResolver,
                                VOICE_OUTPUT_DEVICE,
                                "speaker@none@none@none@none@none",
                                0
                            )
                            disconnectBluetooth()
                            SystemProperties.set("persist.sys.audio.device.output", "2")
                        } else if (any is UsbDevice) {
                            // Only a device that can play audio drops Bluetooth audio and sets the
                            // output property before being selected.
                            if (any.hasAudioPlayback) {
                                disconnectBluetooth()
                                SystemProperties.set("persist.sys.audio.device.output", "67108864")
                            }
                            ReflectUtils.reflect(usbManager).method("selectUsbAlsaDevice", any)
                        } else if (any is BluetoothDevice) {
                            if (split.size == 6 && "usb" == split[0] && "true" == split[5]) {
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice")
                            }
                            "bluetooth@${any.name}@${any.address}@00@false@true".apply {
                                Settings.Global.putStringForUser(
                                    Utils.getApp().contentResolver,
                                    VOICE_OUTPUT_DEVICE,
                                    this,
                                    0
                                )
                            }
                            // Connects the chosen device after its record is saved, then the
                            // output property is set.
                            any.connect()
                            SystemProperties.set("persist.sys.audio.device.output", "128")
                        } else if (any is SPDIFInfo) {
                            if (split.size == 6 && "usb" == split[0] && "true" == split[5]) {
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice2", "none", "spdif")
                            }
                            Settings.Global.putStringForUser(
                                Utils.getApp().contentResolver,
                                VOICE_OUTPUT_DEVICE,
                                "spdif@none@none@none@none@none",
                                0
                            )
                            disconnectBluetooth()
                            SystemProperties.set("persist.sys.audio.device.output", "524288")
                            // Reports SPDIF output as connected (state 1) with an empty address
                            // and name.
                            audioManager.setWiredDeviceConnectionState(AudioManager.DEVICE_OUT_SPDIF, 1, "", "")
                        }
                        // Runs after whichever branch was taken, so the label reflects the newly
                        // stored record.
                        tvOutputValue.text = SoundKit.updateOutputDevice()
                    }
                    dialog.show(supportFragmentManager, "SoundOutputDialog")
                }

                menuInput -> {
                    val supportFragmentManager = mActivity.supportFragmentManager
                    val dialog = SoundInputDialog.newInstance()
                    dialog.list = SoundKit.getListInput()
                    dialog.confirmClick {
                        // Set to true for every confirmed choice, before any branch runs.
                        SoundKit.autoSelectDevice = true
                        val any = it.obj
                        val split =
                            SoundKit.getVoiceDeviceInfo(INPUT_DEVICE_TYPE).split("@").toTypedArray()
                        if (any == null) {
                            // In the input record the check reads the fifth field (index 4) for
                            // "true".
                            if (split.size == 6 && "usb" == split[0] && "true" == split[4]) {
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice")
                            }
                            // No selection stores a record whose six fields are all "none".
                            Settings.Global.putStringForUser(
                                Utils.getApp().contentResolver,
                                VOICE_INPUT_DEVICE,
                                "none@none@none@none@none@none",
                                0
                            )
                        } else if (any is UsbDevice) {
                            // The USB, Bluetooth and SPDIF branches below mirror the output dialog
                            // but write VOICE_INPUT_DEVICE; they set the same output property.
                            if (any.hasAudioPlayback) {
                                disconnectBluetooth()
                                SystemProperties.set("persist.sys.audio.device.output", "67108864")
                            }
                            ReflectUtils.reflect(usbManager).method("selectUsbAlsaDevice", any)
                        } else if (any is BluetoothDevice) {
                            if (split.size == 6 && "usb" == split[0] && "true" == split[5]) {
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice")
                            }
                            "bluetooth@${any.name}@${any.address}@00@false@true".apply {
                                Settings.Global.putStringForUser(
                                    Utils.getApp().contentResolver,
                                    VOICE_INPUT_DEVICE,
                                    this,
                                    0
                                )
                            }
                            any.connect()
                            SystemProperties.set("persist.sys.audio.device.output", "128")
                        } else if (any is SPDIFInfo) {
                            if (split.size == 6 && "usb" == split[0] && "true" == split[5]) {
                                ReflectUtils.reflect(usbManager).method("deselectUsbAlsaDevice2", "none", "spdif")
                            }
                            Settings.Global.putStringForUser(
                                Utils.getApp().contentResolver,
                                VOICE_INPUT_DEVICE,
                                "spdif@none@none@none@none@none",
                                0
                            )
                            disconnectBluetooth()
                            SystemProperties.set("persist.sys.audio.device.output", "524288")
                            audioManager.setWiredDeviceConnectionState(AudioManager.DEVICE_OUT_SPDIF, 1, "", "")
                        }
                        // Redraws the input label from the record just written.
                        tvInputValue.text = SoundKit.updateInputDevice()
                    }
                    dialog.show(supportFragmentManager, "SoundInputDialog")
                }

                else -> {}
            }
        }
    }

    /**
     * Syncs each seek bar with the current value before attaching its listener, so the initial
     * sync cannot write the value back.
     */
    private fun updateVolume() {
        bind.run {
            val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Progress is assigned only when it differs, leaving an already matching bar
            // untouched.
            if (seekSound.progress != streamVolume) {
                seekSound.progress = streamVolume
            }
            tvSeekValue.text = "$streamVolume"
            seekSound.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Flags 0 changes the volume without showing the system volume panel; fromUser
                    // is not checked, so programmatic progress changes also set the volume.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                    tvSeekValue.text = "$progress"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })


            // The saved balance comes from SoundKit and is shown on the bar and as text.
            val balance =
                SoundKit.getBalance(requireContext())
            if (seekBalance.progress != balance) {
                seekBalance.progress = balance
            }
            tvSeekBalanceValue.text = "$balance"
            bind.seekBalance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Every progress change, by drag or by code, is saved through SoundKit at
                    // once.
                    SoundKit.setBalance(requireContext(), progress)
                    tvSeekBalanceValue.text = "$progress"
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
        }
    }

    private fun disconnectBluetooth() {
        // Without a Bluetooth adapter there is nothing to disconnect.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        val bondedDevices = defaultAdapter.bondedDevices
        for (device in bondedDevices) {
            val bluetoothClass = device.bluetoothClass
            val majorDeviceClass = bluetoothClass.majorDeviceClass
            // Disconnects every bonded device whose major class is audio/video, as SoundKit lists
            // them.
            if (BluetoothClass.Device.Major.AUDIO_VIDEO == majorDeviceClass) {
                device.disconnect()
            }
        }
    }

    /**
     * An inner class, so it can replace the tab's cached device lists directly.
     */
    inner class VoiceBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.dazzle.intent.action.USB_ALSA_ADDED" -> {
                    // A broadcast that carries no device extra is ignored.
                    val usbDevice =
                        intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE) ?: return
                    // A device that both plays and captures audio reloads both lists; one with
                    // neither reloads none.
                    if (usbDevice.hasAudioPlayback) {
                        tabItemListOutput = SoundKit.getListOutput()
                    }
                    if (usbDevice.hasAudioCapture) {
                        tabItemListInput = SoundKit.getListInput()
                    }
                }

                "com.dazzle.intent.action.USB_ALSA_REMOVED" -> {
                    val usbDevice =
                        intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE) ?: return
                    // The input list is reloaded only if a cached USB entry matches the removed
                    // device's vendorId and productId, for example 0x1234 and 0x5678 on both; the
                    // break stops after the first match, and two devices of the same model match
                    // each other.
                    for (i in tabItemListInput.indices) {
                        if (tabItemListInput[i].obj is UsbDevice) {
                            val listDevice = tabItemListInput[i].obj as UsbDevice
                            if (usbDevice.vendorId == listDevice.vendorId && usbDevice.productId == listDevice.productId) {
                                tabItemListInput = SoundKit.getListInput()
                                break
                            }
                        }
                    }
                    // The same match-and-reload check runs on the output list.
                    for (l in tabItemListOutput.indices) {
                        if (tabItemListOutput[l].obj is UsbDevice) {
                            val listDevice = tabItemListOutput[l].obj as UsbDevice
                            if (usbDevice.vendorId == listDevice.vendorId && usbDevice.productId == listDevice.productId) {
                                tabItemListOutput = SoundKit.getListOutput()
                                break
                            }
                        }
                    }

                }

                "com.dazzle.intent.action.BLUETOOTH_A2DP_CONNECTED" -> {
                    // The device extra is only required to be present; any A2DP connection reloads
                    // the whole output list.
                    val device = intent.getParcelableExtra<BluetoothDevice>("device") ?: return
                    tabItemListOutput = SoundKit.getListOutput()
                }

                "com.dazzle.intent.action.BLUETOOTH_A2DP_DISCONNECTED" -> {
                    // A disconnection likewise reloads the output list only, leaving the input
                    // list unchanged.
                    val device = intent.getParcelableExtra<BluetoothDevice>("device") ?: return
                    tabItemListOutput = SoundKit.getListOutput()
                }

            }
        }

    }
}
