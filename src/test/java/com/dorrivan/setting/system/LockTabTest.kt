package com.dorrivan.setting.system

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorrivan.setting.R
import com.dorrivan.setting.admin.AdminToolkit
import com.dorrivan.setting.dialog.SetLockPasswordDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.idle
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.system.Sys.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.LockTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Lock page, reached by search. */
@RunWith(RobolectricTestRunner::class)
class LockTabTest {
    private fun open(): LockTab {
        val activity = Sys.start()
        activity.bind.searchView.setText("Lock")
        idle()
        val list = activity.bind.recyclerView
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
        field.requestFocus()
        field.performClick()
        idle()
        listOf(R.id.key_1, R.id.key_9, R.id.key_7, R.id.key_3).forEach { dialog.v<View>(it).tap() }
        dialog.v<View>(R.id.btn_ok).tap()
        assertEquals("1973", AdminToolkit.adminPasswd)
    }
}
