/*
 * Draws a progress ring. The stroke paint is built once, and each draw sweeps an arc from
 * startAngle over progress's share of 360 degrees, inset so that the stroke stays inside the
 * bounds.
 */
package app.sync

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A ring filled clockwise from startAngle to progress of max, strokeWidth px wide. */
class CircleProgressDrawable(val max: Int, private val strokeWidth: Int, color: Int, private val startAngle: Int) : Drawable() {
    /**
     * Setting it does not invalidate the drawable, and it is not clamped to max.
     */
    var progress: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@CircleProgressDrawable.strokeWidth.toFloat()
        this.color = color
        strokeCap = Paint.Cap.ROUND
    }

    override fun draw(canvas: Canvas) {
        // Insetting by half the stroke keeps the round line inside bounds: bounds 0..100 with
        // stroke 10 give an oval 5..95.
        val half = strokeWidth / 2f
        val oval = RectF(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        // The sweep uses float division: progress 25 of max 100 gives 90 degrees.
        canvas.drawArc(oval, startAngle.toFloat(), 360f * progress / max, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
