/*
 * Robolectric tests for the Lock page, reached by typing "Lock" into the main search box and
 * tapping the matching result. Passwords go in only through each dialog's on-screen keypad, by way
 * of the type helper, and each dialog's OK button. Results are read back from AdminToolkit's
 * password and lock flags, from TvFunctionManager other-config 60 and from the page's switches.
 * Most tests set AdminToolkit values before open(), so the page starts from a known lock and
 * password state.
 */
package com.dorrivan.setting.system

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorrivan.setting.R
import androidx.fragment.app.DialogFragment
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.dialog.AppLockDialog
import com.dorrivan.setting.dialog.ReLockPasswordDialog
import com.dorrivan.setting.dialog.ValidateLockPasswordDialog
import com.dorrivan.setting.dialog.SetLockPasswordDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.idle
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.LockTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lock page, reached by search. */
@RunWith(RobolectricTestRunner::class)
class LockTabTest {
    private fun open(): LockTab {
        val activity = Sys.start()
        activity.bind.searchView.setText("Lock")
        // Idling lets the search results be built before the list's children are read.
        idle()
        val list = activity.bind.recyclerView
        // Only the children now attached to the list are scanned. first throws if none of them
        // reads exactly "Lock".
        val hit = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.textView)!!.text.toString() == "Lock" }
        hit.tap()
        return activity.page() as LockTab
    }

    @Test
    fun passwordSetOnTheKeypadReadsBack() {
        val tab = open()
        tab.bind.menuLockPassword.tap()
        val dialog = tab.mActivity.dialog<SetLockPasswordDialog>()
        val field = dialog.v<EditText>(R.id.et_password)
        // The field is focused and clicked so that the dialog's keypad writes into it, and the
        // looper is idled before the keys are pressed.
        field.requestFocus()
        field.performClick()
        idle()
        listOf(R.id.key_1, R.id.key_9, R.id.key_7, R.id.key_3).forEach { dialog.v<View>(it).tap() }
        dialog.v<View>(R.id.btn_ok).tap()
        // Keys 1, 9, 7 and 3, then OK, must leave "1973" as the admin password.
        assertEquals("1973", AdminToolkit.adminPasswd)
    }

    /** Digits typed on a dialog's own keypad into one of its fields. */
    private fun DialogFragment.type(field: Int, digits: String) {
        v<EditText>(field).apply { requestFocus(); performClick() }
        idle()
        val keys = listOf(R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9)
        // Each character picks its key by its distance from '0': '7' gives index 7, so key_7. Any
        // character that is not a digit falls outside 0..9 and throws.
        digits.forEach { v<View>(keys[it - '0']).tap() }
    }

    private fun LockTab.change(old: String, new: String) {
        bind.menuLockPassword.tap()
        // With a password already set, every test that calls change expects the re-lock dialog,
        // which has both an old and a new field.
        val dialog = mActivity.dialog<ReLockPasswordDialog>()
        dialog.type(R.id.et_old, old)
        dialog.type(R.id.et_new, new)
        dialog.v<View>(R.id.btn_ok).tap()
    }

    /** Turns a lock's switch off, giving the password asked for. */
    private fun LockTab.unlock(switch: View, password: String) {
        switch.tap()
        // Turning a lock off asks for the password, and the result is only decided when OK is
        // tapped.
        val dialog = mActivity.dialog<ValidateLockPasswordDialog>()
        dialog.type(R.id.et_password, password)
        dialog.v<View>(R.id.btn_ok).tap()
    }

    @Test
    fun changePasswordNeedsTheOldOne() {
        AdminToolkit.adminPasswd = "1973"
        val tab = open()
        tab.change("1111", "2468")
        // A wrong old password leaves "1973" in place and the dialog still open.
        assertEquals("1973", AdminToolkit.adminPasswd)
        // The open dialog is dismissed and idled away first. Otherwise the next change would find
        // two ReLockPasswordDialogs, and single() in dialog() would throw.
        tab.mActivity.dialog<ReLockPasswordDialog>().dismiss()
        idle()
        tab.change("1973", "2468")
        assertEquals("2468", AdminToolkit.adminPasswd)
    }

    @Test
    fun defaultPasswordTwiceResetsThePasswordAndEveryLock() {
        AdminToolkit.adminPasswd = "1973"
        AdminToolkit.usbLock = true; AdminToolkit.bootLock = true; AdminToolkit.appLock = true
        TvFunctionManager.getInstance().setOtherConfig(60, 1)
        val tab = open()
        // The default password typed as both old and new must clear the password to "" and reset
        // every lock flag, other-config 60 and all four switches.
        tab.change(AdminToolkit.defaultLockPasswd, AdminToolkit.defaultLockPasswd)
        assertEquals("", AdminToolkit.adminPasswd)
        assertFalse(AdminToolkit.usbLock || AdminToolkit.bootLock || AdminToolkit.appLock)
        assertEquals(0, TvFunctionManager.getInstance().getOtherConfig(60))
        assertFalse(tab.bind.switchUsb.isChecked || tab.bind.switchBoot.isChecked || tab.bind.switchApp.isChecked || tab.bind.switchTouch.isChecked)
    }

    @Test
    fun usbLockNeedsAPasswordAndTurnsOffWithIt() {
        AdminToolkit.adminPasswd = ""
        val tab = open()
        // With an empty password the USB switch must not turn on. Once a password exists the same
        // tap turns it on.
        tab.bind.switchUsb.tap()
        assertFalse(tab.bind.switchUsb.isChecked || AdminToolkit.usbLock)
        AdminToolkit.adminPasswd = "1973"
        tab.bind.switchUsb.tap()
        assertTrue(tab.bind.switchUsb.isChecked && AdminToolkit.usbLock)
        tab.unlock(tab.bind.switchUsb, "1973")
        assertFalse(tab.bind.switchUsb.isChecked || AdminToolkit.usbLock)
    }

    @Test
    fun startupLockStaysOnForAWrongPassword() {
        AdminToolkit.adminPasswd = "1973"
        AdminToolkit.bootLock = false
        val tab = open()
        tab.bind.switchBoot.tap()
        assertTrue(AdminToolkit.bootLock)
        // A wrong password in the validate dialog leaves the startup lock and its switch on.
        tab.unlock(tab.bind.switchBoot, "1111")
        assertTrue(tab.bind.switchBoot.isChecked && AdminToolkit.bootLock)
    }

    @Test
    fun touchLockReachesTheTouchFrameSetting() {
        AdminToolkit.adminPasswd = "1973"
        TvFunctionManager.getInstance().setOtherConfig(60, 0)
        val tab = open()
        tab.bind.switchTouch.tap()
        assertEquals(1, TvFunctionManager.getInstance().getOtherConfig(60))
        // The default password is accepted for unlocking even though adminPasswd is "1973", and
        // other-config 60 returns to 0.
        tab.unlock(tab.bind.switchTouch, AdminToolkit.defaultLockPasswd)
        assertEquals(0, TvFunctionManager.getInstance().getOtherConfig(60))
    }

    @Test
    fun appLockShowsTheLockedAppsRowAndItsDialog() {
        AdminToolkit.adminPasswd = "1973"
        AdminToolkit.appLock = false
        val tab = open()
        // While the app lock is off, the locked-apps row is not shown. Once the switch is on, the
        // row opens AppLockDialog.
        assertFalse(tab.bind.menuAppListLock.isShown)
        tab.bind.switchApp.tap()
        assertTrue(AdminToolkit.appLock)
        tab.bind.menuAppListLock.tap()
        tab.mActivity.dialog<AppLockDialog>()
    }
}
