/*
 * Shows the channel standby options as a list in a dialog and reports the picked value to caller
 * listeners on Confirm or Cancel. The items and the starting value come from ChannelKit when the
 * dialog object is constructed. The inner adapter highlights the row matching the stored value and
 * sends each tapped row's value through itemListener into currentValue. cancelClick and
 * confirmClick must be set before the view is built, and each button invokes its listener and then
 * dismisses.
 */
package com.dorrivan.setting.channel.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.channel.ChannelKit
import com.dorrivan.setting.channel.ChannelStandby
import com.dorrivan.setting.databinding.DialogChannelStandbyBinding
import com.dorrivan.setting.databinding.ItemListBinding

class ChannelStandbyDialog : BaseFragmentDialog() {

    /**
     * Must stay above standbyAdapter, whose selectedItem initializer reads list during
     * construction.
     */
    private var list = ChannelKit.getChannelStandbyItems()

    private val standbyAdapter = StandbyAdapter()

    private var currentValue: String = ChannelKit.getChannelStandbyItemsValue()

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogChannelStandbyBinding.inflate(inflater, container, false)
        binding.tvTitle.text = LangKit.getString("chanel_standby")
        binding.tvConfirm.text = LangKit.getString("chanel_confirm")
        binding.tvCancel.text = LangKit.getString("chanel_cancel")
        binding.list.adapter = standbyAdapter
        // Tapping a row changes only this local value; ChannelKit is not written here.
        standbyAdapter.itemListener = {
            currentValue = it
        }
        binding.tvConfirm.setOnClickListener {
            confirmClicks?.invoke(currentValue)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            // Cancel also passes currentValue, which is the last tapped row's value rather than
            // the stored one if the user changed the pick.
            cancelClicks?.invoke(currentValue)
            dismiss()
        }
        return binding.root
    }

    protected var cancelClicks: ((String) -> Unit)? = null
    protected var confirmClicks: ((String) -> Unit)? = null

    fun cancelClick(onClick: (String) -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    private var isDialogShowing = false
    override fun show(manager: FragmentManager, tag: String?) {
        // A newly created instance has no activity yet, so this check passes; it stops showing
        // only when an attached host is finishing or destroyed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // Set once and not reset here, so repeated show calls on one instance are ignored.
        if (!isDialogShowing) {
            isDialogShowing = true
            val fragmentTransaction = manager.beginTransaction()
            // An existing fragment under the same tag means nothing is added, though the
            // transaction is still committed.
            if (manager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(this, tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
    }


    companion object {

        fun newInstance() = ChannelStandbyDialog()

    }

    inner class StandbyAdapter : RecyclerView.Adapter<StandbyAdapter.ViewHolder>() {

        var itemListener: ((String) -> Unit)? = null

        /**
         * -1 when no item's value matches the stored value, leaving every row with the unselected
         * icon; for items [A, B, C] with C stored it is 2.
         */
        private var selectedItem = list.indexOfFirst {
            it.value == ChannelKit.getChannelStandbyItemsValue()
        }

        inner class ViewHolder(private val binding: ItemListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(channelStandby: ChannelStandby) {

                binding.name.text = channelStandby.name
                if (adapterPosition == selectedItem) {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_no_select)
                }
                // With A selected, tapping B reports B's value, moves selectedItem from 0 to 1 and
                // rebinds only rows 0 and 1; tapping the selected row just reports its value
                // again.
                itemView.setOnClickListener {
                    itemListener?.invoke(channelStandby.value)
                    if (selectedItem != adapterPosition) {
                        val lastSelect = selectedItem
                        selectedItem = adapterPosition
                        notifyItemChanged(lastSelect)
                        notifyItemChanged(selectedItem)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int = list.size
    }
}
