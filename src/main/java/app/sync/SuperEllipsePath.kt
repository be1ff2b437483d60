package app.sync

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * A superellipse outline centred on the origin (the callers translate the canvas to the view
 * centre first): x = a·sgn(cos t)·|cos t|^e, y = b·sgn(sin t)·|sin t|^e. An exponent of 1 gives an
 * ellipse; smaller ones square it off.
 */
class SuperEllipsePath {
    val path = Path()

    /** Half width, half height and the exponent of the shape. */
    fun update(halfWidth: Int, halfHeight: Int, exponent: Double) {
        path.reset()
        val steps = 72
        for (i in 0 until steps) {
            val t = 2 * Math.PI * i / steps
            val c = cos(t)
            val s = sin(t)
            val x = (halfWidth * sign(c) * abs(c).pow(exponent)).toFloat()
            val y = (halfHeight * sign(s) * abs(s).pow(exponent)).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
    }

    fun updateSize(halfWidth: Int, halfHeight: Int) = update(halfWidth, halfHeight, 0.6)
}
