package app.sync

import android.graphics.Path

/**
 * The round outline the palette and scene icons clip their drawing to, centred on the origin
 * (the callers translate the canvas to the view centre first).
 */
class ClipShape {
    private val path = Path()

    /** Sets the half width and half height; the circle fits inside them. */
    fun update(halfWidth: Int, halfHeight: Int) {
        path.reset()
        path.addCircle(0f, 0f, minOf(halfWidth, halfHeight).toFloat(), Path.Direction.CW)
    }

    fun getPath(): Path = path

    fun createPath(): Path = Path(path)
}
