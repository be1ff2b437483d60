/*
 * Draws a vertical dashed line down the view's height, with the view's width as the stroke
 * thickness. onSizeChanged rebuilds the path and paint for each new size, and onDraw only strokes
 * that path.
 */
package com.ralrilor.game.pbn.modules.events.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ralrilor.game.pbn.R

class DashLineView : View {
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        val strokeWidth = w.toFloat()
        // Starting and ending half a stroke in from the top and bottom keeps the round caps inside
        // the view.
        path.moveTo(strokeWidth / 2f, strokeWidth / 2)
        path.lineTo(strokeWidth / 2f, h - strokeWidth / 2)
        paint.color = resources.getColor(R.color.colorAccent)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth
        // Round caps add half a stroke to each end of a dash, so the visible dash and gap each
        // come to about h/17. For h = 170 and w = 4 the intervals are 6 and 14, and the caps
        // stretch each dash to 10 with 10-pixel gaps.
        paint.pathEffect =
                DashPathEffect(floatArrayOf(h / 17f - strokeWidth, h / 17f + strokeWidth), 0f)

    }

    @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attr, defStyleAttr)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }
}
