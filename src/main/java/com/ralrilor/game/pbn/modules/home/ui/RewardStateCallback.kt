/*
 * Passes the reward code to the home fragment only when the dialog returns result code 0; other
 * codes are ignored.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.ActivityReward
import app.sync.BaseDialogFragment

class RewardStateCallback(val fragment: HomeFragment, val reward: ActivityReward) : BaseDialogFragment.ResultListener {
    override fun onResult(resultCode: Int, state: String) {
        if (resultCode == 0) {
            fragment.onRewardDialogResult(reward.rewardCode)
        }
    }
}
