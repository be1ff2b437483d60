/*
 * Adds horizontal spacing around RecyclerView items. The first item gets 9 dp on its left. The
 * last item gets 20 dp on its right, and every other item gets 9 dp on its right.
 */
package com.ralrilor.game.pbn.modules.fillcolor.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sync.DimenResolver as DimensionUtil

class SelectionItemDecoration : RecyclerView.ItemDecoration() {
    private var dp9 = 0
    private var dp20 = 0
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = dp9
        } else {
            outRect.left = 0
        }
        var itemCount = 0
        if (parent.adapter != null) {
            itemCount = parent.adapter!!.itemCount
        }
        // Turns the item count into the last position index, so 5 items give 4.
        itemCount -= 1
        if (parent.getChildAdapterPosition(view) == itemCount) {
            outRect.right = dp20
        } else {
            outRect.right = dp9
        }
    }

    /**
     * The dp values are converted to pixels once at construction rather than on every layout pass.
     */
    init {
        dp9 = DimensionUtil.dpToPx(9f)
        dp20 = DimensionUtil.dpToPx(20f)
    }
}
