/*
 * Lists print services in a RecyclerView. Each row shows the service's label and icon, taken from
 * the package manager, and a localized enabled or disabled word. Row taps go to the callback given
 * at construction, and a null callback makes taps do nothing. setData replaces the whole list and
 * redraws every row.
 */
package com.dorrivan.setting.equipment.adapter

import android.printservice.PrintServiceInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.databinding.ItemPrintServiceBinding

class PrintServiceAdapter(
    val onPrintServiceClicked: ((PrintServiceInfo) -> Unit)?
) :
    RecyclerView.Adapter<PrintServiceAdapter.PrinterServiceViewHolder>() {

    private var data: List<PrintServiceInfo> = listOf()

    class PrinterServiceViewHolder(val itemBinding: ItemPrintServiceBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        // Label and icon are loaded from the service's ResolveInfo through the row's
        // PackageManager each time the row is bound.
        fun bind(service: PrintServiceInfo, onPrintServiceClicked: ((PrintServiceInfo) -> Unit)?) {
            with(itemView.context.packageManager) {
                val title = service.resolveInfo.loadLabel(this).toString()
                val drawable = service.resolveInfo.loadIcon(this)
                itemBinding.icPrintService.setImageDrawable(drawable)
                itemBinding.tvPrintServiceTitle.text = title
                itemBinding.tvPrintServiceEnabled.text = if (service.isEnabled) {
                    // The LangKit keys "enable" and "disable" choose the status text.
                    LangKit.getString("enable")
                } else {
                    LangKit.getString("disable")
                }
            }
            // The listener captures this service, so a recycled row reports the service it was
            // bound to last.
            itemBinding.root.setOnClickListener { onPrintServiceClicked?.invoke(service) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterServiceViewHolder {
        val itemBinding =
            ItemPrintServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterServiceViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: PrinterServiceViewHolder, position: Int) {
        holder.bind(data[position], onPrintServiceClicked)
    }

    /**
     * The list is kept as given, not copied, and every row is rebound because no diff is computed.
     */
    fun setData(data: List<PrintServiceInfo>) {
        this.data = data
        notifyDataSetChanged()
    }
}
