/*
 * Image view that clips its drawing to a path from SuperEllipsePath. onDraw moves the canvas
 * origin to the view center and rebuilds the path from the half width, half height and exponent.
 * It then clips to that path, moves the origin back and lets the image draw inside the clip.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.sync.SuperEllipsePath
import com.ralrilor.game.pbn.R

class SuperEllipseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var viewWidth = 0
    private var viewHeight = 0
    private val ellipsePath: SuperEllipsePath = SuperEllipsePath()
    /**
     * Default exponent, replaced by the ellipse_exponent XML attribute when set.
     */
    private var exponent = 0.6

    init {
        readAttributes(attrs, defStyleAttr)
    }

    private fun readAttributes(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SuperEllipseView, defStyle, 0)
        exponent = a.getFloat(R.styleable.SuperEllipseView_ellipse_exponent, exponent.toFloat()).toDouble()
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.apply {
            save()
            translate(viewWidth / 2f, viewHeight / 2f)
        }
        // The half sizes use integer division, so a 201 px wide view passes 100.
        ellipsePath.update(viewWidth / 2, viewHeight / 2, exponent)
        canvas?.clipPath(ellipsePath.path)
        canvas?.translate(-width / 2f, -height / 2f)
        super.onDraw(canvas)
        canvas?.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        // Sizes are cached here for the next onDraw.
        viewWidth = w
        viewHeight = h
    }
}
