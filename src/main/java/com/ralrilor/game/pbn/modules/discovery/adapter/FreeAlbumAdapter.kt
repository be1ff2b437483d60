/*
 * Binds one free-album theme into a list row: its title, a done/total count, a diamond figure, a
 * discount text, the cover image and a progress bar, and it decides which overlay labels show. The
 * diamond figure and the discount both come from the item's total and percent. The overlays are
 * hidden first and then re-shown by one test, so a reused row never keeps another item's labels.
 * Row clicks go to the optional penetrateClick callback.
 */
package com.ralrilor.game.pbn.modules.discovery.adapter

import android.view.View
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemFreeAlbumBinding
import app.sync.ThemeItem
import app.sync.loadImg

class FreeAlbumAdapter(
    var isMix: Boolean,
    var penetrateClick: ((View, Any?, Int?, String) -> Unit)? = null
) : BaseBindingQuickAdapter<ThemeItem, ItemFreeAlbumBinding>(ItemFreeAlbumBinding::inflate) {
    override fun convert(holder: BindingQuickHolder, item: ThemeItem) {
        val doneSize = item.doneItems.size
        // Integer math: a total of 50 at percent 30 gives 15, and the discount text then shows
        // 70%.
        val doSize = item.total * item.percent / 100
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
            .setVisible(R.id.tvDiscount, item.percent in 0..99)
        holder.binding.ivTheme.loadImg {
            this.url = item.imageUrl
        }
        // avoid dividing by zero when the album has no items
        val percentage = if (item.allItems.isEmpty()) {
            1f
        } else {
            item.allItems.size.toFloat()
        }
        // Progress is done items over all items as a percentage, so 3 of 12 gives 25f.
        holder.binding.ivProcess.setPercentage(doneSize * 100f / percentage)
        holder.binding.ivDiscountLabel.visibility = View.INVISIBLE
        holder.binding.tvDiscountLabel.visibility = View.INVISIBLE
        holder.binding.layerStone.visibility = View.INVISIBLE

        if (item.percent in 0..99 && doSize > 0) {
            holder.binding.ivDiscountLabel.visibility = View.VISIBLE
            holder.binding.tvDiscountLabel.visibility = View.VISIBLE
            holder.binding.layerStone.visibility = View.VISIBLE
        } else if (doSize > 0) {
            holder.binding.layerStone.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            penetrateClick?.invoke(it, item, holder.adapterPosition, "find_free_album")
        }
    }

}
