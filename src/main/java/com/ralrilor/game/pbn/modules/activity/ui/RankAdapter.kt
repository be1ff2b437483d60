package com.ralrilor.game.pbn.modules.activity.ui

import app.sync.ColoringActivityDao
import app.sync.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrilor.game.pbn.databinding.ItemColoringActivityRankBinding
import com.ralrilor.game.pbn.modules.activity.http.RankInfo

/**
 * The contest ranking: one row per player with the rank badge, the rank number, the name and the
 * time used, as the contest screen shows the player's own rank.
 */
class RankAdapter : BaseQuickAdapter<RankInfo, BaseViewHolder>(2131558704) {

    override fun convert(holder: BaseViewHolder, item: RankInfo) {
        val itemBinding = ItemColoringActivityRankBinding.bind(holder.itemView)
        itemBinding.ivRankIcon.setImageResource(ColoringActivityDao.getStateStringRes(item.order))
        itemBinding.ivRankName.text = item.order.toString()
        itemBinding.tvName.text = item.nickName
        itemBinding.tvCount.text = DateUtils.formatCountdown(item.usedTime, 0.72f)
    }
}
