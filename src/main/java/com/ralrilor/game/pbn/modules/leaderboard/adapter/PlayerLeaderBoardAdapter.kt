/*
 * Binds each player leaderboard row from a PlayerInfoBean. The current user's row is recognised by
 * uid and takes its name from UserSession rather than the row data. Rows at level 1, or the
 * current user's row when they are a guest, get the top background and a gradient name; all others
 * get the normal background and a plain color.
 */
package com.ralrilor.game.pbn.modules.leaderboard.adapter

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralrilor.game.pbn.common.base.BaseBindingQuickAdapter
import app.sync.ConfigHolder
import app.sync.LeaderBoardResources
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.databinding.ItemPlayerLeaderBoardBinding
import com.ralrilor.game.pbn.modules.leaderboard.bean.PlayerInfoBean

class PlayerLeaderBoardAdapter : BaseBindingQuickAdapter<PlayerInfoBean, ItemPlayerLeaderBoardBinding>(ItemPlayerLeaderBoardBinding::inflate) {

    /**
     * Resolved once on first use and reused for every row.
     */
    private val regularTextColor by lazy {
        ContextCompat.getColor(context, R.color.color_ffe0b3)
    }

    private val topGradientStart by lazy {
        ContextCompat.getColor(context, R.color.color_c8ff8d)
    }

    private val topGradientEnd by lazy {
        ContextCompat.getColor(context, R.color.color_ccffb2)
    }

    override fun convert(
        holder: BindingQuickHolder, item: PlayerInfoBean
    ) {
        // The badge is chosen from winCount, not from rank order as in the team list.
        holder.binding.badge.setImageResource(LeaderBoardResources.badgeRes(item.winCount))
        holder.binding.winCountText.text = item.winCount.toString()
        val isMe = item.userUid == UserSession.uid
        holder.binding.ivMe.isVisible = isMe
        if (isMe) {
            holder.binding.nameText.text = UserSession.userInfo.nickName
        } else {
            holder.binding.nameText.text = item.nickName
        }
        // Example: a guest viewing their own row at level 3 still gets the top style; another
        // player at level 3 gets the normal one.
        if (item.level == 1 || (isMe && UserSession.isGuest())) {
            holder.binding.root.setBackgroundResource(R.drawable.bg_leader_board_item_top)
            holder.binding.nameText.setGradientColors(topGradientStart, topGradientEnd)
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.bg_leader_board_item_normal)
            holder.binding.nameText.setTextColor(regularTextColor)
        }

        holder.binding.scoreText.text = item.stars.toString()
        holder.binding.rankText.text = item.order.toString()

        // An empty URL clears the image so a recycled row does not keep the previous player's
        // avatar.
        if (item.avatarUrl.isNotEmpty()) {
            holder.binding.avatar.setImageResource(LeaderBoardResources.avatarRes(item.avatarUrl, LeaderBoardResources.defaultAvatar()))
        } else {
            holder.binding.avatar.setImageDrawable(null)
        }
        holder.binding.countryText.text = item.countryCode
    }
}
