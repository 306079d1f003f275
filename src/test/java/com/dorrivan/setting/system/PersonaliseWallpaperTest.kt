/*
 * Robolectric tests for the Personalization page (device name and Ethernet MAC) and for the
 * Wallpaper page's list. The wallpaper tests write small PNGs into PathKit's wallpaper folder
 * before the page opens. They wait through Launcher.waitFor until the adapter holds the expected
 * count, then advance the main looper so the rows are laid out. The After hook deletes the folder,
 * so every test starts from the same two files.
 */
package com.dorrivan.setting.system

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.R
import com.dorrivan.setting.dialog.ReNameDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.PersonaliseTab
import com.dorrivan.setting.tab.WallpaperTab
import com.dorrivan.setting.utils.DeviceNameManagerKit
import com.dorrivan.setting.utils.PathKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Personalization and Wallpaper pages, opened from their menu items. */
@RunWith(RobolectricTestRunner::class)
class PersonaliseWallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun personalise() = Sys.start().run { bind.menuPersonalise.tap(); page() as PersonaliseTab }

    @Test
    fun deviceNameIgnoresABlankEntryAndStoresAName() {
        val tab = personalise()
        val before = DeviceNameManagerKit.getDeviceName()
        tab.bind.btnDeviceName.tap()
        val dialog = tab.mActivity.dialog<ReNameDialog>()
        dialog.v<EditText>(R.id.et_revise_deName).setText("   ")
        dialog.v<View>(R.id.btn_ok).tap()
        // A name of only spaces leaves the device name as it was. The same dialog is then used
        // again for the real name.
        assertEquals(before, DeviceNameManagerKit.getDeviceName())
        dialog.v<EditText>(R.id.et_revise_deName).setText("Lab 3 panel")
        dialog.v<View>(R.id.btn_ok).tap()
        assertEquals("Lab 3 panel", DeviceNameManagerKit.getDeviceName())
        assertEquals("Lab 3 panel", tab.bind.btnDeviceName.getValue())
    }

    @Test
    fun showsTheEthernetMac() {
        Sys.start()
        // Sys.start comes first so that Launcher.deviceDefaults has run before the MAC is read for
        // comparison.
        val mac = Launcher.ethernetMac()
        assertEquals(mac, personalise().bind.btnMac.getValue())
    }

    private val dir = File(PathKit.getWallpaperPath)

    private fun image(file: File) = file.also {
        it.parentFile!!.mkdirs()
        // A 4 by 4 bitmap compressed as PNG gives each file real image bytes, including the file
        // later named picked.jpg.
        it.outputStream().use { out -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out) }
    }

    private fun wallpaper(): RecyclerView {
        // Two files plus the add tile make three items. The tile is at position 2, where
        // addTileCopiesThePickedFileIn taps.
        image(File(dir, "dorrivan_1.png")); image(File(dir, "beach.png"))
        val tab = Sys.start().run { bind.menuWallpaper.tap(); page() as WallpaperTab }
        Launcher.waitFor { tab.bind.listWallpaper.adapter!!.itemCount == 3 }
        frame()
        return tab.bind.listWallpaper
    }

    /** The next frame lays out what the list was given. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Only rows that are laid out have a view holder. For any other position the !! fails the
     * test.
     */
    private fun RecyclerView.shown(i: Int, id: Int) = findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id)!!.visibility == View.VISIBLE

    @After
    fun removeWallpapers() { dir.deleteRecursively() }

    @Test
    fun choosingAWallpaperStoresItForTheUser() {
        val list = wallpaper()
        // Position 0 starts out ticked. Tapping position 1 must store "beach.png" under
        // persist.sys.wallpaper_0 and move the tick.
        assertTrue(list.shown(0, R.id.iv_select))
        list.findViewHolderForAdapterPosition(1)!!.itemView.tap()
        assertEquals("beach.png", SystemProperties.get("persist.sys.wallpaper_0"))
        assertTrue(list.shown(1, R.id.iv_select))
        assertFalse(list.shown(0, R.id.iv_select))
    }

    @Test
    fun addTileCopiesThePickedFileIn() {
        // The panel's file picker (UFile); it answers with the paths picked.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.dorrivan.ufile.v982" })
        val list = wallpaper()
        list.findViewHolderForAdapterPosition(2)!!.itemView.tap()
        val activity = list.context as Activity
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals("dorrivan.intent.action.GET_CONTENT", asked.intent.action)
        val picked = image(File(app.cacheDir, "picked.jpg"))
        // The picker's answer is delivered as RESULT_OK with a "paths" list holding the picked
        // file.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(picked.path)))
        Launcher.waitFor { list.adapter!!.itemCount == 4 }
        // Afterwards the folder must hold three files: the two written here and a jpg copy whose
        // bytes match the picked file.
        assertEquals(3, dir.listFiles()!!.size)
        assertTrue(dir.listFiles()!!.any { it.extension == "jpg" && it.readBytes().contentEquals(picked.readBytes()) })
    }

    @Test
    fun deleteRemovesAnAddedWallpaperButNotABuiltInOne() {
        val list = wallpaper()
        // The first wallpaper shows no delete icon. Deleting beach.png removes the file and brings
        // the list to 2 items.
        assertFalse(list.shown(0, R.id.iv_delete))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_delete)!!.tap()
        assertFalse(File(dir, "beach.png").exists())
        assertEquals(2, list.adapter!!.itemCount)
    }
}
