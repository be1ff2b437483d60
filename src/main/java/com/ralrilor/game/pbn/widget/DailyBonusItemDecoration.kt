/*
 * Spaces the items of a three-column RecyclerView grid. Each item gets a bottom gap of space, and
 * the horizontal gap is split into half-spaces on the inner sides, mirrored when RtlUtils reports
 * right-to-left. The item at adapter position 6 gets no offsets.
 */
package com.ralrilor.game.pbn.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sync.RtlUtils

class DailyBonusItemDecoration(private val space:Int) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Keeps the zero offsets set by super when no layout manager is attached.
        parent.layoutManager as GridLayoutManager? ?: return

        val halfSpace = space / 2
        val isRtl = RtlUtils.isRtl()
        val position = parent.getChildAdapterPosition(view)

        if (position ==6) {
             outRect.set(0, 0, 0, 0)
            return
        }

        // For example, position 4 gives column 1, so both sides get halfSpace. With space 10 that
        // is 5 each; an odd space loses 1 to integer division.
        val column = position % 3
        if (column == 0) {
            outRect.left = if (isRtl) halfSpace else 0
            outRect.top = 0
            outRect.right = if (isRtl) 0 else halfSpace
            outRect.bottom = space
        } else if (column == 1) {
            outRect.left = halfSpace
            outRect.top = 0
            outRect.right = halfSpace
            outRect.bottom = space
        } else {
            outRect.left = if (isRtl) 0 else halfSpace
            outRect.top = 0
            outRect.right = if (isRtl) halfSpace else 0
            outRect.bottom = space
        }
    }
}
