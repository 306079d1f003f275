/*
 * Shows each UsbDevice as an underlined SettingButtonView row that displays a title and a value.
 * The rows are display-only, because no click listener is ever attached to them.
 */
package com.dorrivan.setting.funtion.about.adapter

import android.view.View
import android.view.ViewGroup
import com.dorrivan.setting.base.adapter.BaseRvAdapter
import com.dorrivan.setting.funtion.about.data.UsbDevice
import com.dorrivan.setting.view.SettingButtonView

class UsbAdapter : BaseRvAdapter<UsbDevice, UsbAdapter.UsbViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsbViewHolder {
        val view = SettingButtonView(parent.context!!)
        return UsbViewHolder(view, this)
    }

    inner class UsbViewHolder(itemView: View, adapter: BaseRvAdapter<UsbDevice, *>) : BaseRvAdapter.ViewHolder<UsbDevice>(itemView, adapter) {

        /**
         * The cast relies on onCreateViewHolder, which always builds a SettingButtonView.
         */
        private val view: SettingButtonView? = itemView as SettingButtonView

        override fun onBindView(position: Int) {
            val item = getItem(position)
            item.name?.let { view?.setTitle(it) }
            view?.setValue(item.value)

            view?.setUnderlineVisible(true)
        }
    }
}
