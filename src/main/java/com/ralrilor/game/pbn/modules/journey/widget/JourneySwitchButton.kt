/*
 * Draws a toggle as a pill-shaped track, a thumb drawable and one text label. Appearance and
 * geometry come from JourneySwitchButton attributes read once in init. onMeasure builds the on and
 * off text layouts once, and every onDraw recomputes the track, thumb and label rectangles from
 * the current size and checked before painting them. When checked, the thumb sits against the
 * right end on the on color, with the on label to its left. Otherwise it sits at thumbLeft on the
 * off color, with the off label to its right.
 */
package com.ralrilor.game.pbn.modules.journey.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import com.ralrilor.game.pbn.R
import kotlin.math.ceil

class JourneySwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Built in onMeasure. A layout stays null when its text is empty, and then that label and its
     * rectangle are skipped.
     */
    private var onLayout: Layout? = null
    private var offLayout: Layout? = null

    private var cornerRadius = 0f
    @ColorInt
    private var onColor: Int = Color.GREEN
    @ColorInt
    private var offColor: Int = Color.YELLOW

    private var showText = true
    private var onText = "ON"
    private var offText = "OFF"

    private var textSize = 16f
    @ColorInt
    private var textColor = Color.WHITE

    private val bgPaint: Paint by lazy {
        Paint()
    }
    private val textPaint: TextPaint by lazy {
        TextPaint()
    }

    private val bgRect: RectF by lazy {
        RectF()
    }
    private val thumbRect: RectF by lazy {
        RectF()
    }
    private val onTextRect: RectF by lazy {
        RectF()
    }

    private val offTextRect: RectF by lazy {
        RectF()
    }

    /**
     * Thumb and track geometry in pixels from attributes, all 0 by default. thumbTop also sets the
     * track's inset from the bottom edge.
     */
    private var thumbLeft = 0f
    private var thumbTop = 0f
    private var thumbWidth = 0f
    private var thumbHeight = 0f
    private var thumbEndMargin = 0f
    private var bgTop = 0f
    private var thumbDrawable: Drawable? = null
    private var typeface: Typeface? = null

    /**
     * Set from the jsb_state attribute or by the owner (which redraws); read through state.
     */
    var checked = false
        set(value) {
            field = value
            invalidate()
        }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it, R.styleable.JourneySwitchButton, defStyle, 0
            )

            for (i in 0 until typedArray.indexCount) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.JourneySwitchButton_jsb_state -> checked = typedArray.getBoolean(attr, false)
                    R.styleable.JourneySwitchButton_jsb_showText -> showText = typedArray.getBoolean(attr, false)
                    R.styleable.JourneySwitchButton_jsb_offColor -> offColor = typedArray.getColor(attr, Color.YELLOW)
                    R.styleable.JourneySwitchButton_jsb_offText -> offText = typedArray.getString(attr) ?: ""
                    R.styleable.JourneySwitchButton_jsb_onColor -> onColor = typedArray.getColor(attr, Color.GREEN)
                    R.styleable.JourneySwitchButton_jsb_onText -> onText = typedArray.getString(attr) ?: ""
                    R.styleable.JourneySwitchButton_jsb_textColor -> textColor = typedArray.getColor(attr, Color.WHITE)
                    R.styleable.JourneySwitchButton_jsb_textSize -> textSize = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_textFont -> typeface = ResourcesCompat.getFont(context, typedArray.getResourceId(attr, -1))
                    R.styleable.JourneySwitchButton_jsb_thumb -> thumbDrawable = typedArray.getDrawable(attr)
                    R.styleable.JourneySwitchButton_jsb_bgTop -> bgTop = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_thumbEndMargin -> thumbEndMargin = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_thumbHeight -> thumbHeight = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_thumbLeft -> thumbLeft = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_thumbTop -> thumbTop = typedArray.getDimension(attr, 0f)
                    R.styleable.JourneySwitchButton_jsb_thumbWidth -> thumbWidth = typedArray.getDimension(attr, 0f)
                }
            }

            typedArray.recycle()
        }
        initPaints()
    }

    val state: Boolean
        get() = checked

    /**
     * Runs at the end of init so textSize and typeface are already read from attributes. The lazy
     * delegates create each Paint on first access here.
     */
    private fun initPaints() {
        bgPaint.apply {
            isAntiAlias = true
        }
        textPaint.apply {
            textSize = this@JourneySwitchButton.textSize
            color = textColor
            style = Paint.Style.FILL
            isAntiAlias = true
            typeface = this@JourneySwitchButton.typeface
        }
    }

    /**
     * The layout width is the rounded-up natural width of the text. The string therefore fits on
     * one centered line, and the layout width equals the text width in the rectangle math.
     */
    private fun createLayout(text: String): Layout {
        return StaticLayout(
            text, textPaint, ceil(Layout.getDesiredWidth(text, textPaint)).toInt(),
            Layout.Alignment.ALIGN_CENTER, 1f, 0f, false
        )
    }

    /**
     * Recomputes every rectangle from the current width, height and checked. A checked 200px view
     * with thumbWidth 40 and thumbEndMargin 4 puts the thumb at 156..196. Unchecked with thumbLeft
     * 4, the thumb sits at 4..44.
     */
    private fun layoutRects() {
        thumbRect.apply {
            set(
                if (checked) width - thumbEndMargin - thumbWidth else this@JourneySwitchButton.thumbLeft,
                this@JourneySwitchButton.thumbTop,
                if (checked) width - thumbEndMargin else this@JourneySwitchButton.thumbLeft + thumbWidth,
                this@JourneySwitchButton.thumbTop + thumbHeight
            )
        }

        // The track spans the full width and runs from bgTop down to thumbTop above the bottom
        // edge. A radius of half its height rounds the ends. Height 40, bgTop 4 and thumbTop 2
        // give 4..38 with radius 17.
        bgRect.apply {
            set(0f, this@JourneySwitchButton.bgTop, width.toFloat(), height - this@JourneySwitchButton.thumbTop)
            cornerRadius = (bottom - top) / 2
        }

        bgPaint.color = if (checked) onColor else offColor

        // The on label is centered in the gap left of the thumb. A thumb left of 156 and a 40px
        // label give x 58..98. Vertically the label is centered in the track.
        onLayout?.let {
            onTextRect.set(
                (thumbRect.left - bgRect.left - it.width) / 2,
                bgRect.top + (bgRect.height() - it.height) / 2,
                (thumbRect.left - bgRect.left - it.width) / 2 + it.width,
                bgRect.top + (bgRect.height() - it.height) / 2 + it.height
            )
        }

        // The off label is centered between the thumb's right edge and the track's right end, with
        // the same vertical centering.
        offLayout?.let {
            offTextRect.set(
                thumbRect.right + (bgRect.right - thumbRect.right - it.width) / 2,
                bgRect.top + (bgRect.height() - it.height) / 2,
                thumbRect.right + (bgRect.right - thumbRect.right - it.width) / 2 + it.width,
                bgRect.top + (bgRect.height() - it.height) / 2 + it.height
            )
        }
    }

    /**
     * Rectangles are recomputed here rather than on size change, so a new checked value needs only
     * invalidate.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        layoutRects()

        // Bg
        canvas?.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)

        // Thumb
        thumbDrawable?.setBounds(
            thumbRect.left.toInt(), thumbRect.top.toInt(),
            thumbRect.right.toInt(), thumbRect.bottom.toInt()
        )
        thumbDrawable?.draw(canvas!!)

        // Text
        if (showText) {
            val layout = if (checked) onLayout else offLayout
            val targetRect = if (checked) onTextRect else offTextRect
            // A layout draws from its own origin, so the canvas is moved to the label rectangle's
            // top-left and then restored.
            canvas?.save()
            canvas?.translate(targetRect.left, targetRect.top)
            layout?.draw(canvas)
            canvas?.restore()
        }
    }

    /**
     * Layouts are created after the first measure, when textSize and typeface are already applied.
     * Later measures reuse them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 绘制“开”，“关”文字
        if (onLayout == null && !TextUtils.isEmpty(onText)) {
            onLayout = createLayout(onText)
        }
        if (offLayout == null && !TextUtils.isEmpty(offText)) {
            offLayout = createLayout(offText)
        }
    }
}
