/*
 * Binds each ColoringEntity to a gallery row through convert, which BaseBindingQuickAdapter calls
 * once per visible item. convert sets the tag background height from the item's aspect ratio, tags
 * the root view with the item id, starts an asynchronous thumbnail load, and then binds the event
 * badge. The id tag links convert to the load callbacks, so a row that has been recycled for
 * another item ignores results meant for this one.
 */
package com.ralrilor.game.pbn.modules.mine.adapter

import android.view.ViewGroup
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ColoringItemBinder as ItemBadges
import app.sync.getThumbnailUri
import app.sync.getAspectRatio
import app.sync.loadImgIntoTarget

internal class FinishedAdapter : BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate) {
    /**
     * Lazy so context is read only once convert first runs; both heights are then reused for every
     * row.
     */
    private val normalHeight by lazy { context.resources.getDimension(2131165528) }
    private val squareHeight by lazy { context.resources.getDimension(2131165438) }

    override fun convert(
        holder: BindingQuickHolder,
        item: ColoringEntity
    ) {
        // 设置高度
        if (item.getAspectRatio() == 1f) {
            // Exact float comparison: only a ratio of exactly 1f takes the square height, so
            // 0.999f gets normalHeight.
            holder.binding.ivTagBg.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                // toInt truncates the pixel dimension, so 120.7 becomes 120.
                params.height = squareHeight.toInt()
                it.layoutParams = params
            }
        } else {
            holder.binding.ivTagBg.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.height = normalHeight.toInt()
                it.layoutParams = params
            }
        }
        // Set before the load starts; if the holder is rebound before the load finishes, the
        // callbacks see a different id and leave the view alone.
        holder.binding.root.tag = item.id
        val ivCanvas = holder.binding.ivCanvas
        ivCanvas.loadImgIntoTarget({
            url = item.getThumbnailUri(false)
            placeholder(2131689610)
            error(2131689609)
        }, onLoadFailed = {
            if (holder.binding.root.tag == item.id) {
                // The fallback images are set explicitly, and only while the row still shows this
                // item.
                holder.binding.ivCanvas.setImageResource(2131689609)
            }
        }, onLoadCleared = {
            if (holder.binding.root.tag == item.id) {
                holder.binding.ivCanvas.setImageResource(2131689610)
            }
        }, onResourceReady = {
            if (holder.binding.root.tag == item.id) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })

        // 设置角标
        ItemBadges.bindEventIcon(item, holder.binding.flEvents, holder.binding.ivEvents)
    }
}
