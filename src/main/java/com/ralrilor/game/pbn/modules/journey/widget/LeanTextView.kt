/*
 * Draws one line of text centered in the view and rotated about the view's center by a whole
 * number of degrees taken from lean_rotation. Text, color, size, font and angle are read from
 * LeanTextView attributes in init. Only text can change afterwards, and its setter redraws.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R

class LeanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val textPaint = TextPaint()
    var text = ""
        set(value) {
            field = value
            invalidate()
        }
    private var textColor = Color.WHITE
    private val textBounds = Rect()
    private var textSize = 0f
    private var typeface: Typeface? = null
    /**
     * Angle in degrees, clockwise for positive values as with Canvas.rotate. It is 0 when the
     * attribute is missing.
     */
    private var rotation = 0
    init {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it, R.styleable.LeanTextView, defStyle, 0
            )

            for (i in 0 until typedArray.indexCount) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.LeanTextView_lean_rotation -> rotation = typedArray.getInt(attr, 0)
                    R.styleable.LeanTextView_lean_font -> typeface = ResourcesCompat.getFont(context, typedArray.getResourceId(attr, -1))
                    R.styleable.LeanTextView_lean_text -> text = typedArray.getString(attr) ?: ""
                    R.styleable.LeanTextView_lean_textColor -> textColor = typedArray.getColor(attr, Color.WHITE)
                    R.styleable.LeanTextView_lean_textSize -> textSize = typedArray.getDimension(attr, 0f)
                }
            }
            typedArray.recycle()
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun drawText(canvas: Canvas) {
        val textPaint = this.textPaint
        textPaint.apply {
            textSize = this@LeanTextView.textSize
            color = this@LeanTextView.textColor
            style = Paint.Style.FILL
            isAntiAlias = true
            this.typeface = this@LeanTextView.typeface
            textAlign = Paint.Align.CENTER
        }
        // Half of top plus bottom is the glyph center relative to the baseline. Subtracting it
        // centers the text vertically in the unrotated frame. Bounds of -20..0 give -10, which
        // puts the baseline 10px below center.
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        val baselineOffset = (textBounds.top + textBounds.bottom) / 2
        canvas.drawText(text, width/2f, height/2f - baselineOffset, this.textPaint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // The rotation pivots on the view center, and restore undoes it so later drawing on
            // this canvas is not rotated.
            canvas.save()
            canvas.rotate(rotation.toFloat(), width/2f, height/2f)

            drawText(canvas)

            canvas.restore()
        }
    }
}
