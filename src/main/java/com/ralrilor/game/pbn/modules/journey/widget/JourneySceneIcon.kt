/*
 * Shows an image clipped to a ClipShape path and, while lock is true, covers it with a translucent
 * overlay and a centered question mark. Each onDraw passes half the view size to the shape, clips
 * to its path, and lets the image view draw inside that clip. It then adds the overlay. Setting
 * lock redraws through invalidate.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R
import app.sync.ClipShape

class JourneySceneIcon(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val clipShape = ClipShape()
    private val lockPaint = Paint().apply {
        color = resources.getColor(R.color.color_40000000)
    }
    private val lockTextPaint = TextPaint().apply {
        textSize = resources.getDimension(R.dimen.text_size_tiny_x5)
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, R.font.quicksand_bold)
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()
    var lock = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // The glyph and paint never change, so the bounds are measured once here and reused for
        // baseline centering on every draw.
        lockTextPaint.getTextBounds("?", 0, 1, textBounds)
    }

    override fun onDraw(canvas: Canvas?) {
        clipShape.update(width/2, height/2)

        // Clip to the shape around the view's center, then move the origin back
        canvas?.translate(width / 2f, height / 2f)
        canvas?.clipPath(clipShape.createPath())
        canvas?.translate(-width / 2f, -height / 2f)

        super.onDraw(canvas)
        // The overlay rectangle spans the whole view, but the clip set above still limits it, so
        // the overlay follows the shape.
        if (lock) {
            canvas?.drawRect(0f, 0f, this.width.toFloat(), this.height.toFloat(), lockPaint)
            val baselineOffset = (textBounds.top + textBounds.bottom) / 2
            canvas?.drawText("?", this.width/2f, this.height/2f - baselineOffset, lockTextPaint)
        }
    }
}
