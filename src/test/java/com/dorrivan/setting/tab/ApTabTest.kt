/*
 * Robolectric tests of the hotspot page, opened from the menu. They tap its switch and the
 * ApDialog behind its rows. They reach page and dialog views through the private bind fields that
 * Pages.binding reads by reflection. They check Launcher.hotspotOn and the values the rows show.
 */
package com.dorrivan.setting.tab

import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.databinding.DialogApBinding
import com.dorrivan.setting.databinding.FragmentApBinding
import com.dorrivan.setting.dialog.ApDialog
import com.dorrivan.setting.tab.Pages.binding
import com.dorrivan.setting.tab.Pages.dialog
import com.dorrivan.setting.tab.Pages.page
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hotspot page: its switch and the dialog behind its rows. */
@RunWith(RobolectricTestRunner::class)
class ApTabTest {
    private lateinit var activity: MainActivity
    private lateinit var bind: FragmentApBinding

    private fun open() {
        activity = Pages.start()
        activity.bind.menuAp.tap()
        bind = activity.page().binding()
    }

    /**
     * Looks the open dialog up again on every call, so it still works after one dialog closes and
     * another opens; the !! fails when no dialog is open.
     */
    private fun dialog(): DialogApBinding = activity.dialog<ApDialog>()!!.binding()

    /**
     * Row values in the order name, password, band, hidden, as the expected list below has them.
     */
    private fun values() = listOf(bind.menuApName, bind.menuApPassword, bind.menuApBand, bind.menuApHidden).map { it.getValue() }

    @Test
    fun switchStartsAndStopsTheHotspot() {
        open()
        bind.switchAp.tap()
        assertTrue(Launcher.hotspotOn)
        assertTrue(bind.switchAp.isChecked)
        bind.switchAp.tap()
        assertFalse(Launcher.hotspotOn)
        assertFalse(bind.switchAp.isChecked)
    }

    @Test
    fun dialogStoresNameAndHiddenRefusesAShortPasswordAndKeepsOrChangesTheBand() {
        open()
        // The first start made the panel's hotspot: its name, a 5 GHz band.
        assertEquals("5GHZ", bind.menuApBand.getValue())
        bind.menuApName.tap()
        dialog().etName.setText("Room 12")
        dialog().etPassword.setText("short")
        dialog().btnOk.tap()
        // "short" has five characters and is refused, so the password row keeps 66668888. The
        // dialog also stays open, since the next lines fetch it again.
        assertEquals("66668888", bind.menuApPassword.getValue())

        dialog().etPassword.setText("12345678")
        dialog().ivCheckHidden.tap()
        dialog().btnOk.tap()
        assertEquals(listOf("Room 12", "12345678", "5GHZ", "Hidden"), values())
        // Saving the dialog leaves the hotspot running.
        assertTrue(Launcher.hotspotOn)

        bind.menuApBand.tap()
        dialog().tvFrequencyTwo.tap()
        dialog().btnOk.tap()
        assertEquals("2.4GHZ", bind.menuApBand.getValue())
    }
}
