/*
 * A settings row built around a SeekBar with an icon, title, subtitle and optional vertical
 * divider, set up from XML attributes or from setters. Construction inflates the binding, then
 * reads the attributes, then installs the listeners, so bind must exist before any attribute is
 * applied. mMinValue and mMaxValue mirror the SeekBar limits and drive both setValue's range check
 * and the touch cutoff. User drags reach OnSeekListener with a tracking flag, while programmatic
 * progress changes stay silent.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.ViewSettingSeekBinding

/**
 * TypeName : SettingSeekView
 * Description : 滑动条
 */
class SettingSeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var bind: ViewSettingSeekBinding
    private var mIconResId = 0
    private var mMinValue = 0
    private var mMaxValue = 100
    /**
     * Progress value below which touches are blocked; zero or less turns the cutoff off.
     */
    private var mTouchLimitMin = 0
    private var mListener: OnSeekListener? = null


    private val mStep = 1
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch, and passed to every onSeek call
     * so the listener can tell a drag in progress from its end.
     */
    private var mTracking = false

    init {
        init(context, attrs)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet
    ) {

        bindView()
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false
        clipChildren = false
        getAttributes(context, attrs)
        addListener()
    }

    fun bindView() {
        bind = ViewSettingSeekBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun getAttributes(context: Context, attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SettingSeekView,
        ) ?: return
        val title = typedArray.getString(R.styleable.SettingSeekView_title)
        if (!TextUtils.isEmpty(title)) {
            bind.seekTitle.text = title
        }
        val subtitle = typedArray.getString(R.styleable.SettingSeekView_subtitle)
        if (!TextUtils.isEmpty(subtitle)) {
            bind.seekSubtitle.text = subtitle
        }
        val showBar = typedArray.getBoolean(R.styleable.SettingSeekView_show_vertical_bar, false)
        setVerticalBarVisibility(showBar)
        // A missing seek_icon gives 0, which leaves the icon with no background.
        val iconResourceId = typedArray.getResourceId(R.styleable.SettingSeekView_seek_icon, 0)
        bind.seekIcon.setBackgroundResource(iconResourceId)
        // Max is applied before min, and each goes to both the field and the SeekBar so later
        // range checks match the bar.
        val maxValue = typedArray.getInteger(R.styleable.SettingSeekView_max_value, 100)
        mMaxValue = maxValue
        bind.seekBar.max = maxValue
        val minValue = typedArray.getInteger(R.styleable.SettingSeekView_min_value, 0)
        mMinValue = minValue
        bind.seekBar.min = minValue
        // The value attribute is read as a string and must parse as an integer, since toInt throws
        // otherwise; the SeekBar keeps the progress within its own limits.
        val value = typedArray.getString(R.styleable.SettingSeekView_value)
        if (!TextUtils.isEmpty(value)) {
            bind.seekBar.progress = value!!.toInt()
        }
        typedArray.recycle()
    }


    fun addListener() {
        bind.seekBar.setOnTouchListener { _, event ->

            val width = bind.seekBar.width
            // Returning true consumes the event, so the SeekBar never sees touches left of the x
            // that matches mTouchLimitMin. The per-unit width uses integer division: width 500 and
            // max 100 give 5 px per unit, so limit 20 gives left 100; width 250 gives 2 px per
            // unit and left 40, not 50.
            if (mTouchLimitMin > 0) {
                val left = width / mMaxValue * mTouchLimitMin
                return@setOnTouchListener event.x < left
            }


            // With no limit set, false lets the SeekBar handle every touch.
            return@setOnTouchListener false
        }
        bind.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user-driven changes are forwarded, so setValue and the XML value never
                // trigger onSeek.
                if (fromUser) {
                    if (mListener != null) {
                        mListener!!.onSeek(seekBar, mTracking, progress)
                    }
                }
            }

            // Reports the progress at touch start with tracking true, before any move.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTracking = true
                if (mListener != null) {
                    mListener!!.onSeek(seekBar, mTracking, seekBar.progress)
                }
            }

            // The last report of a drag carries tracking false, so the listener receives the
            // settled value once the finger lifts.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTracking = false
                if (mListener != null) {
                    mListener!!.onSeek(seekBar, mTracking, seekBar.progress)
                }
            }

        })
    }

    fun setTouchLimitMin(touchLimitMin: Int) {
        mTouchLimitMin = touchLimitMin
    }

    /**
     * The id is kept in mIconResId as well as applied to the icon.
     */
    fun setIconImgId(leftImgId: Int) {
        mIconResId = leftImgId
        bind.seekIcon.setBackgroundResource(mIconResId)
    }

    fun setTitle(title: String) {
        bind.seekTitle.text = title
    }

    /**
     * 是否显示垂直分隔符
     */
    fun setVerticalBarVisibility(visible: Boolean) {
        bind.seekVerticalBar.visibility = if (visible) VISIBLE else GONE
    }

    fun setSubtitle(title: String) {
        bind.seekSubtitle.text = title
    }

    fun setValue(value: Int) {
        // This range check uses mMaxValue and mMinValue, which setMaxValue and setMinValue
        // change. Limits read from XML in getAttributes set these fields as well as the SeekBar.
        if (value > mMaxValue || mMinValue > value)
            // Out-of-range values are dropped without clamping or notice; for example 150 with max
            // 100 leaves the progress unchanged.
            return
        bind.seekBar.progress = value
    }

    fun getValue(): Int = bind.seekBar.progress


    fun getMaxValue(): Int = mMaxValue

    fun getMinValue(): Int = mMinValue

    /**
     * Updates both the field that setValue checks and the bar itself; changing only one would let
     * the two limits disagree.
     */
    fun setMinValue(value: Int) {
        mMinValue = value
        bind.seekBar.min = mMinValue
    }

    fun setMaxValue(value: Int) {
        mMaxValue = value
        bind.seekBar.max = mMaxValue
    }

    fun setOnSeekListener(listener: OnSeekListener) {
        mListener = listener
    }

    fun setValueText(text:String){
    }

    interface OnSeekListener {
        fun onSeek(view: View, tracking: Boolean, value: Int)
    }

}
