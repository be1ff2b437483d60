/*
 * Binds event entries into grid cells. An entry with an empty uid is drawn as a skeleton block: a
 * rounded tinted name background and a tinted, image-less thumbnail. Any other entry shows its
 * banner, its name and a completion ring. Unfinished events get a grayscale thumbnail with the
 * ring visible, and finished ones show in full color with the ring hidden. The filter, color and
 * drawable are built lazily once and shared by every cell, and each branch resets what the other
 * branch sets.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemEventGridBinding
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import app.sync.loadImg
import com.chad.library.adapter.base.module.LoadMoreModule

class EventGridAdapter : BaseBindingQuickAdapter<EventEntity<String>, ItemEventGridBinding>(ItemEventGridBinding::inflate), LoadMoreModule {
    /**
     * A zero-saturation matrix turns the thumbnail grayscale; it is built once on first use and
     * reused for every cell.
     */
    private val filter: ColorMatrixColorFilter by lazy {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        ColorMatrixColorFilter(matrix)
    }

    private val color: Int by lazy {
        Utils.getApp().resources.getColor(R.color.color_E5F8FF)
    }

    /**
     * Rounded at dp_10 and filled with the placeholder tint, this is used only as the name
     * background of skeleton cells.
     */
    private val drawable: Drawable by lazy {
        DrawableCreator.Builder()
            .setCornersRadius(Utils.getApp().resources.getDimension(R.dimen.dp_10))
            .setSolidColor(color)
            .build()
    }

    override fun convert(holder: BindingQuickHolder, item: EventEntity<String>) {
        // An empty id marks a placeholder item
        if (item.uid.isEmpty()) {
            // Every view touched in one branch is also set in the other, because holders are
            // recycled and would otherwise keep the previous item's text, tint or ring.
            holder.binding.tvGridName.text = ""
            holder.binding.tvGridName.background = drawable
            holder.binding.ivGridThumbnail.setImageDrawable(null)
            holder.binding.ivGridThumbnail.setBackgroundColor(color)
            holder.binding.circleProgress.visibility = View.INVISIBLE
        } else {
            // Clearing both backgrounds removes the skeleton tint that a recycled placeholder
            // holder may still carry.
            holder.binding.tvGridName.background = null
            holder.binding.ivGridThumbnail.background = null
            holder.binding.ivGridThumbnail.loadImg {
                load = item.bannerUrl
                placeholder = R.mipmap.ic_avatar_default
                error = R.mipmap.ic_avatar_default
            }
            holder.binding.tvGridName.text = item.name

            // The ratio is computed as a float percentage, so 3 of 12 done gives 25.0. A
            // drawingNum of 0 yields 0 instead of dividing by zero.
            val progress: Float = if (item.drawingNum > 0) {
                item.drawingCompleteNum * 100F / item.drawingNum
            } else {
                0F
            }
            holder.binding.circleProgress.setPercentage(progress)
            // At 100 or above, the ring is hidden and the thumbnail regains full color; anything
            // below keeps it grayscale with the ring shown.
            if (progress >= 100) {
                holder.binding.circleProgress.visibility = View.INVISIBLE
                holder.binding.ivGridThumbnail.colorFilter = null
            } else {
                holder.binding.circleProgress.visibility = View.VISIBLE
                holder.binding.ivGridThumbnail.colorFilter = filter
            }
        }
    }
}
