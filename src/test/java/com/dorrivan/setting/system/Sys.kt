/*
 * Helpers shared by the System page tests. They start MainActivity from the package's launch
 * intent after Launcher.deviceDefaults has run, find the current page and dialogs in its fragment
 * manager, and drive views with touch events and main-looper idling. start returns the resumed
 * activity; launch returns the controller for tests that need the activity after recreation.
 */
package com.dorrivan.setting.system

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The System pages' tests start MainActivity as the launcher does and walk the pages from there. */
object Sys {
    fun start(fragment: String? = null): MainActivity = launch(fragment).get()

    /**
     * setup() takes the activity through create, start and resume. The "fragment" extra is added
     * only when one is given, and the !! fails if the package has no launch intent.
     */
    fun launch(fragment: String? = null): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        fragment?.let { intent.putExtra("fragment", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** A finger put on a seek bar and slid to the given share of its length. */
    fun SeekBar.slide(share: Float) {
        val y = height / 2f
        // Example: width 500, padding 10 on each side, share 0.25 gives x = 10 + 0.25 × 480 = 130.
        val x = paddingLeft + share * (width - paddingLeft - paddingRight)
        // The finger goes down at x 1, near the left edge, then moves to x and lifts there.
        listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x).forEach { (action, at) ->
            val e = MotionEvent.obtain(0, 0, action, at, y, 0)
            dispatchTouchEvent(e)
            e.recycle()
        }
        // Idling runs whatever the bar's listeners posted, so callers can check results at once.
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.right_content)

    /**
     * single() fails when no dialog of type T is present or when more than one is.
     */
    inline fun <reified T : DialogFragment> MainActivity.dialog(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** A view of a page or dialog by its id. */
    fun <V : View> Fragment.v(id: Int): V = requireView().findViewById<V>(id)!!

    /**
     * Collects the non-blank text of every shown TextView, depth first. A view that is not shown
     * contributes nothing, and neither does its subtree.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
