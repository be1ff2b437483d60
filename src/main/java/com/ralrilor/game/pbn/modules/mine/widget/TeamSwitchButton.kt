/*
 * Draws a two-state toggle: a rounded background filled with onColor or offColor, a thumb drawable
 * over one half, and a label centred in each half. The constructor reads styled attributes into
 * fields and sets up the text paints once through updatePaints. After that, setState changes the
 * checked flag and invalidates the view. Every onDraw rebuilds the geometry and background colour
 * through computeLayout before painting, so the drawing always follows the current size and state.
 * The label on the thumb side uses the on paint and sits at half the thumb height; the other label
 * uses the off paint and sits near mid-height.
 */
package com.ralrilor.game.pbn.modules.mine.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation and
 * code construction call.
 */
class TeamSwitchButton @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Width of each label half, recomputed by computeLayout on every draw as width minus
     * horizontalPadding, halved.
     */
    private var halfWidth = 0f
    private var cornerRadius = 0f
    private var onColor = Color.GREEN
    private var offColor = Color.YELLOW
    private var showText = true
    private var onText = "ON"
    private var offText = "OFF"
    private var onTextSize: Float = 16f
    private var offTextSize: Float = 14f
    private var onTextColor = Color.WHITE
    private var offTextColor = Color.WHITE

    private val bgPaint: Paint by lazy { Paint() }

    private val onTextPain: TextPaint by lazy { TextPaint() }
    private val offTextPain: TextPaint by lazy { TextPaint() }
    private val bgRectF: RectF by lazy { RectF() }
    private val thumbRectF: RectF by lazy { RectF() }

    /**
     * Pixel insets read from attributes: verticalPadding is the thumb's top and is also taken off
     * the background's bottom, horizontalPadding is the thumb's outer edge, thumbHeight is its
     * height and bgTop is the background's top.
     */
    private var verticalPadding = 0f
    private var horizontalPadding = 0f
    private var thumbHeight = 0f
    private var bgTop = 0f
    private var thumbDrawable: Drawable? = null
    private var typeface: Typeface? = null
    /**
     * True puts the thumb on the left and fills the background with onColor; false puts it on the
     * right with offColor.
     */
    private var checked = false

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        attrs?.let {
            val typeArray = context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.p,
                    defStyleAttr, 0
            )
            // Only attributes actually set in XML or the style are visited, so the other fields
            // keep their declared defaults.
            val count = typeArray.indexCount
            for (index in 0 until count) {
                val sa = typeArray.getIndex(index)
                when (sa) {
                    R.styleable.p_check -> {
                        checked = typeArray.getBoolean(sa, false)
                    }
                    R.styleable.p_show_text -> showText = typeArray.getBoolean(sa, false)
                    R.styleable.p_off_color -> offColor = typeArray.getColor(sa, Color.YELLOW)
                    R.styleable.p_off_text -> offText = typeArray.getString(sa) ?: ""
                    R.styleable.p_off_text_color -> offTextColor = typeArray.getColor(sa, Color.WHITE)
                    R.styleable.p_off_text_size -> offTextSize = typeArray.getDimension(sa, 0f)
                    R.styleable.p_on_color -> onColor = typeArray.getColor(sa, Color.GREEN)
                    R.styleable.p_on_text -> onText = typeArray.getString(sa) ?: ""
                    R.styleable.p_on_text_color -> onTextColor = typeArray.getColor(sa, Color.WHITE)
                    R.styleable.p_on_text_size -> onTextSize = typeArray.getDimension(sa, 0f)
                    R.styleable.p_typeface -> typeface = ResourcesCompat.getFont(context, typeArray.getResourceId(sa, -1))
                    R.styleable.p_thumb_drawable -> thumbDrawable = typeArray.getDrawable(sa)
                    R.styleable.p_bg_top_padding -> bgTop = typeArray.getDimension(sa, 0f)
                    R.styleable.p_left_padding -> horizontalPadding = typeArray.getDimension(sa, 0f)
                    R.styleable.p_thumb_height -> thumbHeight = typeArray.getDimension(sa, 0f)

                    R.styleable.p_right_padding -> horizontalPadding = typeArray.getDimension(sa, 0f)
                    R.styleable.p_top_padding -> verticalPadding = typeArray.getDimension(sa, 0f)
                    else -> {

                    }
                }
            }
            typeArray.recycle()
        }
        // Runs even without attrs, so the text paints still get the default sizes and colours.
        updatePaints()
    }

    /**
     * Changes state without animation; invalidate leads to onDraw, which recomputes the thumb
     * position and background colour from the new flag.
     */
    fun setState(boolean: Boolean) {
        checked = boolean
        invalidate()
    }

    fun getState(): Boolean = checked

    /**
     * Copies the current size, colour and typeface fields into both text paints; a null typeface
     * leaves the paints on the default one.
     */
    fun updatePaints() {
        bgPaint.isAntiAlias = true

        onTextPain.textSize = onTextSize
        onTextPain.color = onTextColor
        onTextPain.style = Paint.Style.FILL
        onTextPain.isAntiAlias = true
        onTextPain.typeface = typeface

        offTextPain.textSize = offTextSize
        offTextPain.color = offTextColor
        offTextPain.style = Paint.Style.FILL
        offTextPain.isAntiAlias = true
        offTextPain.typeface = typeface

    }

    /**
     * Example: width 200 and horizontalPadding 10 give halfWidth 95; checked puts the thumb at x
     * 10..100, unchecked at x 100..190, each reaching from verticalPadding down thumbHeight
     * pixels.
     */
    fun computeLayout() {
        halfWidth = (width - horizontalPadding) / 2
        thumbRectF.set(if (checked) horizontalPadding else
            width / 2f,
                verticalPadding,
                if (checked) width / 2f
                else width - horizontalPadding,
                verticalPadding + thumbHeight)

        bgRectF.set(0f, bgTop, width.toFloat(), height - verticalPadding)
        // Half the background height makes both ends fully round.
        cornerRadius = (bgRectF.bottom - bgRectF.top) / 2
        bgPaint.color = if (checked) onColor else offColor
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Geometry is rebuilt on every draw, so a size change needs no separate handling.
        computeLayout()
        canvas?.drawRoundRect(bgRectF, cornerRadius, cornerRadius, bgPaint)
        // The float thumb rectangle is truncated to the integer bounds a Drawable takes.
        thumbDrawable?.setBounds(thumbRectF.left.toInt(), thumbRectF.top.toInt(), thumbRectF.right.toInt(), thumbRectF.bottom.toInt())
        thumbDrawable?.draw(canvas!!)
        if (showText) {
            // Each label is measured with the paint it is drawn with, so it can be centred in its
            // half.
            var mainTextWidth = (if (checked) onTextPain else offTextPain).measureText(onText)

            var insetTextWidth = (if (checked) offTextPain else onTextPain).measureText(offText)
            canvas?.save()
            // X centres the label in the halfWidth span that starts at horizontalPadding; Y is
            // half the thumb height below the background top on the thumb side, otherwise just
            // past mid-height.
            canvas?.drawText(onText, horizontalPadding + (halfWidth - mainTextWidth) / 2, bgRectF.top + if (checked) thumbHeight / 2 else height / 2f + 10, if (checked) onTextPain else offTextPain)
            // width / 2 is integer division, so on odd widths the right half starts half a pixel
            // left of the true middle.
            canvas?.drawText(offText, (width / 2) + (halfWidth - insetTextWidth) / 2, bgRectF.top + if (checked) height / 2f + 10 else thumbHeight / 2f, if (checked) offTextPain else onTextPain)
            canvas?.restore()
        }

    }

}
