/*
 * A TextView that always reports itself as selected, so marquee ellipsizing keeps scrolling
 * without the view needing focus or selection.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 描述: 跑马灯
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        initAttr(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet?) {

    }

    override fun isSelected(): Boolean {
        return true
    }
}
