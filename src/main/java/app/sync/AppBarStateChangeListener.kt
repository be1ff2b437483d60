package app.sync

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns the app bar's offset into a state and reports it once per change: 0 expanded, 1 between
 * the two, 2 collapsed.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    private var currentState = -1

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> 0
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> 2
            else -> 1
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: Int)
}
