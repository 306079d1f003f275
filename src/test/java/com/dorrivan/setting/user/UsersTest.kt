/*
 * Robolectric tests drive the app's Users page through MainActivity in both variants: a system
 * property picks the finger/NFC page (UserManagementTab, with FinAndNfcService) or the plain
 * UserTab list. Before each test, optionOn points the app at a data folder wrapped in HostFiles
 * and resets static state in VersionKit, NfcKit and FingerprintKit; restore undoes it afterwards.
 * open or openUserTab must run first, because they set the activity that dialog lookups and
 * fragment searches read. SerialDevice objects on ttyS1 and ttyS3 record what the app writes and
 * let a test send replies. Results are read from the data-layer functions, adapter rows, dialog
 * tags and Host.CurrentUser.switchedTo, after idle or waitFor lets posted work finish.
 */
package com.dorrivan.setting.user

import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.os.SystemProperties
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.HostFiles
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.SerialDevice
import com.dorrivan.setting.SerialDevice.Companion.waitFor
import com.dorrivan.setting.user.data.FingerprintInfo
import com.dorrivan.setting.user.data.addFingerprintInfo
import com.dorrivan.setting.user.data.getAllNfcInfo
import com.dorrivan.setting.user.data.getFingerprintInfoByUserId
import com.dorrivan.setting.user.data.getUserPasswordById
import com.dorrivan.setting.user.utils.FinAndNfcService
import com.dorrivan.setting.utils.VersionKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.dorrivan.setting.user.data.writeUserDataList
import com.dorrivan.setting.user.data.UserDataInfo
import com.dorrivan.setting.user.data.NfcInfo
import com.dorrivan.setting.user.data.addNfcInfo
import com.dorrivan.setting.user.data.getNfcInfoByUserId
import com.dorrivan.setting.user.utils.Permission
import com.dorrivan.setting.user.utils.PermissionKit
import com.dorrivan.setting.user.utils.PermissionType
import com.dorrivan.setting.Host
import com.dorrivan.setting.tab.Pages.tap
import android.os.UserManager
import org.robolectric.shadows.ShadowDialog
import com.dorrivan.setting.user.utils.NfcKit
import com.dorrivan.setting.user.utils.FingerprintKit
import org.junit.Test
import org.robolectric.util.ReflectionHelpers
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

/** The Users page with the finger/NFC option on (UserManagementTab, FinAndNfcService). */
@RunWith(RobolectricTestRunner::class)
class UsersTest {
    private lateinit var userData: HostFiles
    /**
     * Set by open or openUserTab and replaced after a recreate. dialog() and every fragment lookup
     * read it, so they can only run after one of those helpers.
     */
    private lateinit var activity: MainActivity
    /**
     * Only openUserTab sets this controller, so recreate() is available only to tests that opened
     * the plain variant.
     */
    private lateinit var screen: ActivityController<MainActivity>
    /**
     * Stays null unless open ran, so tests using openUserTab or opening nothing skip destroy in
     * restore.
     */
    private var service: ServiceController<FinAndNfcService>? = null

