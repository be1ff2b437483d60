/*
 * Stacks an image with fully rounded corners, centered horizontally, above a view inflated from a
 * layout resource. The image's size and margins come from dimension resources. onMeasure measures
 * both children and sets the height to the content height plus the image's height with margins
 * plus vertical padding. onLayout then puts the image at its top margin and the content at
 * paddingStart, directly below the image's height with margins.
 */
package app.sync

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.ralrilor.game.pbn.common.R

/**
 * Shows a round image centered at the top with the inflated content laid out below it.
 */
class ImageContentLayout(
    context: Context,
    @LayoutRes layoutId: Int
) : TextViewT(context) {

    var contentView: View

    val imageView = ImageFilterView(context).apply {
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.width = ResourceStringProvider.getDimension(R.dimen.b).toInt()
        layoutParams.height = ResourceStringProvider.getDimension(R.dimen.d).toInt()

        layoutParams.bottomMargin = ResourceStringProvider.getDimension(R.dimen.a).toInt()
        layoutParams.topMargin = ResourceStringProvider.getDimension(R.dimen.d).toInt()
        this.layoutParams = layoutParams
        // A round percent of 1.0 gives a corner radius of half the shorter side.
        setRoundPercent(1.0f)
        setBackgroundColor(resources.getColor(R.color.a))
    }

    init {
        // A null parent means the layout's root params aren't resolved against this view; addView
        // attaches it afterwards.
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false)
        addView(imageView)
        addView(contentView)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val imgParams = imageView.layoutParams
        imageView.placeChild(
            (measuredWidth - imageView.measuredWidth) / 2,
            (imgParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        )

        contentView.placeChild(
            paddingStart,
            imageView.getViewHeightWithMargin()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        imageView.measureImage()
        // The content gets the width that super measured, less start and end padding.
        contentView.measure(
            contentWidthFor(measuredWidth - paddingStart - paddingEnd),
            heightSpecFor(contentView, this)
        )
        // The width from super is kept; the height from super is replaced by the stacked total.
        setMeasuredDimension(
            measuredWidth,
            contentView.measuredHeight + imageView.getViewHeightWithMargin() + paddingTop + paddingBottom
        )
    }
}
