package com.dorrivan.setting.spinner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorrivan.setting.databinding.ItemSpinnerBinding

/**
 * 文字选项的下拉适配器
 */
class SpinnerAdapter : SpinnerTextViewBaseAdapter<String>() {

    override fun onCreateItemView(parent: ViewGroup): View {
        return ItemSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }

    override fun onBindItemView(view: View, item: String, selected: Boolean) {
        val bind = ItemSpinnerBinding.bind(view)
        bind.textTv.text = item
        bind.textTv.isSelected = selected
    }
}
