package com.ralrilor.game.pbn.modules.main.ui

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import sync.AdCallback
import app.sync.AdTracker
import app.sync.EventTracker
import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.modules.user.PropRewardAction

/**
 * Callback for the rewarded ad that doubles the check-in reward; every tracking call uses
 * "double_sign_in".
 */
class DoubleSignInCallback(
    private val activity: MainActivity,
) : AdCallback() {
    override fun onShow() {
        super.onShow()
        AdTracker.logRewardShow("double_sign_in")
        EventTracker.trackAdView(
            eventName = "doublecheckin",
            eventCategory = "incentive",
        )
    }

    /**
     * Doubling, the reward display and the done flag all run only when aborted is true.
     */
    override fun onRewarded(aborted: Boolean) {
        super.onRewarded(aborted)
        if (aborted) {
            // The rewarded ad doubles both parts of the check-in reward
            MainActivity.setWelfareThumb(
                activity,
                MainActivity.getWelfareThumb(activity) * 2,
            )
            // Each amount is read back and then doubled, so a second run doubles it again: 5
            // becomes 10, then 20.
            MainActivity.setWelfareColorId(
                activity,
                MainActivity.getWelfareColorId(activity) * 2,
            )
            MainActivity.showPropReward(activity, PropRewardAction.DailyBonusDouble)
            MainActivity.setDoubleSignInDone(activity, true)
            AdTracker.logRewardComplete("double_sign_in")

            EventTracker.trackAdFinished(
                eventName = "doublecheckin",
                eventCategory = "incentive",
            )
        }
    }

    /**
     * The click is logged on every close; the toast shows only when aborted is false.
     */
    override fun onClosed(aborted: Boolean) {
        super.onClosed(aborted)
        AdTracker.logRewardClick(aborted, "double_sign_in")
        if (aborted.not()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.ad_load_fail))
        }
    }
}
