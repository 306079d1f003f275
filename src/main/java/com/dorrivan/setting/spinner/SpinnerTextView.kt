package com.dorrivan.setting.spinner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.CustomSpinnerBodyBinding
import com.dorrivan.setting.databinding.CustomSpinnerHeaderBinding

/**
 * 下拉选择框: 头部显示当前文字和箭头, 点击后在头部位置弹出列表(标题 + 选项),
 * 选中由适配器的监听回调, 调用方再用 notifySelectedItem 更新显示并收起列表
 */
class SpinnerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val header = CustomSpinnerHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private val body = CustomSpinnerBodyBinding.inflate(LayoutInflater.from(context))
    private var adapter: SpinnerTextViewBaseAdapter<*>? = null
    private var listBackground: Drawable? = null
    private var itemHeight = 0
    private var maxHeight = 0
    private val popup = PopupWindow(body.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerTextView)
            a.getDrawable(R.styleable.SpinnerTextView_arrow_icon)?.let { header.arrow.setImageDrawable(it) }
            listBackground = a.getDrawable(R.styleable.SpinnerTextView_drop_down_list_background)
            itemHeight = a.getDimensionPixelSize(R.styleable.SpinnerTextView_dropdown_item_height, 0)
            maxHeight = a.getDimensionPixelSize(R.styleable.SpinnerTextView_dropdown_max_height, 0)
            a.recycle()
        }
        listBackground?.let { body.root.background = it }
        body.spinnerList.layoutManager = LinearLayoutManager(context)
        popup.isOutsideTouchable = true
        popup.setOnDismissListener { header.arrow.rotation = 0f }
        header.spinner.setOnClickListener { if (popup.isShowing) popup.dismiss() else showDropDown() }
        body.title.setOnClickListener { popup.dismiss() }
    }

    fun setAdapter(adapter: SpinnerTextViewBaseAdapter<*>) {
        this.adapter = adapter
        adapter.itemHeight = itemHeight
        body.spinnerList.adapter = adapter
    }

    fun setText(text: String) {
        header.text.text = text
    }

    /** Shows the chosen item's title, marks its row and closes the list. */
    fun notifySelectedItem(title: String, position: Int) {
        setText(title)
        adapter?.let {
            val old = it.selectedIndex
            it.selectedIndex = position
            if (old >= 0) it.notifyItemChanged(old)
            it.notifyItemChanged(position)
        }
        if (popup.isShowing) popup.dismiss()
    }

    private fun showDropDown() {
        val count = adapter?.itemCount ?: 0
        body.title.text = header.text.text
        popup.width = width
        // The list is capped at dropdown_max_height when the items would be taller.
        popup.height = if (maxHeight > 0 && itemHeight > 0 && count * itemHeight + height > maxHeight) {
            maxHeight
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        header.arrow.rotation = 180f
        // Opens over the header so the list's title takes its place.
        popup.showAsDropDown(this, 0, -height)
    }
}
