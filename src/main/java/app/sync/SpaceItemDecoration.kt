package app.sync

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing around the items of a list or grid: [left] and [top] before each item, [space]
 * after it on both axes, and [headerHeight] more above the first item (room for a header that
 * sits over the list).
 */
class SpaceItemDecoration(
    private val left: Int,
    private val top: Int,
    private val space: Int,
    private val headerHeight: Int = 0
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(left, top, space, space)
        if (position == 0) outRect.top += headerHeight
    }
}
