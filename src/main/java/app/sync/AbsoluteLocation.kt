package app.sync

import android.view.View

/** Where this view's top-left corner is on the screen, as (x, y). */
fun View.absoluteLocation(): Pair<Int, Int> {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[0] to location[1]
}
