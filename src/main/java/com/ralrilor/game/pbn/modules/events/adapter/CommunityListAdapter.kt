/*
 * Binds BannerInfo into the list-style community row, using the ItemCommunityListBinding layout.
 * An empty bannerUrl yields a skeleton of rounded blocks with the mask visible. A non-empty one
 * loads the banner, shows the action view and fills the title and subtitle.
 */
package com.ralrilor.game.pbn.modules.events.adapter

import android.view.View
import com.blankj.utilcode.util.Utils
import com.noober.background.drawable.DrawableCreator
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import com.ralrilor.game.pbn.databinding.ItemCommunityListBinding
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import com.chad.library.adapter.base.module.LoadMoreModule
import app.sync.loadImg

/**
 * Binding rules match CommunityAdapter. Both add LoadMoreModule.
 */
class CommunityListAdapter : BaseBindingQuickAdapter<BannerInfo, ItemCommunityListBinding>(ItemCommunityListBinding::inflate),
    LoadMoreModule {

    /**
     * Loaded lazily from application resources, so nothing is resolved until a skeleton item needs
     * it.
     */
    private val color by lazy {
        Utils.getApp().resources.getColor(2131099786)
    }

    /**
     * Built once and reused for every skeleton view, so its corner radius and colour apply
     * uniformly.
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
            // Resetting is required: holders are recycled, and a row that was a skeleton would
            // otherwise keep its blocks and mask.
            holder.binding.ivIcon.background = null
            holder.binding.tvTitle.background = null
            holder.binding.tvContent.background = null
            holder.binding.tvGo.visibility = View.VISIBLE
            holder.binding.tvMask.visibility = View.GONE
            holder.binding.ivIcon.loadImg {
                url = item.bannerUrl
            }
            // Only populated for items that have a banner, since skeleton rows show no text.
            holder.setText(R.id.tv_title, item.name).setText(R.id.tv_content, item.subName)
        }
    }
}
