/*
 * A FrameLayout that fills itself at construction with square ImageViews showing one penguin
 * drawable, placed only through start and top margins. Every size scales from screen width against
 * a 375-wide reference. In init, background columns go in first at child index 0, then alternating
 * staggered rows run down the screen, then a pattern group is placed further right.
 */
package app.sync

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import java.util.Random
import com.blankj.utilcode.util.ScreenUtils

class SlidePenguinView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val screenHeight = ScreenUtils.getScreenHeight()
    /**
     * On a 375 px wide screen this gives ivSize 256, horizontalStep 170 and verticalStep 92.
     */
    private val ivSize = screenWidth * 256 / 375
    private val horizontalStep = ivSize * 170 / 256
    private val verticalStep = ivSize * 92 / 256
    private val counts = listOf(2, 3) // 线性结构，每一行个数有循环
    private val startMargins = listOf(ivSize * 473 / 256, ivSize * 415 / 256)
    /**
     * With screenHeight 812 and ivSize 256, the formula gives 1068 / 92 = 11, minus 1, for 10
     * rows.
     */
    private val rowCount = (screenHeight + ivSize) / verticalStep - 1 // 屏幕上一共多少行企鹅
    private val random = Random()
    /**
     * At 375 px width this is (473 + 170) * 2 + 256 = 1542.
     */
    var contentWidth = (startMargins[0] + horizontalStep) * 2 + ivSize

    init {
        layoutBackground()
        // A negative offset of half an image lets the first row overlap the top edge.
        val offset = -(ivSize / 2)
        for (i in 0 until rowCount) {
            // i % 2 alternates the rows: row 0 gets 2 images from 473, and row 1 gets 3 from 415
            // (at 375 px width).
            addPenguinColumn(i % 2, i * verticalStep + offset) // 企鹅开始行从0开始
        }
        layoutPattern()
        Log.e("SlidePenguinView", "childCount:${childCount}")
    }

    fun addPenguinColumn(rowId: Int, y: Int) {
        val count = counts[rowId]
        for (i in 0 until count) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.bg_slide_penguin)
            val layoutParams = LayoutParams(ivSize, ivSize)
            layoutParams.setMarginStart(startMargins[rowId] + i * horizontalStep)
            layoutParams.topMargin = y
            addView(imageView, layoutParams)
        }
    }

    fun layoutPattern() {
        val rowIds = listOf(1, 2, 1, 1)
        for (rowId in rowIds.indices) {
            // Each list index is a column at one x. Index 0 sits at 473 + 2 * 170 = 813 at 375 px
            // width.
            val startMargin = startMargins[0] + (rowId + 2) * horizontalStep
            for (i in 1..rowIds[rowId]) {
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.bg_slide_penguin)
                val layoutParams = LayoutParams(ivSize, ivSize)
                layoutParams.setMarginStart(startMargin)
                when (rowId) {
                    0 -> {
                        // With 10 rows, the top is 10 * 2 * 92 / 10 - 128 = 56, which centres the
                        // image at 20% of the row span.
                        layoutParams.topMargin = rowCount * 2 * verticalStep / 10 - ivSize / 2
                    }
                    1 -> {
                        // Spaces i evenly: with 2 images, the centres sit at 1/3 and 2/3 of the
                        // screen height.
                        layoutParams.topMargin = screenHeight * (i) / (rowIds[rowId] + 1) - ivSize / 2
                    }
                    2 -> {
                        layoutParams.topMargin = rowCount * 7 * verticalStep / 10 - ivSize / 2
                    }
                    3 -> {
                        layoutParams.topMargin = screenHeight * (i) / (rowIds[rowId] + 1) - ivSize / 2
                    }
                }
                addView(imageView, layoutParams)
            }
        }
    }

    fun layoutBackground() {
        val rowIds = listOf(3, 2, 3, 1)
        for (rowId in rowIds.indices) {
            // Columns step left from 3 * horizontalStep down to 0.
            val startMargin = (3 - rowId) * horizontalStep
            for (i in 1..rowIds[rowId]) {
                val imageView = ImageView(context)
                imageView.setImageResource(R.drawable.bg_slide_penguin)
                val layoutParams = LayoutParams(ivSize, ivSize)
                layoutParams.setMarginStart(startMargin)
                // 在屏幕高度上均匀分布
                layoutParams.topMargin = screenHeight * (i) / (rowIds[rowId] + 1) - ivSize / 2
                // Index 0 puts each image beneath all existing children, including earlier
                // background images.
                addView(imageView, 0, layoutParams)
            }
        }
    }
}
