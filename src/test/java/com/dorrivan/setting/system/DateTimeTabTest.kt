/*
 * Checks the Date and time page, opened by starting the app with the datetime extra. The tests
 * cover turning auto time off, setting the date and time, and choosing the 24-hour format, the
 * date format and the time zone. Before each test the AlarmManager's service is replaced by a
 * proxy that records every setTime call. The date and time pickers are then checked by the millis
 * they would set the clock to. The time zone tests search the zone dialog by display name and
 * check both the process default zone and the page's row.
 */
package com.dorrivan.setting.system

import android.app.AlarmManager
import android.app.IAlarmManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.R
import com.dorrivan.setting.dialog.DatePickerDialog
import com.dorrivan.setting.dialog.TimePickerDialog
import com.dorrivan.setting.dialog.TimezoneDialog
import com.dorrivan.setting.system.Sys.dialog
import com.dorrivan.setting.system.Sys.idle
import com.dorrivan.setting.system.Sys.page
import com.dorrivan.setting.tab.Pages.await
import com.dorrivan.setting.tab.Pages.tap
import com.dorrivan.setting.system.Sys.v
import com.dorrivan.setting.tab.DateTimeTab
import com.dorrivan.setting.utils.DateTimeKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.TimeZone

/** Date and time page, opened by the "datetime" extra; the clock the app sets goes to the AlarmManager. */
@RunWith(RobolectricTestRunner::class)
class DateTimeTabTest {
    /**
     * Millis passed to setTime, in call order; single() below requires exactly one call per test.
     */
    private val setTimes = mutableListOf<Long>()

    @Before
    fun alarmService() {
        // The system clock is not the build machine's to set: the AlarmManager's service records the call.
        val am = RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)
        // mService is the binder interface that AlarmManager forwards its calls to.
        val real = AlarmManager::class.java.getDeclaredField("mService").apply { isAccessible = true }
        // The proxy answers every call: setTime is recorded, methods that return a primitive
        // boolean get true, and all other methods get null.
        real.set(am, Proxy.newProxyInstance(IAlarmManager::class.java.classLoader, arrayOf(IAlarmManager::class.java)) { _, m, args ->
            if (m.name == "setTime") setTimes += args[0] as Long
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        })
    }

    private fun open(): DateTimeTab = Sys.start("datetime").page() as DateTimeTab

    /**
     * Turns millis back into a Calendar in the default zone so its fields can be read.
     */
    private fun Long.cal() = Calendar.getInstance().also { it.timeInMillis = this }

    @Test
    fun autoTimeOffThenTheDateRowOpensItsPickerAndSetsTheDate() {
        val tab = open()
        // Auto time starts on; one tap turns it off, writes 0 to AUTO_TIME and enables the manual
        // rows.
        tab.bind.menuAutoTime.tap()
        assertEquals(0, Settings.Global.getInt(tab.requireContext().contentResolver, Settings.Global.AUTO_TIME))
        assertTrue(tab.bind.menuSetDate.isEnabled)
        tab.bind.menuSetDate.tap()
        val picker = tab.mActivity.dialog<DatePickerDialog>()
        // Calendar months count from zero, so JANUARY is 0.
        picker.v<DatePicker>(R.id.date_picker).updateDate(2030, Calendar.JANUARY, 15)
        picker.v<View>(R.id.btn_ok).tap()
        // Only the date fields are checked, not the time of day.
        val set = setTimes.single().cal()
        assertEquals(listOf(2030, Calendar.JANUARY, 15), listOf(set[Calendar.YEAR], set[Calendar.MONTH], set[Calendar.DAY_OF_MONTH]))
    }

    @Test
    fun setTimeSetsTodayAtThePickedTime() {
        val tab = open()
        tab.bind.menuAutoTime.tap()
        tab.bind.menuSetTime.tap()
        val picker = tab.mActivity.dialog<TimePickerDialog>()
        // With 9 and 30 picked, the clock is expected to be set to today at 09:30:00, with the
        // seconds zeroed.
        picker.v<TimePicker>(R.id.time_picker).hour = 9
        picker.v<TimePicker>(R.id.time_picker).minute = 30
        picker.v<View>(R.id.btn_ok).tap()
        val set = setTimes.single().cal()
        assertEquals(listOf(9, 30, 0), listOf(set[Calendar.HOUR_OF_DAY], set[Calendar.MINUTE], set[Calendar.SECOND]))
    }

    @Test
    fun twentyFourHourRowStoresTheFormat() {
        val tab = open()
        // One tap switches to the 24-hour format.
        tab.bind.menu24HourFormat.tap()
        assertEquals("24", Settings.System.getString(tab.requireContext().contentResolver, Settings.System.TIME_12_24))
        assertTrue(tab.bind.switch24HourFormat.isChecked)
        // The app announces the change with ACTION_TIME_CHANGED, carrying the 24-hour flag as 1.
        val announced = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == Intent.ACTION_TIME_CHANGED }
        assertEquals(1, announced.getIntExtra("android.intent.extra.TIME_PREF_24_HOUR_FORMAT", -1))
    }

    @Test
    fun dateFormatMenuStoresMonthFirst() {
        val tab = open()
        tab.bind.menuDateFormat.tap()
        // The popup lists the formats; the third is month first.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView as ListView
        // The popup's list has no child rows until it is measured and laid out.
        list.measure(0, 0); list.layout(0, 0, 600, 600)
        // Clicks the third row, position 2.
        list.performItemClick(list.getChildAt(2), 2, 2)
        idle()
        // The third row is stored as "3", so format values count from 1.
        assertEquals("3", DateTimeKit.dateFormatValue)
        // The row shows the chosen format through a sample date, here month/day/year.
        assertEquals("12/31/2024", tab.bind.tvDateFormatValue.text.toString())
    }

    @Test
    fun timeZoneSearchPicksAZoneThatReachesTheAlarmManager() {
        val tab = open()
        tab.bind.menuSetTimezone.tap()
        val dialog = tab.mActivity.dialog<TimezoneDialog>()
        // The search uses the zone's display name in the host's own locale, so the test does not
        // depend on one language.
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo").displayName
        dialog.v<EditText>(R.id.et_search).setText(tokyo)
        idle()
        val list = dialog.v<RecyclerView>(R.id.list)
        // Laying the list out creates its rows, so their view holders can be found.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // The first match is taken as the Tokyo row.
        rows.first().tap()
        dialog.v<View>(R.id.btn_ok).tap()
        // After confirming, the process default zone is Tokyo and the page's row shows its display
        // name.
        assertEquals("Asia/Tokyo", TimeZone.getDefault().id)
        assertEquals(tokyo, tab.bind.tvTimezoneValue.text.toString())
    }

    @Test
    fun clearingTheTimeZoneSearchShowsEveryZoneAgain() {
        val tab = open()
        tab.bind.menuSetTimezone.tap()
        val dialog = tab.mActivity.dialog<TimezoneDialog>()
        val search = dialog.v<EditText>(R.id.et_search)
        val list = dialog.v<RecyclerView>(R.id.list)
        search.setText(TimeZone.getTimeZone("Asia/Tokyo").displayName)
        // The filter does not apply at once, so the test waits until the list is shorter than the
        // full zone list.
        await { list.adapter!!.itemCount < dialog.timeZoneList.size }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // An empty search brings back the full list in its original order, so the first zone is on
        // top again.
        search.setText("")
        await { list.adapter!!.itemCount == dialog.timeZoneList.size }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name)!!
        assertEquals(dialog.timeZoneList.first().displayName, first.text.toString())
    }
}
