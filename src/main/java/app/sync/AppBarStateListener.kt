package app.sync

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports the app bar as a state rather than an offset: 0 expanded, 1 in between, 2 collapsed.
 * onStateChanged runs on every offset change.
 */
interface AppBarStateListener : AppBarLayout.OnOffsetChangedListener {
    fun onStateChanged(appBarLayout: AppBarLayout, verticalOffset: Int)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> 0
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> 2
            else -> 1
        }
        onStateChanged(appBarLayout, state)
    }
}
