/*
 * Animates a fingerprint scan in an endless loop over a centred square. A Scroller counts currY
 * from 0 to 100 over 2000 ms, and onDraw uses that count as a percentage. The "after" image is
 * clipped so it is revealed downward over the "before" image, and a scan-line bitmap moves with
 * the reveal edge. Each frame schedules the next one, so drawing keeps going for as long as the
 * view is shown.
 */
package com.dorrivan.setting.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Scroller
import com.dorrivan.setting.R

/**
 * 指纹输入界面
 **/
class FingerprintInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs) {
    private val rectScanBefore: RectF = RectF()
    private val rectScanAfter: Rect = Rect()
    private val rectScanLine: RectF = RectF()

    private val scanBefore by lazy { BitmapFactory.decodeResource(resources, R.mipmap.ic_fingerprint_scan_before) }
    private val scanAfter by lazy { BitmapFactory.decodeResource(resources, R.mipmap.ic_fingerprint_scan_after) }
    val scanLine: Bitmap by lazy { BitmapFactory.decodeResource(resources, R.mipmap.ic_fingerprint_scan_line) }
    val valueAnimator = ValueAnimator()

    // 扫描区域占视图宽度的比例
    val a: Float = 0.8f
    private var rectScanSize: Float = 0f
    private val scroller = Scroller(context, LinearInterpolator())

    init {
        setBackgroundResource(R.mipmap.ic_fingerprint_bg)
        // Only the Y distance (0 to 100) matters here; the linear interpolator makes the reveal
        // move at a steady speed.
        scroller.startScroll(0, 0, 0, 100, 2000)
        postInvalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The square is a fraction a of the width and is centred: width 500 and height 600 give a
        // size of 400 and a top-left corner of (50, 100).
        rectScanSize = width * a
        rectScanBefore.set(
            (width - rectScanSize) / 2,
            (height - rectScanSize) / 2,
            (width - rectScanSize) / 2 + rectScanSize,
            (height - rectScanSize) / 2 + rectScanSize
        )
        rectScanAfter.set(0, 0, scanAfter.width, 0)
        // The scan line is inset 10 px on each side, and its height equals its bitmap's height,
        // starting at the square's top edge.
        rectScanLine.set(
            10f,
            (height - rectScanSize) / 2,
            width - 10f,
            (height - rectScanSize) / 2 + scanLine.height
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawBitmap(scanBefore, null, rectScanBefore, null)
        canvas.save()
        // The clip bottom is top + size × currY / 100, so at currY 50 with the example above the
        // after image is visible from y 100 to y 300.
        canvas.clipRect(
            rectScanBefore.left.toInt(),
            rectScanBefore.top.toInt(), rectScanBefore.right.toInt(),
            (rectScanBefore.top + rectScanSize * scroller.currY / 100).toInt()
        )
        canvas.drawBitmap(scanAfter, null, rectScanBefore, null)
        canvas.restore()
        canvas.drawBitmap(scanLine, null, rectScanLine, null)
        // computeScrollOffset advances the scroller after this frame is drawn, so the new
        // positions appear on the next frame; when the scroll has finished, it restarts from 0.
        if (scroller.computeScrollOffset()) {
            val currentY = scroller.currY.toFloat()
            rectScanAfter.bottom = (scanAfter.height * currentY / 100).toInt()
            rectScanLine.top = rectScanBefore.top + rectScanSize * currentY / 100
            rectScanLine.bottom = rectScanBefore.top + scanLine.height + rectScanSize * currentY / 100
        } else {
            scroller.startScroll(0, 0, 0, 100, 2000)
        }
        // Requesting a redraw at the end of every draw is what keeps the animation running.
        postInvalidate()
    }
}