    /**
     * Runs main-looper tasks due within the next two seconds of Robolectric's clock, so delayed
     * posts from clicks and fragment transactions take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Before
    fun optionOn() {
        // The app makes its user-data folder once per process; it stays for the run (Host.Files removes it after).
        userData = HostFiles(File("/data/incremental").apply { mkdirs() })
        // Selects the finger/NFC variant for each test; openUserTab overrides it with "false".
        SystemProperties.set("persist.user.enable.fin.nfc", "true")
        // As in a new app process: a start with the option off clears these for the process.
        VersionKit.noNfc = false
        VersionKit.noFinger = false
        // Nor does it hold a reader callback or a recent finger match that an earlier test left.
        ReflectionHelpers.setStaticField(NfcKit::class.java, "callBack", null)
        ReflectionHelpers.setStaticField(FingerprintKit::class.java, "callBack", null)
        ReflectionHelpers.setStaticField(FingerprintKit::class.java, "needBand", false)
        FingerprintKit.lastSuccessTime = 0L
    }

    @After
    fun restore() {
        // Puts the data folder back after every test, whichever helper opened the app.
        userData.restore()
        // Clears the JVM property serialport.dir so no later test inherits it.
        System.clearProperty("serialport.dir")
        // The safe call skips tests that never built the service.
        service?.destroy()
    }

    /** Starts the app, and its reader service as the system would, and opens the Users page. */
    private fun open(password: String? = "1234"): UserManagementTab {
        val app = RuntimeEnvironment.getApplication()
        // Applies the device defaults before the activity starts, so the first screen already
        // reads them.
        Launcher.deviceDefaults(app)
        // A panel whose first password is set: user 0 is on record with it.
        password?.let { writeUserDataList(listOf(UserDataInfo(0, it))) }
        // Uses the package's launcher intent so the activity starts as a home-screen launch would;
        // the !! fails if no launcher activity is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Robolectric only records started services. This polls the recorded intents until one
        // names FinAndNfcService; first throws if the app never asked for it.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == FinAndNfcService::class.java.name }
        // Builds the service from the recorded intent and runs only its create step, so the reader
        // callbacks it sets up are live for the test.
        service = Robolectric.buildService(FinAndNfcService::class.java, started).create()
        // Opens the Users menu; the fragment swap lands only after idle.
        activity.bind.menuUser.performClick()
        idle()
        // The cast fails if the right pane holds another fragment, for example UserTab when the
        // option is off.
        return activity.supportFragmentManager.findFragmentById(R.id.right_content) as UserManagementTab
    }

    /**
     * Returns null when no fragment has the tag, which lets tests assert that a dialog has closed.
     */
    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun firstPasswordMismatchIsRefusedThenAMatchIsStored() {
        // No user 0 record exists, so the set-password panel is showing.
        val page = open(password = null)
        assertEquals(View.VISIBLE, page.bind.clSetPas.visibility)
        page.bind.etSetPas.setText("1234")
        // The confirmation differs from "1234" by its last digit.
        page.bind.etSetPasConfirm.setText("1235")
        page.bind.tvSetConfirm.performClick()
        // The mismatch stores nothing, so getUserPasswordById(0) is still empty.
        assertTrue(getUserPasswordById(0).isEmpty())
        assertEquals(View.VISIBLE, page.bind.clSetPas.visibility)
        page.bind.etSetPasConfirm.setText("1234")
        page.bind.tvSetConfirm.performClick()
        // The second confirm matches and is stored as user 0's password.
        assertEquals("1234", getUserPasswordById(0))
        // After a successful set, the panel hides and the function area below is shown.
        assertEquals(View.GONE, page.bind.clSetPas.visibility)
        assertEquals(View.VISIBLE, page.bind.llFuntion.visibility)
    }

    /** The Fingerprint tab of a panel whose user 0 (on record with its password) has finger 7. */
    private fun fingerprints(): UserManagementTab {
        // Writes user 0's record before opening, then opens with null so open adds nothing.
        writeUserDataList(listOf(UserDataInfo(0, "1234")))
        addFingerprintInfo(0, FingerprintInfo(7, "Thumb", 16))
        val page = open(password = null)
        page.bind.radioFingerprint.performClick()
        idle()
        return page
    }

