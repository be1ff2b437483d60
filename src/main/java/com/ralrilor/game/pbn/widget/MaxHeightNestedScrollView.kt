/*
 * Limits the height this scroll view is measured with to maxHeight, a pixel value set through
 * setMaxHeight; a value of zero or less leaves measuring to NestedScrollView unchanged. Only the
 * height spec is rewritten, and the width spec passes through as it came.
 */
package com.ralrilor.game.pbn.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class MaxHeightNestedScrollView(context: Context, attributeSet: AttributeSet) :
    NestedScrollView(context, attributeSet) {

    // 最大高度，不大于0时不限制
    private var maxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0) {
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            // Example with a cap of 500: EXACTLY 800 becomes EXACTLY 500 and AT_MOST 300 stays
            // AT_MOST 300.
            val newHeightMeasureSpec = when (heightMode) {
                View.MeasureSpec.EXACTLY -> View.MeasureSpec.makeMeasureSpec(minOf(heightSize, maxHeight), View.MeasureSpec.EXACTLY)
                View.MeasureSpec.AT_MOST -> View.MeasureSpec.makeMeasureSpec(minOf(heightSize, maxHeight), View.MeasureSpec.AT_MOST)
                // An unbounded spec becomes AT_MOST the cap, so the view may still measure shorter
                // than maxHeight.
                View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                else -> View.MeasureSpec.makeMeasureSpec(minOf(heightSize, maxHeight), View.MeasureSpec.EXACTLY)
            }
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setMaxHeight(heightPx: Int) {
        maxHeight = heightPx
        invalidate()
    }
}
