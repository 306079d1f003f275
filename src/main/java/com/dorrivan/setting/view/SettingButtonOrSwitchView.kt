/*
 * A settings row that shows either a button-style content block or a switch, chosen by
 * displayType. Construction inflates the binding, applies XML attributes, registers the switch
 * listener and then installs the row click handler; attribute reading depends on the binding
 * already being inflated. A row click is routed at click time: it goes to the click listener in
 * button mode or flips the switch in switch mode. Every checked change, whether from that flip, a
 * direct tap or setSwitchChecked, reaches the switch listener through onCheckedChanged.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.ViewSettingButtonSwitchBinding

/**
 * The view is its own checked-change listener, so the switch reports to onCheckedChanged once
 * addListener has registered it.
 */
class SettingButtonOrSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

    private lateinit var bind: ViewSettingButtonSwitchBinding
    private var mClickListener: OnButtonClickListener? = null
    private var mSwitchListener: OnSwitchListener? = null
    private var mEnable = true
    private var isOn = false //是否是打开状态
    /**
     * Passed unchanged to the click listener; nothing in this class reassigns it, so callers
     * always receive true.
     */
    private var isTouch = true  //是初始化调用了监听回调还是用户点击了按钮

    /**
     * Picks which child updateDisplay shows and what a row click does; only the XML attribute or
     * setDisplayType changes it.
     */
    private var displayType: DisplayType = DisplayType.BUTTON_CONTENT   //默认显示类型为按钮内容

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Must run first: getAttributes and addListener read bind, and reading a lateinit before
        // inflation throws.
        bindView()
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false

        getAttributes(context, attrs)

        addListener()

        // displayType is read on each click, so a later setDisplayType takes effect without
        // registering the handler again.
        setOnClickListener {
            when (displayType) {
                DisplayType.BUTTON_CONTENT -> {
                    mClickListener?.onClick(this, isTouch)
                }

                DisplayType.SWITCH -> {
                    // Changing the switch here fires onCheckedChanged, so the switch listener also
                    // hears row clicks.
                    toggleSwitch()
                }
            }
        }
    }

    fun bindView() {
        bind = ViewSettingButtonSwitchBinding.inflate(LayoutInflater.from(context), this, true)

        // The framework neither saves nor restores the switch's checked state, so after recreation
        // it starts from the layout default until setSwitchChecked is called.
        bind.swicth.isSaveEnabled = false
    }

    //获取自定义view中配置的属性值
    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        // A view built in code has no attributes, so none of this runs: displayType stays
        // BUTTON_CONTENT and updateDisplay is never called, leaving both children at their layout
        // visibility until setDisplayType.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.SettingButtonOrSwitchView)

            val title = array.getString(R.styleable.SettingButtonOrSwitchView_title)
            // Missing or empty strings are skipped, so the layout's default text stays.
            if (!title.isNullOrEmpty()) setTitle(title)

            val subtitle = array.getString(R.styleable.SettingButtonOrSwitchView_subtitle)
            if (!subtitle.isNullOrEmpty()) setSubTitle(subtitle)

            val value = array.getString(R.styleable.SettingButtonOrSwitchView_value)
            if (!value.isNullOrEmpty()) setValue(value)

            bind.tvValue.setSingleLine(true)
            bind.tvValue.ellipsize = TextUtils.TruncateAt.MARQUEE
            bind.tvValue.marqueeRepeatLimit = -1

            //是否可点击/是否可获取焦点
            mEnable = array.getBoolean(R.styleable.SettingButtonOrSwitchView_enable, true)
            // The row and the switch are disabled together, which blocks both row clicks and
            // direct taps on the switch.
            isEnabled = mEnable
            bind.swicth.isEnabled = mEnable

            // The default 1 maps to BUTTON_CONTENT, and any value other than 1 or 2 (0 or 3, for
            // example) also falls back to BUTTON_CONTENT.
            val displayIndex = array.getInt(R.styleable.SettingButtonOrSwitchView_display_type, 1)
            displayType = when (displayIndex) {
                1 -> DisplayType.BUTTON_CONTENT
                2 -> DisplayType.SWITCH
                else -> DisplayType.BUTTON_CONTENT // 默认值或错误处理
            }

            updateDisplay()
            // Called only after the last read, because a recycled array must not be read again.
            array.recycle()
        }
    }

    private fun addListener() {
        bind.swicth.setOnCheckedChangeListener(this)
    }

    //switch的状态变化时回调
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Runs only when the checked value actually changes, and it cannot tell a user tap from a
        // programmatic set.
        mSwitchListener?.onSwitch(this, isChecked)
    }

    private fun toggleSwitch() {
        val newState = !bind.swicth.isChecked
        bind.swicth.isChecked = newState // 更新Switch的状态
    }

    private fun updateDisplay() {
        // Exactly one of the two children is visible; the other is GONE and takes no space.
        bind.llButtonContent.visibility = if (displayType == DisplayType.BUTTON_CONTENT) View.VISIBLE else View.GONE
        bind.swicth.visibility = if (displayType == DisplayType.SWITCH) View.VISIBLE else View.GONE
    }

    // 公开方法以改变显示类型
    fun setDisplayType(type: DisplayType) {
        displayType = type
        updateDisplay()
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        mClickListener = listener
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        mSwitchListener = listener
    }

    fun setTitle(title: String?) {
        bind.tvTitle.text = title
    }

    fun setTitle(title: Int) {
        bind.tvTitle.setText(title)
    }

    fun setSubTitle(subTitle: String?) {
        // Null or empty input hides the subtitle instead of leaving a blank line.
        bind.tvSubtitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        bind.tvSubtitle.text = subTitle
    }

    fun setSubTitle(subTitle: Int) {
        bind.tvSubtitle.visibility = if (subTitle.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
        bind.tvSubtitle.setText(subTitle)
    }

    fun setValue(value: String?) {
        bind.tvValue.visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
        bind.tvValue.text = value
    }

    fun isSwitchChecked(): Boolean {
        return bind.swicth.isChecked
    }

    /**
     * Notifies the switch listener through onCheckedChanged when the value differs from the
     * current one.
     */
    fun setSwitchChecked(checked: Boolean) {
        bind.swicth.isChecked = checked
    }

    /**
     * 点击监听
     */
    interface OnButtonClickListener {
        /**
         * @param isTouch 是初始化调用了监听回调还是用户点击了按钮
         */
        fun onClick(view: View, isTouch: Boolean)
    }

    /**
     * 开关监听
     */
    interface OnSwitchListener {
        /**
         * @param isOn 开关是否为打开状态
         */
        fun onSwitch(view: View, isOn: Boolean)
    }

    enum class DisplayType {
        BUTTON_CONTENT,
        SWITCH
    }
}
