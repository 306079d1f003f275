/*
 * Shows the channel return options as a list in a dialog, with one row marked as picked, and hands
 * the picked value to a caller's listener when Confirm is tapped. The list and the starting value
 * are read from ChannelKit when the dialog object is built. The inner adapter marks the row whose
 * value equals the stored one and reports each tapped row's value through itemListener, which
 * setView points at currentValue. Callers register cancelClick and confirmClick before show, and
 * both buttons call their listener and then dismiss the dialog.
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
import com.dorrivan.setting.channel.ChannelReturn
import com.dorrivan.setting.databinding.DialogChannelReturnBinding
import com.dorrivan.setting.databinding.ItemListBinding

class ChannelReturnDialog : BaseFragmentDialog() {

    /**
     * Declared before returnAdapter because the adapter's selectedItem initializer reads list
     * while the dialog is being constructed; if list came later it would not yet be set.
     */
    private var list = ChannelKit.getChannelReturnItems()

    private var currentValue = ChannelKit.getChannelReturnItemsValue()

    private val returnAdapter = ReturnAdapter()

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogChannelReturnBinding.inflate(inflater, container, false)
        binding.tvTitle.text = LangKit.getString("chanel_return")
        binding.tvConfirm.text = LangKit.getString("chanel_confirm")
        binding.tvCancel.text = LangKit.getString("chanel_cancel")
        binding.list.adapter = returnAdapter
        // Only updates the local value, so nothing is saved until Confirm, and Cancel reports no
        // value at all.
        returnAdapter.itemListener = {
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

    protected var cancelClicks: (() -> Unit)? = null
    protected var confirmClicks: ((String) -> Unit)? = null

    fun cancelClick(onClick: () -> Unit) {
        cancelClicks = onClick
    }

    fun confirmClick(onClick: (String) -> Unit) {
        confirmClicks = onClick
    }

    private var isDialogShowing = false

    override fun show(manager: FragmentManager, tag: String?) {
        // activity is null until the dialog is attached, so a fresh instance passes this check; it
        // only blocks showing onto a host that is finishing or destroyed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        // The flag is set on the first call and never cleared here, so a second show call on the
        // same instance does nothing.
        if (!isDialogShowing) {
            isDialogShowing = true
            val fragmentTransaction = manager.beginTransaction()
            // If a fragment with this tag is already present, nothing is added and the commit
            // carries no change.
            if (manager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(this, tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    companion object {

        fun newInstance() = ChannelReturnDialog()

    }

    inner class ReturnAdapter : RecyclerView.Adapter<ReturnAdapter.ViewHolder>() {

        var itemListener: ((String) -> Unit)? = null

        /**
         * Index of the row whose value equals the stored value, or -1 if none match, in which case
         * no row shows the selected icon; for items [A, B, C] with B stored this is 1.
         */
        private var selectedItem = list.indexOfFirst {
            it.value == ChannelKit.getChannelReturnItemsValue()
        }

        inner class ViewHolder(private val binding: ItemListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(channelReturn: ChannelReturn) {
                binding.name.text = channelReturn.name


                if (adapterPosition == selectedItem) {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(com.dorrivan.setting.R.mipmap.ic_sound_no_select)
                }

                // With B selected, tapping C sends C's value to itemListener, sets selectedItem to
                // 2 and rebinds rows 1 and 2 so their icons swap.
                itemView.setOnClickListener {
                    itemListener?.invoke(channelReturn.value)
                    if (selectedItem != adapterPosition) {
                        val lastSelect = selectedItem
                        selectedItem = adapterPosition
                        notifyItemChanged(lastSelect)
                        notifyItemChanged(selectedItem)
                    }
                    // Rebinds every row after any tap, including a tap on the row that is already
                    // selected.
                    notifyDataSetChanged()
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
