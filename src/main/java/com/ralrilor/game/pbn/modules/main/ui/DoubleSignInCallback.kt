/*
 * Reacts to the rewarded ad for the daily sign-in bonus through three callbacks. On show, it logs
 * and tracks the ad view. In the reward branch, it doubles the stored daily magic and bulbs, shows
 * the prop reward, marks the double as done, and logs completion. On close, it logs the click and
 * may show a load-failure toast. Every state change goes through MainActivity's static accessors
 * for the given activity.
 */
package com.ralrilor.game.pbn.modules.main.ui

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import app.sync.AdCallback
import app.sync.AdTracker
import app.sync.EventTracker
import app.sync.ResourceStringProvider
import com.ralrilor.game.pbn.modules.user.PropRewardAction

class DoubleSignInCallback(
    private val activity: MainActivity,
) : AdCallback() {
    override fun onAdShown() {
        super.onAdShown()
        AdTracker.logRewardShow("double_sign_in")
        EventTracker.trackAdView(
            adSourceName = "doublecheckin",
            posName = "incentive",
        )
    }

    override fun onAdRewarded(aborted: Boolean) {
        super.onAdRewarded(aborted)
        if (aborted) {
            // The rewarded ad doubles both parts of the check-in reward
            MainActivity.setDailyMagic(
                activity,
                MainActivity.getDailyMagic(activity) * 2,
            )
            // The same read, double and write as for magic, so 4 stored bulbs become 8.
            MainActivity.setDailyBulbs(
                activity,
                MainActivity.getDailyBulbs(activity) * 2,
            )
            MainActivity.showPropReward(activity, PropRewardAction.DailyBonusDouble)
            // This flag is set only after both doubled amounts are written and the reward is
            // shown.
            MainActivity.setDoubleSignInDone(activity, true)
            AdTracker.logRewardComplete("double_sign_in")

            EventTracker.trackAdFinished(
                adSourceName = "doublecheckin",
                posName = "incentive",
            )
        }
    }

    override fun onAdClosed(aborted: Boolean) {
        super.onAdClosed(aborted)
        // The click is logged with the aborted flag on every close, before the toast decision.
        AdTracker.logRewardClick(aborted, "double_sign_in")
        if (aborted.not()) {
            ToastUtils.showShort(ResourceStringProvider.getString(R.string.ad_load_fail))
        }
    }
}
