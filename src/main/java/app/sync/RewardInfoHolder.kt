/*
 * Wraps one MatchGameRewardInfo in a read-only property.
 */
package app.sync

import com.ralrilor.game.pbn.modules.matchgame.http.MatchGameRewardInfo

class RewardInfoHolder(
    val rewardInfo: MatchGameRewardInfo,
)
