/*
 * Draws a progress stroke that runs around the border of a rounded rectangle, with a black mask
 * over the area outside the rounded corners. onSizeChanged and the roundScale setter rebuild the
 * outline and the inset track, then measure the track. The progress setter cuts a segment from
 * that measured track, so before layout the length is zero and the segment is empty.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

import com.ralrilor.game.pbn.R

class GenerateVideoProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    def: Int = 0
) : View(context, attrs, def) {

    var progress: Int = 0
        set(value) {
            // Values from 98 up snap to 100: 97 stays 97, but 98 becomes 100, so the loop closes
            // fully.
            field = if (value + 2 >= 100) {
                100
            } else {
                value
            }
            getProgressPath()
            invalidate()
        }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressColor = resources.getColor(R.color.colorPrimary)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillColor = resources.getColor(com.ironsource.sdk.mediation.R.color.black)
    private val cornerRadius = resources.getDimension(R.dimen.dimen_8dp)
    private val strokeWidth = resources.getDimension(R.dimen.dimen_4dp)
    private val outlinePath = Path()
    private val trackPath = Path()
    private val progressPath = Path()
    private val pathMeasure = PathMeasure()
    private var maxProgress = 100f

    var roundScale: Float = 1f
        set(value) {
            // Stores one plus the given value, so assigning 0.5 reads back as 1.5 and scales both
            // the radius and the stroke by 1.5.
            field = 1 + value
            getPath()
            invalidate()
        }

    init {
        // The inverse fill type makes the fill cover everything outside the rounded rectangle,
        // which masks the corners.
        outlinePath.fillType = Path.FillType.INVERSE_EVEN_ODD
        fillPaint.color = fillColor
        fillPaint.style = Paint.Style.FILL
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = progressColor
        strokePaint.strokeCap = Paint.Cap.ROUND
    }

    private fun getPath() {
        outlinePath.reset()
        val w = width.toFloat()
        val h = height.toFloat()
        outlinePath.addRoundRect(
            0f,
            0f,
            w,
            h,
            cornerRadius * roundScale,
            cornerRadius * roundScale,
            Path.Direction.CW
        )
        trackPath.reset()
        // Inset by half the stroke so the whole stroke stays inside the view, with the radius
        // shrunk by the same amount to keep the track concentric with the outline.
        trackPath.addRoundRect(
            0f + strokeWidth * roundScale / 2f,
            0f + strokeWidth * roundScale / 2f,
            w - strokeWidth * roundScale / 2f,
            h - strokeWidth * roundScale / 2f,
            cornerRadius * roundScale - strokeWidth * roundScale / 2f,
            cornerRadius * roundScale - strokeWidth * roundScale / 2f,
            Path.Direction.CW
        )
        strokePaint.strokeWidth = strokeWidth * roundScale
        pathMeasure.setPath(trackPath, false)
    }

    private fun getProgressPath() {
        val pathLength = pathMeasure.length
        progressPath.reset()
        val start =
            height.toFloat() - strokeWidth * roundScale
        val stop =
            start + progress * pathLength / maxProgress
        // Example with track length 1000, start 80 and progress 100: stop is 1080, so the segment
        // from 80 to the end is followed by one from 0 to 80, wrapping once around the loop.
        pathMeasure.apply {
            if (stop <= pathLength) {
                getSegment(start, stop, progressPath, true)
            } else {
                getSegment(start, stop, progressPath, true)
                getSegment(0f, stop - pathLength, progressPath, false)
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        // 绘制圆角外的遮罩
        canvas.drawPath(outlinePath, fillPaint)
        // 绘制进度
        canvas.drawPath(progressPath, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        getPath()
    }
}
