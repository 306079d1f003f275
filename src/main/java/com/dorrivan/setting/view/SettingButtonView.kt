/*
 * A settings row with a title, subtitle, value, right arrow and underline, set from XML attributes
 * or from code. Construction inflates the binding, applies the attributes and then installs one
 * debounced click handler. That handler calls OnButtonClickListener only while mEnable is true,
 * and the overridden setEnabled keeps mEnable up to date. The text setters hide their view on
 * empty input, and the title and value properties wrap those setters.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ClickUtils
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.ViewSettingButtonBinding

class SettingButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context,attrs, defStyleAttr){

    private lateinit var bind: ViewSettingButtonBinding
    private var mClickListener: OnButtonClickListener? = null
    private var mEnable = true
    /**
     * Forwarded to the listener and set back to true after each call; nothing here sets it to
     * false.
     */
    private var isTouch = true  //是初始化调用了监听回调还是用户点击了按钮

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflation must come first, because every setter called from getAttributes reads bind.
        bindView()
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false

        getAttributes(context, attrs)

        addListener()
    }

    fun bindView(){
        bind = ViewSettingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    //获取自定义view中配置的属性值
    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        // For views created in code this whole block is skipped, so the arrow, underline and texts
        // keep their layout defaults.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SettingButtonView)

            val title = array.getString(R.styleable.SettingButtonView_title)
            if (!title.isNullOrEmpty()) setTitle(title)

            val subtitle = array.getString(R.styleable.SettingButtonView_subtitle)
            if (!subtitle.isNullOrEmpty()) setSubTitle(subtitle)

            val value = array.getString(R.styleable.SettingButtonView_value)
            if (!value.isNullOrEmpty()) setValue(value)

            bind.tvValue.setSingleLine(true)
            bind.tvValue.ellipsize = TextUtils.TruncateAt.MARQUEE
            bind.tvValue.marqueeRepeatLimit = -1

            //是否显示右侧箭头
            setRightArrowVisible(array.getBoolean(R.styleable.SettingButtonView_show_arrow, true))

            //是否显示底部分割线
            setUnderlineVisible(array.getBoolean(R.styleable.SettingButtonView_show_underline, true))

            //是否可点击/是否可获取焦点
            mEnable = array.getBoolean(R.styleable.SettingButtonView_enable, true)
            // This calls the override below, which stores the flag in mEnable and sets
            // isClickable; it does not call the superclass.
            isEnabled = mEnable

            array.recycle()
        }
    }

    private fun addListener() {
        //全局点击防抖
        ClickUtils.applyGlobalDebouncing(this) {
            // A click needs both a listener and mEnable; on a disabled row, or one with no
            // listener, the click is dropped after debouncing.
            if (mClickListener != null && mEnable) {
                mClickListener?.onClick(it!!, isTouch)
                isTouch = true
            }
        }
    }

    fun setTitle(title: String) {
        // An empty title only hides the view and keeps the old text, so after setTitle("Wi-Fi")
        // and then setTitle(""), title still returns "Wi-Fi".
        if (!title.isNullOrEmpty()) {
            bind.tvTitle.visibility = VISIBLE
            bind.tvTitle.text = title
        }else{
            bind.tvTitle.visibility = GONE
        }
    }

    fun setSubTitle(subTitle: String) {
        if (!subTitle.isNullOrEmpty()) {
            bind.tvSubtitle.visibility = VISIBLE
            bind.tvSubtitle.text = subTitle
        }else{
            bind.tvSubtitle.visibility = GONE
        }
    }

    fun setValue(value: String) {
        // As with the title, an empty value hides the view but keeps its text, which getValue
        // still returns.
        if (!value.isNullOrEmpty()) {
            bind.tvValue.visibility = VISIBLE
            bind.tvValue.text = value
        }else{
            bind.tvValue.visibility = GONE
        }
    }

    fun getValue(): String {
        return bind.tvValue.text.toString()
    }

    // Title and value as properties too, for callers that assign them.
    var title: String
        /**
         * The JvmName annotations give these accessors their own JVM names, so they do not clash
         * with the setTitle, setValue and getValue methods above.
         */
        @JvmName("titleGet") get() = bind.tvTitle.text.toString()
        @JvmName("titleSet") set(title) = setTitle(title)

    var value: String
        @JvmName("valueGet") get() = getValue()
        @JvmName("valueSet") set(value) = setValue(value)


    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        mClickListener = listener
    }

    override fun setEnabled(enabled: Boolean) {
        mEnable = enabled
        // Both flags change together; the click lambda also checks mEnable, so a disabled row
        // ignores clicks.
        isClickable = enabled
    }

    fun setRightArrowVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden arrow gives up its space in the row.
        bind.ivRightArrow.visibility = if (visible) VISIBLE else GONE
    }

    fun setUnderlineVisible(visible: Boolean) {
        bind.viewUnderline.visibility = if (visible) VISIBLE else GONE
    }


    //按钮点击监听
    interface OnButtonClickListener {
        /**
         * @param isTouch 是初始化调用了监听回调还是用户点击了按钮
         */
        fun onClick(view: View, isTouch: Boolean)
    }
}
