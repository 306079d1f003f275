/*
 * Shows the fingerprint entries followed by one extra "add" row, and reports taps on either
 * through a single listener. getItemCount reserves the extra slot, getItemViewType assigns it to
 * every position past the data, and the create and bind methods pick the matching binding and
 * holder from that type. setData replaces the whole list and redraws it.
 */
package com.dorrivan.setting.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemListFingerprintAddBinding
import com.dorrivan.setting.databinding.ItemListFingerprintBinding
import com.dorrivan.setting.user.data.FingerprintInfo

class FingerprintListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val fingerprintInfoS = mutableListOf<FingerprintInfo>()

    private var VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_LAST = 1

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Positions below the list size are data rows, and the one position after them is the add row.
     * For example, with 3 entries, positions 0 to 2 are normal and position 3 is last.
     */
    override fun getItemViewType(position: Int): Int {

        if (position < fingerprintInfoS.size) {
            return VIEW_TYPE_NORMAL
        }
        return VIEW_TYPE_LAST
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * show only after another setData call.
     */
    fun setData(list: List<FingerprintInfo>) {
        fingerprintInfoS.clear()
        fingerprintInfoS.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = ItemListFingerprintBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            VIEW_TYPE_LAST -> {
                val binding = ItemListFingerprintAddBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LastViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The +1 is the trailing add row, so an empty list still shows that row alone.
     */
    override fun getItemCount(): Int = fingerprintInfoS.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FingerprintListAdapter.ViewHolder -> {
                // Only positions below the list size get this holder type, so the index always
                // falls within the list.
                holder.bindView(fingerprintInfoS[position])
            }

            is FingerprintListAdapter.LastViewHolder -> {
                holder.bindView()
            }
        }
    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick()

        /**
         * A data row sends code 1 from its modify button, 2 from its delete button and 3 from a
         * tap on the row. The no-argument overload comes only from the add row.
         */
        fun onItemClick(type: Int, fingerprintInfo: FingerprintInfo)
    }

    inner class ViewHolder(private val bind: ItemListFingerprintBinding) :
        RecyclerView.ViewHolder(bind.root) {

        /**
         * Each handler reads the listener only when tapped. Taps made before a listener is set do
         * nothing, and a listener set later also serves rows that are already bound.
         */
        fun bindView(fingerprintInfo: FingerprintInfo) {
            bind.tvTitle.text = fingerprintInfo.name
            //  modify
            bind.ivChange.setOnClickListener {
                itemClickListener?.onItemClick(1,fingerprintInfo)
            }
            //  delete
            bind.ivDel.setOnClickListener {
                itemClickListener?.onItemClick(2,fingerprintInfo)
            }
            // item click
            itemView.setOnClickListener { itemClickListener?.onItemClick(3,fingerprintInfo) }
        }
    }

    inner class LastViewHolder(private val bind: ItemListFingerprintAddBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bindView() {
            bind.tvTitle.text = LangKit.getString("user_add_finger")

            itemView.setOnClickListener {
                itemClickListener?.onItemClick()
            }
        }
    }

}
