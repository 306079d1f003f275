/*
 * Adapts a list of AppInfo to RecyclerView rows showing icon, name and version. A row tap forwards
 * that row's AppInfo to the listener. setData keeps the list reference it is given and redraws
 * every row.
 */
package com.dorrivan.setting.app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.app.data.AppInfo
import com.dorrivan.setting.databinding.ItemAppBinding

class AppManagerAdapter :
    RecyclerView.Adapter<AppManagerAdapter.ViewHolder>() {

    private var apps: List<AppInfo> = emptyList()

    var listener: AppManagerListener? = null

    interface AppManagerListener {
        fun onItemClick(appInfo: AppInfo)
    }

    inner class ViewHolder(private val bind: ItemAppBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bindView(appInfo: AppInfo) {
            bind.ivIcon.setImageDrawable(appInfo.appIcon)
            bind.tvName.text = appInfo.appName
            bind.tvAppVersion.text = appInfo.version
            // The listener is read at tap time, so one set after binding still gets clicks; while
            // it is null, taps do nothing.
            itemView.setOnClickListener {
                listener?.onItemClick(appInfo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bind = ItemAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(bind)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position leaves the holder showing whatever it held before.
        if (position >= 0 && position < apps.size) {
            val appInfo = apps[position]
            holder.bindView(appInfo)
        }
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    fun setData(appInfo: List<AppInfo>) {
        apps = appInfo
        // The adapter has no diffing, so every row is rebound even when only one entry changed.
        notifyDataSetChanged()
    }
}
