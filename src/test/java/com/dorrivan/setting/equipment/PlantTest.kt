/*
 * Opens the Plant pages of MainActivity through its menu, then checks what their controls write to
 * the TV managers, system properties and settings, and what they show back. open launches a fresh
 * activity with device defaults, taps a menu entry and returns the fragment in right_content.
 * Dialogs are then found by tag and driven through the schedule and choose helpers, with idle, two
 * seconds of main-looper time, after each step. Hardware comes from a SerialDevice port,
 * Robolectric's camera and USB shadows, frames posted on EventBus and a proxy IPrintManager. The
 * After method clears the serial property and lets the static click debouncing run out.
 */
package com.dorrivan.setting.equipment

import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.droidlogic.app.tv.TvControlManager
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.SerialDevice
import com.dorrivan.setting.SerialDevice.Companion.waitFor
import com.dorrivan.setting.channel.ChannelKit
import com.dorrivan.setting.channel.ChannelTab
import com.dorrivan.setting.view.PickerView
import com.dorrivan.setting.equipment.touch.CalibrationActivity
import com.dorrivan.setting.equipment.touch.Constant
import com.dorrivan.setting.equipment.touch.DataPack
import com.dorrivan.setting.equipment.touch.SignalActivity
import com.dorrivan.setting.equipment.touch.TouchTab
import com.dorrivan.setting.equipment.touch.TouchUsbService
import com.dorrivan.setting.equipment.touch.eventutil.EventReceiver
import com.dorrivan.setting.tab.AlarmTab
import com.dorrivan.setting.alarm.AlarmKit
import com.dorrivan.setting.screen.SetScreenFragment
import com.dorrivan.setting.tab.EquipmentTab
import com.dorrivan.setting.tab.Pages.tap
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ParceledListSlice
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.print.IPrintManager
import android.print.IPrinterDiscoveryObserver
import android.print.PrinterId
import android.print.PrinterInfo
import android.printservice.PrintServiceInfo
import org.robolectric.shadows.ShadowServiceManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Plant pages as the menu opens them: devices, touch, channels and the power schedule. */
@RunWith(RobolectricTestRunner::class)
class PlantTest {
    /**
     * Reassigned by every open, so after a second open it is the newer activity.
     */
    private lateinit var activity: MainActivity

