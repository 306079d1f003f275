/*
 * Robolectric tests for the Language, Input method and Sound pages and the dialogs they open, each
 * page reached by tapping its menu item on a newly started MainActivity. Locale changes go to the
 * LocaleChange shadow instead of LocalePicker, where they are recorded. Input methods, Bluetooth
 * headphones and a USB microphone are set up on Robolectric shadows before a page opens, so the
 * page finds them when it builds its lists. Results are checked in system properties, Settings
 * tables, AudioManager and TvFunctionManager, and in the rows found through Pages.shownRow.
 */
package com.dorrivan.setting.system

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioManager
import android.os.LocaleList
import android.os.SystemProperties
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.app.LocalePicker
import com.blankj.utilcode.util.ReflectUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.dialog.SecondLangDialog
import com.dorrivan.setting.dialog.SoundInputDialog
import com.dorrivan.setting.dialog.SoundOutputDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.system.Sys.slide
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.tab.Pages.shownRow
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.InputTab
import com.dorrivan.setting.tab.LanguageTab
import com.dorrivan.setting.tab.SoundTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale

/** Language, Input method and Sound pages, each opened from its menu item. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LanguageSoundTest.LocaleChange::class])
class LanguageSoundTest {
    /** The system's locale change, the host call a language row makes: recorded, not applied to this machine. */
    @Implements(LocalePicker::class, isInAndroidSdk = false)
    class LocaleChange {
        /**
         * asked is a companion property, so it keeps its value across tests in the same JVM. A
         * test that expects no call must clear it first.
         */
        companion object {
            var asked: LocaleList? = null

            @JvmStatic
            @Implementation
            fun updateLocales(locales: LocaleList) { asked = locales }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * menu picks, on the started activity, the view to tap. The cast to T is unchecked, so a wrong
     * page type fails at the caller, where the result is used as T.
     */
    private fun <T> open(menu: MainActivity.() -> View): T = Sys.start().run { menu().tap(); @Suppress("UNCHECKED_CAST") (page() as T) }

    /**
     * Reads the tv_name text of the shown row at adapter position i. The !! fails the test if the
     * row has no such view.
     */
    private fun RecyclerView.name(i: Int) = shownRow(i).findViewById<TextView>(R.id.tv_name)!!.text.toString()

    /**
     * A row counts as ticked only when iv_select is VISIBLE; INVISIBLE and GONE both read as
     * unticked.
     */
    private fun RecyclerView.ticked(i: Int) = shownRow(i).findViewById<View>(R.id.iv_select)!!.visibility == View.VISIBLE

    @Test
    fun languageRowAsksTheSystemForItsLocale() {
        val list = open<LanguageTab> { bind.menuLanguage }.bind.listLanguage
        assertEquals("français", list.name(9))
        list.shownRow(9).tap()
        // Tapping row 9 is expected to hand the system a LocaleList holding the single locale
        // fr-FR.
        assertEquals(LocaleList(Locale("fr", "FR")), LocaleChange.asked)
    }

    @Test
    fun longPressShowsFullNamesAndChangesNoLanguage() {
        val list = open<LanguageTab> { bind.menuLanguage }.bind.listLanguage
        LocaleChange.asked = null
        // performLongClick returns true only if a long-click listener handled the press, so this
        // also proves the row has one.
        assertTrue(list.shownRow(9).performLongClick())
        // Idling lets the list rebind its rows before the names are read again.
        Sys.idle()
        // After the long press each row shows the English name, the code in brackets and the
        // native name. The null check below proves no locale was requested.
        assertEquals("French(FR)-français", list.name(9))
        assertEquals("Chinese(ZH)-中文简体", list.name(1))
        assertEquals(null, LocaleChange.asked)
    }

    @Test
    fun secondLanguageRowIsStoredAndTicked() {
        val tab = open<LanguageTab> { bind.menuLanguage }
        tab.bind.tvSecondLang.tap()
        // The second-language dialog lists languages in its own RecyclerView. Row 6 is expected to
        // be stored as "de_DE" in persist.sys.second.lang and to show its tick.
        val list = tab.mActivity.dialog<SecondLangDialog>().v<RecyclerView>(R.id.list)
        list.shownRow(6).tap()
        assertEquals("de_DE", SystemProperties.get("persist.sys.second.lang"))
        assertTrue(list.ticked(6))
        // OK relaunches the app, killing its process (AppUtils.relaunchApp(true)): not run on this host.
    }

    @Test
    fun inputMethodRowBecomesTheCurrentUsersDefault() {
        // The panel's keyboards, as the host's input method service lists them once enabled.
        val imm = app.getSystemService(InputMethodManager::class.java)
        val ims = listOf("Latin", "Pinyin").map { InputMethodInfo("com.example.$it", "com.example.$it.Ime", "$it keyboard", null) }
        // Both keyboards are listed and enabled on the shadow InputMethodManager before the page
        // opens, so the page builds its rows from them.
        shadowOf(imm).setInputMethodInfoList(ims)
        shadowOf(imm).setEnabledInputMethodInfoList(ims)
        val list = open<InputTab> { bind.menuInput }.bind.listInput
        // Opening the page is expected to write every enabled id, joined by ":", into
        // ENABLED_INPUT_METHODS.
        assertEquals(ims.joinToString(":") { it.id }, Settings.Secure.getString(app.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS))
        assertEquals("Pinyin keyboard", list.name(1))
        list.shownRow(1).tap()
        // Tapping row 1 makes the Pinyin keyboard the DEFAULT_INPUT_METHOD in Settings.Secure and
        // ticks that row.
        assertEquals(ims[1].id, Settings.Secure.getString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD))
        assertTrue(list.ticked(1))
    }

    private fun sound() = open<SoundTab> { bind.menuSound }

    @Test
    fun volumeSliderSetsTheMusicStream() {
        val tab = sound()
        // A tenth of the way along the bar must give music-stream volume 10, and the same number
        // must show beside the bar.
        tab.bind.seekSound.slide(0.1f)
        assertEquals(10, app.getSystemService(AudioManager::class.java)!!.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("10", tab.bind.tvSeekValue.text.toString())
    }

    @Test
    fun balanceSliderLeftOfCentrePansLeft() {
        val tab = sound()
        tab.bind.seekBalance.slide(0.25f)
        // A quarter of the way along is expected to store -0.5 in "master_balance", within 0.001.
        assertEquals(-0.5f, Settings.System.getFloat(app.contentResolver, "master_balance"), 0.001f)
        // sound() starts a fresh activity, so reading progress -50 there shows that the page
        // restores the stored balance rather than keeping its own bar state.
        assertEquals(-50, sound().bind.seekBalance.progress)
    }

    @Test
    fun analogMicRowTurnsTheMicOnAndTheNextOpenShowsIt() {
        sound().bind.menuAnalogMic.tap()
        // The mic row must set other-config 33 to 1 and persist.mic.state to "open". A new open
        // must then show the switch checked.
        assertEquals(1, TvFunctionManager.getInstance().getOtherConfig(33))
        assertEquals("open", SystemProperties.get("persist.mic.state"))
        assertTrue(sound().bind.switchAnalogMic.isChecked)
    }

    @Test
    fun outputDeviceSpdifIsStoredAndShown() {
        val tab = sound()
        tab.bind.menuOutput.tap()
        val dialog = tab.mActivity.dialog<SoundOutputDialog>()
        // Row 1 is the choice under test, but nothing is applied until OK is tapped on the next
        // line.
        dialog.v<RecyclerView>(R.id.list).shownRow(1).tap()
        dialog.v<View>(R.id.btn_ok).tap()
        // The choice must reach three places: the output system property, the Global
        // "voice_output_device" string and the label on the page.
        assertEquals("524288", SystemProperties.get("persist.sys.audio.device.output"))
        assertEquals("spdif@none@none@none@none@none", Settings.Global.getString(app.contentResolver, "voice_output_device"))
        assertEquals(LangKit.getString("sound_spdif"), tab.bind.tvOutputValue.text.toString())
    }

    @Test
    fun outputOkWithAUsbSpeakerCurrentAndNoRowTappedClosesAndKeepsIt() {
        // The current output is set before the page opens. The dialog then shows with no row
        // tapped, and OK must close it and leave the property unchanged.
        SystemProperties.set("persist.sys.audio.device.output", "${0x4000000}")
        val tab = sound()
        tab.bind.menuOutput.tap()
        tab.mActivity.dialog<SoundOutputDialog>().v<View>(R.id.btn_ok).tap()
        // none{} passes only when no SoundOutputDialog is left among the activity's fragments,
        // that is, when the dialog has closed.
        assertTrue(tab.mActivity.supportFragmentManager.fragments.none { it is SoundOutputDialog })
        assertEquals("${0x4000000}", SystemProperties.get("persist.sys.audio.device.output"))
    }

    @Test
    fun bondedBluetoothHeadphonesAreOfferedAsOutput() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val headphones = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(headphones).setBluetoothClass(BluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES))
        shadowOf(headphones).setAlias("Headphones")
        // The bonded set is given to the shadow adapter before the page opens, so the output
        // dialog can list the headphones.
        shadowOf(adapter).setBondedDevices(setOf(headphones))
        val tab = sound()
        tab.bind.menuOutput.tap()
        val list = tab.mActivity.dialog<SoundOutputDialog>().v<RecyclerView>(R.id.list)
        // The Bluetooth entry is expected as the last row, labelled with the sound_bt string and
        // the device alias in brackets.
        assertEquals("${LangKit.getString("sound_bt")}(Headphones)", list.shownRow(list.adapter!!.itemCount - 1).findViewById<TextView>(R.id.name)!!.text.toString())
    }

    @Test
    fun inputDeviceUsbMicReachesTheUsbManagersSelect() {
        // A USB microphone on the panel; its choice goes to the vendor's UsbManager.selectUsbAlsaDevice, which this host lacks.
        val mic = UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Acme", "USB Mic", "1.0",
            emptyArray(), "1", false, true, false, false, false)
            .build(Proxy.newProxyInstance(IUsbSerialReader::class.java.classLoader, arrayOf(IUsbSerialReader::class.java)) { _, _, _ -> "1" } as IUsbSerialReader)
        // The USB microphone is registered on the shadow UsbManager before the Sound page opens,
        // so the input dialog can list it.
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(mic, true)
        val tab = sound()
        tab.bind.menuInput.tap()
        val list = tab.mActivity.dialog<SoundInputDialog>().v<RecyclerView>(R.id.list)
        // Row 1 of the input dialog must show the device's product name.
        assertEquals("USB Mic", list.shownRow(1).findViewById<TextView>(R.id.name)!!.text.toString())
        // The row's click is expected to end in a ReflectException thrown out of performClick,
        // because the reflective call has no target on this host.
        val call = assertThrows(ReflectUtils.ReflectException::class.java) { list.shownRow(1).performClick() }
        // The whole cause chain is searched for the method name, so the check holds whichever
        // layer of wrapping carries it. The exception text is the failure message.
        assertTrue(call.toString(), generateSequence<Throwable>(call) { it.cause }.any { "selectUsbAlsaDevice" in it.toString() })
    }
}
