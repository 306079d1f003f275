/*
 * Shows alarm sleep-time options as a single-choice list in a dialog and returns the picked value
 * through a confirm callback. The items and the starting value come from AlarmKit when the dialog
 * object is created. SleepAdapter marks one row as selected and reports each tapped row's value
 * back to the dialog, which keeps it in currentValue. showSleepDialog creates the instance, lets
 * the caller's lambda register confirmClick and cancelClick, and then calls show. Both buttons
 * dismiss the dialog after running their callback, if one is set.
 */
package com.dorrivan.setting.alarm.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.R
import com.dorrivan.setting.alarm.AlarmKit
import com.dorrivan.setting.alarm.AlarmSleepItem
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSelectBinding
import com.dorrivan.setting.databinding.ItemListBinding

class SleepDialog : BaseFragmentDialog() {
    /**
     * Set through confirmClick; it receives currentValue on confirm, and when it is null confirm
     * just dismisses.
     */
    protected var confirmClicks: ((Int) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    /**
     * Once the first show call sets this, any repeated show call on this instance returns without
     * adding the fragment again.
     */
    private var isDialogShowing = false
    private var list: List<AlarmSleepItem> = AlarmKit.getSleepItems()
    /**
     * This is initialised from the stored sleep value, so confirming with no tap returns it as it
     * was.
     */
    private var currentValue: Int = AlarmKit.getSleepValue()
    private val sleepAdapter = SleepAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with R.style.Dialog; setStyle takes effect only when it is
        // called before the dialog is created, which is why it is done in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }
    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogSelectBinding.inflate(inflater, container, false)
        // Unlike PowerButtonDialog, the title here is fixed from LangKit rather than set by the
        // caller.
        binding.tvTitle.text = LangKit.getString("alarm_sleep_time")
        binding.tvConfirm.text = LangKit.getString("alarm_ok")
        binding.tvCancel.text = LangKit.getString("alarm_cancel")
        binding.list.adapter = sleepAdapter
        // The last tapped row's value replaces currentValue, and it is passed out only when
        // confirm is tapped.
        sleepAdapter.itemListener = { currentValue = it }
        binding.tvConfirm.setOnClickListener {
            confirmClicks?.invoke(currentValue)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }
        return binding.root
    }
    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }
    fun confirmClick(onClick: (Int) -> Unit) {
        confirmClicks = onClick
    }

    inner class SleepAdapter : RecyclerView.Adapter<SleepAdapter.ViewHolder>() {
        var itemListener: ((Int) -> Unit)? = null
        /**
         * Holds the adapter position of the highlighted row, and bindView compares rows against
         * it.
         */
        private var selectedItem = 0

        init {
            // -1 when the stored value is not among the items
            selectedItem = list.indexOfFirst { it.value == AlarmKit.getSleepValue() }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(private val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindView(alarmSleepItem: AlarmSleepItem) {
                binding.name.text = alarmSleepItem.name
                // The highlight depends on position, not value, so a selectedItem of -1 leaves
                // every row unselected.
                if (adapterPosition == this@SleepAdapter.selectedItem) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                }
                // A tap sends the value to itemListener and then moves the highlight. For example,
                // going from selectedItem 3 to a tap on row 1 redraws rows 3 and 1 and sets
                // selectedItem to 1.
                itemView.setOnClickListener {
                    itemListener?.invoke(alarmSleepItem.value)
                    if (this@SleepAdapter.selectedItem != adapterPosition) {
                        val temp = this@SleepAdapter.selectedItem
                        this@SleepAdapter.selectedItem = adapterPosition
                        notifyItemChanged(temp)
                        notifyItemChanged(this@SleepAdapter.selectedItem)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // Not yet attached (no activity) still shows; only a finishing or destroyed activity is skipped
        if (this.activity != null && (this.activity!!.isFinishing || this.activity!!.isDestroyed)) {
            return
        }
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft = manager.beginTransaction()
            val prevFragment = manager.findFragmentByTag(tag)
            // When a fragment with this tag already exists, the add is skipped and the commit
            // still runs.
            if (prevFragment == null) {
                ft.add(this, tag)
            }
            // Allowing state loss means the commit is not refused after the host has saved its
            // instance state.
            ft.commitAllowingStateLoss()
        }
    }
    companion object {
        fun newInstance(): SleepDialog {
            return SleepDialog()
        }
    }
}
/**
 * The lambda configures the dialog before show runs, so the callbacks exist by the time the
 * buttons are wired; the tag is always "SleepDialog".
 */
inline fun FragmentManager.showSleepDialog(dsl: SleepDialog.() -> Unit) {
    val dialog = SleepDialog.newInstance()
    dsl(dialog)
    dialog.show(this, "SleepDialog")
}
