/*
 * Draws a solid divider after each visible row of a RecyclerView, by default in the platform's
 * dark gray. getItemOffsets reserves the divider's thickness below a row in a vertical list, or to
 * its right otherwise. onDraw paints into exactly that gap. The setters change the paint color and
 * the thickness that later offset and draw passes read.
 */
package app.sync

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A plain line between the rows of a list (below each row, or right of it when horizontal). */
class DividerDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = ContextCompat.getColor(context, android.R.color.darker_gray) }
    /**
     * Thickness in pixels, 1 by default. Offsets and drawing both read it, so the gap and the
     * painted line stay the same size.
     */
    private var height = 1

    fun setDividerColor(context: Context, @ColorRes color: Int) {
        paint.color = ContextCompat.getColor(context, color)
    }

    fun setDividerHeight(height: Int) {
        this.height = height
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than LinearLayout.VERTICAL is laid out as horizontal.
        if (orientation == LinearLayout.VERTICAL) outRect.set(0, 0, 0, height) else outRect.set(0, 0, height, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == LinearLayout.VERTICAL) {
                c.drawRect(parent.paddingLeft.toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight).toFloat(), (child.bottom + height).toFloat(), paint)
            } else {
                c.drawRect(child.right.toFloat(), parent.paddingTop.toFloat(), (child.right + height).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
