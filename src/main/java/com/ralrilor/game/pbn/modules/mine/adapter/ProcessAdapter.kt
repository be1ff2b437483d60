/*
 * Binds in-progress ColoringEntity rows much like finished ones, adding a progress overlay.
 * convert sets the tag background height from the aspect ratio and reads progress once, reusing it
 * for the percent text and the music icon. It tags the root with the item id and loads a
 * center-cropped thumbnail whose callbacks touch the view only while that tag still matches. It
 * ends by loading the tag image and binding the music and event badges.
 */
package com.ralrilor.game.pbn.modules.mine.adapter

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import app.sync.ColoringItemBinder as ItemBadges
import app.sync.getEntityProgress
import app.sync.getThumbnailUri
import app.sync.getAspectRatio
import app.sync.loadImg
import app.sync.loadImgIntoTarget

internal class ProcessAdapter : BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate) {
    /**
     * Lazy so context is read only after the adapter is attached; the values are shared by all
     * rows.
     */
    private val normalHeight by lazy { context.resources.getDimension(2131165528) }
    private val squareHeight by lazy { context.resources.getDimension(2131165438) }

    override fun convert(
        holder: BindingQuickHolder,
        item: ColoringEntity
    ) {
        // 设置高度
        if (item.getAspectRatio() == 1f) {
            // Only an aspect ratio of exactly 1f picks the square height; every other value,
            // including near-square ones, uses normalHeight.
            holder.binding.ivTagBg.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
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
        // Read once so the percent text and bindMusicIcon always get the same value.
        val progress = item.getEntityProgress()
        holder.binding.root.tag = item.id
        // Set on every bind, so the overlay shows whatever visibility the recycled view had
        // before.
        holder.binding.layoutProcess.visibility = View.VISIBLE
        holder.binding.ivTag.visibility = View.VISIBLE
        holder.binding.tvProgress.visibility = View.VISIBLE
        // A progress of 42 shows as "42%".
        holder.binding.tvProgress.text = "${progress}%"
        val ivCanvas = holder.binding.ivCanvas
        ivCanvas.loadImgIntoTarget({
            url = item.getThumbnailUri(false)
            // CenterCrop fills the view and crops the overflow; FinishedAdapter loads without it.
            transformations.add(CenterCrop())
            placeholder(2131689610)
            error(2131689609)
        }, onLoadFailed = {
            if (holder.binding.root.tag == item.id) {
                // Stale callbacks are dropped by the tag check, so a recycled row keeps its
                // current item's image.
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

        // The tag icon is loaded from a mipmap resource and not from a URL.
        holder.binding.ivTag.loadImg {
            mipmapId = 2131689727
        }
        // 设置音乐播放动效
        ItemBadges.bindMusicIcon(holder.binding.ivMusic, progress, item.labelMap.musicLabel)
        // Bound after the image load starts, and on every row whatever its progress.
        ItemBadges.bindEventIcon(item, holder.binding.flEvents, holder.binding.ivEvents)
    }
}
