package com.ralrilor.game.pbn.modules.mine.adapter

import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemHomeGalleryBinding
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import shared.ItemBadges
import shared.ResourceProvider
import shared.getProgress
import shared.getThumbName
import shared.getThumbPath
import shared.isSquare
import app.sync.loadImg
import app.sync.loadImgIntoTarget

internal class ProcessAdapter : BaseBindingQuickAdapter<ColoringEntity, ItemHomeGalleryBinding>(ItemHomeGalleryBinding::inflate), ResourceProvider {
    private val normalHeight by lazy { context.resources.getDimension(2131165528) }
    private val squareHeight by lazy { context.resources.getDimension(2131165438) }

    override fun convert(
        holder: BindingQuickHolder,
        item: ColoringEntity
    ) {
        // 设置高度
        if (isSquare(item)) {
            holder.binding.ivTagBg.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.height = squareHeight.toInt()
                it.layoutParams = params
            }
        } else {
            // Both branches set the height because a recycled row keeps whatever height its
            // previous item gave it.
            holder.binding.ivTagBg.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.height = normalHeight.toInt()
                it.layoutParams = params
            }
        }
        val progress = getProgress(item)
        // The row is tagged with the item id so the async image callbacks below can check it is
        // still showing the same item.
        holder.binding.root.tag = item.id
        // Every bind in this adapter shows these progress views, and each row gets its own
        // percentage, for example 45 is shown as "45%".
        holder.binding.layoutProcess.visibility = View.VISIBLE
        holder.binding.ivTag.visibility = View.VISIBLE
        holder.binding.tvProgress.visibility = View.VISIBLE
        holder.binding.tvProgress.text = "${progress}%"
        val ivCanvas = holder.binding.ivCanvas
        ivCanvas.loadImgIntoTarget({
            customName = getThumbName(item)
            isThumb = true
            customPath = getThumbPath(item)
            transforms.add(CenterCrop())
            placeholderDrawableRes = 2131689610
            errorDrawableRes = 2131689609
        }, error = {
            if (holder.binding.root.tag == item.id) {
                holder.binding.ivCanvas.setImageResource(2131689609)
            }
        }, loadFailed = {
            if (holder.binding.root.tag == item.id) {
                holder.binding.ivCanvas.setImageResource(2131689610)
            }
        }, loadSuccess = {
            if (holder.binding.root.tag == item.id) {
                holder.binding.ivCanvas.setImageDrawable(it)
            }
        })

        holder.binding.ivTag.loadImg {
            customName = 2131689727
        }
        // 设置音乐播放动效
        ItemBadges.bindPlayMusicBadge(holder.binding.ivMusic, progress, item.mediasEntity().hasMusicBtd)
        ItemBadges.bindBadge(item, holder.binding.flEvents, holder.binding.ivEvents)
    }
}
