/*
 * Shows a titled list of three output resolutions and reports the chosen integer to a confirm
 * callback. Callers set the texts and callbacks, usually inside the showHdmiDialog block, before
 * setView reads them. Tapping a row stores its value in currentValue through itemListener and
 * moves selectedValue, so the tick icons are redrawn. Confirm passes currentValue to confirmClicks
 * and dismisses.
 */
package com.dorrivan.setting.display.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrivan.setting.R
import com.dorrivan.setting.base.dialog.BaseFragmentDialog
import com.dorrivan.setting.databinding.DialogChannelReturnBinding
import com.dorrivan.setting.databinding.ItemListBinding

class HdmiDialog : BaseFragmentDialog() {


    companion object {
        fun newInstance(): HdmiDialog {
            return HdmiDialog()
        }
    }

    var mTitle: String? = null
    var mConfirm: String? = null
    var mCancel: String? = null

    /**
     * Starts at 0, so confirming without tapping any row reports Auto, even though no row shows as
     * selected.
     */
    private var currentValue = 0

    /**
     * Built when the instance is constructed. The adapter reads it by position.
     */
    private var list: List<HdmiItem> = getItems()

    private val mHdmiAdapter = HdmiAdapter()

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogChannelReturnBinding.inflate(inflater, container, false)
        binding.tvTitle.text = mTitle
        binding.tvConfirm.text = mConfirm
        binding.tvCancel.text = mCancel

        binding.list.adapter = mHdmiAdapter
        mHdmiAdapter.itemListener = {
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

    /**
     * Both stay null unless cancelClick or confirmClick is called. A null callback simply goes
     * straight to dismiss.
     */
    protected var cancelClicks: (() -> Unit)? = null
    protected var confirmClicks: ((Int) -> Unit)? = null
    /**
     * -1 matches no item value, so every row starts with the unselected icon.
     */
    var selectedValue = -1

    inner class HdmiAdapter :
        RecyclerView.Adapter<HdmiAdapter.ViewHolder>() {
        var itemListener: ((Int) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding =
                ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(private val binding: ItemListBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bindView(item: HdmiItem) {
                binding.name.text = item.name
                // Compares against item.value. For the items from getItems, value equals position
                // (0, 1, 2), so tapping the second row sets selectedValue to 1 and gives that row
                // the select icon.
                if (item.value == selectedValue) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                }
                itemView.setOnClickListener {
                    itemListener?.invoke(item.value)
                    if (selectedValue != adapterPosition) {
                        val lastValue = selectedValue
                        selectedValue = adapterPosition
                        notifyItemChanged(lastValue)
                        notifyItemChanged(selectedValue)
                    }
                    notifyDataSetChanged()
                }
            }


        }

    }


    fun cancelClick(onClick: () -> Unit) {
        this.cancelClicks = onClick
    }

    fun confirmClick(onClick: (Int) -> Unit) {
        this.confirmClicks = onClick
    }

    private var isDialogShowing = false

    override fun show(manager: FragmentManager, tag: String?) {
        // Skip only when an attached activity is finishing or destroyed
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        // The flag is set here and cleared nowhere in this class, so a second show on the same
        // instance does nothing.
        if (!isDialogShowing) {
            isDialogShowing = true
            val fragmentTransaction = manager.beginTransaction()
            // When a fragment already holds this tag, the add is skipped but the transaction is
            // still committed.
            if (manager.findFragmentByTag(tag) == null) {
                fragmentTransaction.add(this, tag)
            }
            // Allowing state loss lets the commit run after the host has saved its state, but the
            // add may then be missing on restore.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Labels are fixed strings. The number is what confirmClicks receives.
     */
    fun getItems(): List<HdmiItem> {
        return arrayListOf<HdmiItem>().apply {
            add(HdmiItem("Auto", 0))
            add(HdmiItem("1920x1080p60.00", 1))
            add(HdmiItem("3840x2160p60.00", 2))
        }
    }
}
