/*
 * Robolectric test that taps each of the More page's five switches on, then opens the page from a
 * new activity and checks that all five read back as checked.
 */
package com.dorrivan.setting.system

import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.tab.MoreTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** More page: five switches. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private fun open(): MoreTab = Sys.start().run { bind.menuMore.tap(); page() as MoreTab }

    private fun MoreTab.switches() = with(bind) {
        listOf(switchFloatBall, switchSidebar, switchLight, switchFiveFingers, switchThreeFingers).map { it.isChecked }
    }

    @Test
    fun fiveSwitchesTurnedOnReadBackOnTheNextOpen() {
        val tab = open()
        // The rows' own click handler is empty; the switches in them take the taps.
        with(tab.bind) { listOf(switchFloatBall, switchSidebar, switchLight, switchFiveFingers, switchThreeFingers) }
            .forEach { it.tap() }
        // open() starts a second MainActivity, so the five states come from what the first page
        // stored, not from its views.
        assertEquals(List(5) { true }, open().switches())
    }
}
