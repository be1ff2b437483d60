/*
 * Decides how the coin reward for a finished drawing is offered, then hands the claim to
 * RewardRepository. rewardCoin checks login and the reward config on the IO dispatcher. On Main it
 * opens a choice dialog when a rewarded ad is ready, or the plain reward dialog otherwise. Picking
 * the ad builds a RewardAdListener; a finished ad reopens the plain dialog with isDouble set to
 * true. Claiming in either dialog calls requestReward with that dialog as the StoneChangeCallback,
 * and resultListener is passed along each path so the caller hears when the flow ends.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralrilor.game.pbn.common.base.BaseDialogFragment
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ChooseCoinRewardDialog
import com.ralrilor.game.pbn.modules.fillcolor.dialog.CoinRewardDialog
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.UserInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.sync.RewardAdManager
import app.sync.Logger as AppLog
import app.sync.CoinResultListener
import app.sync.RewardLimitManager
import app.sync.RewardRepository
import app.sync.StoneChangeCallback
import app.sync.UserSession as UserManager

class CoinViewModel : ViewModel() {
    /**
     * The chosen constant is forwarded as actionCode to RewardRepository.requestReward; the flows
     * started by rewardCoin and RewardAdListener use only action_stone_add_draw.
     */
    enum class RewardAction {
        action_stone_add_daily, // 每日获得
        action_stone_add_draw,  // 绘制作品获得
        action_stone_drawing,   // 涂色图片花费
        action_stone_add_clock_in,//打卡奖励
        action_stone_album//图集花费
    }

    /**
     * Opens a one-button claim dialog seeded with the stone sum read from UserManager at open
     * time, so the shown balance is a snapshot taken before the reward is added.
     */
    fun showCoinRewardDialog(
        coloringEntity: ColoringEntity,
        activity: FragmentActivity,
        userInfo: UserInfo,
        increaseCount: Int,
        actionCode: RewardAction,
        isDouble: Boolean = false,
        resultListener: CoinResultListener? = null
    ) {
        val dialog = CoinRewardDialog()
        dialog.dialogColoringEntity = coloringEntity
        dialog.currentStoneSum = UserManager.getStoneSum()
        dialog.increaseCount = increaseCount
        dialog.isDouble = isDouble
        dialog.actionCode = actionCode
        dialog.resultListener = resultListener
        dialog.mOnCallBack =
            object : BaseDialogFragment.DialogCallback {
                override fun onResult(which: Int, state: String) {
                    // 1: claim the reward
                    if (which != 1) {
                        return
                    }
                    // The dialog itself is passed as the StoneChangeCallback, so the repository's
                    // result goes back to the dialog that started the claim.
                    requestReward(actionCode, coloringEntity, isDouble, dialog)
                }
            }
        dialog.show(activity.supportFragmentManager, "")
    }


    /**
     * Reached from rewardCoin only when an ad was ready; it reads stoneAddByDrawing from the
     * config again, so a config replaced in the meantime changes the amount offered.
     */
    private fun showChooseCoinRewardDialog(
        coloringEntity: ColoringEntity,
        activity: FragmentActivity,
        userInfo: UserInfo,
        resultListener: CoinResultListener?
    ) {
        val rewardConfig = RewardLimitManager.rewardLimitCheck
        // The config is read again here on Main and may be null; resultListener still fires so the
        // caller is not left waiting.
        if (rewardConfig == null) {
            resultListener?.onResult()
            return
        }
        val increaseCount = rewardConfig.stoneAddByDrawing
        val dialog = ChooseCoinRewardDialog()
        dialog.dialogColoringEntity = coloringEntity
        dialog.currentStoneSum = UserManager.getStoneSum()
        dialog.resultListener = resultListener
        dialog.increaseCount = increaseCount
        dialog.mOnCallBack =
            object : BaseDialogFragment.DialogCallback {
                override fun onResult(which: Int, state: String) {
                    // 1: watch a rewarded video first, 2: claim the normal reward directly
                    if (which == 1) {
                        // The listener holds everything needed to rebuild the reward dialog later,
                        // because the ad result arrives after this callback has returned.
                        val rewardAdListener = RewardAdListener(
                            dialog,
                            this@CoinViewModel,
                            coloringEntity,
                            activity,
                            userInfo,
                            increaseCount,
                            resultListener
                        )
                        RewardAdManager.Holder.instance.showAd(rewardAdListener)

                    } else if(which == 2){
                        // The direct claim skips the ad and is always sent with isDouble false.
                        requestReward(
                            RewardAction.action_stone_add_draw,
                            coloringEntity,
                            false,
                            dialog
                        )
                    }
                }
            }
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Entry point after a drawing is finished. The checks run on IO, and every dialog is shown
     * inside withContext(Main), since fragment transactions must run on the main thread.
     */
    fun rewardCoin(
        coloringEntity: ColoringEntity,
        activity: FragmentActivity,
        resultListener: CoinResultListener?
    ) {
        AppLog.tag("reward").info("rewardCoin")
        viewModelScope.launch(Dispatchers.IO) {
            // With no login or no reward config, no dialog is shown, but resultListener still fires so
            // the caller's flow goes on.
            if (!UserManager.isLogin() || RewardLimitManager.rewardLimitCheck == null) {
                AppLog.tag("reward").error("!UserManager.isLogin() || rewardLimitCheck == null")
                if (resultListener != null) {
                    withContext(Dispatchers.Main) {
                        resultListener.onResult()
                    }
                }
            } else {
                val userInfo = UserManager.getUserInfo()
                val config = RewardLimitManager.rewardLimitCheck!!
                val increaseCount = config.stoneAddByDrawing
                // Ad readiness is sampled once here; if the ad is gone by the time the user picks
                // it, RewardAdListener.onAdReady(false) puts the choice dialog into its failed
                // state.
                val hasRewardAd = RewardAdManager.Holder.instance.isAdReady()
                withContext(Dispatchers.Main) {
                    if (hasRewardAd) {
                        showChooseCoinRewardDialog(coloringEntity, activity, userInfo, resultListener)
                    } else {
                        showCoinRewardDialog(
                            coloringEntity,
                            activity,
                            userInfo,
                            increaseCount,
                            RewardAction.action_stone_add_draw,
                            false,
                            resultListener
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns at once and does the request on IO; the outcome reaches the caller only through
     * callback, and a null callback means nothing reports back.
     */
    fun requestReward(
        actionCode: RewardAction,
        coloringEntity: ColoringEntity,
        isDouble: Boolean,
        callback: StoneChangeCallback? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            RewardRepository.requestReward(actionCode, coloringEntity, isDouble, callback)
        }
    }


}
