/*
 * Shows CachedBluetoothDevice rows in a RecyclerView. setData swaps in a whole new list and
 * redraws every row. Each row shows the device name, an icon from BluetoothKit and a status line.
 * A tap on a row is passed, together with its position, to the single listener set through
 * setOnItemClickListener. How the status line is filled depends on isPaired.
 */
package com.dorrivan.setting.bt

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.library.bluetooth.CachedBluetoothDevice
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.bt.util.BluetoothKit
import com.dorrivan.setting.databinding.ItemBtBinding

class BluetoothAdapter:RecyclerView.Adapter<BluetoothAdapter.ViewHolder>() {

    private var btList = emptyList<CachedBluetoothDevice>()

    private var mItemClickListener: OnItemClickListener? = null

    private var isPaired = false

    fun getItem(position: Int) : CachedBluetoothDevice{
        return btList[position]
    }

    /**
     * The given list is kept as is and every row is rebound, with no per-item change tracking.
     */
    fun setData(list:List<CachedBluetoothDevice>,){
        this.btList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBtBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return btList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(position)
    }

    inner class ViewHolder(private val bind: ItemBtBinding): RecyclerView.ViewHolder(bind.root){
        fun bindView(position: Int){
            val item = getItem(position)
            bind.title.text = item.name

            // with(BluetoothKit) brings icon() into scope as an extension on the device.
            bind.icon.setImageResource(with(BluetoothKit) { item.icon() })

            // When isPaired is true, an empty connection summary is replaced with a localized text
            // chosen by isConnected. Otherwise the summary is shown exactly as given, even when it
            // is empty.
            if (isPaired){
                val summary = item.connectionSummary
                if (TextUtils.isEmpty(summary)) {
                    bind.description.text =if (item.isConnected) LangKit.getString("wifi_connecting") else LangKit.getString("wifi_saving")
                } else {
                    bind.description.text = summary
                }
            }else{
                bind.description.text = item.connectionSummary
            }

            itemView.setOnClickListener {
                // position is the value captured when the row was bound, not the row's position at
                // tap time.
                mItemClickListener?.onItemClick(it,position)
            }

        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        mItemClickListener = listener
    }

    /**
     * This adapter has its own two-argument callback, separate from Listener.OnItemClickListener,
     * which also takes isTouch.
     */
    interface OnItemClickListener{
        fun onItemClick(itemView: View,position: Int)
    }
}
