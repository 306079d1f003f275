package com.dorrivan.setting.spinner

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * SpinnerTextView 下拉列表的适配器基类: 保存选项与当前选中项, 点击某项时通知 OnItemSelectedListener
 */
abstract class SpinnerTextViewBaseAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<T>()

    /** Row marked as selected; -1 before any selection is notified. */
    var selectedIndex = -1
        internal set

    /** Row height set by SpinnerTextView's dropdown_item_height; 0 keeps the row's own height. */
    internal var itemHeight = 0

    private var listener: OnItemSelectedListener? = null

    interface OnItemSelectedListener {
        fun onItemSelected(t: Any, title: String, position: Int)
    }

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    /** Text shown for an item, in the list and in the spinner once it is chosen. */
    open fun getItemTitle(item: T): String = item.toString()

    protected abstract fun onCreateItemView(parent: ViewGroup): View

    protected abstract fun onBindItemView(view: View, item: T, selected: Boolean)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(onCreateItemView(parent)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemHeight > 0) {
            holder.itemView.layoutParams?.height = itemHeight
        }
        onBindItemView(holder.itemView, items[position], position == selectedIndex)
        holder.itemView.setOnClickListener {
            val p = holder.adapterPosition
            if (p != RecyclerView.NO_POSITION) {
                listener?.onItemSelected(items[p], getItemTitle(items[p]), p)
            }
        }
    }
}
