/*
 * Overlays a translucent white pie on an image to mark the part of a circular progress still to
 * go. setProgress maps 0 to 100 onto a sweep angle, and onDraw fills the remaining angle. The fill
 * is clipped to a centered circle built in onSizeChanged, whose radius is half the width times the
 * scale attribute. start shows a full overlay until progress arrives, and stop clears it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralrilor.game.pbn.R

/**
 * 在图片上绘制圆形扇面进度遮罩
 */
class MagicCircleProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    var sweepAngle = 0f
    private var running = false
    var ovalRect = RectF()
    private var circleScale: Float = 1f
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFF")
            alpha = 0x99
            style = Paint.Style.FILL
        }
    }
    private val clipPath = Path()

    init {

        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.MagicCircleProgressImageView, defStyleAttr, 0
            ).apply {
                circleScale = getFloat(R.styleable.MagicCircleProgressImageView_scale, 1f)
                recycle()
            }
        }
    }

    fun start() {
        sweepAngle = 0f
        running = true
        invalidate()
    }

    fun isRunning(): Boolean {
        return running
    }

    fun stop() {
        sweepAngle = 0f
        running = false
        invalidate()
    }

    fun setProgress(progress: Int) {
        // Example: progress 25 gives 90 degrees.
        sweepAngle = progress / 100f * 360
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (sweepAngle > 0 || running) {
            canvas?.clipPath(clipPath)
            canvas?.drawArc(
                ovalRect, -90f + sweepAngle, 360 - sweepAngle, true, paint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ovalRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addCircle(w / 2f, h / 2f, w / 2f * circleScale, Path.Direction.CCW)
    }
}
