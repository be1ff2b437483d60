/*
 * Offsets a RecyclerView whose item 0 gets only a bottom offset of overlapTop. Later items are
 * laid out as a grid counted from position 1, with spaceV above every row but the first and the
 * horizontal padding shared across columns.
 */
package com.ralrilor.game.pbn.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.sync.GridSpacing
import kotlin.math.roundToInt

class OverlapItemDecoration(
    private val overlapTop: Int,
    private val spaceH: Int = 0,
    private val spaceV: Int = 0,
    private val edgeH: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * Set on the first call and kept afterwards. It stays 0, and is retried on the next call,
     * while the manager is neither grid type.
     */
    private var spanCount = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val lm = parent.layoutManager
        if (spanCount == 0) {
            spanCount = if (lm is StaggeredGridLayoutManager) {
                lm.spanCount
            } else if (lm is GridLayoutManager) {
                lm.spanCount
            } else {
                return
            }
        }
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.set(0, 0, 0, overlapTop)
            return
        } else {
            // grid cells start after the first item
            var col = (position - 1) % spanCount
            val row = (position - 1) / spanCount
            // Staggered layouts can put an item in any free span, so the real span index replaces
            // the computed column.
            if (lm is StaggeredGridLayoutManager) {
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                col = layoutParams.spanIndex
            }
            if (row != 0) outRect.top = spaceV
            // This is each cell's share of the horizontal padding. For example, spanCount 3, edgeH
            // 16 and spaceH 8 give (32 + 16) / 3 = 16. The right offset is that share minus
            // GridSpacing's left offset.
            val itemWidth = (edgeH * 2 + spaceH * (spanCount - 1)) * 1f / spanCount
            val itemLeft = GridSpacing.leftOffset(spaceH, itemWidth, col, edgeH)
            outRect.left = itemLeft.roundToInt()
            outRect.right = (itemWidth - itemLeft).roundToInt()
        }
    }
}
