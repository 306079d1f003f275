/*
 * Inflates a list-item layout with an icon, a title and a warning marker into itself. It fills the
 * icon and title from the image and itemTitle XML attributes, and forwards clicks on the whole row
 * to an optional listener. The setters after construction change the same bound views.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.ViewHomeItemBinding

class HomeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var bind: ViewHomeItemBinding
    private var mOnItemClickListener: OnItemClickListener? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        // Must run first, because the later steps and every setter use the lateinit bind.
        bindView()
        this.isClickable = true
        this.isFocusable = true
        this.isFocusableInTouchMode = false
        getAttributes(context, attrs)
        addListener()
    }

    fun bindView() {
        bind = ViewHomeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // A missing image attribute gives resource id 0; the TypedArray is recycled once both
            // values have been read.
            val a = context.obtainStyledAttributes(attrs, R.styleable.HomeItemView)
            val image = a.getResourceId(R.styleable.HomeItemView_image, 0)
            val itemTitle = a.getString(R.styleable.HomeItemView_itemTitle)
            bind.tvImage.setImageResource(image);
            bind.tvName.text = itemTitle
            a.recycle()
        }
    }

    private fun addListener() {
        // The listener is looked up at click time, so it can be set after construction; with none
        // set, a click does nothing.
        this.setOnClickListener {
            mOnItemClickListener?.onItemClick(it)
        }
    }

    fun setImageView(resId: Int) {
        bind.tvImage.setImageResource(resId)
    }

    /**
     * Reads and writes the title TextView directly, with no separate copy of the text.
     */
    var text: String
        get() = bind.tvName.text.toString()
        set(text) {
            bind.tvName.text = text
        }

    fun setWarnImage(visible: Boolean) {
        // GONE removes the marker's space from the layout as well as hiding it.
        bind.ivWarn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }

}