    /**
     * Advances the main looper's clock by two seconds, running everything posted or delayed within
     * that span; dialog transactions and debounced clicks finish inside it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * menu picks the entry to tap on the newly built activity; the page it opens is read back from
     * right_content, and the caller casts it to the page type it expects.
     */
    private fun open(menu: (MainActivity) -> View): Fragment {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        menu(activity).tap()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.right_content)!!
    }

    /**
     * Null once the dialog has been dismissed, which the close checks rely on.
     */
    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @After
    fun clearSerial() {
        // Removes the serialport.dir property so a later test does not see it.
        System.clearProperty("serialport.dir")
        idle() // a page button's click debouncing (utilcode, static) ends before the next test
    }

    @Test
    fun micTestOpensFromTheRowAndItsButtonAndClosesOnOkAndCancel() {
        val page = open { it.bind.menuEquipment } as EquipmentTab
        // The menu row is paired with OK and the test button with cancel, so two rounds cover both
        // ways in and both ways out.
        listOf(page.bind.menuMicTest to R.id.btn_ok, page.bind.btnTest to R.id.btn_cancel).forEach { (opener, closer) ->
            opener.performClick()
            idle()
            val view = dialog("MicTestDialog")!!.requireView()
            assertEquals("Microphone test", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            view.findViewById<View>(closer)!!.tap()
            idle()
            // Closing removes the DialogFragment, so the next round opens a new one.
            assertNull(dialog("MicTestDialog"))
        }
    }

    @Test
    fun sensorShowsAGoodSerialFrameIgnoresABadChecksumAndClosesThePort() {
        // use closes the port when the block ends, even if an assertion fails.
        SerialDevice("ttyS6").use { port ->
            val page = open { it.bind.menuEquipment } as EquipmentTab
            page.bind.menuSensor.performClick()
            idle()
            val view = dialog("SensorDialog")!!.requireView()
            port.write("2C00320078012C00") // checksum should be 03
            // Spaces the two writes 1.5 s apart in real time, so the good frame arrives on its own
            // after the refused one.
            Thread.sleep(1500)
            port.write("2C006400F001F475") // TVOC 100, temperature 240, humidity 500
            val temperature = view.findViewById<TextView>(R.id.tv_temperature_value)!!
            // This waitFor reports whether the text appeared in time, hence the assertTrue.
            assertTrue(waitFor { temperature.text.isNotEmpty() })
            // These are the good frame's values, so the checksum-failing frame showed nothing.
            assertEquals("20.0℃", temperature.text.toString())
            // From the frame's values, humidity 500 shows as 50.0% and TVOC 100 as 1.0.
            assertEquals("50.0%", view.findViewById<TextView>(R.id.tv_humidity_value)!!.text.toString())
            assertEquals("1.0", view.findViewById<TextView>(R.id.tv_tvoc_value)!!.text.toString())
            view.findViewById<View>(R.id.tv_cancel)!!.performClick()
            idle()
            assertNull(dialog("SensorDialog"))
            // Closing the dialog must close the port, which the device reports through
            // closedByApp.
            assertTrue(waitFor { port.closedByApp })
        }
    }

    @Test
    fun sensorShowsAFrameThatCameInOneReadWithTheNext() {
        SerialDevice("ttyS6").use { port ->
            (open { it.bind.menuEquipment } as EquipmentTab).bind.menuSensor.performClick()
            idle()
            val view = dialog("SensorDialog")!!.requireView()
            port.write("2C006400F001F4752C006400F001F475") // two frames, as a sensor sending twice a second leaves them
            val temperature = view.findViewById<TextView>(R.id.tv_temperature_value)!!
            assertTrue(waitFor { temperature.text.isNotEmpty() })
            // A frame joined to the next in a single write is still split out and shown.
            assertEquals("20.0℃", temperature.text.toString())
        }
    }

    @Test
    fun touchCalibrationOpensCalibrationActivity() {
        val page = open { it.bind.menuEquipment } as EquipmentTab
        // The touch section's calibrate button is then found on the activity itself.
        page.bind.btnTouch.performClick()
        idle()
        activity.findViewById<View>(R.id.btn_touch_calibrate)!!.performClick()
        idle()
        // CalibrationActivity is only recorded as started, so it is built here from that intent to
        // check it sets up and stays open.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CalibrationActivity::class.java.name, started.component!!.className)
        val calibration = Robolectric.buildActivity(CalibrationActivity::class.java, started).setup().get()
        assertNotNull(calibration.findViewById<View>(R.id.touch_view)!!)
        assertFalse(calibration.isFinishing)
    }

    @Test
    fun printTestPageHasTheDeviceModelElement() {
        // Only the asset's text is checked, for the element whose id is device-model.
        val page = RuntimeEnvironment.getApplication().assets.open("print_test_page.html").bufferedReader().readText()
        assertTrue(page.contains("id=\"device-model\""))
    }

    @Test
    fun startupChannelChosenIsStored() {
        open { it.bind.menuChannel }
        // btn_channel opens the startup-channel list on the page.
        activity.findViewById<View>(R.id.btn_channel)!!.performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.list_channel)!!
        val items = ChannelKit.getChannelItems()
        // Targets the first channel whose value differs from the stored one (100 when unset), so
        // the click is a real change.
        val target = items.indexOfFirst { it.value != SystemProperties.get("persist.boot.channel", "100") }
        list.findViewHolderForAdapterPosition(target)!!.itemView.performClick()
        idle()
        // The choice is written to persist.boot.channel at once.
        assertEquals(items[target].value, SystemProperties.get("persist.boot.channel"))
        val selected = list.findViewHolderForAdapterPosition(target)!!.itemView.findViewById<View>(R.id.iv_select)!!
        // The chosen row shows its selection mark.
        assertEquals(View.VISIBLE, selected.visibility)
    }

    @Test
    fun scheduledShutdownIsStoredWithItsDays() {
        val page = open { it.bind.menuAlarm } as AlarmTab
        val tv = TvFunctionManager.getInstance()
        // Clears all seven day flags so only the days ticked below count.
        tv.setShutDownTimeCustom("0,0,0,0,0,0,0")
        // Turns the switch on only if it is off, so it ends on either way; on stores 1 under
        // config 49.
        if (!page.bind.shutdownSwitch.getIsOn()) page.bind.shutdownSwitch.performClick()
        assertEquals(1, tv.getOtherConfig(49))
        page.bind.btnSetShutdown.performClick()
        idle()
        // Rows 1 and 5 are ticked, 22:05 is picked, and the reminder is set to 5 minutes before.
        schedule("AlarmShutdownDialog", listOf(1, 5), "22", "05") {
            it.findViewById<PickerView>(R.id.remind)!!.selectedItem = "5 minutes before"
        }
        // Rows 1 and 5 come out as 2 and 6 in positions 1 and 5, and unticked positions stay 0.
        assertEquals("0,2,0,0,0,6,0", tv.shutDownTimeCustom)
        // Stored as seconds after midnight: 22 × 3600 + 5 × 60 = 79500.
        assertEquals(22 * 3600 + 5 * 60, tv.timingShutdownSeconds)
        // The reminder choice 5 minutes before is stored as 2 in system settings.
        assertEquals(2, android.provider.Settings.System.getInt(activity.contentResolver, "setting_poweron_reminder"))
        // The button summarises the chosen days and time.
        assertEquals("Mon,Fri,22:05", page.bind.btnSetShutdown.getValue())
        assertNull(dialog("AlarmShutdownDialog"))
    }

    /** Ticks the [days] rows of a schedule dialog, picks the time, lets [more] set the rest and confirms. */
    private fun schedule(tag: String, days: List<Int>, hour: String, minute: String, more: (View) -> Unit = {}) {
        // Both schedule dialogs share the day list id, the picker ids and the OK button.
        val view = dialog(tag)!!.requireView()
        val list = view.findViewById<RecyclerView>(R.id.list)!!
        // Each tick is idled so the row's click handling completes before the next; the rows must
        // be laid out for their view holders to be found.
        days.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); idle() }
        // Picker values are set by item text, so hours and minutes are two-digit strings such as
        // 07.
        view.findViewById<PickerView>(R.id.pvHour)!!.selectedItem = hour
        view.findViewById<PickerView>(R.id.pvMinute)!!.selectedItem = minute
        // more runs before OK, so its fields are saved together with the days and time.
        more(view)
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
    }

    /** Taps the row of a list dialog (its list and confirm are named by id) and confirms. */
    private fun choose(tag: String, row: Int, confirm: Int = R.id.tv_confirm) {
        val view = dialog(tag)!!.requireView()
        // row is an adapter position; only a row that is laid out has a view holder, otherwise the
        // !! throws.
        view.findViewById<RecyclerView>(R.id.list)!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle()
        view.findViewById<View>(confirm)!!.performClick()
        idle()
        // Confirming must dismiss the dialog.
        assertNull(dialog(tag))
    }

    @Test
    fun returnOnNoSignalAndNoSignalStandbyAreStoredAndShown() {
        val page = open { it.bind.menuChannel } as ChannelTab
        val tv = TvFunctionManager.getInstance()
        page.bind.btnReturn.performClick()
        idle()
        // Row 2 is stored as 2 under config 6 and shown as Previous channel.
        choose("ChannelReturnDialog", 2)
        assertEquals(2, tv.getOtherConfig(6))
        assertEquals("Previous channel", page.bind.btnReturn.value)
        page.bind.btnStandby.performClick()
        idle()
        // Row 3 is stored as 3 under config 7 and shown as 5 minutes.
        choose("ChannelStandbyDialog", 3)
        assertEquals(3, tv.getOtherConfig(7))
        assertEquals("5 minutes", page.bind.btnStandby.value)
    }

    @Test
    fun edidStepsThroughItsVersionsAndBlueScreenSwitchIsStored() {
        // Version 5 is set before the page opens, so the page shows it from the start.
        TvControlManager.getInstance().setEDIDVersion(5)
        val page = open { it.bind.menuChannel } as ChannelTab
        val value = (page.bind.btnSwitch as View).findViewById<TextView>(R.id.tv_value)!!
        assertEquals("EDID yuv420 2.0", value.text.toString())
        (page.bind.btnSwitch as View).findViewById<View>(R.id.iv_right)!!.performClick()
        assertEquals(1, TvControlManager.getInstance().getEDIDVersion())
        assertEquals("EDID 340m", value.text.toString())
        val blue = page.bind.switchBlueScreen.getIsOn()
        page.bind.switchBlueScreen.performClick()
        // The switch writes the inverse of its earlier state: 1 when it was off, 0 when it was on.
        assertEquals(if (blue) "0" else "1", SystemProperties.get("persist.no.signal.bluescreen"))
    }

    @Test
    fun sleepPowerButtonAndStartupAreStoredAndReadBackOnTheNextStart() {
        val tv = TvFunctionManager.getInstance()
        // Config 25 is cleared so the first click turns auto sleep on.
        tv.setOtherConfig(25, 0)
        var page = open { it.bind.menuAlarm } as AlarmTab
        page.bind.autoSleepTimeSwitch.performClick()
        assertEquals(1, tv.getOtherConfig(25))
        page.bind.btnAutoSleepTime.performClick()
        idle()
        // Row 3 is stored as 3 under config 26 and shown as 30 minutes.
        choose("SleepDialog", 3)
        assertEquals(3, tv.getOtherConfig(26))
        assertEquals("30 minutes", page.bind.btnAutoSleepTime.getValue())
        page.bind.btnPowerButton.performClick()
        idle()
        // Row 2 is stored as 2 under config 5 and shown as 3-in-1.
        choose("PowerButtonDialog", 2)
        assertEquals(2, tv.getOtherConfig(5))
        assertEquals("3-in-1", page.bind.btnPowerButton.getValue())
        page.bind.btnStartup.performClick()
        idle()
        choose("StartupDialog", 1)
        // Startup row 1 sets MCU power mode 2.
        assertEquals(2, TvControlManager.getInstance().GetMcuPowerMode())
        // The label follows the mode later, so it is awaited rather than checked at once.
        Launcher.waitFor { page.bind.btnStartup.getValue() == "Standby" }
        // A fresh activity and page must show the same switch state and three values, read back
        // from storage.
        page = open { it.bind.menuAlarm } as AlarmTab
        assertTrue(page.bind.autoSleepTimeSwitch.getIsOn())
        assertEquals(listOf("30 minutes", "3-in-1", "Standby"),
            listOf(page.bind.btnAutoSleepTime, page.bind.btnPowerButton, page.bind.btnStartup).map { it.getValue() })
    }

    @Test
    fun scheduledPowerOnIsStoredWithItsDaysAndTime() {
        val page = open { it.bind.menuAlarm } as AlarmTab
        val tv = TvFunctionManager.getInstance()
        // Day flags are cleared before the schedule is set.
        tv.bootTimeCustom = "0,0,0,0,0,0,0"
        if (!page.bind.powerOnSwitch.getIsOn()) page.bind.powerOnSwitch.performClick()
        assertEquals(1, tv.getOtherConfig(48))
        page.bind.btnSetPowerOn.performClick()
        idle()
        // Rows 1 and 6 with 07:30, with no extra fields.
        schedule("AlarmPowerOnDialog", listOf(1, 6), "07", "30")
        // Here rows 1 and 6 are each stored as 1, whereas the shutdown schedule stored 2 and 6.
        assertEquals("0,1,0,0,0,0,1", tv.bootTimeCustom)
        // 7 × 3600 + 30 × 60 = 27000 seconds after midnight.
        assertEquals(27000, tv.timingBootSeconds)
        assertEquals("Mon,Sat,07:30", page.bind.btnSetPowerOn.getValue())
        // AlarmKit reports the same summary that the button shows.
        assertEquals("Mon,Sat,07:30", AlarmKit.getPowerInfo())
        assertNull(dialog("AlarmPowerOnDialog"))
    }

    /** The saver lists come from the panel's /system/media/screensaver, which this host lacks: they stay empty here. */
    @Test
    fun screenSaverSwitchIsStoredAndItsPageOpensOnTheCurrentSaver() {
        // A 4×4 PNG in target/saver gives the chosen saver folder an image.
        val folder = java.io.File("target/saver").absoluteFile.apply { mkdirs() }
        java.io.FileOutputStream(java.io.File(folder, "a.png")).use {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        // The saver page takes its folder from persist.saver.path.
        SystemProperties.set("persist.saver.path", folder.path)
        val page = open { it.bind.menuAlarm } as AlarmTab
        val on = page.bind.screenSwitch.getIsOn()
        page.bind.screenSwitch.performClick()
        // The switch stores the inverse of its earlier state under config 45.
        assertEquals(if (on) 0 else 1, TvFunctionManager.getInstance().getOtherConfig(45))
        assertEquals("Static", page.bind.btnSetScreen.getValue())
        page.bind.btnSetScreen.performClick()
        idle()
        val saver = activity.supportFragmentManager.findFragmentById(R.id.right_content) as SetScreenFragment
        // The saver page opens on the static section, matching the Static value shown; tvActive
        // swaps it for the dynamic one.
        assertEquals(View.VISIBLE, saver.bind.llStatic.visibility)
        saver.bind.tvActive.performClick()
        assertEquals(View.VISIBLE, saver.bind.llDynamic.visibility)
        assertEquals(View.GONE, saver.bind.llStatic.visibility)
        // back puts AlarmTab back in right_content.
        saver.bind.back.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.right_content) is AlarmTab)
    }

    /** A saver folder left with no image (emptied after it was chosen) still opens the page, with no preview. */
    @Test
    fun screenSaverPageOpensWhenTheChosenFolderHasNoImage() {
        // The folder exists but holds no file.
        val folder = java.io.File("target/saver-empty").absoluteFile.apply { mkdirs() }
        SystemProperties.set("persist.saver.path", folder.path)
        (open { it.bind.menuAlarm } as AlarmTab).bind.btnSetScreen.performClick()
        idle()
        // The page still replaces AlarmTab instead of failing on the missing preview.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.right_content) is SetScreenFragment)
    }

    /** A USB camera as the panel's camera service lists it: external, backward compatible. */
    private fun plugCamera(id: String) {
        // Builds characteristics marking the camera as external and backward compatible, then adds
        // it under id to the shadow camera manager; it can also be called after the page is open,
        // as for the third camera.
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(c).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL)
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_EXTERNAL)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera(id, c)
    }

    /**
     * With one camera or none the list asks libcamera (JNI) for the V4L2 nodes, and a chosen camera's
     * preview and controller (gesture, preview mode, firmware) come from libcamera too: not on this host.
     */
    @Test
    fun camerasAreListedRefreshedOnUsbAttachFlipAsksForARebootAndChoosingOneReachesLibcamera() {
        // Two cameras, ids 0 and 1.
        listOf("0", "1").forEach(::plugCamera)
        (open { it.bind.menuEquipment } as EquipmentTab).bind.btnCamera.performClick()
        idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.right_content) as CameraTab
        val list = page.bind.listCamera
        // Reads every row's button text; each row must be laid out for its view holder to be
        // found.
        val titles = { (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.btn_test)!!.text.toString() } }
        // Titles are numbered from 1 in list order.
        assertEquals(listOf("Camera 1", "Camera 2"), titles())
        // Starting from front, the flip button switches the property to back and shows a reboot
        // prompt.
        SystemProperties.set("persist.vendor.lens.facing", "front")
        page.bind.btnHorizontalFlip.performClick()
        assertEquals("back", SystemProperties.get("persist.vendor.lens.facing"))
        val reboot = ShadowDialog.getLatestDialog()!!
        assertTrue(reboot.isShowing)
        // Cancelling closes the prompt.
        reboot.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(reboot.isShowing)
        plugCamera("2")
        // The attach broadcast makes the page list the cameras again, now three.
        activity.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        idle()
        assertEquals(listOf("Camera 1", "Camera 2", "Camera 3"), titles())
        // Choosing row 1 reaches the native camera library, which fails here; the error is caught
        // so the state left before it can be checked.
        val error = runCatching { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_test)!!.performClick() }.exceptionOrNull()
        // Walks the cause chain, since the link error may arrive wrapped.
        assertTrue(generateSequence(error) { it.cause }.any { it is UnsatisfiedLinkError && "camera" in it.message.orEmpty() })
        // Row 1's camera id, 1, is recorded before the native call fails.
        assertEquals("1", page.mCameraInfo!!.cameraId)
    }

    /**
     * The touch page starts the USB touch service for the report-id probe, and the signal test starts it
     * in signal mode; the frames they then exchange use the command bytes and code table the first
     * commit leaves empty (ReportHelper, SignalHelper, DataPack.code_map): followed up to the service.
     */
    @Test
    fun touchPageStartsTheTouchServiceAndSignalTestStartsItInSignalMode() {
        (open { it.bind.menuEquipment } as EquipmentTab).bind.btnTouch.performClick()
        idle()
        val touch = activity.supportFragmentManager.findFragmentById(R.id.right_content) as TouchTab
        // nextStartedService returns null once the recorded starts run out, which ends the
        // sequence; the first start of TouchUsbService is taken, skipping other services.
        val report = generateSequence { shadowOf(activity).nextStartedService }.first { it.component?.className == TouchUsbService::class.java.name }
        assertEquals(Constant.LAUNCH_MODE_REPORT, report.getIntExtra(Constant.LAUNCH_MODE_NAME, -1))
        // Robolectric records startService without running the service, so it is created, started
        // and destroyed here with the recorded intent.
        Robolectric.buildService(TouchUsbService::class.java, report).create().startCommand(0, 1).destroy()
        touch.bind.btnTouchSignal.performClick()
        // The signal button starts SignalActivity, which is then built from that intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SignalActivity::class.java.name, started.component!!.className)
        val signal = Robolectric.buildActivity(SignalActivity::class.java, started).setup().get()
        // SignalActivity's own service start asks for signal mode.
        val service = shadowOf(signal).nextStartedService
        assertEquals(Constant.LAUNCH_MODE_SIGNAL, service.getIntExtra(Constant.LAUNCH_MODE_NAME, -1))
        signal.findViewById<View>(R.id.btnQuit1)!!.performClick()
        // Quit finishes the activity.
        assertTrue(signal.isFinishing)
    }

    /**
     * The signal test of a large new-protocol frame (300 X and 260 Y pairs, past one byte): its screen
     * parameters and AGC replies, as the USB reader posts them in 60-byte parts, are shown and stored.
     */
    @Test
    fun signalTestShowsTheFramesPairCountsAndStoresItsAgcValues() {
        // A USB device whose product name is the first entry of Constant.mNewfNameArr; its serial
        // reader is a proxy answering every call with 1.
        val frame = UsbDevice.Builder("/dev/bus/usb/001/003", 0x285F, 0x0001, 0, 0, 0, Constant.mNewfNameArr[0], "Touch", "1.0",
            emptyArray(), "1", false, false, false, false, false)
            .build(java.lang.reflect.Proxy.newProxyInstance(IUsbSerialReader::class.java.classLoader, arrayOf(IUsbSerialReader::class.java)) { _, _, _ -> "1" } as IUsbSerialReader)
        // Registered with the shadow USB manager without permission granted.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(frame, false)
        (open { it.bind.menuEquipment } as EquipmentTab).bind.btnTouch.performClick()
        idle()
        (activity.supportFragmentManager.findFragmentById(R.id.right_content) as TouchTab).bind.btnTouchSignal.performClick()
        val signal = Robolectric.buildActivity(SignalActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The signal-mode start among the services that SignalActivity recorded.
        val start = generateSequence { shadowOf(signal).nextStartedService }.first { it.getIntExtra(Constant.LAUNCH_MODE_NAME, -1) == Constant.LAUNCH_MODE_SIGNAL }
        val service = Robolectric.buildService(TouchUsbService::class.java, start).create().startCommand(0, 1)
        // Splits a reply into 60-byte parts and posts each one through cmd_no_pack with 40 as its
        // first argument; the flag is true for every part but the last. A 160-byte reply gives
        // parts of 60, 60 and 40, and (160 − 1) / 60 = 2 marks parts 0 and 1.
        val send = { reply: ByteArray -> reply.toList().chunked(60).forEachIndexed { n, part ->
            EventBus.getDefault().post(EventReceiver(DataPack.cmd_no_pack(40, part.toByteArray(), n < (reply.size - 1) / 60))) } }
        // Low byte first: bytes 52–53 give 1 × 256 + 0x2C = 300 and bytes 56–57 give 1 × 256 + 4 =
        // 260, the X and Y pair counts.
        send(ByteArray(160).apply { this[52] = 0x2C; this[53] = 1; this[56] = 0x04; this[57] = 1 })
        val pairs = signal.findViewById<TextView>(R.id.tvPairInfo)!!
        assertTrue(waitFor { pairs.text.isNotEmpty() })
        assertEquals("X: 300  Y: 260", pairs.text.toString())
        // A 256-byte reply, sent as five parts, with 10 to 60 at bytes 156 to 161.
        send(ByteArray(256).apply { (0 until 6).forEach { this[156 + it] = (10 * it + 10).toByte() } })
        assertTrue(waitFor { signal.findViewById<TextView>(R.id.tvAgcInfo)!!.text.isNotEmpty() })
        // The six values land in Constant's AGC fields in byte order.
        assertEquals(listOf(10, 20, 30, 40, 50, 60), listOf(Constant.AGC_1, Constant.AGC_2, Constant.AGC_3, Constant.AGC_4, Constant.AGC_5, Constant.AGC_6))
        // Stops the service started above.
        service.destroy()
    }

    /** A file that is no touch firmware is refused and starts no update; a real image and the frame it flashes are not on this host. */
    @Test
    fun touchFirmwareUpdateRefusesAFileThatIsNoFirmwareAndStartsNoUpdate() {
        // 300 bytes counting from 0 and wrapping after 255, with nothing of a firmware image.
        val file = java.io.File("target/touch-firmware.bin").absoluteFile.apply { writeBytes(ByteArray(300) { it.toByte() }) }
        // The failed status leaves the dialog cancelable, so it can be closed.
        assertTrue(failedTouchFirmwareUpdate(file.path).isCancelable)
        // No recorded service start carries launch mode 3.
        assertTrue(generateSequence { shadowOf(activity).nextStartedService }.none { it.getIntExtra("launch_mode", -1) == 3 })
    }

    /** A picked firmware file that is gone fails the update, so its status can be closed. */
    @Test
    fun touchFirmwareUpdateFailsForAFileThatIsGone() {
        // The path is never created, so the picked file is missing.
        assertTrue(failedTouchFirmwareUpdate(java.io.File("target/no-touch-firmware.bin").absolutePath).isCancelable)
    }

    /** Picks the file at [path] for the touch firmware update and waits for its status dialog to show the failure. */
    private fun failedTouchFirmwareUpdate(path: String): DialogFragment {
        (open { it.bind.menuEquipment } as EquipmentTab).bind.btnTouch.performClick()
        idle()
        // The touch page, where the upgrade button sits.
        val touch = activity.supportFragmentManager.findFragmentById(R.id.right_content) as TouchTab
        touch.bind.btnTouchUpgrade.performClick()
        // The upgrade button starts a file picker for a result; its intent is answered with
        // RESULT_OK and a paths list holding only the given path.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
            Intent().putStringArrayListExtra("paths", arrayListOf(path)))
        idle()
        // The status dialog lives in the page's child fragment manager, tagged StatusDialog.
        val status = touch.childFragmentManager.findFragmentByTag("StatusDialog") as DialogFragment
        // The failure icon appears once the file has been checked, so it is awaited.
        Launcher.waitFor { status.requireView().findViewById<View>(R.id.iv_failure)!!.visibility == View.VISIBLE }
        return status
    }

    /** The panel's print system service (Robolectric has none): one print service, its printer and another service's. */
    @Test
    fun printServicesAreListedAndAServicePageShowsItsPrintersAndSwitchesItOff() {
        // The one print service's component; the second component below belongs to another
        // service.
        val component = ComponentName("com.example.print", "com.example.print.PanelPrintService")
        // PrintServiceInfo built from a ResolveInfo naming that component, labelled Panel Print
        // and marked enabled.
        val info = PrintServiceInfo(ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className
                applicationInfo = ApplicationInfo().apply { packageName = component.packageName } }
            nonLocalizedLabel = "Panel Print"
        }, null, null, null).apply { setIsEnabled(true) }
        // Printer 0 belongs to the service and Printer 1 to the other component, with local ids p0
        // and p1.
        val printers = listOf(component, ComponentName("com.other.print", "Other")).mapIndexed { n, it ->
            PrinterInfo.Builder(PrinterId(it, "p$n"), "Printer $n", PrinterInfo.STATUS_IDLE).build() }
        var enabled: Boolean? = null
        // Proxy print manager: it returns the one service, reports both printers to the discovery
        // observer as soon as discovery starts, records the flag passed to setPrintServiceEnabled,
        // and answers every other call with the default for its return type.
        val printing = java.lang.reflect.Proxy.newProxyInstance(IPrintManager::class.java.classLoader, arrayOf(IPrintManager::class.java)) { _, m, args ->
            when (m.name) {
                "getPrintServices" -> return@newProxyInstance listOf(info)
                "startPrinterDiscovery" -> (args[0] as IPrinterDiscoveryObserver).onPrintersAdded(ParceledListSlice(printers))
                "setPrintServiceEnabled" -> enabled = args[1] as Boolean
            }
            // Null, zero or false as the return type needs, so calls returning primitives get a
            // usable value.
            org.robolectric.util.ReflectionHelpers.defaultValueForType(m.returnType.name)
        } as IPrintManager
        // Registered as the print binder service, so the app's print manager reaches the proxy.
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java, printing)
        (open { it.bind.menuEquipment } as EquipmentTab).bind.menuPrinter.performClick()
        idle()
        val services = (activity.supportFragmentManager.findFragmentById(R.id.right_content) as PrintServicesFragment).bind.printerServiceRv
        val row = services.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Panel Print", row.findViewById<TextView>(R.id.tv_print_service_title)!!.text.toString())
        // The row shows the enabled state from the service info.
        assertEquals("Enabled", row.findViewById<TextView>(R.id.tv_print_service_enabled)!!.text.toString())
        row.performClick()
        idle()
        val detail = activity.supportFragmentManager.findFragmentById(R.id.right_content) as PrintServiceDetailFragment
        assertEquals("Panel Print", detail.bind.tvServiceName.text.toString())
        val list = detail.bind.rvPrinters
        // Only the service's own printer is listed; Printer 1 belongs to the other component.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Printer 0", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_printer_info_title)!!.text.toString())
        detail.bind.switchService.performClick()
        // Switching the service off sends false to setPrintServiceEnabled.
        assertEquals(false, enabled)
    }
}
