/*
 * A NestedScrollView that passes each change of scroll offset to one optional ScrollListener after
 * the base handling, with the same new and old coordinates.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.sync.ScrollListener

class MyNestedScrollView(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int
) : NestedScrollView(context, set, defStyleAttr) {

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Only one listener is held; setting another replaces it, and until one is set, scroll changes
     * are not forwarded.
     */
    private var scrollListener: ScrollListener? = null
    fun setScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.apply {
            onScrollChanged(l, t, oldl, oldt)
        }
    }
}
