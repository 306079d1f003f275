/*
 * A dialog that picks an hour, a minute and a set of weekdays, then schedules the TV to power on
 * at that time through TvFunctionManager. Weekday choices live in the manager's bootTimeCustom as
 * comma-separated integers, Sunday first. The adapter rewrites that string on every tap, and
 * getWeekStateInfoList re-reads it whenever day states are needed. On OK, setPowerOn sends the
 * chosen time in seconds, then the listener gets a label of the selected day names plus the time,
 * and the dialog closes.
 */
package com.dorrivan.setting.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.droidlogic.app.tv.TvFunctionManager
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.data.WeekInfo
import com.dorrivan.setting.databinding.DialogAlramPoweronBinding
import com.dorrivan.setting.databinding.ItemWeekBinding
import java.util.Calendar

class AlarmPowerOnDialog : DialogFragment() {

    interface OnAlarmPowerOnDialogListener {
        fun onOkClicked(tag: String)
        fun onCancelClicked()
    }

    private lateinit var bind: DialogAlramPoweronBinding
    private var listener: OnAlarmPowerOnDialogListener? = null

    private var mCurrentHour = 0
    private var mCurrentMinute = 0

    private val weekAdapter: WeekAdapter = WeekAdapter()

    companion object {
        const val TAG = "AlarmPowerOnDialog"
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
        bind = DialogAlramPoweronBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind.tvTitle.text = LangKit.getString("alarm_set_poweron_remind")
        bind.tvAlarm.text = LangKit.getString("alarm")
        bind.btnOk.text = LangKit.getString("alarm_ok")
        bind.btnCancel.text = LangKit.getString("alarm_cancel")

        val calendar: Calendar = Calendar.getInstance()
        mCurrentHour = calendar[Calendar.HOUR_OF_DAY]
        bind.pvHour.setItems(getDateItems(24, 0))
        // The selection is zero-padded so it matches an entry from getDateItems, for example hour
        // 7 becomes "07".
        bind.pvHour.selectedItem = getDateForShow(mCurrentHour, 2)
        mCurrentMinute = calendar.get(Calendar.MINUTE)
        bind.pvMinute.setItems(getDateItems(60, 0))
        bind.pvMinute.selectedItem = getDateForShow(mCurrentMinute, 2)

        bind.btnOk.setOnClickListener {
            // Both setPowerOn and the label loop read day states fresh from bootTimeCustom, which
            // already holds every tap made in this dialog.
            setPowerOn()

            var name = ""
            for (weekInfo in getWeekStateInfoList()) {
                // With Mon and Fri selected at 07:30, name becomes "Mon,Fri," and the listener
                // receives "Mon,Fri,07:30", using the localized day names.
                if (weekInfo.value != 0) name = "$name${weekInfo.name},"
            }
            listener?.onOkClicked(name + bind.pvHour.selectedItem + ':' + bind.pvMinute.selectedItem)

            dismiss()
        }
        bind.btnCancel.setOnClickListener {
            dismiss()
        }

        bind.list.adapter = weekAdapter
        getWeekStateInfoList()
    }

    private fun getWeekStateInfoList(): List<WeekInfo> {
        // bootTimeCustom must hold at least seven integers. Fewer entries make value[it] throw,
        // and a non-numeric entry makes toInt throw.
        val value = TvFunctionManager.getInstance().bootTimeCustom.split(",").map { it.toInt() }
        val nameList = listOf(
            LangKit.getString("alarm_sun"),
            LangKit.getString("alarm_mon"),
            LangKit.getString("alarm_tue"),
            LangKit.getString("alarm_wed"),
            LangKit.getString("alarm_thu"),
            LangKit.getString("alarm_fri"),
            LangKit.getString("alarm_sat"),
        )
        // These numbers give each day a fixed index from 1 to 7, in the same order as nameList.
        val valueList = listOf(1, 2, 3, 4, 5, 6, 7)

        val list = mutableListOf<WeekInfo>()
        (nameList.indices).forEach {
            list.add(WeekInfo(nameList[it], value[it], valueList[it]))
        }
        return list
    }

    /**
     * Returns num strings counting up from addtion, each padded to two digits, so getDateItems(24,
     * 0) gives "00" through "23".
     */
    private fun getDateItems(num: Int, addtion: Int): List<String> {
        val list = mutableListOf<String>()
        (0 until num).forEach {
            list.add(getDateForShow(it + addtion, 2))
        }
        return list
    }

    /**
     * Prepends zeros until the string reaches length. Longer numbers come back unchanged: (5, 2)
     * gives "05" and (123, 2) gives "123".
     */
    private fun getDateForShow(num: Int, length: Int): String {
        var numStr = "$num"
        while (numStr.length < length) {
            numStr = "0$numStr"
        }
        return numStr
    }

    private fun setPowerOn() {
        // Converts the picked time to seconds since midnight: 07:30 gives (7 * 60 + 30) * 60 =
        // 27000.
        val bootTime =
            (bind.pvHour.selectedItem.toInt() * 60 + bind.pvMinute.selectedItem.toInt()) * 60

        // 7 when any day of the week is selected, otherwise 1
        val week = if (getWeekStateInfoList().any { it.value != 0 }) 0x07 else 0x01

        TvFunctionManager.getInstance().setTimingBoot(true, week, bootTime)
    }

    fun setOnAlarmPowerOnDialogListener(listener: OnAlarmPowerOnDialogListener) {
        this.listener = listener
    }

    inner class WeekAdapter : RecyclerView.Adapter<WeekAdapter.ViewHolder>() {

        /**
         * Read once when the dialog instance is created. Taps then change these WeekInfo objects
         * in place.
         */
        private var weekStateInfoList = getWeekStateInfoList()

        @SuppressLint("NotifyDataSetChanged")
        inner class ViewHolder(private val binding: ItemWeekBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(weekInfo: WeekInfo) {
                binding.name.text = weekInfo.name
                binding.item.isSelected = weekInfo.value != 0

                itemView.setOnClickListener {
                    binding.item.isSelected = !binding.item.isSelected
                    // A selected day is stored as 1 and a cleared day as 0.
                    weekInfo.value = if (binding.item.isSelected) 0x01 else 0x00

                    // Writes the whole week back at once, for example "0,1,0,0,0,1,0". The write
                    // happens on each tap, so Cancel does not undo it.
                    val bootTimeCustom = weekStateInfoList.map { it.value }.joinToString(",")
                    TvFunctionManager.getInstance().bootTimeCustom = bootTimeCustom
                    // Rebinds every row, so each row's selection state and click listener are set
                    // again from its current value.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(ItemWeekBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val bean = weekStateInfoList[position]
            holder.bindView(bean)
        }

        override fun getItemCount(): Int = weekStateInfoList.size

    }


}
