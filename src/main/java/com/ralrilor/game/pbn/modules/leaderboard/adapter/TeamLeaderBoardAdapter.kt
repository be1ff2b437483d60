/*
 * Binds each team leaderboard row from a TeamInfoBean: the badge and rank number come from order,
 * plus icon, title, member fill and score.
 */
package com.ralrilor.game.pbn.modules.leaderboard.adapter

import androidx.annotation.Keep
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import app.sync.LeaderBoardResources
import com.ralrilor.game.pbn.databinding.ItemTeamLeaderBoardBinding
import com.ralrilor.game.pbn.modules.leaderboard.bean.TeamInfoBean

/**
 * Keep stops R8 or ProGuard from removing or renaming the adapter class.
 */
@Keep
class TeamLeaderBoardAdapter :
    BaseBindingQuickAdapter<TeamInfoBean, ItemTeamLeaderBoardBinding>(ItemTeamLeaderBoardBinding::inflate) {
    override fun convert(
        holder: BindingQuickHolder, item: TeamInfoBean
    ) {
        holder.binding.badge.setImageResource(LeaderBoardResources.badgeRes(item.order))
        holder.binding.rankText.text = item.order.toString()
        holder.binding.avatar.setImageResource(LeaderBoardResources.avatarRes(item.icon, LeaderBoardResources.defaultAvatar()))

        holder.binding.nameText.text = item.title

        // Member fill is shown as members over capacity; for example, 12 and 30 show as 12/30.
        holder.binding.levelText.text = "${item.memberCount}/${item.totalCount}"

        holder.binding.scoreText.text = item.score.toString()
    }
}
