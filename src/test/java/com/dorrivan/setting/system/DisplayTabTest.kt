/*
 * Robolectric tests that open the Display page from the menu and drive its rows, switches, seek
 * bars and popup as a user would. Each test then checks where the choice landed: the
 * ColorDisplayManager service, Settings.System, SPUtils, the static "state" map of
 * RkDisplayOutputManager, or a dialog fragment found by its type. Some of this state belongs to
 * the process, not to one test. So the After hook clears the NightLightSet switch flag, and the
 * dark-mode test prunes AppCompat's delegate list before it sets off a recreation.
 */
package com.dorrivan.setting.system

import android.hardware.display.ColorDisplayManager
import android.os.RkDisplayOutputManager
import android.provider.Settings
import android.widget.ListView
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.setting.display.DisplayExpansionTab
import com.dorrivan.setting.display.dialog.HdmiDialog
import com.dorrivan.setting.display.dialog.TypeCDialog
import com.dorrivan.setting.dialog.AdvancedColorDialog
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.system.Sys.slide
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.tab.DisplayTab
import com.dorrivan.setting.tab.SoundTab
import com.dorrivan.setting.utils.NightLightSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Display page, opened from the menu. */
@RunWith(RobolectricTestRunner::class)
class DisplayTabTest {
    /**
     * Sys.start returns a resumed MainActivity, and the menu tap puts the Display page in the
     * right-hand pane. The cast fails the test if that pane holds any other fragment.
     */
    private fun open(): DisplayTab = Sys.start().run { bind.menuDisplay.tap(); page() as DisplayTab }

    /** AppCompat recreates every live activity on a mode change; those earlier tests in this JVM left open are not this test's. */
    private fun onlyThisActivity(activity: AppCompatActivity) {
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).removeIf { (it as WeakReference<*>).get() !== activity.delegate }
    }

    /**
     * NightLightSet is an object, so switchMode outlives each test instance. Resetting it here
     * keeps a test that turns it on from changing the next test's start.
     */
    @After
    fun noFlagLeft() {
        NightLightSet.switchMode.value = false
    }

    @Test
    fun eyeProtectionRowTurnsNightDisplayOn() {
        val tab = open()
        tab.bind.menuEyeProtection.tap()
        // Night display is read back from the ColorDisplayManager system service, so the test
        // checks what reached the platform as well as the switch's own state.
        assertTrue(tab.requireContext().getSystemService(ColorDisplayManager::class.java)!!.isNightDisplayActivated)
        assertTrue(tab.bind.switchEyeProtection.isChecked)
    }

    @Test
    fun brightnessSliderSetsAManualBrightness() {
        val tab = open()
        // At share 1 the finger lifts at the bar's right end. The tap is expected to store 255 in
        // SCREEN_BRIGHTNESS and also to switch SCREEN_BRIGHTNESS_MODE to manual.
        tab.bind.seekbarBrightness.slide(1f)
        val resolver = tab.requireContext().contentResolver
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
    }

    @Test
    fun screenAdjustmentOpensItsDialog() {
        val tab = open()
        tab.bind.btnScreenAdjustment.tap()
        // dialog<T>() uses single(), so this line alone asserts that exactly one
        // AdvancedColorDialog is in the activity's fragment manager.
        tab.mActivity.dialog<AdvancedColorDialog>()
    }

    @Test
    fun darkModeComesBackOnDisplayAndTheNextStartOpensThePageAskedFor() {
        // The controller is kept because get() returns whichever activity it currently holds;
        // after the dark-mode tap that is the recreated one.
        val controller = Sys.launch()
        val first = controller.get()
        first.bind.menuDisplay.tap()
        // This must run after the menu tap and before the dark-mode tap. A mode change recreates
        // every activity still in the delegate list, and pruning leaves only this test's activity
        // there.
        onlyThisActivity(first)
        (first.page() as DisplayTab).bind.menuDarkMode.tap()
        val recreated = controller.get()
        // A different instance proves the activity was recreated, and the next line proves that
        // the new one shows the Display page again.
        assertNotSame(first, recreated)
        assertTrue(recreated.page() is DisplayTab)
        assertTrue(NightLightSet.isNightMode())
        // The "sound" value in the fragment extra opens the Sound page. A plain start with no
        // extra is expected to land on AboutTab.
        assertTrue(Sys.start("sound").page() is SoundTab)
        assertTrue(Sys.start().page() is AboutTab)
    }

    @Test
    fun signalOutputRowsOpenTheHdmiAndTypeCChoices() {
        val tab = open()
        tab.bind.menuExpansion.tap()
        // The expansion row replaces the pane's fragment, so the page is looked up again from the
        // activity rather than taken from tab.
        val expansion = tab.mActivity.page() as DisplayExpansionTab
        expansion.bind.menuHdmi.tap()
        // dismiss only commits its removal for later; Sys.idle runs it, so the HDMI dialog is gone
        // before the Type-C row is tapped.
        expansion.mActivity.dialog<HdmiDialog>().dismiss()
        Sys.idle()
        expansion.bind.menuType.tap()
        expansion.mActivity.dialog<TypeCDialog>()
    }

    @Test
    fun colorTemperatureSliderSendsWarmGammaRampsAndIsKept() {
        val tab = open()
        tab.bind.seekbarColor.slide(0f)
        // At share 0 the finger lifts at the bar's left end, and the value kept under
        // "colorTemperature" is expected to be 2000.
        assertEquals(2000, SPUtils.getInstance().getInt("colorTemperature"))
        // What the display layer (stubs/) was given for display 0: red, green and blue ramps.
        val state = ReflectionHelpers.getStaticField<Map<String, Any>>(RkDisplayOutputManager::class.java, "state")
        // Each of the three ramps stored under "gamma0" is an IntArray, and only its last entry,
        // the top of the ramp, is compared.
        val (red, green, blue) = (state["gamma0"] as Array<*>).map { (it as IntArray).last() }
        // A warm setting shows as red above green above blue, with blue still above zero.
        assertTrue(red > green && green > blue && blue > 0)
    }

    @Test
    fun saturationSliderReachesTheDisplayLayer() {
        val tab = open()
        tab.bind.seekbarSaturation.slide(1f)
        // At the right end, the saturation that the display layer reports for display 0 must equal
        // the bar's max.
        assertEquals(tab.bind.seekbarSaturation.max, RkDisplayOutputManager().getSaturation(0))
    }

    @Test
    fun colorModeMenuSetsTheModeAndShowsIt() {
        val tab = open()
        tab.bind.menuColorMode.tap()
        // The color-mode row opens a popup whose content view is a ListView. Robolectric keeps the
        // most recent popup on the application's shadow.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // A ListView creates its child rows only during layout, so without this measure and layout
        // getChildAt(1) would return null.
        list.measure(0, 0); list.layout(0, 0, 600, 600)
        // Position 1 is expected to be the boosted mode. Its label "Boosted" must then show in the
        // row's value text.
        list.performItemClick(list.getChildAt(1), 1, 1)
        // Sys.idle runs the work that the item click posted, before the service and the label are
        // read.
        Sys.idle()
        assertEquals(ColorDisplayManager.COLOR_MODE_BOOSTED, tab.requireContext().getSystemService(ColorDisplayManager::class.java)!!.colorMode)
        assertEquals("Boosted", tab.bind.value.text.toString())
    }
}
