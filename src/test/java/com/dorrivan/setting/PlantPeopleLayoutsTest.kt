package com.dorrivan.setting

import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Every row and button the Plant and People pages give a click listener can be tapped: it has a size. */
@RunWith(RobolectricTestRunner::class)
class PlantPeopleLayoutsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun zeroSized(view: View): List<String> {
        val own = if (view.isShown && view.hasOnClickListeners() && (view.width == 0 || view.height == 0))
            listOf(if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id))
        else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { zeroSized(view.getChildAt(it)) } else emptyList()
    }

    @Test
    fun clickableViewsOnPlantAndPeoplePagesHaveASize() {
        SystemProperties.set("persist.user.enable.fin.nfc", "true")
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val content = activity.findViewById<View>(R.id.right_content)!!
        val found = mutableMapOf<String, List<String>>()
        fun check(tap: View) {
            tap.performClick()
            idle()
            val page = activity.supportFragmentManager.findFragmentById(R.id.right_content)!!.javaClass.simpleName
            zeroSized(content).takeIf { it.isNotEmpty() }?.let { found[page] = it }
        }
        with(activity.bind) {
            listOf(menuChannel, menuAlarm, menuDms, menuUser, menuStudent, menuAccount).forEach { check(it) }
            check(menuEquipment)
        }
        check(content.findViewById(R.id.btn_touch)!!)
        check(activity.bind.menuChannel)
        check(content.findViewById(R.id.btn_channel)!!)
        // The panel's bundled screensaver folder, here one placeholder picture under target/.
        val saver = java.io.File("target/saver/cs").apply { mkdirs(); resolve("one.png").writeBytes(ByteArray(0)) }
        SystemProperties.set("persist.saver.path", saver.absolutePath + "/")
        check(activity.bind.menuAlarm)
        check(content.findViewById(R.id.btn_set_screen)!!)
        assertEquals(emptyMap<String, List<String>>(), found)
    }
}
