/*
 * Exercises the About page, which is the app's start page: the device figures, the hidden
 * developer options, the user agreement page, renaming the device and the list of attached USB
 * storage. Each test starts the app through Sys.start and reads its current page. It then taps
 * rows and checks the page, its dialogs and Settings.Global.
 */
package com.dorrivan.setting.system

import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.R
import com.dorrivan.setting.about.AboutLawUserTab
import com.dorrivan.setting.dialog.ReNameDialog
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.funtion.about.DeveloperOptionsTab
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.utils.DeviceNameManagerKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** About page, the start page, and the pages it opens. */
@RunWith(RobolectricTestRunner::class)
class AboutTabTest {
    /**
     * The app opens on the About page, so no menu tap is needed.
     */
    private fun open(): AboutTab = Sys.start().page() as AboutTab

    /**
     * Six taps on the Android version row reveal the developer options entry, and tapping that
     * entry opens its page.
     */
    private fun AboutTab.developerOptions(): DeveloperOptionsTab {
        repeat(6) { bind.btnAboutAndroidVersion.tap() }
        bind.btnDeveloperOptions.tap()
        return mActivity.page() as DeveloperOptionsTab
    }

    /**
     * Reads a global setting, giving 0 if it was never written.
     */
    private fun global(tab: AboutTab, name: String) = Settings.Global.getInt(tab.requireContext().contentResolver, name, 0)

    @Test
    fun showsTheDeviceInfo() {
        val tab = open()
        assertEquals(android.os.Build.VERSION.RELEASE, tab.bind.btnAboutAndroidVersion.getValue())
        // The CPU row shows the processor count followed by " Core".
        assertEquals("${Runtime.getRuntime().availableProcessors()} Core", tab.bind.btnAboutCpu.getValue())
        // Memory is shown as two figures split by a slash, so only the slash is checked.
        assertTrue(tab.bind.btnAboutMemory.getValue().contains("/"))
    }

    @Test
    fun sixTapsOnTheAndroidVersionRevealDeveloperOptions() {
        val tab = open()
        // Five taps are not enough; the sixth tap reveals the entry.
        repeat(5) { tab.bind.btnAboutAndroidVersion.tap() }
        assertFalse(tab.bind.btnDeveloperOptions.isShown)
        tab.bind.btnAboutAndroidVersion.tap()
        assertTrue(tab.bind.btnDeveloperOptions.isShown)
    }

    @Test
    fun masterSwitchTurnsDeveloperSettingsOnAndRebindingKeepsEachRowsSetting() {
        val tab = open()
        val dev = tab.developerOptions()
        // The master switch writes DEVELOPMENT_SETTINGS_ENABLED.
        dev.bind.switchOption.tap()
        assertEquals(1, global(tab, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED))
        // The first row is ADB; turning the master off and on rebinds every row.
        dev.bind.list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertEquals(1, global(tab, Settings.Global.ADB_ENABLED))
        // Off and on again; the rows are rebound and each must keep its own setting, so ADB stays
        // 1.
        dev.bind.switchOption.tap()
        dev.bind.switchOption.tap()
        assertEquals(1, global(tab, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED))
        assertEquals(1, global(tab, Settings.Global.ADB_ENABLED))
    }

    @Test
    fun userAgreementPageLoadsTheShippedPage() {
        val tab = open()
        tab.bind.btnAboutUserLaw.tap()
        val law = tab.mActivity.page() as AboutLawUserTab
        val url = shadowOf(law.bind.wvAgree).lastLoadedUrl
        assertEquals("file:///android_asset/user_agreement.html", url)
        // The URL is an asset path, so the page is read straight from the assets to check that it
        // ships with the app.
        val page = law.requireContext().assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("User agreement"))
    }

    @Test
    fun renameStoresTheDeviceName() {
        val tab = open()
        tab.bind.btnDeviceName.tap()
        val dialog = tab.mActivity.dialog<ReNameDialog>()
        dialog.v<EditText>(R.id.et_revise_deName).setText("Room 12 panel")
        dialog.v<View>(R.id.btn_ok).tap()
        // The new name is stored where DeviceNameManagerKit reads it and is shown on the row.
        assertEquals("Room 12 panel", DeviceNameManagerKit.getDeviceName())
        assertEquals("Room 12 panel", tab.bind.btnDeviceName.getValue())
    }

    @Test
    fun attachedUsbStickIsListedWithItsSpace() {
        val tab = open()
        val app = tab.requireActivity().application
        val stick = File(app.cacheDir, "usb").apply { mkdirs() }
        // A mounted public volume labelled USB stick, backed by a folder in the cache.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolume("public:8,1", stick, stick,
            "USB stick", false, true, false, false, false, 0, Process.myUserHandle(), null, "1234-ABCD", Environment.MEDIA_MOUNTED))
        // The attach broadcast makes the page read the volumes again.
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val row = Sys.texts(tab.bind.list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("USB stick", row[0])
        // Space is shown as two sizes split by a slash and ending in a byte unit, for example 1.2
        // GB/15 GB.
        assertTrue(row[1].matches(Regex(".+/.+B")))
    }
}
