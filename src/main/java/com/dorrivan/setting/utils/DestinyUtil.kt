/*
 * Converts between dp, sp and pixels with the display metrics of the given context, rounding each
 * result to a whole number.
 */
package com.dorrivan.setting.utils

import android.content.Context

/**
 * 单位转换类
 */
object DestinyUtil {
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param dpValue      dp值（按DisplayMetrics类中属性density换算）
     */
    fun dp2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before toInt truncates rounds non-negative results half up: at density 1.5, 7
        // dp gives 10.5 + 0.5 = 11 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param pxValue      px值（按DisplayMetrics类中属性density换算）
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue      px值（按DisplayMetrics类中属性scaledDensity换算）
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        // scaledDensity also carries the user's font-size setting, so sp conversions change with
        // it while dp conversions do not.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue      sp值（按DisplayMetrics类中属性scaledDensity换算）
     */
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
