package app.sync

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns an app bar's offsets into three states and reports each change once: 0 expanded, 1 in
 * between, 2 collapsed.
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
