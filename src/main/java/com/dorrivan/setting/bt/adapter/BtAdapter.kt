/*
 * Shows Bluetooth devices as rows in a RecyclerView, with each row's name, icon and status line
 * drawn from a CachedBluetoothDevice. setData swaps in a new list and redraws every row, and
 * onBindViewHolder hands each position to ViewHolder.bindView. The isPaired flag, fixed at
 * construction, picks how an empty status line is filled in. Row clicks reach the listener set
 * through setOnItemClickListener together with the bound position.
 */
package com.dorrivan.setting.bt.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.android.library.bluetooth.CachedBluetoothDevice
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.bt.util.BluetoothKit
import com.dorrivan.setting.databinding.ItemBtBinding

@Keep
class BtAdapter(private val isPaired: Boolean) :
    RecyclerView.Adapter<BtAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private var btList: List<CachedBluetoothDevice> = emptyList()
    /**
     * Stays null until setOnItemClickListener is called, and clicks are dropped while it is null.
     */
    private var mItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(itemView: View, position: Int)
    }

    /**
     * Declared inner so bindView can read isPaired, getItem and the adapter's click listener.
     */
    inner class ViewHolder(private val bind: ItemBtBinding) : RecyclerView.ViewHolder(bind.root) {
        @SuppressLint("RecyclerView")
        fun bindView(position: Int) {
            val item = getItem(position)

            bind.title.text = item.name
            bind.icon.setImageResource(with(BluetoothKit) { item.icon() })

            if (isPaired) {
                val summary = item.connectionSummary
                // TextUtils.isEmpty treats null and "" alike, so a paired device with no summary
                // shows the "bt_connecting" string if it reports connected, and "bt_saving"
                // otherwise.
                if (TextUtils.isEmpty(summary)) {
                    bind.description.text =
                        LangKit.getString(if (item.isConnected) "bt_connecting" else "bt_saving")
                } else {
                    bind.description.text = summary
                }
            } else {
                // Unpaired rows show the summary exactly as given, even when it is empty.
                bind.description.text = item.connectionSummary
            }


            // The click handler keeps the position from this bind, and setData's full refresh
            // rebinds rows so the reported position tracks the current list.
            itemView.setOnClickListener { view ->
                if (mItemClickListener != null) {
                    mItemClickListener!!.onItemClick(view, position)
                }
            }
        }

    }

    fun isPaired(): Boolean {
        return isPaired
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun getItemCount(): Int = btList.size

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    fun getItem(position: Int): CachedBluetoothDevice = btList[position]

    /**
     * Keeps the caller's list reference and redraws every row, with no per-item diffing.
     */
    fun setData(list: List<CachedBluetoothDevice>) {
        btList = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

}
