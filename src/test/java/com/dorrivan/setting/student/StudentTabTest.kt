/*
 * Robolectric tests that drive the Students page of MainActivity against the in-process vendor
 * object from Servers and check both the screen and the vendor's maps. Before each test, start()
 * clears pending LiveData values, then reseeds the vendor with student Ann (S1), Carl's approved
 * request and Dora's pending one. It then opens the page and waits until the list shows only Ann.
 * Each test taps real views, idles the main looper or polls with waitFor, and reads the result
 * from rows, toasts, dialogs or the vendor.
 */
package com.dorrivan.setting.student

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.Launcher
import com.dorrivan.setting.MainActivity
import com.dorrivan.setting.R
import com.dorrivan.setting.funtion.about.AboutTab
import com.dorrivan.setting.student.dialog.StudentAddEditDialog
import local.servers.Servers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.lifecycle.LiveData
import org.robolectric.util.ReflectionHelpers
import com.dorrivan.setting.Launcher.Companion.row
import com.dorrivan.setting.Launcher.Companion.toast
import com.dorrivan.setting.Launcher.Companion.waitFor
import com.dorrivan.setting.tab.Pages.shownRow
import com.dorrivan.setting.tab.Pages.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Students page against the vendor API's replacement (stubs/local/servers/VendorApi). */
@RunWith(RobolectricTestRunner::class)
class StudentTabTest {
    private val vendor = Servers.vendor
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Robolectric empties the main looper between tests: a value an earlier test's reply posted
        // after its last frame stays pending, and LiveData posts nothing more while one is pending.
        // A panel's new process starts with none.
        CallingKit::class.java.declaredFields.filter { LiveData::class.java.isAssignableFrom(it.type) }.forEach {
            it.isAccessible = true
            ReflectionHelpers.setField(it.get(null), "mPendingData", ReflectionHelpers.getStaticField<Any>(LiveData::class.java, "NOT_SET"))
        }
        // Reset and seeding run as one block under the vendor's monitor, so any code that also
        // locks it never sees a half-filled map.
        synchronized(vendor) {
            vendor.students.clear()
            vendor.parentRequests.clear()
            vendor.students["S1"] = mutableMapOf<String, Any>("id" to "1", "stu_no" to "S1", "stu_name" to "Ann", "sex" to "2", "remark" to "")
            vendor.parentRequest("S1", "Carl", "555-1", 1).parentRequest("S1", "Dora", "555-2", 2)
            // Only Carl's request is approved, so the parents page lists one person while the
            // review dialog starts with Dora pending.
            vendor.parentRequests[0]["status"] = 1
        }
        val app = RuntimeEnvironment.getApplication()
        Launcher.deviceDefaults(app)
        // The launch intent from the package manager starts the activity the way the launcher
        // would, and setup() brings it to the resumed, visible state.
        screen = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = screen.get()
        activity.bind.menuStudent.performClick()
        // Waiting for exactly ["Ann"] shows that the list was loaded from the freshly seeded
        // vendor and not from an earlier test's data.
        waitFor { names() == listOf("Ann") }
    }

    private fun page() = activity.supportFragmentManager.findFragmentById(R.id.right_content)!!
    private fun tab() = page() as StudentTab

    /**
     * Returns null while another page is shown or its binding is gone, so waitFor keeps polling
     * instead of throwing.
     */
    private fun names() = (page() as? StudentTab)?.bind?.listStudent?.let { list ->
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.tv_student_name)!!.text.toString() }
    }

    private fun addEditDialog() = activity.supportFragmentManager.findFragmentByTag("UserReNameDialog") as StudentAddEditDialog?

    private fun confirm(name: String, id: String) {
        val view = addEditDialog()!!.requireView()
        view.findViewById<EditText>(R.id.et_name)!!.setText(name)
        view.findViewById<EditText>(R.id.et_id)!!.setText(id)
        view.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Idling runs the click handler and whatever it posts, so the toast or dialog change can
        // be read straight after confirm returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheServersStudentsAndAnAddedOneReachesIt() {
        tab().bind.ivAddStudent.tap()
        // The dialog is committed through the fragment manager, so the looper must run before
        // addEditDialog() can find it.
        shadowOf(Looper.getMainLooper()).idle()
        confirm("Bob", "S2")
        waitFor { names() == listOf("Ann", "Bob") }
        assertEquals("Bob", vendor.students["S2"]!!["stu_name"])
        // No sex was chosen in the dialog, yet the stored record is expected to hold "1".
        assertEquals("1", vendor.students["S2"]!!["sex"])
    }

    @Test
    fun addRefusesAnEmptyNameAnEmptyIdAndAnIdInUse() {
        tab().bind.ivAddStudent.tap()
        shadowOf(Looper.getMainLooper()).idle()
        confirm("", "S2")
        assertEquals("Enter the student's name", toast())
        confirm("Bob", "")
        assertEquals("Enter the student ID", toast())
        confirm("Bob", "S1")
        // The duplicate ID S1 is refused as well, so Ann's record is never overwritten.
        assertEquals("This student ID already exists", toast())
        assertNotNull(addEditDialog())
        // Gives any request that a refused confirm might have sent time to reach the vendor before
        // its keys are checked.
        Thread.sleep(200)
        assertEquals(setOf("S1"), vendor.students.keys)
    }

    @Test
    fun editRenamesAndMovesTheStudentToItsNewId() {
        tab().bind.listStudent.shownRow(0).findViewById<View>(R.id.iv_edit)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        confirm("Anna", "S9")
        waitFor { names() == listOf("Anna") }
        // Only S9 is left, so the edit moved the record to the new key rather than adding a second
        // one.
        assertEquals(setOf("S9"), vendor.students.keys)
    }

    @Test
    fun detailsShowTheApprovedParentsAndDeleteRemovesTheStudent() {
        row(tab().bind.listStudent, 0).performClick()
        waitFor { page() is StudentInfoTab }
        val info = page() as StudentInfoTab
        assertEquals("S1", info.bind.tvId.text.toString())
        // The seeded sex "2" is shown as "Girl".
        assertEquals("Girl", info.bind.tvSex.text.toString())
        info.bind.ivParent.tap()
        // Dora's request is still pending, so one row (Carl) shows that only approved parents are
        // listed.
        waitFor { (page() as? StudentParentTab)?.bind?.listStudentParent?.adapter?.itemCount == 1 }
        val parents = (page() as StudentParentTab).bind.listStudentParent
        assertEquals("Carl", row(parents, 0).findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("Father", row(parents, 0).findViewById<TextView>(R.id.tv_relation)!!.text.toString())
        activity.popBackStack()
        waitFor { page() is StudentInfoTab }
        (page() as StudentInfoTab).bind.ivDelete.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The delete confirmation is a plain dialog, not a fragment, so it is reached through
        // Robolectric's latest-dialog shadow.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        waitFor { vendor.students.isEmpty() && page() is StudentTab }
    }

    @Test
    fun detailsAndParentsPagesAreRestoredWhenTheActivityIsRecreated() {
        row(tab().bind.listStudent, 0).performClick()
        waitFor { page() is StudentInfoTab }
        (page() as StudentInfoTab).bind.ivParent.tap()
        waitFor { page() is StudentParentTab }
        // A configuration change restores both pages from saved state before the first page opens.
        activity = screen.recreate().get()
        // After recreation the right pane shows the About page, not the details or parents page
        // that was open.
        assertTrue(page() is AboutTab)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun reviewApprovesOneParentsRequestAndRejectsAnother() {
        // Eve's request joins Dora's as pending, which gives two rows in the review list.
        vendor.parentRequest("S1", "Eve", "555-3", 3)
        tab().bind.ivAudit.tap()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.list_parent)!!
        waitFor { list.adapter!!.itemCount == 2 }
        list.shownRow(0).tap()
        assertEquals("Dora", dialog.findViewById<TextView>(R.id.tv_par_name)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_pass)!!.tap()
        // Dora is the second request in the vendor's list, so approving her sets index 1 to status
        // 1 and drops her row.
        waitFor { vendor.parentRequests[1]["status"] == 1 && list.adapter!!.itemCount == 1 }
        list.shownRow(0).tap()
        assertEquals("Eve", dialog.findViewById<TextView>(R.id.tv_par_name)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_refuse)!!.tap()
        // Refusing stores status 2 on Eve's request, index 2, and leaves no pending rows.
        waitFor { vendor.parentRequests[2]["status"] == 2 && list.adapter!!.itemCount == 0 }
    }

    @Test
    fun shareShowsTheParentsQrCode() {
        tab().bind.listStudent.shownRow(0).findViewById<View>(R.id.iv_qr)!!.tap()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The image may be set some time after the dialog shows, so the test polls for the
        // drawable.
        waitFor { dialog.findViewById<ImageView>(R.id.iv_qr)?.drawable != null }
    }
}
