package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import app.sync.AdCallback

/** The double-reward offer's ad: a rewarded view grants the doubled prop, anything else reports failure. */
class DoubleRewardAdListener(private val viewModel: DoubleRewardViewModel) : AdCallback() {
    override fun onAdRewarded(isReward: Boolean) {
        super.onAdRewarded(isReward)
        if (isReward) {
            viewModel.receiveReward("painting")
        }
    }

    override fun onAdClosed(rewarded: Boolean) {
        super.onAdClosed(rewarded)
        if (!rewarded) {
            viewModel.rewardFailed()
        }
    }
}
