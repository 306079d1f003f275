/*
 * A refresh button row that spins its icon while a scan runs and forwards taps on the icon to a
 * registered click listener. Each start method clears the current animation, starts a new one and
 * reposts its own timeout, so repeated starts restart the window. The general timeout clears the
 * animation after 10 seconds. The Bluetooth timeout, after 15 seconds, only asks the stop listener
 * to end scanning.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorrivan.setting.databinding.ViewSettingRefreshBinding
import com.dorrivan.setting.utils.AnimUtils

class SettingRefreshView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet,
                                                   defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var bind: ViewSettingRefreshBinding

    /**
     * Timeouts in milliseconds for the general and Bluetooth scan animations.
     */
    private val TIME_SCAN = 10000
    private val BLE_TIME_SCAN = 15000

    private var mClickListener: OnRefreshClickListener? = null

    private var mStopRefresh: OnStopRefresh? = null

    private var isTouch = true

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        bindView()
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false
        addListener()
    }

    fun stopScanCallback() {
        mStopRefresh?.stopScanning()
    }

    fun bindView() {
        bind = ViewSettingRefreshBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun addListener() {
        // Taps are dropped while no listener is set. After each delivered tap, the flag passed
        // along is reset to true.
        bind.ivRefreshBtn.setOnClickListener { view ->
            mClickListener?.let {
                mClickListener!!.onClick(view,isTouch)
                isTouch = true
            }
        }
    }

    fun startScanAnim() {
        AnimUtils.clean(bind.ivRefreshBtn)
        AnimUtils.rotate(bind.ivRefreshBtn, context)
        // Removing before posting leaves at most one pending timeout. Calling this twice within 10
        // seconds runs the timeout 10 seconds after the second call.
        removeCallbacks(mStopBtnAnimRunnable)
        postDelayed(mStopBtnAnimRunnable, TIME_SCAN.toLong())
    }

    fun stopScanAnim() {
        AnimUtils.clean(bind.ivRefreshBtn)
    }

    fun BluetoothStartScanAnim() {
        AnimUtils.freshClean(bind.ivRefreshBtn)
        AnimUtils.freshRotate(bind.ivRefreshBtn, context)
        removeCallbacks(mBluetoothStopBtnAnimRunnable)
        postDelayed(mBluetoothStopBtnAnimRunnable, BLE_TIME_SCAN.toLong())
    }

    /**
     * This clears only the animation. A pending Bluetooth timeout stays posted and will still call
     * stopScanning.
     */
    fun BluetoothStopScanAnim() {
        AnimUtils.freshClean(bind.ivRefreshBtn)
    }

    /**
     * 超时停止刷新按钮动画
     */
    private val mStopBtnAnimRunnable = Runnable { AnimUtils.clean(bind.ivRefreshBtn) }

    /**
     * 蓝牙搜索超时后通知停止扫描
     */
    private val mBluetoothStopBtnAnimRunnable = Runnable { stopScanCallback() }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun setOnRefreshClickListener(listener: OnRefreshClickListener) {
        mClickListener = listener
    }

    fun setOnStopRefreshListener(listener: OnStopRefresh) {
        mStopRefresh = listener
    }

    interface OnRefreshClickListener {
        fun onClick(view: View?, isTouch: Boolean)
    }

    interface OnStopRefresh {
        fun stopScanning()
    }
}
