/*
 * A clickable row combining a title, an optional subtitle, an optional underline and a switch,
 * configured from XML attributes. Construction inflates the binding first, then reads the
 * attributes, then registers the view as the switch's change listener. As a result every checked
 * change, whether from tapping the row or the switch, reaches the OnSwitchListener. setIsOn
 * detaches that listener while it sets the state, so changes made in code are not reported back.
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
import com.dorrivan.setting.databinding.ViewSettingSwitchBinding

class SettingSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), CompoundButton.OnCheckedChangeListener {

    private lateinit var bind: ViewSettingSwitchBinding
    private var isOn = false

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        bindView()
        isClickable = true
        isFocusable = true
        setFocusableInTouchMode(false)
        getAttributes(context, attrs)
        addListener()
        setOnClickListener { toggleSwitch() }
    }

    fun bindView() {
        bind = ViewSettingSwitchBinding.inflate(LayoutInflater.from(context), this, true)
        // With state saving off, the framework does not restore the switch after recreation, so
        // its state comes only from setIsOn or from user taps.
        bind.swicth.isSaveEnabled = false
    }

    /**
     * An empty or missing title or subtitle leaves that view as the layout declares it, and the
     * underline defaults to hidden. The typed array is recycled after use.
     */
    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SettingSwitchView)
            val title = array.getString(R.styleable.SettingSwitchView_title)
            if (!TextUtils.isEmpty(title)) {
                setTitle(title!!)
            }
            val subTitle = array.getString(R.styleable.SettingSwitchView_subtitle)
            if (!TextUtils.isEmpty(subTitle)) {
                setSubTitle(subTitle)
            }
            setUnderlineVisible(array.getBoolean(R.styleable.SettingSwitchView_show_underline, false))
            array.recycle()
        }
    }

    private fun addListener() {
        bind.swicth.setOnCheckedChangeListener(this)
    }

    fun setTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            bind.tvTitle.setVisibility(VISIBLE)
            bind.tvTitle.setText(title)
        } else {
            bind.tvTitle.setVisibility(GONE)
        }
    }

    fun setSubTitle(subTitle: String?) {
        bind.tvSubtitle.setVisibility(if (TextUtils.isEmpty(subTitle)) GONE else VISIBLE)
        bind.tvSubtitle.setText(subTitle)
    }

    private fun setUnderlineVisible(visible: Boolean) {
        bind.viewUnderline.setVisibility(if (visible) VISIBLE else GONE)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        bind.swicth.setEnabled(enabled)
    }

    /**
     * The listener is removed around the assignment so callers can set the state without a
     * feedback call to onSwitch.
     */
    fun setIsOn(isOn: Boolean) {
        this.isOn = isOn
        bind.swicth.setOnCheckedChangeListener(null)
        bind.swicth.isChecked = isOn
        bind.swicth.setOnCheckedChangeListener(this)
    }

    /**
     * Reads the switch itself, not the isOn field, so it reflects taps made after the last
     * setIsOn.
     */
    fun getIsOn(): Boolean {
        return bind.swicth.isChecked
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mSwitchListener?.onSwitch(this, isChecked)
    }

    private var mSwitchListener: OnSwitchListener? = null
    fun setOnSwitchListener(listener: OnSwitchListener) {
        mSwitchListener = listener
    }

    /**
     * Setting isChecked here fires onCheckedChanged, so a row tap is reported just like a direct
     * switch tap.
     */
    private fun toggleSwitch() {
        val newCheckedState = !bind.swicth.isChecked
        bind.swicth.isChecked = newCheckedState

    }

    interface OnSwitchListener {
        fun onSwitch(view: View?, isOn: Boolean)
    }
}
