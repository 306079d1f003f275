/*
 * Shows a dialog for a timed shutdown: hour and minute pickers, a power-on reminder choice and a
 * row of weekday toggles. The weekday state lives in TvFunctionManager as a comma-separated list
 * of seven integers, Sunday first, where a nonzero entry marks a selected day. Each tap on a day
 * writes that list back at once. Pressing OK stores the reminder in Settings.System, then calls
 * setTimingShutdown with a mode that depends on whether any day is saved, then saves a summary
 * string through SpKit and passes the same string to the listener.
 */
package com.dorrivan.setting.dialog

import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.data.WeekInfo
import com.dorrivan.setting.databinding.DialogAlramShutdownBinding
import com.dorrivan.setting.databinding.ItemWeekBinding
import com.dorrivan.setting.utils.SpKit

import java.util.ArrayList
import java.util.Calendar

class AlarmShutdownDialog : DialogFragment() {

    companion object {
        const val TAG = "AlarmShutdownDialog"
    }

    /**
     * Stays null until setOnAlarmPowerOnDialogListener is called; while null, the buttons still do
     * their writes but report nothing.
     */
    private var listener: OnAlarmShutdownDialogListener? = null
    private lateinit var bind: DialogAlramShutdownBinding

    /**
     * Created with the fragment, so the adapter's init reads the weekday state from
     * TvFunctionManager before any view exists.
     */
    private val weekAdapter = WeekAdapter()

    interface OnAlarmShutdownDialogListener {
        fun onOkClicked(tag: String)
        fun onCancelClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Assigned only here, so the lateinit binding must not be touched before onCreateView.
        bind = DialogAlramShutdownBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        bind.tvTitle.text = LangKit.getString("alarm_set_shutdown_remind")
        bind.tvAlarm.text= LangKit.getString("alarm")
        bind.tvShutdownRemind.text = LangKit.getString("alarm_shutdown_remind")
        bind.btnOk.text = LangKit.getString("alarm_ok")
        bind.btnCancel.text = LangKit.getString("alarm_cancel")


        // Puts these labels in the selected state, which a TextView needs before it scrolls a
        // marquee.
        bind.tvTitle.isSelected = true
        bind.tvAlarm.isSelected = true
        bind.tvShutdownRemind.isSelected = true

        var c: Calendar = Calendar.getInstance()
        mCurrentHour = c.get(Calendar.HOUR_OF_DAY)
        bind.pvHour.setItems(getDateItems(24, 0))
        // Preselects the current hour in the same two-digit form as the items, for example 9
        // becomes "09".
        bind.pvHour.selectedItem = getDateForShow(mCurrentHour, 2)

        mCurrentMinute = c.get(Calendar.MINUTE)
        bind.pvMinute.setItems(getDateItems(60, 0))
        bind.pvMinute.selectedItem = getDateForShow(mCurrentMinute, 2)

        // The order of these labels matches the values 0 to 3 that setRemind writes.
        bind.remind.setItems(
            listOf(
                LangKit.getString("alarm_no_remind"),
                LangKit.getString("alarm_rm_one"),
                LangKit.getString("alarm_rm_five"),
                LangKit.getString("alarm_rm_ten")
            )
        )



        // The handler does not dismiss the dialog; closing it is left to the listener.
        bind.btnOk.setOnClickListener {
            setRemind()

            setShutDown()

            // Builds the names of the selected days followed by the time, for example
            // "Mon,Fri,07:30" when Monday and Friday are on at 07:30. Because the list is read
            // again from TvFunctionManager, it reflects every tap the adapter has already saved.
            var str: String = ""

            getWeekStateInfoList().forEach {
                if (it.value != 0) {
                    str += "${it.name}," //取选中的星期
                }
            }

            SpKit.setString(
                Utils.getApp(),
                "AlarmShutdownInfo",
                str + "${bind.pvHour.selectedItem}:${bind.pvMinute.selectedItem}"
            )

            listener?.onOkClicked(str + "${bind.pvHour.selectedItem}:${bind.pvMinute.selectedItem}")

        }

        bind.btnCancel.setOnClickListener {
            listener?.onCancelClicked()
        }

        bind.list.adapter = weekAdapter

        getWeekStateInfoList()
    }

    /**
     * 使用 TvFunctionManager 设置定时关机
     *  关机时间以秒为单位（所选小时和分钟换算）
     *  有选中的星期时模式为 7，否则为 1
     */
    private fun setShutDown() {
        //设置定时关机
        //定时关机时间
        val timingHour: Int = bind.pvHour.selectedItem.toInt()
        val timingMinu: Int = bind.pvMinute.selectedItem.toInt()
        // Seconds since midnight: 07:30 gives (7 * 60 + 30) * 60 = 27000.
        val millis = (timingHour * 60 + timingMinu) * 60
        var modeValue: Int = 1
        run set_mode@{
            getWeekStateInfoList().forEach {
                if (it.value != 0) {
                    //设置定时关机模式
                    modeValue = 7
                    // The return here leaves setShutDown itself, because forEach is inline, so the
                    // mode 1 call below is skipped.
                    TvFunctionManager.getInstance().setTimingShutdown(true, modeValue, millis);
                    return
                }
            }
        }
        // Reached only when no day is selected, so the shutdown is set with mode 1.
        modeValue = 1
        TvFunctionManager.getInstance().setTimingShutdown(true, modeValue, millis);
    }

