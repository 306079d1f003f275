package com.dorrivan.setting

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.os.SystemProperties
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.account.UWebView
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.view.HomeItemView
import local.servers.Servers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Every page of the menu, and every sub-page and dialog a tap on it opens, one row of each list they
 * show, and the activities the menu does not open: each view that the code gives a click listener
 * can be tapped, it has a size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
class LayoutWalkTest {
    /**
     * Advances the main looper's clock by two seconds, so tasks posted with a delay of up to 2 s
     * also run, not just those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Depth first, each group before its children. The root itself is in the list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * A view without an id is named by its class. Two such views in one place give the same entry.
     */
    private fun name(v: View) = if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id)

    /** Shown within [root], which may be a list's row bound off-screen. */
    private fun shown(v: View, root: View) =
        generateSequence(v) { if (it === root) null else it.parent as? View }.all { it.visibility == View.VISIBLE }

    /**
     * A problem is a view that is shown within root, has a click listener, and is 0 px wide or
     * high. It reads as "where: name".
     */
    private fun flat(root: View, where: String) = views(root)
        .filter { shown(it, root) && it.hasOnClickListeners() && (it.width == 0 || it.height == 0) }
        .map { "$where: ${name(it)}" }

    /** The view's tappable views, and those of one row of each list it shows, laid out as wide as the list. */
    private fun check(root: View, where: String, adapters: MutableSet<Class<*>>) = flat(root, where) +
        views(root).filterIsInstance<RecyclerView>().filter { it.isShown && (it.adapter?.itemCount ?: 0) > 0 && adapters.add(it.adapter!!.javaClass) }
            .flatMap { list ->
                val row = Launcher.row(list, 0)
                // Width is exactly the list's and height is unbounded, each resolved against the
                // row's own layout params. A row bound off-screen has no size until it is measured
                // and laid out here.
                row.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(list.width, MeasureSpec.EXACTLY), 0, row.layoutParams.width),
                    ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, row.layoutParams.height))
                row.layout(0, 0, row.measuredWidth, row.measuredHeight)
                flat(row, "$where > ${name(list)} row")
            }

    @Test
    fun everyTappableViewOfEveryPageAndDialogHasASize() {
        // The users page with fingerprint and NFC; the panel's screensaver folder, one placeholder picture;
        // an account and a student on the vendor's server, for their lists' rows.
        synchronized(Servers.vendor) {
            // Added while holding Servers.vendor's monitor, like any other code that locks on it.
            Servers.vendor.account("alice", "pw1").students["S1"] = mutableMapOf<String, Any>("id" to "1", "stu_no" to "S1", "stu_name" to "Ann", "sex" to "2")
        }
        SystemProperties.set("persist.user.enable.fin.nfc", "true")
        // The picture is an empty file. Only its presence in the folder is needed.
        val saver = java.io.File("target/saver/cs").apply { mkdirs(); resolve("one.png").writeBytes(ByteArray(0)) }
        // The path is set with a trailing slash.
        SystemProperties.set("persist.saver.path", saver.absolutePath + "/")
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        fun start() = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val found = linkedSetOf<String>()
        val seen = mutableSetOf<Dialog>()
        val adapters = mutableSetOf<Class<*>>()
        // The dialog a tap opened, and the one a touch on its web page opens (the QR sign-in).
        fun dialog(where: String, touch: Boolean = true) {
            val dialog = ShadowDialog.getLatestDialog()
            // Returns when there is no dialog, when it is not showing, or when it was already
            // checked, so a dialog left as the latest is not checked twice.
            if (dialog == null || !dialog.isShowing || !seen.add(dialog)) return
            found += check(dialog.window!!.decorView, where, adapters)
            // (Robolectric lays a web view out at 0 px: it is touched where it is.)
            views(dialog.window!!.decorView).filterIsInstance<UWebView>().filter { touch && it.isShown }.forEach { web ->
                val now = SystemClock.uptimeMillis()
                // A lone ACTION_UP at the web view's centre. At 0 px that is its corner.
                web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, web.width / 2f, web.height / 2f, 0))
                idle()
                // touch is false here, so a web view in the dialog this opens is not touched
                // again. Recursion stops at one level.
                dialog("$where > ${name(web)}", false)
            }
            // Dismissed so it does not cover the next row's tap.
            dialog.dismiss()
        }
        var activity = start()
        // Ids are taken once, so items can be found again in a recreated activity.
        val items = views(activity.bind.llMenu).filterIsInstance<HomeItemView>().filter { it.isShown }.map { it.id }
        items.forEach { id ->
            // A row may recreate the activity (dark mode): the next page starts anew.
            if (activity.isDestroyed) activity = start()
            val item = activity.findViewById<HomeItemView>(id)!!
            // Scrolled to, each item of the menu shows whole.
            item.requestRectangleOnScreen(Rect(0, 0, item.width, item.height), true)
            val shown = Rect()
            // The check is false when the item is wholly off-screen. A shorter visible rect means
            // it is partly cut.
            if (!item.getGlobalVisibleRect(shown) || shown.height() < item.height) found += "menu: ${item.text} is cut"
            item.tap()
            idle()
            val page = activity.bind.rightContent
            found += check(page, item.text, adapters)
            // A snapshot of the page's clickable, sized views. next keeps counting over a fresh
            // snapshot, which assumes the reopened page lists them in the same order.
            fun rows() = views(page).filter { it.isShown && it.hasOnClickListeners() && it.width > 0 && it.height > 0 }
            var rows = rows()
            var next = 0
            while (next < rows.size && !activity.isDestroyed) {
                val row = rows[next++]
                // An earlier tap may have hidden this row.
                if (!row.isShown) continue
                // What a tap does beyond opening a page or dialog is the jobs' tests' business; a page
                // that fails on this host (the camera's JNI library) is not laid out.
                if (runCatching { row.performClick(); idle() }.isSuccess) found += check(page, "${item.text} > ${name(row)}", adapters)
                // Runs even when the click threw, since a dialog may already be showing.
                dialog("${item.text} > ${name(row)}")
                // Pending tasks may throw on this host. Their failure does not stop the walk.
                runCatching { idle() }
                // A row that opened another page: the menu opens this one again for the next rows.
                if (!row.isShown && !activity.isDestroyed && runCatching { item.tap(); idle() }.isSuccess) rows = rows()
            }
        }
        // The activities not in the menu: the API test page (am start) and the Wi-Fi sign-in page.
        listOf(ApiTestAct::class.java, WifiPortalAct::class.java).forEach {
            found += check(Robolectric.buildActivity(it, Intent().setClassName(app, it.name)).setup().get().window.decorView, it.simpleName, adapters)
        }
        // Compared with an empty list, so a failure lists every problem found.
        assertEquals(emptyList<String>(), found.toList())
    }
}
