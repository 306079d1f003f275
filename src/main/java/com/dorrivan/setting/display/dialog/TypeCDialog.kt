/*
 * Shows a fragment dialog with a title, confirm and cancel labels and a RecyclerView of three
 * fixed output choices, and reports the user's pick through callbacks. The caller must set mTitle,
 * mConfirm, mCancel and the confirm and cancel lambdas before the view is created, because setView
 * copies them into the layout only once. Tapping a row sends that item's value through the
 * adapter's itemListener into currentValue. The confirm button then passes currentValue to
 * confirmClicks and dismisses the dialog. show refuses to add the dialog twice or onto a finishing
 * activity.
 */
package com.dorrivan.setting.display.dialog

import android.annotation.SuppressLint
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

class TypeCDialog : BaseFragmentDialog(){
    // 用于跟踪对话框的显示状态
    private var isDialogShowing = false
    /**
     * Built once when the dialog is constructed, from getItems; the adapter reads it by position,
     * so its order sets the row positions.
     */
    private var list = getItems()
    private val mTypeCAdapter = TypeCAdapter()
    var mTitle: String? = null
    var mConfirm: String? = null
    var mCancel: String? = null

    /**
     * Stays null until confirmClick is called; without it the confirm button only dismisses the
     * dialog.
     */
    protected var confirmClicks: ((Int)->Unit)? = null
    protected var cancelClicks: (() -> Unit)? = null

    override fun setView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = DialogChannelReturnBinding.inflate(inflater, container, false)
        contentView.tvTitle.text = mTitle
        contentView.tvConfirm.text = mConfirm
        contentView.tvCancel.text = mCancel
        contentView.list.adapter = mTypeCAdapter
        // Each row tap overwrites currentValue with that row's item value; for example, tapping
        // the 3840x2160 row sets it to 2.
        mTypeCAdapter.itemListener = {
            currentValue = it
        }
        contentView.tvConfirm.setOnClickListener {
            confirmClicks?.invoke(currentValue)
            dismiss()
        }
        contentView.tvCancel.setOnClickListener {
            cancelClicks?.invoke()
            dismiss()
        }
        return contentView.root
    }

    /**
     * Starts at 0, the Auto item's value, so confirming without tapping any row reports 0.
     */
    private var currentValue = 0
    /**
     * bindView compares this with each item's value, while a row click stores the adapter position
     * here; for this list the two match because each value equals its position (0, 1, 2).
     */
    var selectedValue = -1

    @SuppressLint("NotifyDataSetChanged")
    inner class TypeCAdapter : RecyclerView.Adapter<TypeCAdapter.ViewHolder>() {
        var itemListener: ((Int) -> Unit)? = null

        @SuppressLint("ClickableViewAccessibility")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindView(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class ViewHolder(private val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindView(data: TypeCItem) {
                binding.name.text = data.name

                if (data.value == selectedValue) {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_select)
                } else {
                    binding.ivSelect.setImageResource(R.mipmap.ic_sound_no_select)
                }

                binding.root.setOnClickListener {
                    this@TypeCAdapter.itemListener?.invoke(data.value)
                    // Old and new rows are refreshed only when the tapped position differs, and
                    // the full refresh below rebinds every row whichever branch runs.
                    if (selectedValue != adapterPosition) {
                        val preChildPosition = selectedValue
                        selectedValue = adapterPosition
                        notifyItemChanged(preChildPosition)
                        notifyItemChanged(selectedValue)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getItems(): List<TypeCItem> {
        val list = mutableListOf<TypeCItem>()

        list.add(TypeCItem("Auto", 0))

        list.add(TypeCItem("1920x1080p60.00", 1))

        list.add(TypeCItem("3840x2160p60.00", 2))

        return list
    }

    fun cancelClick(onClick:()->Unit) {
        cancelClicks = onClick
    }
    fun confirmClick(onClick:(Int)->Unit) {
        confirmClicks = onClick
    }

    companion object {
        fun newInstance(): TypeCDialog {
            return TypeCDialog()
        }
    }

    /**
     * Returns without doing anything if the hosting activity is finishing or destroyed, or if this
     * instance was already shown. commitAllowingStateLoss lets the add go through even after the
     * activity's state was saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // 检查Activity是否已经销毁
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        if (isDialogShowing) return

        isDialogShowing = true
        val transaction = manager.beginTransaction()
        if (manager.findFragmentByTag(tag) == null) { // 检查Fragment是否已经添加到Activity中
            transaction.add(this, tag)
        }
        transaction.commitAllowingStateLoss()
    }
}
