/*
 * Runs a touch-coverage test on a 9 by 9 grid whose targets are the first, middle and last rows
 * and columns. onSizeChanged fills rects, onTouchEvent adds each target a move passes through to
 * rectTouchs and finishes TouchAct once every target is in it. onDraw fills touched cells during a
 * gesture, outlines all targets and draws lines along both diagonals.
 */
package com.dorrivan.setting.dms.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.dorrivan.setting.dms.activity.TouchAct

class TouchTestView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var cellHeight: Int = 0
    private var cellWidth: Int = 0
    /**
     * Set when a move hits a target and cleared on ACTION_UP; onDraw fills cells only while it is
     * true, so the fill disappears on lifting even though rectTouchs keeps them.
     */
    private var isTouch: Boolean = false
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path = Path()
    private val rowSize: Int = 9
    private val columnSize: Int = 9
    private var rects = ArrayList<Rect>()
    /**
     * Targets already crossed, kept across gestures; entries come from rects and are never
     * duplicated, and the completion check relies on that.
     */
    private var rectTouchs = ArrayList<Rect>()
    private var points = ArrayList<PointF>()


    init {
        paint.style = Paint.Style.STROKE
        paint.pathEffect = CornerPathEffect(50f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x
        val y = event.y

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                points.clear()
                points.add(PointF(x, y))
                path.reset()
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                points.add(PointF(x, y))
                path.lineTo(x, y)

                invalidate()

                // Only the sampled move coordinate is tested, so a cell counts when some
                // ACTION_MOVE point falls inside it; Rect.contains excludes the right and bottom
                // edges.
                for (rect in rects) {
                    if (rect.contains(x.toInt(), y.toInt())) {
                        isTouch = true

                        if (!rectTouchs.contains(rect)) rectTouchs.add(rect)
                    }
                }

                // rectTouchs holds only distinct members of rects, so equal sizes mean every
                // target has been crossed.
                if (rects.size == rectTouchs.size) {
                    ActivityUtils.finishActivity(TouchAct::class.java)
                }

            }
            MotionEvent.ACTION_UP -> {
                points.add(PointF(x, y))

                isTouch = false

                path.reset()
                invalidate()
            }
        }

        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Integer division drops the remainder: 900 by 1800 pixels gives cells 100 wide and 200
        // high.
        cellWidth = width / columnSize
        cellHeight = height / rowSize

        // 第1行
        for (col in 0 until columnSize) {
            val rect = Rect(
                col * cellWidth,
                0,
                (col + 1) * cellWidth,
                1 * cellHeight
            )
            rects.add(rect)
        }

        // 中间1行
        for (col in 0 until columnSize) {
            // The middle row spans cell rows 4 to 5 (9 / 2 = 4, 10 / 2 = 5), so with 200-pixel
            // cells it covers y 800 to 1000.
            val rect = Rect(
                col * cellWidth,
                columnSize / 2 * cellHeight,
                (col + 1) * cellWidth,
                (columnSize + 1) / 2 * cellHeight
            )
            rects.add(rect)
        }

        // 最后1行
        for (col in 0 until columnSize) {
            val rect = Rect(
                col * cellWidth,
                (columnSize - 1) * cellHeight,
                (col + 1) * cellWidth,
                (columnSize) * cellHeight
            )
            rects.add(rect)
        }

        // 第1列
        for (row in 0 until rowSize) {
            val rect = Rect(
                0,
                row * cellHeight,
                1 * cellWidth,
                (row + 1) * cellHeight
            )
            rects.add(rect)
        }

        // 中间1列
        for (col in 0 until rowSize) {
            val rect = Rect(
                rowSize / 2 * cellWidth,
                col * cellHeight,
                (rowSize + 1) / 2 * cellWidth,
                (col + 1) * cellHeight
            )
            rects.add(rect)
        }

        // 最后1列
        for (col in 0 until rowSize) {
            val rect = Rect(
                (rowSize - 1) * cellWidth,
                col * cellHeight,
                (rowSize) * cellWidth,
                (col + 1) * cellHeight
            )
            rects.add(rect)
        }

        // Rows and columns overlap in 9 cells (3 rows times 3 columns), so the 54 rects built
        // above reduce to 45 distinct targets, compared by coordinates.
        rects = ArrayList(rects.distinct())
    }

    override fun onDraw(canvas: Canvas) {
        // 初始化画笔
        paint.color = Color.BLUE
        paint.style = Paint.Style.FILL

        for (rect in rectTouchs) {
            if (isTouch) {
                canvas.drawRect(rect, paint)
            }
        }


        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE

        for (rect in rects) {
            canvas.drawRect(rect, paint)
        }
        // Each pair of lines is offset one cell from a diagonal and bounds a band around it; for
        // 900 by 1800 this one runs from (0, 200) to (800, 1800).
        canvas.drawLine(0f, cellHeight.toFloat(), (width - cellWidth).toFloat(), height.toFloat(), paint)
        canvas.drawLine(cellWidth.toFloat(), 0f, width.toFloat(), (height - cellHeight).toFloat(), paint)
        canvas.drawLine(0f, (height - cellHeight).toFloat(), (width - cellWidth).toFloat(), 0f, paint)
        canvas.drawLine(cellWidth.toFloat(), height.toFloat(), width.toFloat(), cellHeight.toFloat(), paint)
    }
}
