/*
 * Draws each card of a feature theme list. A card has a rounded background coloured from extra,
 * the theme name and image, and owned-versus-total progress as text and as a percentage bar. It
 * also shows a stone count derived from tags and flag, and discount labels chosen from those two
 * values. A click on a card goes to penetrateClick with the item, its adapter position and the tag
 * "find_album".
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.graphics.Color
import android.view.View
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemFeatureThemeBinding
import app.sync.ThemeItem as FeatureThemeItem
import app.sync.loadImg

class FeatureThemeAdapter(
    var isMix: Boolean,
    var penetrateClick: ((View, Any?, Int?, String) -> Unit)? = null
) : BaseBindingQuickAdapter<FeatureThemeItem, ItemFeatureThemeBinding>(ItemFeatureThemeBinding::inflate) {
    /**
     * Lazy, so the corner radius is read from resources once, on first bind, and reused for every
     * card.
     */
    private val dimen20 by lazy { context.resources.getDimension(R.dimen.dp_20) }
    override fun convert(
        holder: BaseBindingQuickAdapter<FeatureThemeItem, ItemFeatureThemeBinding>.BindingQuickHolder,
        item: FeatureThemeItem
    ) {
        val builder = DrawableCreator.Builder()
            .setCornersRadius(dimen20)
        // An empty theme colour falls back to #EF5C91.
        if (item.extra.isNotEmpty()) {
            // Color.parseColor throws IllegalArgumentException when a non-empty extra is not a
            // valid colour string.
            builder.setSolidColor(Color.parseColor(item.extra))
        } else {
            builder.setSolidColor(Color.parseColor("#EF5C91"))
        }
        holder.binding.blViewBg.background = builder.build()
        // Integer maths: price 250 at 30 percent gives 75, while 250 at 3 percent gives 7 because the
        // fraction is dropped.
        val stoneCount = item.tags * item.flag / 100
        val finishCount = item.owned.size
        val totalCount = item.subtitle.size
        // Avoids dividing by zero: with no pictures, progress is 0 / 1 = 0%; 3 of 12 gives
        // 25f.
        val newTotalCount = if (totalCount == 0) 1f else totalCount.toFloat()
        holder.setText(R.id.tvTheme, item.name)
            .setText(R.id.tvCount, "${finishCount}/${totalCount}")
            .setText(R.id.tv_get_stones, stoneCount.toString())
            .setText(
                R.id.tv_save_stones,
                context.resources.getString(R.string.store_save, "${100 - item.flag}%")
            )
            .setVisible(R.id.tv_save_stones, item.flag in 0..99)
        holder.binding.ivTheme
            .loadImg {
                url = item.image
            }
        holder.binding.ivProcess.setPercentage((finishCount * 100f) / newTotalCount)
        // All three discount views are reset to INVISIBLE first, keeping their space, so a reused
        // card never keeps labels from its previous item.
        holder.binding.ivDiscountLabel.visibility = View.INVISIBLE
        holder.binding.tvDiscountLabel.visibility = View.INVISIBLE
        holder.binding.layerStone.visibility = View.INVISIBLE
        // A discount of 0 makes stoneCount 0, so in practice the discount labels need 1 to 99. Any
        // other discount with stones shows only the stone layer.
        if (item.flag in 0..99 && stoneCount > 0) {
            holder.binding.ivDiscountLabel.visibility = View.VISIBLE
            holder.binding.tvDiscountLabel.visibility = View.VISIBLE
            holder.binding.layerStone.visibility = View.VISIBLE
        } else if (stoneCount > 0) {
            holder.binding.layerStone.visibility = View.VISIBLE
        }
        // The listener is set on every bind so it captures the current item, while adapterPosition
        // is read only when the click happens.
        holder.itemView.setOnClickListener {
            penetrateClick?.invoke(
                it,
                item,
                holder.adapterPosition,
                "find_album"
            )
        }
    }
}
