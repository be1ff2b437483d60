package app.sync

import android.graphics.Path
import android.graphics.RectF

/** The track of SuperOvalSwitchButton: a pill filling (0, 0)-(width, height). */
class OutlinePath {
    val path = Path()

    fun update(width: Int, height: Int) {
        path.reset()
        val r = height / 2f
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, Path.Direction.CW)
    }
}

/** The knob of SuperOvalSwitchButton: an oval with the given radii centred on the origin. */
class KnobPath {
    val path = Path()

    fun update(radiusX: Int, radiusY: Int) {
        path.reset()
        path.addOval(RectF(-radiusX.toFloat(), -radiusY.toFloat(), radiusX.toFloat(), radiusY.toFloat()), Path.Direction.CW)
    }
}
