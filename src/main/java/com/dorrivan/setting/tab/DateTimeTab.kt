/*
 * Shows and changes the device's date, time, time zone, date format and 12/24-hour setting from a
 * settings tab. The values come from the system settings, AlarmManager and DateTimeKit, and
 * flushUI writes them into the bound views. flushUI runs at start-up, once a minute from a
 * main-thread runnable, on system time or time-zone broadcasts, and after each change. onResume
 * and onPause start and stop the receiver and the minute timer as a pair. Picker dialogs and a
 * popup menu take user input, write it to the system or to DateTimeKit, then update their own row.
 */
package com.dorrivan.setting.tab

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentDatetimeBinding
import com.dorrivan.setting.dialog.DatePickerDialog
import com.dorrivan.setting.dialog.TimePickerDialog
import com.dorrivan.setting.dialog.TimezoneDialog
import com.dorrivan.setting.utils.DateTimeKit
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeTab : BaseBindFrag<EmptyVM, FragmentDatetimeBinding>(), View.OnClickListener {
    private val timeChangeReceiver = TimeChangeReceiver()
    /**
     * Taken from the application context, so it is available even before the fragment is attached
     * to an activity.
     */
    private val alarmManager =
        Utils.getApp().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    /**
     * Bound to the main looper, so the runnable's flushUI calls touch views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val updateTimeRunnable = object : Runnable {
        override fun run() {
            flushUI()
            // Reposts itself, so one post starts a chain that refreshes the clock every 60 seconds
            // until removeCallbacks stops it.
            handler.postDelayed(this, 60_000)
        }
    }

    public override fun init(
        savedInstanceState: Bundle?,
    ) {
        setFragmentName(this::class.java.simpleName)
        bind.tvHeadline.text = LangKit.getString("header_title_datetime")
        bind.tvAutoTime.text = LangKit.getString("datetime_auto_time")
        bind.tvDate.text = LangKit.getString("datetime_set_date")
        bind.tvTime.text = LangKit.getString("datetime_set_time")
        bind.tvTimezone.text = LangKit.getString("datetime_set_timezone")

        bind.tvDateFormat.text = LangKit.getString("datetime_date_format")
        bind.tv24HourFormat.text = LangKit.getString("datetime_24_hour_format")

        bind.menuAutoTime.setOnClickListener(this)
        bind.menuSetDate.setOnClickListener(this)
        bind.menuSetTime.setOnClickListener(this)
        bind.menuSetTimezone.setOnClickListener(this)

        bind.menu24HourFormat.setOnClickListener(this)
        bind.menuDateFormat.setOnClickListener(this)

        bind.switchAutoTime.setOnClickListener(this)
        bind.switch24HourFormat.setOnClickListener(this)


        var tab = this

        bind.tvTimezoneValue.text = TimeZone.getDefault().displayName

        // Starts the minute timer; onResume removes and reposts it, so the chain does not run
        // twice.
        handler.post(updateTimeRunnable)
        flushUI()

        // Replaces the listener set on this row earlier, so taps open this popup and never reach
        // onClick.
        bind.menuDateFormat.setOnClickListener {
            val menu = PopupMenu(
                ActivityUtils.getTopActivity(),
                bind.menuDateFormat,
                Gravity.END,
                R.style.PopupMenuStyle,
                0
            )
            menu.menuInflater.inflate(R.menu.menu_dateformat, menu.menu)
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Each item stores its own code in DateTimeKit.dateFormatValue: format_year is
                    // "1", format_data is "2" and format_month is "3". The label shows the item's
                    // title.
                    R.id.format_year -> {
                        tab.bind.tvDateFormatValue.text = item.title
                        DateTimeKit.dateFormatValue = "1"
                        flushUI()
                    }

                    R.id.format_data -> {
                        tab.bind.tvDateFormatValue.text = item.title
                        DateTimeKit.dateFormatValue = "2"
                        flushUI()
                    }

                    R.id.format_month -> {
                        tab.bind.tvDateFormatValue.text = item.title
                        DateTimeKit.dateFormatValue = "3"
                        flushUI()
                    }
                }
                true
            }
            menu.show()
        }

        // Restores the label from the stored code on start-up. Any value other than "1", "2" or
        // "3" leaves the label unchanged.
        when (DateTimeKit.dateFormatValue) {
            "1" -> {
                bind.tvDateFormatValue.text = LangKit.getString("datetime_year")
            }

            "2" -> {
                bind.tvDateFormatValue.text = LangKit.getString("datetime_data")
            }

            "3" -> {
                bind.tvDateFormatValue.text = LangKit.getString("datetime_month")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so the receiver only refreshes views while
        // the tab is in the foreground. The calls must stay paired, because unregistering a
        // receiver that is not registered throws.
        requireContext().registerReceiver(
            timeChangeReceiver,
            IntentFilter().apply {
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
            },
            Context.RECEIVER_EXPORTED // 设置接收器的导出标志
        )
        // Removing before posting keeps one runnable chain, whether or not init's post is still
        // pending.
        handler.removeCallbacks(updateTimeRunnable)
        handler.post(updateTimeRunnable)
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(timeChangeReceiver)
        handler.removeCallbacks(updateTimeRunnable) // 停止更新时间
    }

    override fun refreshData() {
        flushUI()
    }

    override fun onClick(v: View) {
        when (v) {
            // The rows forward to their switches, so a tap on the row or on the switch takes the
            // same toggle path. The switch's own checked flip from performClick is then
            // overwritten by the value read back from settings.
            bind.menuAutoTime -> {
                bind.switchAutoTime.performClick()
            }

            bind.switchAutoTime -> {
                autoTimeSwitch()
            }

            bind.menuSetDate -> {
                showDatePickerDialog()
            }

            bind.menuSetTime -> {
                showTimePickerDialog()
            }

            bind.menuSetTimezone -> {
                val fragmentManager: FragmentManager = mActivity.supportFragmentManager
                val timezoneDialog: TimezoneDialog = TimezoneDialog.newInstance()

                // The callback sets the system time zone through AlarmManager, then updates the
                // shown zone name.
                timezoneDialog.confirmClick { timeZone ->
                    val alarmManager =
                        Utils.getApp().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.setTimeZone(timeZone)

                    bind.tvTimezoneValue.text = TimeZone.getDefault().displayName
                }

                timezoneDialog.show(fragmentManager, "TimezoneDialog")
            }

            bind.menu24HourFormat -> {
                bind.switch24HourFormat.performClick()
            }

            // Toggles the stored 12/24 setting. If it is "24", "12" is written. Any other value,
            // including none, counts as 12-hour, so "24" is written. The switch is then set from a
            // fresh read of the setting.
            bind.switch24HourFormat -> {
                val is24Hour =
                    Settings.System.getString(Utils.getApp().contentResolver, Settings.System.TIME_12_24) == "24"

                Settings.System.putString(
                    Utils.getApp().contentResolver,
                    Settings.System.TIME_12_24,
                    if (is24Hour) "12" else "24"
                )

                bind.switch24HourFormat.isChecked = Settings.System.getString(
                    Utils.getApp().contentResolver,
                    Settings.System.TIME_12_24
                ) == "24"

                var calendar: Calendar = Calendar.getInstance()
                val currentTimeMillis = calendar.timeInMillis

                // At 14:05 this shows "14:05" in 24-hour mode, or the default locale's PM marker
                // followed by "02:05" in 12-hour mode.
                val timeFormat = if (bind.switch24HourFormat.isChecked) {
                    SimpleDateFormat("HH:mm")
                } else {
                    SimpleDateFormat("a hh:mm")
                }
                val formattedTime = timeFormat.format(currentTimeMillis)

                bind.tvTimeValue.text = formattedTime

                // Other apps learn about the format change through ACTION_TIME_CHANGED with the
                // 24-hour extra, which carries the value after the toggle (1 when it is now
                // 24-hour).
                val intent = Intent(Intent.ACTION_TIME_CHANGED)
                // Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND
                intent.addFlags(0x01000000)
                intent.putExtra(
                    "android.intent.extra.TIME_PREF_24_HOUR_FORMAT",
                    if (is24Hour) 0 else 1
                )
                // Sent after the setting is written, so receivers that read TIME_12_24 see the new
                // value.
                requireContext().sendBroadcast(intent)
            }
        }
    }

    /**
     * Nothing to release here, because onPause already unregisters the receiver and stops the
     * timer.
     */
    override fun destroy() {
    }

    /**
     * Flips Settings.Global.AUTO_TIME between 1 and 0, then passes the new state to flushUI
     * directly rather than reading it back.
     */
    private fun autoTimeSwitch() {
        val isAutoTime = Settings.Global.getInt(
            mActivity.contentResolver, Settings.Global.AUTO_TIME
        ) == 1

        Settings.Global.putInt(
            mActivity.contentResolver, Settings.Global.AUTO_TIME, if (isAutoTime) 0 else 1
        )
        // 更新UI
        flushUI(!isAutoTime)
    }

    /**
     * When no argument is given, the default reads AUTO_TIME afresh on each call. A value of 1
     * means automatic time, and any other value means manual. The date row always shows
     * DateTimeKit.dateValue, whichever state applies.
     */
    fun flushUI(
        isAutoTime: Boolean = (Settings.Global.getInt(
            Utils.getApp().contentResolver, Settings.Global.AUTO_TIME
        ) == 1)
    ) {
        val is24Hour =
            Settings.System.getString(Utils.getApp().contentResolver, Settings.System.TIME_12_24) == "24"

        bind.switch24HourFormat.isChecked = Settings.System.getString(
            Utils.getApp().contentResolver,
            Settings.System.TIME_12_24
        ) == "24"

        bind.switchAutoTime.isChecked = isAutoTime
        // In automatic mode the date and time rows are disabled, so the pickers cannot be opened.
        // The time zone label is refreshed too.
        if (isAutoTime) {
            bind.menuSetDate.isEnabled = false
            bind.menuSetTime.isEnabled = false

            val date = Date()

            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val formattedDate = dateFormat.format(date)

            val timeFormat = if (is24Hour) SimpleDateFormat(
                "HH:mm", Locale.getDefault()
            ) else SimpleDateFormat("a hh:mm", Locale.getDefault())
            val formattedTime = timeFormat.format(date)

            bind.tvDateValue.text = DateTimeKit.dateValue
            bind.tvTimeValue.text = formattedTime
            bind.tvTimezoneValue.text = TimeZone.getDefault().displayName
        }
        // In manual mode the rows are re-enabled, so a change from automatic back to manual
        // unlocks the pickers.
        if (!isAutoTime) {

            var calendar: Calendar = Calendar.getInstance()
            val currentTimeMillis = calendar.timeInMillis

            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val timeFormat =
                if (is24Hour) SimpleDateFormat("HH:mm") else SimpleDateFormat("a hh:mm")

            val formattedDate = dateFormat.format(currentTimeMillis)
            val formattedTime = timeFormat.format(currentTimeMillis)

            bind.tvDateValue.text = DateTimeKit.dateValue
            bind.tvTimeValue.text = formattedTime

            bind.menuSetDate.isEnabled = true
            bind.menuSetTime.isEnabled = true
        }
    }

    private fun showTimePickerDialog() {
        // Any dialog still showing under the same tag is removed in the same transaction that show
        // commits, so two time pickers never stack.
        val transaction = mActivity.supportFragmentManager.beginTransaction()
        val prev = mActivity.supportFragmentManager.findFragmentByTag("TimePickerDialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)

        var dialog: TimePickerDialog = com.dorrivan.setting.dialog.TimePickerDialog()
        dialog.setListener(object : TimePickerDialog.OnTimePickerDialogListener {
            override fun onOkClicked(hour: Int, minute: Int) {
                val calendar = Calendar.getInstance()

                val is24Hour =
                    Settings.System.getString(Utils.getApp().contentResolver, Settings.System.TIME_12_24) == "24"

                // Only the clock fields are replaced and the date is kept. Picking 9 and 5 at
                // 10:42:37 on a given day sets 09:05:00.000 on that same day.
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)


                var millis = calendar.timeInMillis
                // Sets the system wall clock, so the later Date() already reflects the picked
                // time.
                alarmManager.setTime(millis)

                val timeFormat = if (is24Hour) SimpleDateFormat(
                    "HH:mm", Locale.getDefault()
                ) else SimpleDateFormat("a hh:mm", Locale.getDefault())
                // Formats the clock as it is now rather than the picked values, so the label
                // matches the system after setTime.
                val formattedTime = timeFormat.format(Date())

                bind.tvTimeValue.text = formattedTime

                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        })
        dialog.show(transaction, "TimePickerDialog")
    }

    private fun showDatePickerDialog() {
        // Replaces any date picker still showing under the same tag, so only one is on screen.
        val transaction = mActivity.supportFragmentManager.beginTransaction()
        val prev = mActivity.supportFragmentManager.findFragmentByTag("DatePickerDialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)

        var dialog: DatePickerDialog = DatePickerDialog()
        dialog.setListener(object : DatePickerDialog.OnDatePickerDialogListener {
            override fun onOkClicked(year: Int, month: Int, day: Int) {
                val calendar = Calendar.getInstance()

                // Only year, month and day are replaced, so the current time of day carries over
                // to the new date. The month goes straight into Calendar.MONTH, where January is
                // 0.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)

                var millis = calendar.timeInMillis
                alarmManager.setTime(millis)

                val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val formattedDate = dateFormatter.format(Date())

                // The label is taken from DateTimeKit.dateValue, the same source flushUI uses.
                bind.tvDateValue.text = DateTimeKit.dateValue
                dialog.dismiss()
            }

            override fun onCancelClicked() {
                dialog.dismiss()
            }
        })
        dialog.show(transaction, "DatePickerDialog")
    }

    override fun msg(
        code: Int,
        msg: String,
    ) {
    }

    /**
     * Inner class, so it can call the fragment's flushUI. Both registered actions lead to the same
     * full refresh.
     */
    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_TIME_CHANGED) {
                // Flush the UI when the time is set
                flushUI()
            }
            if (intent.action == Intent.ACTION_TIMEZONE_CHANGED) {
                // Flush the UI when the time zone changes
                flushUI()
            }
        }
    }
}
