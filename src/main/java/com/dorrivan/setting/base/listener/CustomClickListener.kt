/*
 * Debounces clicks. Both onClick overloads go through isQuickDoubleClick, which drops any click
 * that arrives within timeInterval milliseconds of the last accepted one and passes the rest to
 * the subclass's onViewClick. The framework path always reports isTouch as true, while the
 * two-argument overload lets a caller supply the flag. Both overloads share mLastClickTime, so a
 * click through one suppresses the other inside the window.
 */
package com.dorrivan.setting.base.listener

import android.os.SystemClock
import android.view.View

/**
 * Description:点击事件监听,可以防止避免快速连击
 *
 */

abstract class CustomClickListener(
    /**
     * 添加默认间隔500ms，避免连续快速点击调用，增加体验
     */
    private val timeInterval: Long = DEFAULT_INTERVAL_TIME
) : View.OnClickListener {

    private var mLastClickTime: Long = 0

    /**
     * 给用户实现的真正点击方法，用户的实现必须在这个方法
     *
     * @param v 控件
     */
    protected abstract fun onViewClick(v: View, isTouch: Boolean)

    /**
     * 点击方法
     *
     * @param v 控件
     */
    override fun onClick(v: View) {
        if (isQuickDoubleClick()) { // 快速点击不做处理
            return
        }
        // 处理正常的单击点击事件
        onViewClick(v,true)
    }

    /**
     * 点击方法
     *
     * @param v 控件
     */
    fun onClick(v: View, isTouch: Boolean) {
        if (isQuickDoubleClick()) { // 快速点击不做处理
            return
        }
        // 处理正常的单击点击事件
        onViewClick(v,isTouch)
    }

    private fun isQuickDoubleClick(): Boolean {
        val currTime = SystemClock.uptimeMillis()
        // Rejected clicks leave mLastClickTime unchanged. With a 500 ms interval and the last
        // accepted click at 1000, a click at 1300 is dropped (300 < 500) and a click at 1500
        // passes, so rapid tapping cannot push the window forward.
        return if ((currTime - mLastClickTime) < timeInterval) {
            // 如果两次操作时间小于给定的时间间隔，则返回true
            true
        } else {
            // 更新上次的操作时间节点
            mLastClickTime = currTime
            false
        }
    }

    companion object {
        const val DEFAULT_INTERVAL_TIME = 500L
    }
}
