/*
 * Binds BannerInfo items into community rows, with LoadMoreModule added for paging. An item with
 * an empty bannerUrl is drawn as a skeleton: three rounded blocks, with the action hidden and the
 * mask shown. Any other item loads its image and text. One lazily built drawable is shared by
 * every skeleton view the adapter draws.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.View
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemCommunityBinding
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import app.sync.loadImg

class CommunityAdapter : BaseBindingQuickAdapter<BannerInfo, ItemCommunityBinding>(ItemCommunityBinding::inflate), LoadMoreModule {

    /**
     * Resolved on first access, which happens when the first skeleton item is bound.
     */
    private val color by lazy {
        Utils.getApp().resources.getColor(2131099786)
    }

    /**
     * A single instance is assigned to all three placeholder views of every skeleton row rather
     * than built per row.
     */
    private val drawable by lazy {
        DrawableCreator.Builder().setCornersRadius(Utils.getApp().resources.getDimension(2131165435))
            .setSolidColor(color).build()
    }

    override fun convert(holder: BindingQuickHolder, item: BannerInfo) {
        // Without an image the item is drawn as a placeholder skeleton.
        if (item.bannerUrl.isEmpty()) {
            holder.binding.ivIcon.background = drawable
            holder.binding.tvTitle.background = drawable
            holder.binding.tvContent.background = drawable
            holder.binding.tvGo.visibility = View.GONE
            holder.binding.tvMask.visibility = View.VISIBLE
        } else {
            // Cleared explicitly because a recycled holder may still carry the skeleton drawable
            // and visibility from an earlier empty item.
            holder.binding.ivIcon.background = null
            holder.binding.tvTitle.background = null
            holder.binding.tvContent.background = null
            holder.binding.tvGo.visibility = View.VISIBLE
            holder.binding.tvMask.visibility = View.GONE
            holder.binding.ivIcon.loadImg {
                url = item.bannerUrl
            }
            // Title and content text are written only in this branch, so skeleton rows get no text
            // update.
            holder.setText(R.id.tv_title, item.name).setText(R.id.tv_content, item.subName)
        }
    }
}
