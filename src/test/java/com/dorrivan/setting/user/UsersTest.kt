package com.dorrivan.setting.user

import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.os.SystemProperties
import android.view.View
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
import com.dorrivan.setting.user.data.setUserPassword
import com.dorrivan.setting.user.utils.FinAndNfcService
import com.dorrivan.setting.utils.VersionKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.dorrivan.setting.user.data.writeUserDataList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

/** The Users page with the finger/NFC option on (UserManagementTab, FinAndNfcService). */
@RunWith(RobolectricTestRunner::class)
class UsersTest {
    private lateinit var userData: HostFiles
    private lateinit var activity: MainActivity
    private var service: ServiceController<FinAndNfcService>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Before
    fun optionOn() {
        // The app makes its user-data folder once per process; it stays for the run (Host.Files removes it after).
        userData = HostFiles(File("/data/incremental").apply { mkdirs() })
        SystemProperties.set("persist.user.enable.fin.nfc", "true")
        // As in a new app process: a start with the option off clears these for the process.
        VersionKit.noNfc = false
        VersionKit.noFinger = false
    }

    @After
    fun restore() {
        userData.restore()
        System.clearProperty("serialport.dir")
        service?.destroy()
    }

    /** Starts the app, and its reader service as the system would, and opens the Users page. */
    private fun open(password: String? = "1234"): UserManagementTab {
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // A panel whose first password is set: user 0 is on record with it.
        password?.let { writeUserDataList(listOf(com.dorrivan.setting.user.data.UserDataInfo(0, it))) }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == FinAndNfcService::class.java.name }
        service = Robolectric.buildService(FinAndNfcService::class.java, started).create()
        activity.bind.menuUser.performClick()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.right_content) as UserManagementTab
    }

    private fun dialog(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun firstPasswordMismatchIsRefusedThenAMatchIsStored() {
        val page = open(password = null)
        assertEquals(View.VISIBLE, page.bind.clSetPas.visibility)
        page.bind.etSetPas.setText("1234")
        page.bind.etSetPasConfirm.setText("1235")
        page.bind.tvSetConfirm.performClick()
        assertTrue(getUserPasswordById(0).isEmpty())
        assertEquals(View.VISIBLE, page.bind.clSetPas.visibility)
        page.bind.etSetPasConfirm.setText("1234")
        page.bind.tvSetConfirm.performClick()
        assertEquals("1234", getUserPasswordById(0))
        assertEquals(View.GONE, page.bind.clSetPas.visibility)
        assertEquals(View.VISIBLE, page.bind.llFuntion.visibility)
    }

    @Test
    fun fingerprintTabShowsItsList() {
        SerialDevice("ttyS1").use {
            setUserPassword(0, "1234")
            addFingerprintInfo(0, FingerprintInfo(7, "Thumb", 16))
            val page = open(password = null)
            page.bind.radioFingerprint.performClick()
            idle()
            assertEquals(page.bind.radioFingerprint.id, page.bind.radioGroup.checkedRadioButtonId)
            assertEquals(View.VISIBLE, page.bind.listFingerprint.visibility)
            assertEquals(View.GONE, page.bind.listNfc.visibility)
            assertTrue(page.bind.listFingerprint.isShown)
            assertEquals(2, page.bind.listFingerprint.adapter!!.itemCount)
            assertEquals("Thumb", page.bind.listFingerprint.row(0).findViewById<TextView>(R.id.tv_title)!!.text.toString())
        }
    }

    @Test
    fun nfcCardIsEnrolledAndADuplicateRefused() {
        SerialDevice("ttyS1").use { SerialDevice("ttyS3").use { reader ->
            val page = open()
            assertEquals("1,alldel\n", String(reader.next()!!.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
            page.bind.listNfc.row(page.bind.listNfc.adapter!!.itemCount - 1).performClick()
            idle()
            assertNotNull(dialog("AddNfcDialog"))
            reader.write("CARD0042\n".toByteArray())
            assertTrue(waitFor { dialog("AddNfcDialog") == null })
            assertEquals(listOf("CARD0042"), getAllNfcInfo().map { it.id })
            assertEquals(2, page.bind.listNfc.adapter!!.itemCount)

            page.bind.listNfc.row(1).performClick()
            idle()
            val view = dialog("AddNfcDialog")!!.requireView()
            reader.write("CARD0042\n".toByteArray())
            val hint = view.findViewById<TextView>(R.id.tv_hint)!!
            assertTrue(waitFor { hint.text.toString() == LangKit.getString("user_nfc_exist") })
            assertNotNull(dialog("AddNfcDialog"))
            assertEquals(1, getAllNfcInfo().size)
        } }
    }

    @Test
    fun fingerprintIsEnrolledThroughTheSerialModule() {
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
            assertTrue(!ok.isEnabled)
            module.write("EF01FFFFFFFF0700050006000012")
            assertTrue(waitFor { ok.isEnabled })
            ok.performClick()
            idle()
            assertNull(dialog("AddFingerDialog"))
            assertEquals(1, getFingerprintInfoByUserId(0).size)
            assertEquals(2, page.bind.listFingerprint.adapter!!.itemCount)
        }
    }

    @Test
    fun userDataProviderInsertsAndQueries() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val uri = Uri.parse("content://com.dorrivan.setting.user.provider/user_data")
        val row = resolver.insert(uri, ContentValues().apply {
            put("user_id", 10)
            put("user_name", "Guest")
        })!!
        assertTrue(row.lastPathSegment!!.toLong() > 0)
        resolver.query(uri, arrayOf("user_name"), "user_id = ?", arrayOf("10"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Guest", it.getString(0))
        }
    }

    @Test
    fun optionOffAddUserRefusesAnEmptyName() {
        SystemProperties.set("persist.user.enable.fin.nfc", "false")
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        activity = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        activity.bind.menuUser.performClick()
        idle()
        val users = activity.findViewById<RecyclerView>(R.id.lite_user)!!
        val before = users.adapter!!.itemCount
        users.row(users.adapter!!.itemCount - 1).performClick()
        idle()
        val view = dialog("AddUserDialog")!!.requireView()
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNotNull(dialog("AddUserDialog"))
        assertEquals(before, users.adapter!!.itemCount)
        view.findViewById<TextView>(R.id.et_user)!!.text = "Guest"
        view.findViewById<View>(R.id.btn_ok)!!.performClick()
        idle()
        assertNull(dialog("AddUserDialog"))
    }
}
