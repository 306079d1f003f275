/*
 * Shows power-button options as a single-choice list in a dialog and hands the chosen value to a
 * callback the caller supplies. The option list and the starting value are read from AlarmKit when
 * the dialog object is constructed. The inner adapter draws each option with a selected or
 * unselected icon and reports taps through itemListener, which updates currentValue. Callers
 * normally go through showPowerButtonDialog, whose lambda sets mTitle and the callbacks before
 * show. Confirm passes currentValue out and dismisses, and cancel runs its callback and dismisses.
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
import com.dorrivan.setting.alarm.AlarmPowerButtonItem
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSelectBinding
import com.dorrivan.setting.databinding.ItemListBinding

class PowerButtonDialog : BaseFragmentDialog() {
    /**
     * Receives currentValue when confirm is tapped; it is set through confirmClick, and while it
     * is null confirm only dismisses.
     */
    protected var confirmClicks: ((Int) -> Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null
    /**
     * The first show call sets this, so later show calls on the same instance skip the whole
     * transaction.
     */
    private var isDialogShowing = false
    /**
     * This is read once in setView, so it has to be assigned before the view is created, for
     * example inside the showPowerButtonDialog lambda.
     */
    var mTitle: String? = null
    private var list: List<AlarmPowerButtonItem> = AlarmKit.getPowerButtonItems()
    /**
     * Because this starts at the stored value, confirming without tapping any row returns that
     * value unchanged.
     */
    private var currentValue: Int = AlarmKit.getPowerButtonValue()
    private val mAdapter = Adapter()
    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogSelectBinding.inflate(inflater, container, false)
        binding.tvConfirm.text = LangKit.getString("alarm_ok")
        binding.tvCancel.text = LangKit.getString("alarm_cancel")
        binding.list.adapter = mAdapter
        binding.tvTitle.text = mTitle
        // Each tap overwrites currentValue with that row's value, and it leaves the dialog only
        // through the confirm callback.
        mAdapter.itemListener = { currentValue = it }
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
    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var itemListener: ((Int) -> Unit)? = null
        /**
         * Holds the position of the highlighted row; it is compared against adapterPosition, not
         * against item values.
         */
        private var selectedItem = 0

        init {
            // -1 when the stored value is not among the items
            selectedItem = list.indexOfFirst { it.value == AlarmKit.getPowerButtonValue() }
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
            fun bindView(alarmPowerButtonItem: AlarmPowerButtonItem) {
                binding.name.text = alarmPowerButtonItem.name
                // Only the row whose position equals selectedItem gets the selected icon, so when
                // selectedItem is -1 every row shows as unselected.
                if (adapterPosition == this@Adapter.selectedItem) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                }
                // A tap reports the value first and then moves the highlight. For example, if
                // selectedItem is 0 and row 2 is tapped, selectedItem becomes 2 and rows 0 and 2
                // are redrawn.
                itemView.setOnClickListener {
                    itemListener?.invoke(alarmPowerButtonItem.value)
                    if (this@Adapter.selectedItem != adapterPosition) {
                        val temp = this@Adapter.selectedItem
                        this@Adapter.selectedItem = adapterPosition
                        notifyItemChanged(temp)
                        notifyItemChanged(this@Adapter.selectedItem)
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
            // If a fragment is already registered under this tag, nothing is added, but the
            // transaction is still committed.
            if (prevFragment == null) {
                ft.add(this, tag)
            }
            // Committing with allowed state loss lets the add go through even after the host has
            // saved its state.
            ft.commitAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(): PowerButtonDialog {
            return PowerButtonDialog()
        }
    }
}
/**
 * The dsl block runs before show, so the title and callbacks are in place before the view is
 * built; the tag is always "PowerButtonDialog".
 */
inline fun FragmentManager.showPowerButtonDialog(dsl: PowerButtonDialog.() -> Unit) {
    val dialog = PowerButtonDialog.newInstance()
    dsl(dialog)
    dialog.show(this, "PowerButtonDialog")
}
