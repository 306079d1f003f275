package com.dorrivan.setting.equipment

import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.SerialDevice
import com.dorrivan.setting.SerialDevice.Companion.waitFor
import com.dorrivan.setting.channel.ChannelKit
import com.dorrivan.setting.equipment.touch.CalibrationActivity
import com.dorrivan.setting.tab.AlarmTab
import com.dorrivan.setting.tab.EquipmentTab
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
    private lateinit var activity: MainActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun open(menu: (MainActivity) -> View): Fragment {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        menu(activity).performClick()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.right_content)!!
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @After
    fun clearSerial() {
        System.clearProperty("serialport.dir")
    }

    @Test
    fun micTestOpensFromTheRowAndItsButtonAndClosesOnOkAndCancel() {
        val page = open { it.bind.menuEquipment } as EquipmentTab
        listOf(page.bind.menuMicTest to R.id.btn_ok, page.bind.btnTest to R.id.btn_cancel).forEach { (opener, closer) ->
            opener.performClick()
            idle()
            val view = dialog("MicTestDialog")!!.requireView()
            assertEquals("Microphone test", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            view.findViewById<View>(closer)!!.performClick()
            idle()
            assertNull(dialog("MicTestDialog"))
        }
    }

    @Test
    fun sensorShowsAGoodSerialFrameIgnoresABadChecksumAndClosesThePort() {
        SerialDevice("ttyS6").use { port ->
            val page = open { it.bind.menuEquipment } as EquipmentTab
            page.bind.menuSensor.performClick()
            idle()
            val view = dialog("SensorDialog")!!.requireView()
            port.write("2C00320078012C00") // checksum should be 03
            Thread.sleep(1500)
            port.write("2C006400F001F475") // TVOC 100, temperature 240, humidity 500
            val temperature = view.findViewById<TextView>(R.id.tv_temperature_value)!!
            assertTrue(waitFor { temperature.text.isNotEmpty() })
            assertEquals("20.0℃", temperature.text.toString())
            assertEquals("50.0%", view.findViewById<TextView>(R.id.tv_humidity_value)!!.text.toString())
            assertEquals("1.0", view.findViewById<TextView>(R.id.tv_tvoc_value)!!.text.toString())
            view.findViewById<View>(R.id.tv_cancel)!!.performClick()
            idle()
            assertNull(dialog("SensorDialog"))
            assertTrue(waitFor { port.closedByApp })
        }
    }

    @Test
    fun touchCalibrationOpensCalibrationActivity() {
        val page = open { it.bind.menuEquipment } as EquipmentTab
        page.bind.btnTouch.performClick()
        idle()
        activity.findViewById<View>(R.id.btn_touch_calibrate)!!.performClick()
        idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CalibrationActivity::class.java.name, started.component!!.className)
        val calibration = Robolectric.buildActivity(CalibrationActivity::class.java, started).setup().get()
        assertNotNull(calibration.findViewById<View>(R.id.touch_view)!!)
        assertFalse(calibration.isFinishing)
    }

    @Test
    fun printTestPageHasTheDeviceModelElement() {
        val page = RuntimeEnvironment.getApplication().assets.open("print_test_page.html").bufferedReader().readText()
        assertTrue(page.contains("id=\"device-model\""))
    }

    @Test
    fun startupChannelChosenIsStored() {
        open { it.bind.menuChannel }
        activity.findViewById<View>(R.id.btn_channel)!!.performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.list_channel)!!
        val items = ChannelKit.getChannelItems()
        val target = items.indexOfFirst { it.value != SystemProperties.get("persist.boot.channel", "100") }
        list.findViewHolderForAdapterPosition(target)!!.itemView.performClick()
        idle()
        assertEquals(items[target].value, SystemProperties.get("persist.boot.channel"))
        val selected = list.findViewHolderForAdapterPosition(target)!!.itemView.findViewById<View>(R.id.iv_select)!!
        assertEquals(View.VISIBLE, selected.visibility)
    }

    @Test
    fun scheduledShutdownIsStoredWithItsDays() {
        val page = open { it.bind.menuAlarm } as AlarmTab
        val tv = TvFunctionManager.getInstance()
        tv.setShutDownTimeCustom("0,0,0,0,0,0,0")
        if (!page.bind.shutdownSwitch.getIsOn()) page.bind.shutdownSwitch.performClick()
        assertEquals(1, tv.getOtherConfig(49))
        page.bind.btnSetShutdown.performClick()
        idle()
        val view = dialog("AlarmShutdownDialog")!!.requireView()
        val days = view.findViewById<RecyclerView>(R.id.list)!!
        listOf(1, 5).forEach { days.findViewHolderForAdapterPosition(it)!!.itemView.performClick(); idle() }
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertEquals("0,2,0,0,0,6,0", tv.shutDownTimeCustom)
        assertTrue(page.bind.btnSetShutdown.getValue().startsWith("Mon,Fri,"))
        assertNull(dialog("AlarmShutdownDialog"))
    }
}
