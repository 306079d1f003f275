/*
 * Tests MainActivity as built from the package's launch intent: which fragment sits in the
 * right-hand container, which menu items are selected, the search list, and the safe-mode admin
 * gesture. Each test builds a fresh activity with start(). page() reads the fragment and
 * selected() reads the menu, so each assertion pairs a page with its menu state. Taps post their
 * work to the main looper, so the tests call idle() before checking a result.
 */
package com.dorrivan.setting

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorrivan.setting.databinding.DialogAdminModeBinding
import com.dorrivan.setting.dialog.AdminModeDialog
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.tab.DateTimeTab
import com.dorrivan.setting.tab.LanguageTab
import com.dorrivan.setting.tab.Pages.binding
import com.dorrivan.setting.utils.VersionKit
import com.dorrivan.setting.view.HomeItemView
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity as the launcher starts it from the manifest. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Device defaults are applied before setup() runs the activity's create and resume steps. A
     * null fragment leaves the intent as the launcher sends it, so the default page opens.
     * Otherwise the "fragment" extra names the page, as "language" does below.
     */
    private fun start(fragment: String? = null): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // The !! fails the test at once if the package has no launch intent.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        fragment?.let { intent.putExtra("fragment", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Null while no fragment is attached to R.id.right_content.
     */
    private fun MainActivity.page(): Fragment? = supportFragmentManager.findFragmentById(R.id.right_content)

    /**
     * The walk goes down the whole tree, not just direct children, so items nested in groups are
     * found. A HomeItemView counts as a leaf and its children are not searched. Comparing against
     * a one-item list asserts that exactly one item is selected.
     */
    private fun MainActivity.selected(): List<String> = bind.llMenu.let { menu ->
        fun walk(v: View): List<HomeItemView> = when (v) {
            is HomeItemView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        walk(menu).filter { it.isSelected }.map { it.text }
    }

    /**
     * Runs only the tasks already due. It does not move the looper's clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensOnTheAboutPage() {
        val activity = start()
        assertTrue(activity.page() is AboutTab)
        assertEquals(listOf("About"), activity.selected())
    }

    @Test
    fun fragmentExtraOpensItsPage() {
        val activity = start("language")
        assertTrue(activity.page() is LanguageTab)
        assertEquals(listOf("Language"), activity.selected())
    }

    @Test
    fun menuClickSwapsThePageAndTheSelection() {
        val activity = start()
        // Each item a finger reaches (this NEXO build hides the lock item).
        val pages = with(activity.bind) {
            // Pages are compared by simple class name. The list ends on About, which leaves the
            // activity back on its starting page.
            listOf(menuSound to "SoundTab", menuPersonalise to "PersonaliseTab", menuUpdate to "UpdateTab",
                menuReset to "ResetTab", menuWallpaper to "WallpaperTab", menuEth to "EthTab", menuWifi to "WifiTab",
                menuAp to "ApTab", menuBt to "BtTab", menuApp to "AppManageTab", menuInput to "InputTab",
                menuChannel to "ChannelTab", menuAlarm to "AlarmTab", menuUser to "UserTab",
                menuDisplay to "DisplayTab", menuMore to "MoreTab", menuDms to "DmsTab", menuEquipment to "EquipmentTab",
                menuCredentialStorage to "CredentialTab", menuStudent to "StudentTab", menuAccount to "AccountTab",
                menuAbout to "AboutTab")
        }
        pages.forEach { (item, page) ->
            item.tap()
            idle()
            // The !! fails the test if a tap leaves the container empty.
            assertEquals(page, activity.page()!!.javaClass.simpleName)
            assertEquals(listOf(item.text), activity.selected())
        }
    }

    @Test
    fun searchListsMatchesOpensOneAndHidesOnEmptyQuery() {
        val activity = start()
        val list = activity.bind.recyclerView
        activity.bind.searchView.setText("time")
        idle()
        assertEquals(View.VISIBLE, list.visibility)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. So if
        // there are more matches than fit on screen, the test fails here.
        val texts = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView)!!.text.toString()
        }
        // A title match stands alone; a subtitle match follows its page's title.
        assertTrue(texts.toString(), "Date and time" in texts)
        assertTrue(texts.toString(), "Date and time - Set time" in texts)
        // The row is chosen by the index of its text, so a reordering of results does not break
        // the click.
        list.findViewHolderForAdapterPosition(texts.indexOf("Date and time"))!!.itemView.performClick()
        idle()
        assertTrue(activity.page() is DateTimeTab)
        assertEquals(listOf("Date and time"), activity.selected())
        assertEquals(View.GONE, list.visibility)

        // Typing a query and then a blank one checks that a blank query hides the list. No idle()
        // runs in between, so the hiding must happen inside setText.
        activity.bind.searchView.setText("time")
        activity.bind.searchView.setText(" ")
        assertEquals(View.GONE, list.visibility)
        // A blank query only hides the list. It must not finish the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sixQuickTapsOnTheTitleOfASafeModeBuildAskTheAdminPasswordThenShowTheNetworkPages() {
        // isSafeMode is a shared static. The finally block resets it even if an assertion fails,
        // so it does not leak into other tests.
        VersionKit.isSafeMode = true
        try {
            val activity = start()
            assertEquals(View.GONE, activity.bind.layoutNet.visibility)
            // The six clicks come with no idle() between them. On the paused looper clock they
            // count as one quick burst.
            repeat(6) { activity.bind.mainSet.performClick() }
            idle()
            // The cast fails the test if no dialog was added under this tag.
            val dialog = activity.supportFragmentManager.findFragmentByTag("AdminModeDialog") as AdminModeDialog
            val d = dialog.binding<DialogAdminModeBinding>()
            d.etInputPassword.setText("0000")
            d.btnOk.performClick()
            idle()
            // With a wrong password the dialog stays added and shows only a toast.
            assertEquals("Incorrect password", Launcher.toast())
            assertTrue(dialog.isAdded)
            // Here the dialog accepts the password: it is removed and the network section appears.
            d.etInputPassword.setText("2580")
            d.btnOk.performClick()
            idle()
            assertFalse(dialog.isAdded)
            assertEquals(View.VISIBLE, activity.bind.layoutNet.visibility)
        } finally {
            VersionKit.isSafeMode = false
        }
    }
}
