/*
 * Draws a bar-style waveform: each value in the amplitude array becomes one vertical line centred
 * on the view's horizontal midline. The setters store state on the view and on the shared Paint,
 * then invalidate so onDraw repaints with the new values. Nothing is drawn until setActive(true)
 * has been called and a non-empty array has been supplied.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioVisualizerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * Holds the caller's array itself, so changes made to that array later show on the next
     * redraw.
     */
    private var amplitudes: FloatArray = floatArrayOf()
    private var color: Int = Color.GREEN
    private var strokeWidth: Float =
        2f
    private var isActive: Boolean = false

    init {
        init()
    }

    private fun init() {
        paint.color = color
        paint.strokeWidth = strokeWidth
        paint.isAntiAlias = true
    }

        /**
     * 更新振幅数据
     */
    fun setAmplitudes(newAmplitudes: FloatArray) {
        amplitudes = newAmplitudes
        invalidate()
    }

        /**
     * 设置波形颜色
     */
    fun setColor(color: Int) {
        this.color = color
        paint.color = color
        invalidate()
    }

        /**
     * 设置线的粗细
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        paint.strokeWidth = width
        invalidate()
    }

    /**
     * 控制是否绘制波形
     */
    fun setActive(active: Boolean) {
        // Deactivating also drops the current data, so re-activating draws nothing until
        // setAmplitudes is called again.
        isActive = active
        if (!active) {
            // 清空波形数据
            amplitudes = floatArrayOf()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both conditions are needed: an inactive view stays blank even if it holds data.
        if (amplitudes.isEmpty() || !isActive) return

        val centerY = height / 2f
        val step = width.toFloat() / amplitudes.size // 每根线的间距
        val lineHeight = centerY // 最大高度为一半的视图高度

        for (i in amplitudes.indices) {
            val xOffset = i * step + step / 4 // 每根线的X坐标
            // Values are fractions of half the height: with height 200 and value 0.5 the line runs
            // from y 50 to y 150, and values above 1 extend past the view's edges.
            val amplitude = amplitudes[i] * lineHeight // 映射振幅到实际高度

            // 垂直中线绘制
            canvas.drawLine(xOffset, centerY - amplitude, xOffset, centerY + amplitude, paint)
        }
    }
}
