/*
 * A vertical wheel that picks one string from a list that wraps around. While the finger drags,
 * onTouchEvent adds to offset and moveByOffset turns each half row of drag into a step of
 * selectedIndex, so offset stays within half a row. On release, settle animates offset back to
 * zero, so the nearest item ends centered. onDraw paints the items around selectedIndex shifted by
 * offset, sized and faded by their distance from the center, then an optional unit label and two
 * lines framing the center row. selectedItem and setItems cancel any running animation and reset
 * offset.
 */
package com.dorrivan.setting.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.dorrivan.setting.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 滚轮选择器: 上下滑动循环选择一个字符串, 松手后停在最近的一项; 选中项居中, 上下各有一条分隔线,
 * Text 属性为选中项右侧的单位文字
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var items: List<String> = emptyList()
    /**
     * Stays a valid index of items whenever items is not empty, because every change goes through
     * floorMod or indexOf.
     */
    private var selectedIndex = 0
    // Drag distance from the selected item, in pixels; positive when the list moved down.
    private var offset = 0f
    /**
     * The y of the previous touch event, so that each move adds only the change since then to
     * offset.
     */
    private var lastY = 0f
    /**
     * The running settle animation. A touch-down or a new selection cancels it, so it cannot
     * overwrite offset afterwards.
     */
    private var animator: ValueAnimator? = null

    private var lineColor = Color.LTGRAY
    private var lineSize = 1f
    private var normalColor = Color.GRAY
    private var normalTextSize = sp(16f)
    private var selectColor = Color.BLACK
    private var selectTextSize = sp(22f)
    private var unitText: String? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PickerView)
            lineColor = a.getColor(R.styleable.PickerView_LineColor, lineColor)
            lineSize = a.getDimension(R.styleable.PickerView_LineSize, lineSize)
            normalColor = a.getColor(R.styleable.PickerView_NormalColor, normalColor)
            normalTextSize = a.getDimension(R.styleable.PickerView_NormalTextSize, normalTextSize)
            selectColor = a.getColor(R.styleable.PickerView_SelectColor, selectColor)
            selectTextSize = a.getDimension(R.styleable.PickerView_SelectTextSize, selectTextSize)
            unitText = a.getString(R.styleable.PickerView_Text)
            a.recycle()
        }
        linePaint.color = lineColor
        linePaint.strokeWidth = lineSize
    }

    /** The selected string; setting a string that is not among the items changes nothing. */
    var selectedItem: String
        get() = if (items.isEmpty()) "" else items[selectedIndex]
        set(value) {
            // indexOf returns the first match, so with duplicate strings the earliest one is
            // selected.
            val index = items.indexOf(value)
            if (index >= 0) {
                animator?.cancel()
                selectedIndex = index
                offset = 0f
                invalidate()
            }
        }

    /** Replaces the items and selects the first one. */
    fun setItems(list: List<String>) {
        animator?.cancel()
        // The list is copied, so later changes to the caller's list do not change the wheel.
        items = ArrayList(list)
        selectedIndex = 0
        offset = 0f
        invalidate()
    }

    /**
     * The view height is split into five rows, so a height of 500 px gives 100 px rows. Before
     * layout the height is 0, and twice the selected text size is used instead.
     */
    private fun itemHeight(): Float = if (height > 0) height / 5f else selectTextSize * 2

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an exact size, the view asks for a width of 4 times the selected text size and a
        // height of 10 times it. That is five rows of twice the text size, which matches the
        // fallback in itemHeight.
        val w = resolveSize((selectTextSize * 4).toInt(), widthMeasureSpec)
        val h = resolveSize((selectTextSize * 2 * 5).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemH = itemHeight()
        val centerY = height / 2f
        val centerX = width / 2f
        if (items.isNotEmpty()) {
            // Two items above and below the selected one, wrapping around the list.
            for (i in -3..3) {
                val index = Math.floorMod(selectedIndex + i, items.size)
                val y = centerY + i * itemH + offset
                // The distance from the center is measured in rows. With itemH 100 and offset 30,
                // row i = 1 lies 1.3 rows away, so scale is 0 (normal size) and alpha is 255 * (1
                // - 1.3 / 3) = 144.
                val distance = abs(y - centerY) / itemH
                if (distance > 2.5f) continue
                val scale = (1f - distance).coerceIn(0f, 1f)
                paint.textSize = normalTextSize + (selectTextSize - normalTextSize) * scale
                paint.color = if (distance < 0.5f) selectColor else normalColor
                paint.alpha = (255 * (1f - distance / 3f)).toInt().coerceIn(0, 255)
                val fm = paint.fontMetrics
                // Subtracting half of ascent plus descent puts the middle of the text on y instead
                // of its baseline.
                canvas.drawText(items[index], centerX, y - (fm.ascent + fm.descent) / 2, paint)
            }
            val unit = unitText
            if (!unit.isNullOrEmpty()) {
                paint.textSize = normalTextSize
                paint.color = selectColor
                paint.alpha = 255
                paint.textAlign = Paint.Align.LEFT
                // The half width is measured on a copy of paint set to the selected size, so the
                // unit starts 4 sp right of the selected item's right edge and paint keeps its own
                // size.
                val half = Paint(paint).apply { textSize = selectTextSize }.measureText(items[selectedIndex]) / 2
                val fm = paint.fontMetrics
                canvas.drawText(unit, centerX + half + sp(4f), centerY - (fm.ascent + fm.descent) / 2, paint)
                // Alignment is set back to center because the item loop of the next onDraw relies
                // on it.
                paint.textAlign = Paint.Align.CENTER
            }
        }
        // The lines sit half a row above and below the center, and they are drawn even when there
        // are no items.
        canvas.drawLine(0f, centerY - itemH / 2, width.toFloat(), centerY - itemH / 2, linePaint)
        canvas.drawLine(0f, centerY + itemH / 2, width.toFloat(), centerY + itemH / 2, linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no items, touches fall through to plain View handling and nothing can be dragged.
        if (items.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                animator?.cancel()
                lastY = event.y
                // This keeps a scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                offset += event.y - lastY
                lastY = event.y
                moveByOffset()
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                settle()
            }
        }
        // Returning true for every action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true
    }

    /** Shifts the selection while the drag passes half an item, keeping offset within one item. */
    private fun moveByOffset() {
        val itemH = itemHeight()
        // With itemH 100 and offset 130, one pass leaves offset at 30 and selects the previous
        // item, wrapping from 0 to the last index. Dragging down therefore brings earlier items to
        // the center.
        while (offset > itemH / 2) {
            offset -= itemH
            selectedIndex = Math.floorMod(selectedIndex - 1, items.size)
        }
        while (offset < -itemH / 2) {
            offset += itemH
            selectedIndex = Math.floorMod(selectedIndex + 1, items.size)
        }
    }

    private fun settle() {
        // When the item is already centered, no animation is started.
        if (offset == 0f) return
        animator = ValueAnimator.ofFloat(offset, 0f).apply {
            // The duration is 300 ms per full row, with a floor of 50 ms. An offset of 40 with
            // itemH 100 takes 120 ms, and an offset of 5 takes 50 ms.
            duration = (abs(offset) / itemHeight() * 300).roundToInt().toLong().coerceAtLeast(50)
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
