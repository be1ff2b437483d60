/*
 * Receives the rewarded-video events started from the choice dialog and turns them into dialog
 * state changes and analytics events. A failed load or an unsuccessful close puts the dialog into
 * its failed state via watchAdFail, as does onAdError. A shown ad moves the dialog into its
 * watching state and starts a timer. A successful close dismisses the choice dialog and asks the
 * view model to show the reward dialog again with isDouble true, keeping the same entity, amount
 * and resultListener.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ChooseCoinRewardDialog
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserInfo

import app.sync.AnalyticsEvent
import app.sync.Logger as AppLog
import app.sync.CoinResultListener
import app.sync.EventTracker
import app.sync.ResourceStringProvider as ResUtils
import app.sync.AdCallback as RewardVideoListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

/**
 * Every value is the one the choice dialog was opened with, kept so onAdClosed can rebuild the
 * reward dialog.
 */
class RewardAdListener(
        val dialog: ChooseCoinRewardDialog,
        val model: CoinViewModel,
        val coloringEntity: ColoringEntity,
        val activity: FragmentActivity,
        val userInfo: UserInfo,
        val increaseCount: Int,
        val resultListener: CoinResultListener?
) : RewardVideoListener() {

    /**
     * The click event is logged whether or not the ad loaded, with ad_ready recorded as 1 or 0.
     */
    override fun onAdReady(prepare: Boolean) {
        super.onAdReady(prepare)
        if (!prepare) {
            // Line breaks are stripped from the resource text so the toast shows on one line.
            ToastUtils.showShort(ResUtils.getString(R.string.no_ad_alert).replace("\n", ""))
            dialog.watchAdFail()
        }
        EventTracker.trackEnumEvent(AnalyticsEvent.reward_btn_click, mapOf("ad_ready" to if (prepare) 1 else 0, "scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
    }

    override fun onAdShown() {
        super.onAdShown()
        dialog.startWatchAd()
        // This timer is ended only in onAdClosed(true), so it stays open when an ad is closed
        // early.
        SensorsDataAPI.sharedInstance().trackTimerStart("success_doublereward")

        EventTracker.trackEnumEvent(AnalyticsEvent.reward_ad_show, mapOf("scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
    }

    override fun onAdClosed(success: Boolean) {
        super.onAdClosed(success)
        AppLog.global.debug("onRewardedVideoClosed:$success")
        if (success) {
            // The choice dialog is dismissed before the doubled dialog opens, so only one reward
            // dialog is on screen.
            dialog.dismiss()
            model.showCoinRewardDialog(
                    coloringEntity,
                    activity,
                    userInfo,
                    increaseCount,
                    CoinViewModel.RewardAction.action_stone_add_draw,
                    true,
                    resultListener
            )
            SensorsDataAPI.sharedInstance().trackTimerEnd("success_doublereward")
            EventTracker.trackEnumEvent(AnalyticsEvent.reward_ad_complete, mapOf("scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
        } else {
            dialog.watchAdFail()
        }
    }

    /**
     * Every error code and message leads to the same failed state; neither value is logged or
     * shown.
     */
    fun onAdError(rewardErrorCode: Int, rewardErrorMsg: String) {
        dialog.watchAdFail()
    }
}
