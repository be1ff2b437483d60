/*
 * Builds a dialog-like panel: a small rounded bar centred at the top, with an inflated content
 * layout stacked below it. Both children are added in init. onMeasure sizes them, and onLayout
 * places them using those measured sizes. The container's height comes from the two children plus
 * padding rather than from the parent.
 */
package com.ralrilor.game.pbn.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.ralrilor.game.pbn.common.R
import app.sync.DimenResolver as DimenUtils

class DialogStyleContainer(context: Context, @LayoutRes viewRes: Int) : AbsViewGroup(context) {
    /**
     * The bar's size and margins come from dimension resources. Its top margin sets its offset in
     * onLayout, and its margins count toward where the content starts.
     */
    val backgroundImage = ImageFilterView(context).apply {
        val canshu = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        canshu.width = DimenUtils.getDimension(R.dimen.dp_24).toInt()
        canshu.height = DimenUtils.getDimension(R.dimen.dp_8).toInt()
        canshu.bottomMargin = DimenUtils.getDimension(R.dimen.dp_20).toInt()
        canshu.topMargin = DimenUtils.getDimension(R.dimen.dp_8).toInt()
        layoutParams = canshu
        /*
              setRoundPercent (float roundPercent)---
              ImageFilterView自带属性，使用百分比的方式设置圆角半径，取值范围[0,1]。

              当取值为0时，图片为平常的矩形；
              取值为1时，图片为圆形。
              */
        roundPercent = 1f
        setBackgroundColor(resources.getColor(R.color.color_B3B6D5))

    }
    var contentView =
        LayoutInflater.from(context).inflate(viewRes, null, false)

    init {
        addView(backgroundImage)
        addView(contentView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val image = backgroundImage
        val parentWidth = measuredWidth
        val imageWidth = backgroundImage.measuredWidth
        val params = backgroundImage.layoutParams
        val marginParams =
            if (params is MarginLayoutParams) {
                params
            } else {
                null
            }
        var imageTop = 0
        if (marginParams != null) {
            imageTop = marginParams.topMargin
        }
        // Example: a 300px-wide container with a 24px bar gives imageLeft = (300 - 24) / 2 = 138.
        val widthDiff = parentWidth - imageWidth
        val imageLeft = widthDiff / 2
        image.layout(imageLeft, imageTop)
        val content = contentView
        val contentLeft = paddingStart
        // The content starts directly below the bar, including the bar's margins, and is inset by
        // the start padding.
        val contentTop = backgroundImage.measuredHeightWithMargins
        content.layout(contentLeft, contentTop)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure must run first, because measuredWidth is read below to build both
        // children's width specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var child: View = backgroundImage
        // WRAP_CONTENT lets the bar be at most as wide as the container, MATCH_PARENT forces the
        // container's width, and a fixed width is used exactly.
        var sp = when (child.layoutParams.width) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                View.MeasureSpec.makeMeasureSpec(
                    measuredWidth,
                    MeasureSpec.AT_MOST
                )
            }

            ViewGroup.LayoutParams.MATCH_PARENT -> {
                measuredWidth.toExactlyMeasureSpec()
            }

            0 -> {
                // 宽度为0时需要特殊处理，暂未处理
                throw IllegalAccessException(" Need special treatment fot $child")
            }

            else -> {
                child.layoutParams.width.toExactlyMeasureSpec()
            }
        }
        child.measure(sp, child.defaultHeightMeasureSpec(this))
        child = contentView
        // The content is forced to the exact width between the start and end padding.
        sp = (measuredWidth - paddingStart - paddingEnd).toExactlyMeasureSpec()
        child.measure(sp, child.defaultHeightMeasureSpec(this))
        val width = measuredWidth
        val imageHeight = backgroundImage.measuredHeightWithMargins
        val contentBottom = contentView.measuredHeight + imageHeight + paddingTop
        // Example: content 200px tall, a bar of 36px including margins, and 10px top and bottom
        // padding give 200 + 36 + 10 + 10 = 256.
        val totalHeight = contentBottom + paddingBottom
        this.setMeasuredDimension(width, totalHeight)

    }


}
