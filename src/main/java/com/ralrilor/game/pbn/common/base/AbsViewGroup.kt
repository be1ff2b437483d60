package com.ralrilor.game.pbn.common.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A view group that measures and places its children by hand in onMeasure/onLayout, with the
 * small helpers such layouts need. Children get margin layout params.
 */
abstract class AbsViewGroup(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /** Places this view with its top-left corner at ([x], [y]) and its measured size. */
    protected fun View.layout(x: Int, y: Int) = layout(x, y, x + measuredWidth, y + measuredHeight)

    protected val View.measuredHeightWithMargins: Int
        get() {
            val params = layoutParams as? MarginLayoutParams ?: return measuredHeight
            return measuredHeight + params.topMargin + params.bottomMargin
        }

    protected fun Int.toExactlyMeasureSpec(): Int = MeasureSpec.makeMeasureSpec(this, MeasureSpec.EXACTLY)

    /** The height spec this child's layout height asks of [parent]'s measured height. */
    protected fun View.defaultHeightMeasureSpec(parent: ViewGroup): Int = when (val height = layoutParams.height) {
        LayoutParams.MATCH_PARENT -> parent.measuredHeight.toExactlyMeasureSpec()
        LayoutParams.WRAP_CONTENT -> MeasureSpec.makeMeasureSpec(parent.measuredHeight, MeasureSpec.AT_MOST)
        0 -> throw IllegalAccessException("Need special treatment for $this")
        else -> height.toExactlyMeasureSpec()
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams
}
