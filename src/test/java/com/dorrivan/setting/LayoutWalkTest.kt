package com.dorrivan.setting

import android.app.Dialog
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.view.ViewGroup
import com.dorrivan.setting.view.HomeItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Every page of the menu, and every sub-page and dialog a tap on it opens: each view that the code
 * gives a click listener can be tapped, it has a size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class LayoutWalkTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    private fun flat(root: View, where: String) = views(root)
        .filter { it.isShown && it.hasOnClickListeners() && (it.width == 0 || it.height == 0) }
        .map { "$where: ${name(it)}" }

    @Test
    fun everyTappableViewOfEveryPageAndDialogHasASize() {
        // The users page with fingerprint and NFC; the panel's screensaver folder, one placeholder picture.
        SystemProperties.set("persist.user.enable.fin.nfc", "true")
        val saver = java.io.File("target/saver/cs").apply { mkdirs(); resolve("one.png").writeBytes(ByteArray(0)) }
        SystemProperties.set("persist.saver.path", saver.absolutePath + "/")
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        fun start() = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val found = linkedSetOf<String>()
        val seen = mutableSetOf<Dialog>()
        var activity = start()
        val items = views(activity.bind.llMenu).filterIsInstance<HomeItemView>().filter { it.isShown }.map { it.id }
        items.forEach { id ->
            // A row may recreate the activity (dark mode): the next page starts anew.
            if (activity.isDestroyed) activity = start()
            val item = activity.findViewById<HomeItemView>(id)!!
            item.performClick()
            idle()
            val page = activity.bind.rightContent
            found += flat(page, item.text)
            views(page).filter { it.isShown && it.hasOnClickListeners() && it.width > 0 }.forEach { row ->
                if (!row.isShown || activity.isDestroyed) return@forEach
                // What a tap does beyond opening a page or dialog is the jobs' tests' business; a page
                // that fails on this host (the camera's JNI library) is not laid out.
                if (runCatching { row.performClick(); idle() }.isSuccess) found += flat(page, "${item.text} > ${name(row)}")
                val dialog = ShadowDialog.getLatestDialog()
                if (dialog != null && dialog.isShowing && seen.add(dialog)) {
                    found += flat(dialog.window!!.decorView, "${item.text} > ${name(row)}")
                    dialog.dismiss()
                }
                runCatching { idle() }
            }
        }
        assertEquals(emptyList<String>(), found.toList())
    }
}
