/*
 * Drives the Account page of MainActivity against the local vendor server, whose account and card
 * maps each test resets and later reads to see what the page sent. start seeds two accounts,
 * optionally binds a card or marks a signed-in user, launches the activity, opens the Account menu
 * and waits until the list has loaded. Helpers read the list rows and the header, and reach the
 * page's current account and NfcKit's card callback by reflection. Dialogs are reached through
 * ShadowDialog or the fragment manager after idling the main looper. Results that depend on the
 * server are awaited with waitFor rather than asserted at once.
 */
package com.dorrivan.setting.account

import android.app.Dialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.WifiPortalAct
import com.dorrivan.setting.account.data.AccountData
import com.dorrivan.setting.account.data.AccountDataInfo
import com.dorrivan.setting.account.dialog.LoginQrDialog
import com.dorrivan.setting.user.utils.NfcKit
import local.servers.Servers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import com.dorrivan.setting.Launcher.Companion.row
import com.dorrivan.setting.Launcher.Companion.toast
import com.dorrivan.setting.Launcher.Companion.waitFor
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The Account page against the vendor API's replacement and the sign-in page's (stubs/local/servers). */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {
    /**
     * The server's state object; tests seed it and then inspect the cards it records.
     */
    private val vendor = Servers.vendor
    /**
     * Rebuilt by every start call, and torn down after each test, so every test has to call start.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private val activity get() = controller.get()

    // The page's observers go with it, as when the page is left.
    @After
    fun leave() = controller.pause().stop().destroy().let { }

    /**
     * signedIn is the account marked current before the activity starts, empty for none; card,
     * when given, is bound to alice on the server.
     */
    private fun start(signedIn: String = "", card: String? = null): AccountTab {
        // Clears and reseeds while holding vendor's monitor, so any code that synchronizes on
        // vendor sees either the old set or the new one.
        synchronized(vendor) {
            vendor.accounts.clear()
            vendor.cards.clear()
            // alice with pw1 and bob with pw2, the two accounts every test relies on.
            vendor.account("alice", "pw1").account("bob", "pw2")
            card?.let { vendor.cards["alice"] = it }
        }
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // Set before the activity is built, so the page opens already signed in.
        AccountData.setCurAccount(signedIn)
        // Launched with the package's launcher intent, as the home screen would start it.
        controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity.bind.menuAccount.performClick()
        // The signed-in account is left out of the list (after alice signs in only bob remains),
        // so one row when signed in, or two otherwise, means the accounts have loaded.
        waitFor { listed().size + (if (signedIn.isEmpty()) 0 else 1) == 2 }
        return tab()
    }

    /**
     * Looked up afresh on each call, so it follows the fragment of whichever activity the
     * controller currently holds, including after recreate.
     */
    private fun tab() = activity.supportFragmentManager.findFragmentById(R.id.right_content) as AccountTab

    /** The accounts the list offers (its last row adds a new account). */
    private fun listed(): List<String> = tab().bind.listUser.let { list ->
        (0 until list.adapter!!.itemCount - 1).map { row(list, it).findViewById<TextView>(R.id.tv_name_title)!!.text.toString() }
    }

    /**
     * The header shows the signed-in account's name, or Sign in when there is none.
     */
    private fun header() = tab().bind.tvUserNameTitle.text.toString()

    /**
     * Opens the sign-in dialog from the user icon, fills both fields and confirms; the looper is
     * idled after opening so the dialog exists, and after confirming so the click's posted work
     * runs.
     */
    private fun signIn(name: String, password: String) {
        tab().bind.ivUser.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_input_name)!!.setText(name)
        dialog.findViewById<EditText>(R.id.et_input_password)!!.setText(password)
        dialog.findViewById<View>(R.id.tv_confirm)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A card on the reader, as NfcKit hands it to the dialog waiting for one. */
    private fun card(id: String) {
        // Calls NfcKit's private onCard with the id through reflection, delivering the card to
        // whichever dialog is waiting for one.
        NfcKit::class.java.getDeclaredMethod("onCard", String::class.java).apply { isAccessible = true }.invoke(NfcKit, id)
    }

    /** The signed-in account's card, as the page shows it (the card icon follows it). */
    private fun shownCard() = (AccountTab::class.java.getDeclaredField("curAccountInfo").apply { isAccessible = true }
        .get(tab()) as AccountDataInfo?)?.nfcInfo?.id

    @Test
    fun listsTheServersAccountsWhenNoneIsSignedIn() {
        start()
        assertEquals(listOf("alice", "bob"), listed())
        // With nobody signed in the header invites sign-in and the sign-out icon is hidden.
        assertEquals("Sign in", header())
        assertEquals(View.GONE, tab().bind.ivSignOut.visibility)
    }

    @Test
    fun passwordSignInRefusesEmptyFieldsAndAWrongPasswordThenShowsTheAccount() {
        start()
        // An empty name is refused before any request; each refused dialog is dismissed so the
        // next attempt opens a fresh one.
        signIn("", "pw1")
        assertEquals("Enter the account name", toast())
        ShadowDialog.getLatestDialog().dismiss()
        signIn("alice", "")
        assertEquals("Enter the password", toast())
        ShadowDialog.getLatestDialog().dismiss()
        signIn("alice", "nope")
        // A wrong password is refused by the server, so its toast is awaited rather than checked
        // at once.
        waitFor { toast() == "wrong account or password" }
        // The refusal leaves the page signed out.
        assertEquals("Sign in", header())
        signIn("alice", "pw1")
        // The page hears the sign-in without being reopened.
        waitFor { header() == "alice" }
        assertEquals(View.VISIBLE, tab().bind.ivSignOut.visibility)
        // alice moves from the list to the header, leaving only bob.
        assertEquals(listOf("bob"), listed())
    }

    @Test
    fun qrSignInThroughTheSignInPage() {
        start()
        tab().bind.ivUser.performClick()
        // 200 ms of looper time lets the sign-in dialog and its web page settle before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val login = ShadowDialog.getLatestDialog()
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP at (1, 1) on the sign-in dialog's web view opens the QR dialog.
        login.findViewById<View>(R.id.web_view)!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val qr = ShadowDialog.getLatestDialog() as LoginQrDialog
        // The QR code points at a page on the local web server, and that page's script calls the
        // onSuccess bridge.
        assertTrue(qr.url, qr.url.startsWith(Servers.web.url() + "/"))
        assertTrue(URL(qr.url).readText().contains("window.Android.onSuccess("))
        // What the page does once the account signs in on it.
        val page = shadowOf(qr.findViewById<android.webkit.WebView>(R.id.web_view)!!).getJavascriptInterface("Android")
        // Calls onSuccess with bob on the bridge object registered as Android on the QR dialog's
        // web view, by reflection as the script would.
        page.javaClass.getMethod("onSuccess", String::class.java).invoke(page, "bob")
        // Success closes the QR dialog and signs bob in.
        waitFor { !qr.isShowing && header() == "bob" }
    }

    @Test
    fun theWifiPortalPageGetsNeitherTheSignInBridgeNorTheQrDialog() {
        start()
        // WifiPortalAct hosts a web view with the same id, which must neither expose the bridge
        // nor open the QR dialog when tapped.
        val portal = Robolectric.buildActivity(WifiPortalAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val page = portal.findViewById<android.webkit.WebView>(R.id.web_view)!!
        assertEquals(null, shadowOf(page).getJavascriptInterface("Android"))
        val now = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(ShadowDialog.getLatestDialog() !is LoginQrDialog)
    }

    @Test
    fun aBoundCardSignsItsAccountIn() {
        // alice's card on the server is C1.
        start(card = "C1")
        // Row 0 is alice; tapping it opens a sign-in dialog that waits for a card.
        row(tab().bind.listUser, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login: Dialog = ShadowDialog.getLatestDialog()
        // C2 belongs to no account, so the dialog stays open.
        card("C2")
        assertTrue(login.isShowing)
        // C1 matches alice's card, so the dialog closes and alice is signed in.
        card("C1")
        waitFor { !login.isShowing && header() == "alice" }
    }

    @Test
    fun bindThenUnbindTheSignedInAccountsCard() {
        start(signedIn = "alice")
        assertEquals(null, shownCard())
        // With no card bound, the card icon opens the dialog that waits for one.
        tab().bind.ivNfc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        card("C7")
        // Both the server's record and the page's current account must show the new card.
        waitFor { vendor.cards["alice"] == "C7" && shownCard() == "C7" }
        // Now that a card is bound, the same icon opens the unbind dialog, which asks for the
        // account's password.
        tab().bind.ivNfc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val unbind = activity.supportFragmentManager.findFragmentByTag(com.dorrivan.setting.account.dialog.UnbindAccountDialog.TAG)!!.requireView()
        unbind.findViewById<EditText>(R.id.et_input)!!.setText("pw1")
        unbind.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Unbinding empties the server's card map and clears the page's card.
        waitFor { vendor.cards.isEmpty() && shownCard() == null }
    }

    @Test
    fun theCardDialogIsRestoredWhenTheActivityIsRecreated() {
        start(signedIn = "alice")
        tab().bind.ivNfc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is a fragment tagged AddNfcDialog, so the fragment manager restores it in the
        // new activity.
        controller.recreate()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("AddNfcDialog") != null)
    }

    @Test
    fun aCardReadJustBeforeThePanelIsLeftIsBoundAndItsDialogStaysClosed() {
        start(signedIn = "alice")
        tab().bind.ivNfc.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The card is read while the dialog is showing.
        card("C7")
        // The dialog closes a second later, while the activity is stopped.
        controller.pause().stop()
        // The binding reaches the server even though the activity is stopped.
        waitFor { vendor.cards["alice"] == "C7" }
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // After resuming, the dialog whose closing fell while stopped is not shown again.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("AddNfcDialog"))
    }

    @Test
    fun signOutShowsSignInAgain() {
        start(signedIn = "alice")
        assertEquals("alice", header())
        // The sign-out icon asks for confirmation first; only confirming signs out.
        tab().bind.ivSignOut.tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor { header() == "Sign in" }
        // alice is listed again once signed out.
        assertEquals(listOf("alice", "bob"), listed())
    }
}
