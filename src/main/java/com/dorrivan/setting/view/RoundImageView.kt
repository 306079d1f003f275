/*
 * An image view whose picture is clipped to a circle or to a rectangle with rounded corners, with
 * an optional border stroked on top. The init block reads the type, the border and the four corner
 * radii from XML attributes. Each onDraw rebuilds the clip path for the current size, draws the
 * image inside it, then strokes the border inset by half its width so that it follows the clipped
 * edge.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorrivan.setting.R

/**
 * 圆角/圆形图片: type 0 为圆角矩形(统一圆角或四角各自的圆角), type 1 为圆形, 可带描边
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * These are the values of the type attribute. Any value other than TYPE_CIRCLE is drawn as a
     * rounded rectangle, because onDraw tests only for the circle.
     */
    companion object {
        const val TYPE_ROUND = 0
        const val TYPE_CIRCLE = 1
    }

    private var type = TYPE_ROUND
    private var borderColor = Color.TRANSPARENT
    private var borderWidth = 0f
    // left top, right top, right bottom, left bottom
    private val corners = FloatArray(4)

    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
            type = a.getInt(R.styleable.RoundImageView_type, TYPE_ROUND)
            borderColor = a.getColor(R.styleable.RoundImageView_border_color, Color.TRANSPARENT)
            borderWidth = a.getDimension(R.styleable.RoundImageView_border_width, 0f)
            // A corner without its own radius takes the common corner_radius.
            val radius = a.getDimension(R.styleable.RoundImageView_corner_radius, 0f)
            corners[0] = a.getDimension(R.styleable.RoundImageView_leftTop_corner_radius, radius)
            corners[1] = a.getDimension(R.styleable.RoundImageView_rightTop_corner_radius, radius)
            corners[2] = a.getDimension(R.styleable.RoundImageView_rightBottom_corner_radius, radius)
            corners[3] = a.getDimension(R.styleable.RoundImageView_leftBottom_corner_radius, radius)
            a.recycle()
        }
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (type == TYPE_CIRCLE) {
            // The circle takes the shorter side as its diameter, so a 200 x 100 view gets a radius
            // of 50 centered at (100, 50).
            clipPath.addCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2, Path.Direction.CW)
        } else {
            clipPath.addRoundRect(rect, radii(0f), Path.Direction.CW)
        }
        // The clip is applied on a saved canvas state and restored after the image, so the border
        // drawn below is not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)

        if (borderWidth > 0 && borderColor != Color.TRANSPARENT) {
            // The stroke is drawn inside the bounds, half its width in from the edge.
            val half = borderWidth / 2
            if (type == TYPE_CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2 - half, borderPaint)
            } else {
                // rect is inset in place. The next onDraw sets it back to the full size before
                // using it.
                rect.inset(half, half)
                val path = Path()
                path.addRoundRect(rect, radii(half), Path.Direction.CW)
                canvas.drawPath(path, borderPaint)
            }
        }
    }

    /**
     * Path.addRoundRect expects eight values, an x and a y radius per corner in the order kept by
     * corners. The inset is subtracted so that the border's curve follows the clip: a radius of 12
     * with a 4 px border gives 10. Results below zero are clamped to 0.
     */
    private fun radii(inset: Float): FloatArray {
        val r = FloatArray(8)
        for (i in 0 until 4) {
            val v = maxOf(corners[i] - inset, 0f)
            r[i * 2] = v
            r[i * 2 + 1] = v
        }
        return r
    }
}
