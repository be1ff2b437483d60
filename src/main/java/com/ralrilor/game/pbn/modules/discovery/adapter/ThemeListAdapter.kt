/*
 * Binds one theme into a list row with a rounded solid background, counts, a diamond figure, a
 * discount text, the cover image and a progress bar. The figures are computed as in the free-album
 * row: diamonds are total times percent over 100, and progress is done items over all items. The
 * discount and stone overlays are hidden before being re-shown, so a reused row starts clean.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemThemeListBinding
import shared.DimensAware
import shared.ThemeItem
import app.sync.loadImg

class ThemeListAdapter : BaseBindingQuickAdapter<ThemeItem, ItemThemeListBinding>(ItemThemeListBinding::inflate), DimensAware {
    /**
     * Corner radius, read from resources once on first bind and reused for every row.
     */
    private val dimen20 by lazy { context.resources.getDimension(R.dimen.dp_20) }
    override fun convert(holder: BindingQuickHolder, item: ThemeItem) {
        val backgroundBuilder: DrawableCreator.Builder =
            DrawableCreator.Builder().setCornersRadius(dimen20)
        // An empty colorHex falls back to white; otherwise the hex string is parsed as given.
        if (item.colorHex.isNotEmpty()) {
            backgroundBuilder
                .setSolidColor(Color.parseColor(item.colorHex))
        } else {
            backgroundBuilder
                .setSolidColor(Color.parseColor("#FFFFFF"))
        }
        holder.binding.blViewBg.background = backgroundBuilder.build()
        val doSize = item.total * item.percent / 100
        val doneSize = item.doneItems.size
        holder
            .setText(R.id.tvThemeName, item.title)
            .setText(R.id.tvNum, doneSize.toString() + "/" + item.allItems.size)
            .setText(R.id.tvDiamond, (doSize).toString())
            .setText(
                R.id.tvDiscount, context.resources.getString(
                    R.string.discount,
                    "${100 - item.percent}%"
                )
            )
        holder.binding.ivTheme.loadImg {
            this.url = item.imageUrl
        }
        // This drawable is fetched again from the application context on every bind.
        holder.binding.viewBg.background =
            AppCompatResources.getDrawable(
                Utils.getApp(), R.drawable.ic_theme_item_bg
            )
        // avoid dividing by zero when the theme has no items
        val itemCount = if (item.allItems.isEmpty()) {
            1f
        } else {
            item.allItems.size.toFloat()
        }
        holder.binding.ivProcess.setPercentage(doneSize * 100f / itemCount)
        holder.binding.ivDiscountLabel.visibility = View.INVISIBLE
        holder.binding.tvDiscountLabel.visibility = View.INVISIBLE
        holder.binding.layerStone.visibility = View.INVISIBLE
        // A percent of 0..99 with a positive diamond figure shows both discount labels and the
        // stone layer. Any other percent with a positive figure shows only the stone. A zero
        // figure leaves all three hidden.
        if (item.percent in 0..99 && doSize > 0) {
            holder.binding.ivDiscountLabel.visibility = View.VISIBLE
            holder.binding.tvDiscountLabel.visibility = View.VISIBLE
            holder.binding.layerStone.visibility = View.VISIBLE
        } else if (doSize > 0) {
            holder.binding.layerStone.visibility = View.VISIBLE
        }
    }

}