    //24小时制
    private var mCurrentHour: Int = 0
    private var mCurrentMinute: Int = 0

    /**
     * Returns maxNum two-digit labels starting at isZero, for example (24, 0) gives "00" to "23".
     */
    private fun getDateItems(maxNum: Int, isZero: Int): List<String> {
        return ArrayList<String>().apply {
            for (i in 0 until maxNum) {
                this.add(getDateForShow(i + isZero, 2))
            }
        }
    }

    /**
     * Left-pads with zeros up to digitNum characters, so (5, 2) gives "05" and (123, 2) stays
     * "123".
     */
    private fun getDateForShow(day: Int, digitNum: Int = 1): String {
        var t = day.toString()
        while (t.length < digitNum) {
            t = "0$t"
        }
        return t
    }

    /**
     * Matches the selected text against the localized labels; if none of them matches, nothing is
     * written.
     */
    private fun setRemind() {
        val remind: String = bind.remind.selectedItem

        if (remind == LangKit.getString("alarm_no_remind")) {
            Settings.System.putInt(
                Utils.getApp().contentResolver,
                "setting_poweron_reminder",
                0
            )

        } else if (remind == LangKit.getString("alarm_rm_one")) {
            Settings.System.putInt(
                Utils.getApp().contentResolver,
                "setting_poweron_reminder",
                1
            )
        } else if (remind == LangKit.getString("alarm_rm_five")) {
            Settings.System.putInt(
                Utils.getApp().contentResolver,
                "setting_poweron_reminder",
                2
            )
        } else if (remind == LangKit.getString("alarm_rm_ten")) {
            Settings.System.putInt(
                Utils.getApp().contentResolver,
                "setting_poweron_reminder",
                3
            )
        }

    }

    private fun getWeekStateInfoList(): List<WeekInfo> {
        // Expects at least seven comma-separated integers. A non-numeric entry makes toInt throw,
        // and fewer than seven entries make intList[it] throw.
        val shutDownTimeCustom: String = TvFunctionManager.getInstance().shutDownTimeCustom
        val stringList: List<String> = shutDownTimeCustom.split(",")
        val intList: List<Int> = stringList.map { it.toInt() }

        val monday = LangKit.getString("alarm_mon")
        val tuesday = LangKit.getString("alarm_tue")
        val wednesday = LangKit.getString("alarm_wed")
        val thursday = LangKit.getString("alarm_thu")
        val friday = LangKit.getString("alarm_fri")
        val saturday = LangKit.getString("alarm_sat")
        val sunday = LangKit.getString("alarm_sun")

        val weeks = listOf(
            sunday,
            monday,
            tuesday,
            wednesday,
            thursday,
            friday,
            saturday
        )
        // Each day's own index runs from Sunday = 1 to Saturday = 7, the same numbering as
        // Calendar's DAY_OF_WEEK constants.
        val values = listOf(1, 2, 3, 4, 5, 6, 7)
        // Every call builds new WeekInfo objects, so a change to one caller's list never shows up
        // in another's.
        val weekInfos = mutableListOf<WeekInfo>()
        weeks.indices.forEach {
            weekInfos.add(WeekInfo(weeks[it], intList[it], values[it]))
        }

        return weekInfos
    }

    /**
     * Set listener
     * @param listener
     */
    fun setOnAlarmPowerOnDialogListener(listener: OnAlarmShutdownDialogListener) {
        this.listener = listener
    }

    /**
     * Holds its own copy of the weekday list, read once when the adapter is created, and keeps it
     * in step with TvFunctionManager on each tap.
     */
    inner class WeekAdapter : RecyclerView.Adapter<WeekAdapter.ViewHolder>() {

        private var weekStateInfoList: List<WeekInfo> = emptyList()

        init {
            weekStateInfoList = getWeekStateInfoList()
        }

        inner class ViewHolder(private val binding: ItemWeekBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(weekInfo: WeekInfo) {

                binding.name.text = weekInfo.name
                binding.item.isSelected = weekInfo.value != 0

                itemView.setOnClickListener {
                    binding.item.isSelected = !binding.item.isSelected
                    // A selected day stores its own index and a cleared day stores 0, so tapping
                    // Tuesday in "0,0,0,0,0,0,0" saves "0,0,3,0,0,0,0".
                    weekInfo.value = if (binding.item.isSelected) weekInfo.index else 0

                    val shutDownTimeCustom: String = weekStateInfoList.map {
                        it.value
                    }.joinToString(",")

                    TvFunctionManager.getInstance().setShutDownTimeCustom(shutDownTimeCustom)

                    // Rebinds every row from the adapter's list, which already holds the new
                    // value.
                    notifyDataSetChanged()

                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(weekStateInfoList[position])
        }

        override fun getItemCount(): Int {
            return weekStateInfoList.size
        }

    }


}
