/*
 * Shows a pick-one list of alarm startup options from AlarmKit, marks the stored choice, and hands
 * the tapped value to a callback when confirm is pressed. The list, the adapter and currentValue
 * are all set up when the dialog object is constructed, before any view exists. setView wires the
 * adapter's tap listener to currentValue, which the confirm button passes to confirmClicks before
 * dismissing. showStartupDialog creates the dialog, runs the caller's block to set the title and
 * callbacks, then adds it under a fixed tag.
 */
package com.dorrivan.setting.alarm.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.alarm.AlarmKit
import com.dorrivan.setting.alarm.AlarmStartupItem
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogSelectBinding
import com.dorrivan.setting.databinding.ItemListBinding

open class StartupDialog : BaseFragmentDialog() {

    companion object {
        fun newInstance(): StartupDialog {
            return StartupDialog()
        }
    }

    protected var cancelClicks: (() -> Unit)? = null
    /**
     * Starts as the stored startup value and changes only through the adapter's tap listener, so
     * confirming without a tap returns the stored value unchanged.
     */
    private var currentValue: Int
    protected var confirmClicks: ((Int) -> Unit)? = null
    fun cancelClick(onClick: () -> Unit) {
        this.cancelClicks = onClick
    }

    fun confirmClick(onClick: (Int) -> Unit) {
        this.confirmClicks = onClick
    }

    // The adapter reads the list while it is constructed, so the list comes first.
    private var list: List<AlarmStartupItem> = AlarmKit.getStartupItems()
    private val mAdapter = Adapter()

    /**
     * Read only once, in setView, so it must be set before the view is created; later changes do
     * not update the shown title.
     */
    var mTitle: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.dorrivan.setting.R.style.Dialog)
    }

    init {
        currentValue = AlarmKit.getStartupValue()
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var binding = DialogSelectBinding.inflate(inflater, container, false)

        binding.tvConfirm.text = LangKit.getString("alarm_ok")
        binding.tvCancel.text = LangKit.getString("alarm_cancel")
        binding.tvTitle.text = mTitle
        binding.list.adapter = mAdapter

        // Reassigned on each setView call, so taps always write into this dialog's currentValue.
        mAdapter.itemListener = {
            currentValue = it
        }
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

    inner class Adapter() : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private var selectedItem: Int
        var itemListener: ((Int) -> Unit)? = null

        init {
            // indexOfFirst gives -1 when no item's value equals the stored one, and then no row
            // shows the selected icon until the user taps one.
            selectedItem = list.indexOfFirst {
                it.value == AlarmKit.getStartupValue()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ItemListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(private val binding: ItemListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(alarmStartupItem: AlarmStartupItem) {
                binding.name.text = alarmStartupItem.name
                // The icon depends only on selectedItem, so a recycled holder is always redrawn
                // with the right state on rebind.
                if (adapterPosition == selectedItem) {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_no_select)
                }
                itemView.setOnClickListener {
                    itemListener?.invoke(alarmStartupItem.value)

                    // Tapping the row that is already selected only invokes the listener;
                    // otherwise both the old and the new rows are rebound so that only one shows
                    // the selected icon.
                    if (selectedItem != adapterPosition) {
                        val oldSelect = selectedItem
                        selectedItem = adapterPosition
                        notifyItemChanged(oldSelect)
                        notifyItemChanged(selectedItem)
                    }
                }

            }
        }
    }

    private var isDialogShowing = false
    /**
     * Returns without adding when the host activity is finishing or destroyed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val isHas = activity != null && activity!!.isFinishing
        if (isHas) {
            return
        }
        if (activity != null && activity!!.isDestroyed) {
            return
        }
        // The flag is never reset, so each instance is added at most once. If a fragment with this
        // tag is already present, the empty transaction is still committed.
        // commitAllowingStateLoss lets the commit go through after the host's state has been
        // saved.
        if (!isDialogShowing) {
            isDialogShowing = true
            val ft = manager.beginTransaction()
            if (manager.findFragmentByTag(tag) == null) {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }
}

fun showStartupDialog(fragmentManager: FragmentManager, dsl: StartupDialog.() -> Unit) {
    // The block runs before show, so the title and callbacks it sets are in place when the
    // dialog's view is built.
    val dialog = StartupDialog.newInstance().also(dsl)

    dialog.show(fragmentManager, "StartupDialog")
}
