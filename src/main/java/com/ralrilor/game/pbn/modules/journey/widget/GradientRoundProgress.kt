/*
 * Draws a circular progress indicator: a full background ring, an arc covering progress/max of a
 * turn, and at the center a text label or, once progress reaches max, a checkmark. Styling comes
 * from GradientRoundProgress attributes read once in init. Max, progress and the label formatter
 * can change at runtime, and each change calls invalidate so draw repaints. The paints are reused
 * and reconfigured on every draw. With the gradient enabled, the arc and checkmark get the same
 * linear gradient, running from the top-left corner toward one third of the width at the bottom
 * edge.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R

class GradientRoundProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    /**
     * When null, the label falls back to "progress/max", for example "37/100".
     */
    private var textFormat: ((progress: Int, max: Int) -> String)? = null
    private var showText: Boolean = true
    @ColorInt
    private var textColor = Color.BLACK

    @ColorInt
    private var backgroundColor = Color.GRAY
    private var backgroundStrokeWidth = 15f

    @ColorInt
    private var progressColor = Color.GREEN
    private var progressStrokeWidth = 15f
    var max: Int = 100
        set(value) {
            field = value
            invalidate()
        }
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * A value of -90 starts the arc at twelve o'clock, since Canvas angles run clockwise from
     * three o'clock.
     */
    private var startAngle: Int = -90

    @ColorInt
    private var gradientStartColor = Color.RED

    @ColorInt
    private var gradientMidColor = Color.GREEN

    @ColorInt
    private var gradientEndColor = Color.BLUE
    private var useGradient: Boolean = true
    private var showCheckmark: Boolean = true
    private val backgroundPaint = Paint()
    private val progressPaint = Paint()
    private val textPaint = TextPaint()
    private val checkmarkPaint = Paint()
    private val arcRect = RectF()
    private val textBounds = Rect()
    private var textSize = 0f
    private var typeface: Typeface? = null

    init {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it, R.styleable.GradientRoundProgress, defStyle, 0
            )

            // Only attributes present in the XML or style are visited, so every field without one
            // keeps its declared default.
            for (i in 0 until typedArray.indexCount) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.GradientRoundProgress_crp_backgroundColor -> backgroundColor = typedArray.getColor(attr, Color.GRAY)
                    R.styleable.GradientRoundProgress_crp_backgroundStrokeWidth -> backgroundStrokeWidth = typedArray.getDimension(
                        attr,
                        0f
                    )
                    R.styleable.GradientRoundProgress_crp_gradientEndColor -> gradientEndColor = typedArray.getColor(attr, Color.BLUE)
                    R.styleable.GradientRoundProgress_crp_gradientEnabled -> useGradient = typedArray.getBoolean(attr, true)
                    R.styleable.GradientRoundProgress_crp_max -> max = typedArray.getInt(attr, 0)
                    R.styleable.GradientRoundProgress_crp_gradientMidColor -> gradientMidColor = typedArray.getColor(attr, Color.GREEN)
                    R.styleable.GradientRoundProgress_crp_progress -> progress = typedArray.getInt(attr, 0)
                    R.styleable.GradientRoundProgress_crp_progressColor -> progressColor = typedArray.getColor(attr, Color.GREEN)
                    R.styleable.GradientRoundProgress_crp_progressStrokeWidth -> progressStrokeWidth =
                        typedArray.getDimension(attr, 0f)
                    R.styleable.GradientRoundProgress_crp_showCheckmark -> showCheckmark = typedArray.getBoolean(attr, true)
                    R.styleable.GradientRoundProgress_crp_startAngle -> startAngle = typedArray.getInt(attr, 0)
                    R.styleable.GradientRoundProgress_crp_gradientStartColor -> gradientStartColor = typedArray.getColor(attr, Color.RED)
                    R.styleable.GradientRoundProgress_crp_textColor -> textColor = typedArray.getColor(attr, Color.BLACK)
                    R.styleable.GradientRoundProgress_crp_font -> typeface = ResourcesCompat.getFont(context, typedArray.getResourceId(attr, -1))
                    R.styleable.GradientRoundProgress_crp_showText -> showText = typedArray.getBoolean(attr, true)
                    R.styleable.GradientRoundProgress_crp_textSize -> textSize = typedArray.getDimension(attr, 0f)
                }
            }
            typedArray.recycle()
        }
    }

    /**
     * The radius is pulled in by half the stroke so the stroke's outer edge meets the view edge. A
     * 120px wide view with a 15px stroke gets radius 52.5 around (60, 60). Both center coordinates
     * come from width.
     */
    private fun drawBackgroundRing(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = width / 2f
        val radius = width / 2f - backgroundStrokeWidth / 2f
        backgroundPaint.apply {
            strokeWidth = backgroundStrokeWidth
            color = backgroundColor
            isAntiAlias = true
            style = Paint.Style.STROKE
        }

        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)
    }

    /**
     * Draws a tick in the progress stroke style, placed in 36ths of the view. A 72x72 view gets
     * one line from (20, 36) to (32, 50) and another from there to (52, 26).
     */
    private fun drawCheckmark(canvas: Canvas) {
        checkmarkPaint.apply {
            strokeWidth = progressStrokeWidth
            color = progressColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND

            if (useGradient) {
                shader = LinearGradient(
                    0f, 0f, width / 3f, height.toFloat(),
                    intArrayOf(gradientStartColor, gradientMidColor, gradientEndColor),
                    null, Shader.TileMode.CLAMP
                )
            }
        }

        // drawLines reads four floats per segment, so the joint point is listed twice to connect
        // the two strokes.
        canvas.drawLines(
            floatArrayOf(
                width * 10f/36f, height * 18f/36f,
                width * 16f/36f, height * 25f/36f,
                width * 16f/36f, height * 25f/36f,
                width * 26f/36f, height * 13f/36f
            ),
            checkmarkPaint
        )
    }

    private fun drawProgressArc(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = width / 2f
        val radius = width / 2f - progressStrokeWidth / 2f
        progressPaint.apply {
            strokeWidth = progressStrokeWidth
            color = progressColor
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND

            if (useGradient) {
                shader = LinearGradient(
                    0f, 0f, width / 3f, height.toFloat(),
                    intArrayOf(gradientStartColor, gradientMidColor, gradientEndColor),
                    null, Shader.TileMode.CLAMP
                )
            }
        }

        arcRect.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        // Multiplying before dividing keeps small ratios from truncating to zero, but integer math
        // still drops the fraction. For example, 37 of 100 gives 13320 / 100 = 133 degrees.
        val sweepAngle: Int = 360 * progress / max
        canvas.drawArc(arcRect, startAngle.toFloat(), sweepAngle.toFloat(), false, progressPaint)
    }

    private fun drawProgressText(canvas: Canvas) {
        val progressText = textFormat?.invoke(progress, max) ?: "$progress/$max"
        textPaint.apply {
            textSize = this@GradientRoundProgress.textSize
            color = textColor
            style = Paint.Style.FILL
            isAntiAlias = true
            typeface = this@GradientRoundProgress.typeface
            textAlign = Paint.Align.CENTER
        }
        textPaint.getTextBounds(progressText, 0, progressText.length, textBounds)
        // Half of top plus bottom is the glyph center relative to the baseline, usually negative.
        // Subtracting it moves the baseline so the text's visual center lands on the view center.
        // Bounds of -30..0 give -15, which places the baseline 15px below center.
        val baselineOffset = (textBounds.top + textBounds.bottom) / 2
        canvas.drawText(progressText, width / 2f, height / 2f - baselineOffset, textPaint)
    }

    /**
     * Layers are drawn in order: ring, then arc, then center content. Below max, the label is
     * drawn if showText is set. At or above max the checkmark takes priority, and the label is
     * used only when the checkmark is turned off.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas ?: return
        drawBackgroundRing(canvas)
        drawProgressArc(canvas)
        if (progress < max) {
            //draw text
            if (showText) {
                drawProgressText(canvas)
            }
        } else if (showCheckmark) {
            //Draw check symbol
            drawCheckmark(canvas)
        } else if (showText){
            //draw text
            drawProgressText(canvas)
        }
    }

    /**
     * The lambda is invoked with the current progress and max on every draw.
     */
    fun setTextFormat(textFormat: (progress: Int, max: Int) -> String) {
        this.textFormat = textFormat
        invalidate()
    }
}
