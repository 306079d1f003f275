/*
 * Shows Wi-Fi scan results as rows by acting as the Observer of a LiveData list. Each onChanged
 * copies the list and redraws every row. A row shows the signal icon, a 5 GHz badge, a lock for
 * networks that are not open, and status text picked from WifiKit checks on the SSID. For the
 * connected network, a delayed background check can switch that text to a portal message. Taps are
 * passed, with the row's ScanResult, to itemClickListener when one is set.
 */
package com.dorrivan.setting.adapter

import android.content.Context
import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemWifiBinding
import com.dorrivan.setting.utils.WifiKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WifiAdapter(private val context: Context) : RecyclerView.Adapter<WifiAdapter.ViewHolder>(),
    Observer<List<ScanResult>> {
    var itemClickListener: ItemClickListener? = null

    private var scanResult = ArrayList<ScanResult>()
    inner class ViewHolder(val bind: ItemWifiBinding) : RecyclerView.ViewHolder(bind.root) {
        private var portalJob: Job? = null

        // The saved, connected and connecting checks run in that order, and each match overwrites
        // the text and mark. For example, an SSID that is both saved and connected ends with the
        // wifi_connecting text and a visible mark.
        fun bingView(result: ScanResult) {
            // Stops the portal check left over from this holder's last bind before the row is
            // reused.
            portalJob?.cancel()
            bind.ivWifiLevel.setImageResource(WifiKit.levelIcon(result))
            bind.ivFiveFrequency.visibility = if (WifiKit.is5GHz(result)) View.VISIBLE else View.GONE
            bind.tvState.text = ""
            bind.ivSelect.visibility = View.INVISIBLE
            if (WifiKit.isWifiSaved(result.SSID)) {
                bind.tvState.text = LangKit.getString("wifi_saving")
                bind.ivSelect.visibility = View.INVISIBLE
            }
            if (WifiKit.isWifiConnected(result.SSID)) {
                bind.tvState.text = LangKit.getString("wifi_connecting")
                // This coroutine is cancelled when the holder is bound again, so it never
                // writes status text onto another network's row.
                portalJob = CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    val isWifiSetPortal = WifiKit.isWifiSetPortal()
                    withContext(Dispatchers.Main) {
                        if (isWifiSetPortal) {
                            bind.tvState.text = LangKit.getString("wifi_connecting_portal")
                        } else {
                            bind.tvState.text = LangKit.getString("wifi_connecting")
                        }
                    }
                }
                bind.ivSelect.visibility = View.VISIBLE
            }
            if (WifiKit.isWifiConnecting(result.SSID)) {
                bind.tvState.text = LangKit.getString("wifi_connected")
                bind.ivSelect.visibility = View.INVISIBLE
            }
            bind.tvName.text = result.SSID
            bind.ivWifiLock.visibility = if (WifiKit.isOpen(result)) View.INVISIBLE else View.VISIBLE

            itemView.setOnClickListener {
                itemClickListener?.onItemClick(result)
            }
        }
    }

    override fun onChanged(value: List<ScanResult>) {
        // Copies the list, so changes to the observed list after delivery do not affect the rows.
        scanResult = ArrayList(value)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = ItemWifiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(bind)
    }

    override fun getItemCount(): Int {
        return scanResult.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int){
        val item = scanResult[position]
        holder.bingView(item)
    }

    /**
     * Empties only the adapter's own copy; the next onChanged fills it again.
     */
    fun clear(){
        scanResult.clear()
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onItemClick(scanResult: ScanResult)
    }
}
