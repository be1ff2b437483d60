package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ChooseCoinRewardDialog
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserInfo

import shared.AnalyticsEvent
import app.sync.Logger as AppLog
import shared.CoinResultListener
import app.sync.EventTracker
import app.sync.ResourceStringProvider as ResUtils
import shared.RewardVideoListener

class RewardAdListener(
        val dialog: ChooseCoinRewardDialog,
        val model: CoinViewModel,
        val coloringEntity: ColoringEntity,
        val activity: FragmentActivity,
        val userInfo: UserInfo,
        val increaseCount: Int,
        val dk: CoinResultListener?
) : RewardVideoListener() {

    override fun onAdPrepared(prepare: Boolean) {
        super.onAdPrepared(prepare)
        if (!prepare) {
            // Line breaks are stripped so the message shows on one line.
            ToastUtils.showShort(ResUtils.getString(R.string.no_ad_alert).replace("\n", ""))
            dialog.watchAdFail()
        }
        // Logged whether or not the ad was ready, with ad_ready as 1 or 0.
        EventTracker.logEvent(AnalyticsEvent.reward_btn_click, mapOf("ad_ready" to if (prepare) 1 else 0, "scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
    }

    override fun onAdShow() {
        super.onAdShow()
        dialog.startWatchAd()
        // This timed event is ended only when the video closes with success.
        EventTracker.beginEvent("success_doublereward")

        EventTracker.logEvent(AnalyticsEvent.reward_ad_show, mapOf("scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
    }

    override fun onRewardedVideoClosed(success: Boolean) {
        super.onRewardedVideoClosed(success)
        AppLog.global.debug("onRewardedVideoClosed:$success")
        if (success) {
            // The choose dialog is replaced by a reward dialog with isDouble true; increaseCount
            // stays the base amount.
            dialog.dismiss()
            model.showCoinRewardDialog(
                    coloringEntity,
                    activity,
                    userInfo,
                    increaseCount,
                    CoinViewModel.RewardAction.action_stone_add_draw,
                    true,
                    dk
            )
            EventTracker.endEvent("success_doublereward")
            EventTracker.logEvent(AnalyticsEvent.reward_ad_complete, mapOf("scene" to "scene_normal_complete_reward", "pl_id" to "YOUR_AD_PLACEMENT_ID", "format" to 3))
        } else {
            // A video closed without success is treated like a failed watch.
            dialog.watchAdFail()
        }
    }

    override fun onAdError(rewardErrorCode: Int, rewardErrorMsg: String) {
        super.onAdError(rewardErrorCode, rewardErrorMsg)
        // Load or playback errors reset the choose dialog the same way as a failed watch.
        dialog.watchAdFail()
    }
}
