package app.sync

import com.ralrilor.game.pbn.modules.user.http.RewardLimitCheck

/**
 * Holds today's reward limits (the stones a finished or daily drawing earns and whether more may be
 * earned today). Null until something sets it; readers then show no reward.
 */
object RewardLimitManager {
    @Volatile
    var rewardLimitCheck: RewardLimitCheck? = null
}
