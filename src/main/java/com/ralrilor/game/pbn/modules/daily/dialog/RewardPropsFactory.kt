/*
 * Picks the daily reward prop at random. MagicProp and ReminderProp are always candidates, and
 * GemProp is added only for a logged-in user whose rewardLimitCheck is non-null with
 * currentDayStoneByDailyDrawingTimes false. Logged-out users have rewardLimitCheck cleared.
 */
package com.ralrilor.game.pbn.modules.daily.dialog

import app.sync.GemProp
import app.sync.MagicProp
import app.sync.ReminderProp
import app.sync.RewardLimitManager as RewardLimitHolder
import app.sync.RewardProp
import app.sync.UserSession as UserManager

object RewardPropsFactory : () -> RewardProp {
    override fun invoke(): RewardProp {
        val isTodayStoned = if (UserManager.isLogin()) {
            val isLogin = UserManager.isLogin()
            if (!isLogin) {
                RewardLimitHolder.rewardLimitCheck = null
            }
            if (isLogin) {
                val limitCheck = RewardLimitHolder.rewardLimitCheck
                limitCheck != null && !limitCheck.currentDayStoneByDailyDrawingTimes
            } else {
                false
            }
        } else {
            RewardLimitHolder.rewardLimitCheck = null
            false
        }
        val list: List<RewardProp> = if (isTodayStoned){
            listOf(
                MagicProp(),
                ReminderProp(),
                GemProp()
            )
        } else {
            listOf(
                MagicProp(),
                ReminderProp()
            )
        }
        // Uniform pick: each prop has a 1/3 chance with GemProp in the list and 1/2 without it.
        return list.random()
    }
}
