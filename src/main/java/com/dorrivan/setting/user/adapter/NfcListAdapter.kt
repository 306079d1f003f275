/*
 * Lists the NFC entries and appends a single "add" row after them. Every click is forwarded to one
 * optional listener. The item count is one more than the data, and the view type sends that last
 * position to the add layout. setData swaps in a new list and redraws everything.
 */
package com.dorrivan.setting.user.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemListNfcAddBinding
import com.dorrivan.setting.databinding.ItemListNfcBinding
import com.dorrivan.setting.user.data.NfcInfo

class NfcListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val nfcInfoS = mutableListOf<NfcInfo>()

    private var VIEW_TYPE_NORMAL = 0
    private val VIEW_TYPE_LAST = 1

    private var itemClickListener: OnItemClickListener? = null

    /**
     * For example, with 2 entries, positions 0 and 1 bind NfcInfo rows and position 2 binds the
     * add row.
     */
    override fun getItemViewType(position: Int): Int {

        if (position < nfcInfoS.size) {
            return VIEW_TYPE_NORMAL
        }
        return VIEW_TYPE_LAST
    }

    /**
     * The list is cleared and refilled rather than replaced, so the adapter keeps its own copy of
     * the entries.
     */
    fun setData(list: List<NfcInfo>) {
        nfcInfoS.clear()
        nfcInfoS.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = ItemListNfcBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ViewHolder(binding)
            }

            VIEW_TYPE_LAST -> {
                val binding = ItemListNfcAddBinding.inflate(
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
     * An empty list yields a count of 1, which is the add row only.
     */
    override fun getItemCount(): Int = nfcInfoS.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NfcListAdapter.ViewHolder -> {
                // Only positions below nfcInfoS.size receive this holder type, so the index stays
                // within the list.
                holder.bindView(nfcInfoS[position])
            }

            is NfcListAdapter.LastViewHolder -> {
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
         * The type values come from a row's modify button (1), its delete button (2) or a tap on
         * the whole row (3). The parameterless version fires only from the add row.
         */
        fun onItemClick(type: Int, nfcInfo: NfcInfo)
    }

    inner class ViewHolder(private val bind: ItemListNfcBinding) :
        RecyclerView.ViewHolder(bind.root) {
        /**
         * The listener field is read at click time, not at bind time, so replacing the listener
         * affects rows that are already on screen.
         */
        fun bindView(nfcInfo: NfcInfo) {
            bind.tvTitle.text = nfcInfo.name
            //  modify
            bind.ivChange.setOnClickListener {
                itemClickListener?.onItemClick(1,nfcInfo)
            }
            //  delete
            bind.ivDel.setOnClickListener {
                itemClickListener?.onItemClick(2,nfcInfo)
            }
            //  item click
            itemView.setOnClickListener { itemClickListener?.onItemClick(3,nfcInfo) }
        }
    }

    inner class LastViewHolder(private val bind: ItemListNfcAddBinding) :
        RecyclerView.ViewHolder(bind.root) {
        fun bindView() {
            bind.tvTitle.text = LangKit.getString("user_add_nfc")

            itemView.setOnClickListener {
                itemClickListener?.onItemClick()
            }
        }
    }

}