    @Test
    fun fingerprintTabShowsItsList() {
        SerialDevice("ttyS1").use {
            val page = fingerprints()
            // The Fingerprint radio is checked, and only the finger list is visible.
            assertEquals(page.bind.radioFingerprint.id, page.bind.radioGroup.checkedRadioButtonId)
            assertEquals(View.VISIBLE, page.bind.listFingerprint.visibility)
            assertEquals(View.GONE, page.bind.listNfc.visibility)
            assertTrue(page.bind.listFingerprint.isShown)
            // Two rows: the Thumb finger and the trailing row that other tests tap to enrol a new
            // one.
            assertEquals(2, page.bind.listFingerprint.adapter!!.itemCount)
            assertEquals("Thumb", page.bind.listFingerprint.row(0).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        }
    }

    @Test
    fun nfcCardIsEnrolledAndADuplicateRefused() {
        // ttyS1 carries the fingerprint module and ttyS3 the card reader; use closes each port
        // even when an assertion fails.
        SerialDevice("ttyS1").use { SerialDevice("ttyS3").use { reader ->
            val page = open()
            // next() returns the app's first write to the reader as hex text; chunked(2) turns
            // each digit pair into a byte, so the decoded text must equal "1,alldel\n".
            assertEquals("1,alldel\n", String(reader.next()!!.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
            // The last row is the add entry. With no cards the count is 1, so this taps row 0.
            page.bind.listNfc.row(page.bind.listNfc.adapter!!.itemCount - 1).performClick()
            idle()
            assertNotNull(dialog("AddNfcDialog"))
            // Sends a card id ending in a newline, as the reader does.
            reader.write("CARD0042\n".toByteArray())
            // The reader thread handles the card off the main looper, so waitFor polls until the
            // dialog is gone; a timeout fails the assertion.
            assertTrue(waitFor { dialog("AddNfcDialog") == null })
            assertEquals(listOf("CARD0042"), getAllNfcInfo().map { it.id })
            // One card plus the add row.
            assertEquals(2, page.bind.listNfc.adapter!!.itemCount)

            // Row 1 is now the add entry.
            page.bind.listNfc.row(1).performClick()
            idle()
            val view = dialog("AddNfcDialog")!!.requireView()
            reader.write("CARD0042\n".toByteArray())
            val hint = view.findViewById<TextView>(R.id.tv_hint)!!
            // Presenting the same id again keeps the dialog open, shows the localized exists hint
            // and stores no second card.
            assertTrue(waitFor { hint.text.toString() == LangKit.getString("user_nfc_exist") })
            assertNotNull(dialog("AddNfcDialog"))
            assertEquals(1, getAllNfcInfo().size)
        } }
    }

    @Test
    fun fingerprintIsEnrolledThroughTheSerialModule() {
        // Only the module port is needed; the card reader is not opened.
        SerialDevice("ttyS1").use { module ->
            val page = open()
            page.bind.radioFingerprint.performClick()
            idle()
            page.bind.listFingerprint.row(page.bind.listFingerprint.adapter!!.itemCount - 1).performClick()
            idle()
            val view = dialog("AddFingerDialog")!!.requireView()
            // The module answers the enrol command (01000831...) with "template stored".
            assertTrue(waitFor { generateSequence { module.received.poll() }.any { it.contains("01000831") } })
            val ok = view.findViewById<View>(R.id.btn_ok)!!
            // OK stays disabled until the module's reply has been parsed.
            assertTrue(!ok.isEnabled)
            // The module's reply is written as hex text; once the app reads it, OK becomes
            // enabled.
            module.write("EF01FFFFFFFF0700050006000012")
            assertTrue(waitFor { ok.isEnabled })
            ok.performClick()
            idle()
            assertNull(dialog("AddFingerDialog"))
            assertEquals(1, getFingerprintInfoByUserId(0).size)
            // Two rows: the new finger and the add entry.
            assertEquals(2, page.bind.listFingerprint.adapter!!.itemCount)
        }
    }

    @Test
    fun userDataProviderInsertsAndQueries() {
        // No activity is launched; the resolver reaches the app's provider through its authority.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = Uri.parse("content://com.dorrivan.setting.user.provider/user_data")
        val row = resolver.insert(uri, ContentValues().apply {
            put("user_id", 10)
            put("user_name", "Guest")
        })!!
        // insert returns a row URI whose last segment is the new row id, which must be positive.
        assertTrue(row.lastPathSegment!!.toLong() > 0)
        // The selection binds "10" to the placeholder; the projection holds only user_name, so
        // that column is index 0.
        resolver.query(uri, arrayOf("user_name"), "user_id = ?", arrayOf("10"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Guest", it.getString(0))
        }
    }

    /** Starts the app with the finger/NFC option off and opens the Users page (UserTab); its user list. */
    private fun openUserTab(): RecyclerView {
        // "false" selects the plain variant; no FinAndNfcService is looked up, so service stays
        // null.
        SystemProperties.set("persist.user.enable.fin.nfc", "false")
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // Keeps the controller so a test can recreate the activity later.
        screen = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = screen.get()
        activity.bind.menuUser.performClick()
        idle()
        // The plain variant's user list; findViewById returns null, and the !! fails, if UserTab
        // is not showing.
        return activity.findViewById(R.id.lite_user)!!
    }

    /**
     * Skips the last row, the add entry. With two users the count is 3, so rows 0 and 1 are read.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount - 1).map { row(it).findViewById<TextView>(R.id.tv_user)!!.text.toString() }

    /** A second user on the panel, as the user service keeps it. */
    private fun guest(id: Int = 10) =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UserManager::class.java)).addUser(id, "Guest", 0)

    @Test
    fun optionOffAddUserRefusesAnEmptyNameAndListsANamedOne() {
        val users = openUserTab()
        val before = users.adapter!!.itemCount
        users.row(users.adapter!!.itemCount - 1).performClick()
        idle()
        val view = dialog("AddUserDialog")!!.requireView()
        // OK with an empty name keeps the dialog open and adds no row.
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNotNull(dialog("AddUserDialog"))
        assertEquals(before, users.adapter!!.itemCount)
        view.findViewById<TextView>(R.id.et_user)!!.text = "Guest"
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNull(dialog("AddUserDialog"))
        // A named user adds one row, shown last before the add entry.
        assertEquals(before + 1, users.adapter!!.itemCount)
        assertEquals("Guest", users.names().last())
    }

    @Test
    fun optionOffRenamesTheRunningUser() {
        val users = openUserTab()
        // Row 0 is the running user, and tapping it opens the data dialog instead of the switch
        // dialog.
        users.row(0).performClick()
        idle()
        val view = dialog("UserDataDialog")!!.requireView()
        view.findViewById<TextView>(R.id.et_user)!!.text = "Teacher"
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNull(dialog("UserDataDialog"))
        assertEquals("Teacher", users.names().first())
    }

    /** Taps the other user's row, then the given choice and OK in the switch/delete dialog. */
    private fun chooseForGuest(users: RecyclerView, choice: Int) {
        // Row 1 is the other user added by guest().
        users.row(1).performClick()
        idle()
        val view = dialog("UserSwitchDialog")!!.requireView()
        // choice is the id of the switch or delete option; it must be tapped before OK.
        view.findViewById<View>(choice)!!.performClick()
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNull(dialog("UserSwitchDialog"))
    }

    @Test
    fun optionOffDeletesAnotherUser() {
        guest()
        val users = openUserTab()
        // drop(1) skips row 0, the running user.
        assertEquals(listOf("Guest"), users.names().drop(1))
        chooseForGuest(users, R.id.tv_del_user)
        // Only the running user's name remains.
        assertEquals(1, users.names().size)
    }

    @Test
    fun optionOffSwitchesToAnotherUser() {
        guest()
        val users = openUserTab()
        chooseForGuest(users, R.id.tv_switch_user)
        // The activity manager is asked to switch after the home key, the previous user kept.
        assertTrue(waitFor { Host.CurrentUser.switchedTo == 10 })
        // The user that was running before the switch, 0, is recorded in this property.
        assertEquals("0", SystemProperties.get("persist.sys.last.userid"))
    }

    @Test
    fun optionOffSwitchDialogOpenWhenTheActivityIsRecreatedIsRestored() {
        guest()
        // Opens the switch dialog, then recreates the activity while it is showing.
        openUserTab().row(1).performClick()
        idle()
        // The old instance is destroyed, so activity must point at the new one for dialog() to
        // find the restored fragment.
        activity = screen.recreate().get()
        val view = dialog("UserSwitchDialog")!!.requireView()
        // The restored dialog still names the user whose row was tapped.
        assertEquals("Guest", view.findViewById<TextView>(R.id.tv_username)!!.text.toString())
    }

    @Test
    fun passwordIsChangedOnlyWithTheOldOne() {
        // User 0 is on record with "1234".
        val page = open()
        page.bind.radioPassword.performClick()
        idle()
        fun change(old: String) {
            page.bind.etInputOld.setText(old)
            page.bind.etInputNew.setText("4321")
            page.bind.etInputConfirm.setText("4321")
            // With all three fields filled, confirm is enabled, so a refusal comes from the
            // old-password check.
            assertTrue(page.bind.tvConfirm.isEnabled)
            page.bind.tvConfirm.performClick()
        }
        change("9999")
        // A wrong old password leaves the stored one unchanged.
        assertEquals("1234", getUserPasswordById(0))
        change("1234")
        assertEquals("4321", getUserPasswordById(0))
        // A successful change clears the old-password field.
        assertEquals("", page.bind.etInputOld.text.toString())
    }

    /** Types a name into the rename dialog and confirms it. */
    private fun rename(name: String) {
        // Expects the rename dialog to be open already; it must close after confirm.
        val view = dialog("UserReNameDialog")!!.requireView()
        view.findViewById<TextView>(R.id.et_input)!!.text = name
        view.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertNull(dialog("UserReNameDialog"))
    }

    @Test
    fun optionOnRenamesItselfAndAnotherUser() {
        guest()
        // Records passwords for both user 0 and the guest user 10.
        writeUserDataList(listOf(UserDataInfo(0, "1234"), UserDataInfo(10, "5678")))
        val page = open(password = null)
        page.bind.btnChangerName.tap()
        idle()
        rename("Teacher")
        assertEquals("Teacher", page.bind.tvUserNameTitle.text.toString())
        // Opens the drop-down user list, in which row 1 is the guest.
        page.bind.btnDropDown.performClick()
        idle()
        page.bind.listUser.row(1).findViewById<View>(R.id.iv_user_change)!!.performClick()
        idle()
        rename("Pupil")
        // The guest's row shows its new name.
        assertEquals("Pupil", page.bind.listUser.row(1).findViewById<TextView>(R.id.tv_name_title)!!.text.toString())
    }

    @Test
    fun nfcCardIsRenamedGivenPermissionsAndDeleted() {
        writeUserDataList(listOf(UserDataInfo(0, "1234")))
        // User 0 has one card, "Card 1", so row 0 is the card and row 1 the add entry.
        addNfcInfo(0, NfcInfo("CARD0042", "Card 1"))
        val page = open(password = null)
        page.bind.listNfc.row(0).findViewById<View>(R.id.iv_change)!!.tap()
        idle()
        rename("Desk")
        // Renaming changes the stored name without adding a card.
        assertEquals("Desk", getAllNfcInfo().single().name)
        assertEquals("Desk", page.bind.listNfc.row(0).findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Tapping the card row opens its NfcTab.
        page.bind.listNfc.row(0).performClick()
        idle()
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<NfcTab>().single()
        tab.requireView().findViewById<View>(R.id.menu_lock)!!.performClick()
        // Tapping the lock option enables LOCK_UNLOCK for that card.
        assertTrue(PermissionKit.getPermissionSettings(PermissionType.NFC, "CARD0042").single { it.permissionName == Permission.LOCK_UNLOCK }.enabled)
        tab.requireView().findViewById<View>(R.id.menu_shutdown)!!.performClick()
        val kept = PermissionKit.getPermissionSettings(PermissionType.NFC, "CARD0042").filter { it.enabled }.map { it.permissionName }
        // After tapping shutdown, SHUTDOWN is the only enabled permission, so LOCK_UNLOCK was
        // turned off.
        assertEquals(listOf(Permission.SHUTDOWN), kept)
        tab.requireView().findViewById<View>(R.id.back)!!.performClick()
        idle()

        page.bind.listNfc.row(0).findViewById<View>(R.id.iv_del)!!.tap()
        idle()
        assertTrue(getAllNfcInfo().isEmpty())
        // Only the add row remains.
        assertEquals(1, page.bind.listNfc.adapter!!.itemCount)
        // The deleted card's permission records exist but none is enabled.
        assertTrue(PermissionKit.getPermissionSettings(PermissionType.NFC, "CARD0042").none { it.enabled })
    }

    @Test
    fun fingerprintIsGivenPermissions() {
        SerialDevice("ttyS1").use {
            val page = fingerprints()
            page.bind.listFingerprint.row(0).performClick()
            idle()
            val tab = activity.supportFragmentManager.fragments.filterIsInstance<FingerprintTab>().single()
            tab.requireView().findViewById<View>(R.id.menu_turn_on)!!.performClick()
            // Fingerprint permissions are keyed by the finger's number as text, "7".
            val kept = PermissionKit.getPermissionSettings(PermissionType.FINGERPRINT, "7").filter { it.enabled }.map { it.permissionName }
            assertEquals(listOf(Permission.TURN_ON_OFF), kept)
        }
    }

    /** User 0 with card CARD0042 (Desk), and user 10 (Guest) with password 5678, card CARD0010 and finger 7. */
    private fun twoUsers() {
        // User 10 must exist in UserManager as well as in the data records.
        guest()
        writeUserDataList(listOf(UserDataInfo(0, "1234"), UserDataInfo(10, "5678")))
        addNfcInfo(0, NfcInfo("CARD0042", "Desk"))
        addNfcInfo(10, NfcInfo("CARD0010", "Card 1"))
        addFingerprintInfo(10, FingerprintInfo(7, "Thumb", 16))
    }

    /** The fingerprint module's reply to an automatic search: finger [id] found. */
    private fun fingerFound(id: String) = "EF01FFFFFFFF07000700" + "05" + id + "0014"

    /** The manager (user 0) opens the Guest's cards and fingers through the verify dialog. */
    private fun verifyGuest(page: UserManagementTab, proof: (android.app.Dialog) -> Unit): Boolean {
        // The manage icon on the guest row opens the verify dialog, read from ShadowDialog as the
        // latest one.
        page.bind.listUser.row(1).findViewById<View>(R.id.iv_user_manger)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        proof(dialog)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        // Success means the card list shows the guest's data: Card 1 plus the add row, and a hint
        // ending in "-Guest".
        val shown = page.bind.listNfc.adapter!!.itemCount == 2 &&
            page.bind.listNfc.row(0).findViewById<TextView>(R.id.tv_title)!!.text.toString() == "Card 1" &&
            page.bind.tvCurrentUserHint.text.toString().endsWith("-Guest")
        // When shown, it taps the icon once more before returning.
        if (shown) { page.bind.listUser.row(1).findViewById<View>(R.id.iv_user_manger)!!.performClick(); idle() }
        // True only when the guest's view appeared and the verify dialog has closed.
        return shown && !dialog.isShowing
    }

    /** Waits until the verify dialog marks the reader's proof as accepted. */
    private fun shown(dialog: android.app.Dialog, icon: Int, accepted: Int) =
        assertTrue(waitFor { dialog.findViewById<ImageView>(icon)!!.drawable?.let { shadowOf(it).createdFromResId } == accepted })

    @Test
    fun managerVerifiesByPasswordCardOrFinger() {
        SerialDevice("ttyS1").use { module -> SerialDevice("ttyS3").use { reader ->
            twoUsers()
            val page = open(password = null)
            page.bind.btnDropDown.performClick()
            idle()
            // The wrong password fails and leaves the dialog open, so it is dismissed before the
            // next try.
            assertTrue(!verifyGuest(page) { it.findViewById<TextView>(R.id.et_input)!!.text = "9999" })
            ShadowDialog.getLatestDialog().dismiss()
            assertTrue(verifyGuest(page) { it.findViewById<TextView>(R.id.et_input)!!.text = "5678" })
            // The guest's card is sent, and confirm waits until the card icon shows it accepted.
            assertTrue(verifyGuest(page) { reader.write("CARD0010\n".toByteArray()); shown(it, R.id.iv_ver_nfc, R.mipmap.ic_ver_nfc_s) })
            // Finger 7 belongs to the guest, so the module reply counts as proof.
            assertTrue(verifyGuest(page) { module.write(fingerFound("0007")); shown(it, R.id.iv_ver_fin, R.mipmap.ic_ver_fin_s) })
        } }
    }

    @Test
    fun theManagersOwnRowOffersNoActions() {
        twoUsers()
        val page = open(password = null)
        page.bind.btnDropDown.performClick()
        idle()
        val actions = listOf(R.id.iv_user_manger, R.id.iv_user_switch, R.id.iv_user_del, R.id.iv_user_change)
        fun shown(row: Int) = actions.map { page.bind.listUser.row(row).findViewById<View>(it)!!.visibility == View.VISIBLE }
        // Row 0 is the manager, user 0, whose row hides all four actions.
        assertEquals(listOf(false, false, false, false), shown(0))
        assertEquals(listOf(true, true, true, true), shown(1))
    }

    @Test
    fun aCardOrFingerOfAnotherUserSwitchesToIt() {
        SerialDevice("ttyS1").use { module -> SerialDevice("ttyS3").use { reader ->
            twoUsers()
            open(password = null)
            // Without any dialog, a card of another user switches to that user.
            reader.write("CARD0010\n".toByteArray())
            assertTrue(waitFor { Host.CurrentUser.switchedTo == 10 })
            // Clearing the value means the next wait can only pass through the finger path.
            Host.CurrentUser.switchedTo = null
            module.write(fingerFound("0007"))
            assertTrue(waitFor { Host.CurrentUser.switchedTo == 10 })
        } }
    }

    @Test
    fun aUserIsAddedWithPasswordAndCard() {
        SerialDevice("ttyS3").use { reader ->
            val page = open()
            // Opens AddUserTab in place of the page.
            page.bind.menuAddUser.performClick()
            idle()
            val tab = activity.supportFragmentManager.fragments.filterIsInstance<AddUserTab>().single()
            tab.bind.menuBindNfc.performClick()
            idle()
            // The read card binds to the new user and closes the dialog.
            reader.write("CARD0077\n".toByteArray())
            assertTrue(waitFor { dialog("AddNfcDialog") == null })
            tab.bind.etUserName.setText("Guest")
            tab.bind.etUserPas.setText("5678")
            tab.bind.tvConfirm.performClick()
            idle()
            // Finds the new user's id by name in UserManager; single fails unless exactly one is
            // named Guest.
            val id = UserManager::class.java.let { RuntimeEnvironment.getApplication().getSystemService(it)!! }.users.single { it.name == "Guest" }.id
            assertEquals("5678", getUserPasswordById(id))
            assertEquals(listOf("CARD0077"), getNfcInfoByUserId(id).map { it.id })
            // Saving finishes the activity and then switches to the new user.
            assertTrue(activity.isFinishing)
            assertTrue(waitFor { Host.CurrentUser.switchedTo == id })
        }
    }
}
