/*
 * Checks that the Devices page lists only USB microphones and that a row's test button opens the
 * microphone test dialog. PanelMicrophones shadows AudioManager for the whole class and reports
 * one USB microphone and builtIn built-in ones. Of these, the page must keep only the USB one.
 */
package com.dorrivan.setting.equipment

import android.media.AudioManager
import android.media.AudioSystem
import android.media.MicrophoneInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.tab.EquipmentTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import java.time.Duration

/** The Devices page's USB microphone list, with the panel's audio layer for every AudioManager of the run. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbMicrophonesTest.PanelMicrophones::class])
class UsbMicrophonesTest {
    /** The panel's audio layer lists a USB microphone and built-in ones (Robolectric's lists none). */
    @Implements(AudioManager::class)
    class PanelMicrophones : ShadowAudioManager() {
        /**
         * Lists the USB microphone first, then builtin0, builtin1 and so on. Each MicrophoneInfo
         * is made through its 14-argument constructor, made accessible by reflection; every field
         * except address and type is set to its unknown value.
         */
        @Implementation
        fun getMicrophones(): List<MicrophoneInfo> = (listOf(AudioSystem.DEVICE_IN_USB_DEVICE to "usb") + List(builtIn) { AudioSystem.DEVICE_IN_BUILTIN_MIC to "builtin$it" }).map { (type, id) ->
            MicrophoneInfo::class.java.declaredConstructors.single { it.parameterCount == 14 }.apply { isAccessible = true }.newInstance(
                id, type, "", MicrophoneInfo.LOCATION_UNKNOWN, MicrophoneInfo.GROUP_UNKNOWN, MicrophoneInfo.INDEX_IN_THE_GROUP_UNKNOWN,
                MicrophoneInfo.POSITION_UNKNOWN, MicrophoneInfo.ORIENTATION_UNKNOWN, emptyList<Any>(), emptyList<Any>(),
                MicrophoneInfo.SENSITIVITY_UNKNOWN, MicrophoneInfo.SPL_UNKNOWN, MicrophoneInfo.SPL_UNKNOWN,
                MicrophoneInfo.DIRECTIONALITY_UNKNOWN) as MicrophoneInfo
        }

        /**
         * SettingPartTest sets builtIn to 3 before its mic test.
         */
        companion object {
            /** How many built-in microphones the panel has besides the USB one. */
            var builtIn = 1
        }
    }

    @Test
    fun onlyUsbMicrophonesAreListedAndTheirTestOpensTheMicrophoneTest() {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // !! fails at once if the app has no launch intent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        activity.bind.menuEquipment.performClick()
        // Two seconds on the main clock let the page load its microphone list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val page = activity.supportFragmentManager.findFragmentById(R.id.right_content) as EquipmentTab
        val list = page.bind.listMicrophone
        // Of the USB microphone and the one built-in microphone, only the USB one is listed.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the app's microphone name string.
        assertEquals("麦克风", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        row.findViewById<View>(R.id.btn_test)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The test dialog is found by its fragment tag.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MicTestDialog") as DialogFragment?)
    }
}
