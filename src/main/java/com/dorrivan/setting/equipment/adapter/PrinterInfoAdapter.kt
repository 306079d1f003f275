/*
 * Shows printers in a RecyclerView, each row with the printer's name, an optional description and
 * its icon, and forwards row taps to onPrinterClicked. setDataList swaps the whole list and
 * redraws all rows.
 */
package com.dorrivan.setting.equipment.adapter

import android.print.PrinterInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrivan.setting.databinding.ItemPrinterInfoBinding

/**
 * onPrinterClicked is a var, but each row captures its value at bind time, so a new value reaches
 * only rows bound after the change.
 */
class PrinterInfoAdapter(var onPrinterClicked: ((PrinterInfo) -> Unit)? = null) :
    RecyclerView.Adapter<PrinterInfoAdapter.PrinterInfoViewHolder>() {

    private var dataList: List<PrinterInfo> = listOf()

    class PrinterInfoViewHolder(val itemBinding: ItemPrinterInfoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun onBindViewHolder(printer: PrinterInfo, onPrinterClicked: ((PrinterInfo) -> Unit)? = null) {
            val context = itemView.context
            val title = printer.name
            val desc = printer.description
            val drawable = printer.loadIcon(context)
            itemBinding.tvPrinterInfoTitle.text = title
            itemBinding.tvPrinterInfoDesc.text = desc
            // A null or blank description hides its view and frees its space. The view is set back
            // to VISIBLE on every bind, so a recycled row does not stay hidden.
            itemBinding.tvPrinterInfoDesc.visibility =
                if (desc.isNullOrBlank()) View.GONE else View.VISIBLE
            itemBinding.icPrinterInfo.setImageDrawable(drawable)
            // Captures this printer, so a recycled row reports the printer it was bound to last.
            itemView.setOnClickListener { onPrinterClicked?.invoke(printer) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrinterInfoViewHolder {
        val viewBinding =
            ItemPrinterInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrinterInfoViewHolder(viewBinding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: PrinterInfoViewHolder, position: Int) {
        holder.onBindViewHolder(dataList[position], onPrinterClicked)
    }

    /**
     * The list reference is kept, not copied, and notifyDataSetChanged rebinds every row.
     */
    fun setDataList(dataList: List<PrinterInfo>) {
        this.dataList = dataList
        notifyDataSetChanged()
    }
}
