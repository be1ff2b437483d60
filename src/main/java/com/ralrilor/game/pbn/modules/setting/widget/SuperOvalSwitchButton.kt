/*
 * Draws an on/off switch: a background path filled with the checked or unchecked color, with a
 * shadowed knob path drawn on top. The knob sits at the right end when checked and at the left end
 * otherwise. Colors, inset, shadow and the initial state come from styled attributes in init.
 * onSizeChanged sizes both paths, and onDraw rebuilds the paints from the current state on every
 * frame. setChecked and toggle only change the state and request a redraw.
 */
package com.ralrilor.game.pbn.modules.setting.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ralrilor.game.pbn.R
import app.sync.KnobPath
import app.sync.OutlinePath

class SuperOvalSwitchButton @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val outlinePath = OutlinePath()
    private val knobPath = KnobPath()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var checkedColor = Color.parseColor("#9B4FE7")
    private var uncheckedColor = Color.parseColor("#F4EDFD")
    private var uncheckedKnobColor = Color.parseColor("#FFFFFF")
    private var checkedKnobColor = Color.parseColor("#FFFFFF")
    private var shadowColor = Color.parseColor("#336A23D5")
    private var inset = 0f
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var checked = false
    val isChecked: Boolean
        get() {
            return checked
        }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        invalidate()
    }


    init{
        attrs?.let { attrs ->
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SuperOvalSwitchButton, defStyleAttr, 0)
            uncheckedColor = ta.getColor(9, Color.parseColor("#F4EDFD"))
            checkedColor = ta.getColor(0, Color.parseColor("#9B4FE7"))
            uncheckedKnobColor = ta.getColor(3, Color.parseColor("#FFFFFF"))
            checkedKnobColor = ta.getColor(1, Color.parseColor("#FFFFFF"))
            inset = ta.getDimension(4, 0f)
            shadowColor = ta.getColor(5, Color.parseColor("#336A23D5"))
            shadowRadius = ta.getDimension(8, 0f)
            shadowDx = ta.getDimension(6, 0f)
            shadowDy = ta.getDimension(7, 0f)
            checked = ta.getBoolean(2, false)
            // Recycling returns the typed array for reuse, so it must not be read after this call.
            ta.recycle()
        }
    }

    private fun updatePaints() {
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = if (checked) checkedColor else uncheckedColor
        knobPaint.style = Paint.Style.FILL
        knobPaint.color = if (checked) checkedKnobColor else uncheckedKnobColor
        knobPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    fun toggle() {
        checked = !checked
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The paints are rebuilt on every draw, so a state change only needs invalidate().
        updatePaints()
        canvas?.drawPath(outlinePath.path, backgroundPaint)
        canvas?.run {
            val sc = save()
            try {
                // Inside run, this is the Canvas, so w and h are the canvas size, not the view's.
                var w = this.width
                var h = this.height
                // This is the same shrink as in onSizeChanged, so the knob lines up with the sized
                // paths. For example, a 100x50 canvas with shadowRadius 6 and inset 2 gives w 92
                // and h 42.
                if (shadowRadius > inset) {
                    w = (w - 2 * (shadowRadius - inset)).toInt()
                    h = (h - 2 * (shadowRadius - inset)).toInt()
                }
                // The knob center sits h/2 in from one end. With w 92 and h 42 it lands at x 71
                // when checked, x 21 when not, and y 21 either way.
                translate(if (checked) w - h/2f else h/2f, h/2f)
                drawPath(knobPath.path, knobPaint)
            } finally {
                restoreToCount(sc)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        var measuredW = width
        var measuredH = height
        // Shrink the drawing area when the knob's shadow reaches past the inset
        if (shadowRadius > inset) {
            measuredW = (measuredW - 2 * (shadowRadius - inset)).toInt()
            measuredH = (measuredH - 2 * (shadowRadius - inset)).toInt()
        }
        outlinePath.update(measuredW, measuredH)
        // Both knob arguments are half the shrunk height minus the inset. measuredH / 2 is integer
        // division, so 43 gives 21, and with inset 2 the knob gets 19.
        knobPath.update((measuredH / 2 - inset).toInt(), (measuredH / 2 - inset).toInt())
    }
}
