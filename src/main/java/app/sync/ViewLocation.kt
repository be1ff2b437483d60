package app.sync

import android.view.View

object ViewLocation {

    /** The view's top-left corner on screen, as (x, y). */
    fun locationOf(view: View): Pair<Int, Int> {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Pair(location[0], location[1])
    }
}
