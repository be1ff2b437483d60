/*
 * Draws an image with a translucent white pie overlay that shrinks clockwise from the top as
 * progress grows, clipped to a superellipse centered in the view. updateProgress turns a
 * percentage into sweepAngle. disable and restoreAvailable reset the sweep and switch isDisable.
 * Each of the three calls invalidate so onDraw repaints. ovalRect and the path are sized in
 * onSizeChanged, so the overlay matches the view only after layout.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.sync.SuperEllipsePath

class MagicProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    var sweepAngle = 0F
    fun disable() {
        sweepAngle = 0F
        isDisable = true
        invalidate()
    }

    fun restoreAvailable() {
        sweepAngle = 0F
        isDisable = false
        invalidate()
    }

    var isDisable = false
        private set
    var ovalRect = RectF()
    private var superellipsePath = SuperEllipsePath()
    private val paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#FFFFFF")
        // Alpha 153 out of 255 keeps the white overlay partly see-through over the image.
        paint.alpha = 153
        paint.style = Paint.Style.FILL
        paint
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ovalRect[0f, 0f, width.toFloat()] = height.toFloat()
        // Each path half-size is two thirds of half the view, with integer halving first: a 91 px
        // width gives 45 * 40 / 60 = 30.
        superellipsePath.updateSize((((w / 2)) * 40 / 60F).toInt(), (((h / 2)) * 40 / 60F).toInt())
    }

    fun updateProgress(progress: Int) {
        // Percent to degrees: 25 gives 90 and 100 gives 360, which leaves a zero-degree overlay
        // arc.
        sweepAngle = progress.toFloat() / 100 * 360
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // When disabled with sweep 0, the arc spans the full 360 degrees and covers the whole
        // circle.
        if (sweepAngle > 0 || isDisable) {
            // the superellipse path is centered on the origin, so clip around the view's center
            canvas?.translate(width / 2f, height / 2f)
            canvas?.clipPath(superellipsePath.path)
            canvas?.translate(-width / 2f, -height / 2f)
            // translucent overlay over the part of the circle not yet swept
            canvas?.drawArc(ovalRect, sweepAngle + -90f, 360 - sweepAngle, true, paint)
        }
    }
}
