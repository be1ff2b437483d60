/*
 * Decides whether to show an interstitial ad at three moments on the coloring screen: opening a
 * picture, leaving it, and finishing, continuing or closing it. Each public check method runs a
 * scene-specific gate, which first calls the shared preconditions in isPreconditionsOk. If the
 * gate passes and AdsFacade reports an ad ready, it logs the scene to Analytics and shows the ad,
 * then reports back through the AdResultListener. The methods share state: enterTimestamp is
 * written by the open-picture check and read by the leave gate, two once-only flags end the leave
 * and continue/close ads after a success, and forbiddenAd must be set through setShowAd before the
 * open-picture check to suppress it.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import common.AdCallback
import common.AdConfig
import common.AdResultListener
import common.AdsFacade
import app.sync.EventTracker as Analytics
import app.sync.Clock
import common.ColoringEntityOps
import app.sync.Logger as LogHelper
import com.ralrilor.game.pbn.db.KeyValueStore as Prefs
import common.VipState

/**涂色页广告viewmodel
 * 管理
 * 1.点击涂色画提示的广告
 * 2.点击返回画画的广告
 * 3.点击完成画画、继续、关闭的广告
 */
class InterstitialAdViewModel : ViewModel() {
    val TAG = "ads_log"

    //记录进入到当前画画的时间
    var enterTimestamp = AtomicLong(0)

    /**
     * Becomes true only when a leave ad reports success; from then on checkShowPaintingBackAd
     * answers true at once for the life of this ViewModel.
     */
    var hasShowPaintingBackAd = AtomicBoolean(false)

    /**
     * Same once-only rule as hasShowPaintingBackAd, for the continue/close ad.
     */
    var hasShowPaintingContinueCloseAd = AtomicBoolean(false)

    /**
     * Read only by checkShowClickPaintingAd, so it does not block the leave or continue/close ads.
     */
    private var forbiddenAd = AtomicBoolean(false)

    /**点击涂色画提示展示广告部分*/
    private fun canShowClickPaintingAd(coloringEntity: ColoringEntity): Boolean {
        val adInfo = AdConfig.clickPaintingInfo
        if (!isPreconditionsOk(coloringEntity = coloringEntity)) {
            LogHelper.forTag(TAG).info("不满足前置条件不展示广告")
            return false
        }
        if (!adInfo.enabled) {
            LogHelper.forTag(TAG).info("RC 配置不展示广告")
            return false
        }
        val firstShow = Prefs.getBoolean("first_show_click_painting_ad", true)
        if (firstShow) {
            Prefs.putBoolean("first_show_click_painting_ad", false)
        }
        if (firstShow && !adInfo.firstShowEnabled) {
            LogHelper.forTag(TAG).info("RC 配置首次不展示广告")
            return false
        }
        if ((coloringEntity.colorRecord?.colors?.size ?: 0) > 0 && !adInfo.duringDrawingEnabled) {
            LogHelper.forTag(TAG).info("RC 配置进行中的画稿不展示广告")
            return false
        }
        return true
    }

    /**
     * Adds a minimum time since entering the picture. For example, with intervalSeconds 30 and
     * enterTimestamp 10 s ago, 10000 < 30000 and no ad is shown. On a first show with
     * firstShowEnabled true, the else branch still applies this interval.
     */
    private fun canShowPaintingBackAd(coloringEntity: ColoringEntity): Boolean {
        val adInfo = AdConfig.paintingBackInfo
        if (!isPreconditionsOk(coloringEntity = coloringEntity)) {
            LogHelper.forTag(TAG).info("不满足前置条件不展示广告")
            return false
        }
        if (!adInfo.enabled) {
            LogHelper.forTag(TAG).info("RC 配置不展示广告")
            return false
        }
        val firstShow = Prefs.getBoolean("first_show_painting_back_ad", true)
        if (firstShow) {
            Prefs.putBoolean("first_show_painting_back_ad", false)
        }
        if (firstShow && !adInfo.firstShowEnabled) {
            LogHelper.forTag(TAG).info("RC 配置首次不展示广告")
            return false
        } else {
            if (abs(Clock.currentTime() - enterTimestamp.get()) < adInfo.intervalSeconds*1000) {
                LogHelper.forTag(TAG).info("未满足距离进入当前画稿的间隔时长${adInfo.intervalSeconds}s,不展示广告")
                return false
            }
        }
        return true
    }

    /**
     * The first argument goes straight to isPreconditionsOk, where true lets a 100% complete
     * picture through.
     */
    private fun canShowPaintingContinueCloseAd(fromPainting: Boolean, coloringEntity: ColoringEntity): Boolean {
        val adInfo = AdConfig.continueCloseInfo
        if (!isPreconditionsOk(fromPainting,coloringEntity)) {
            LogHelper.forTag(TAG).info("不满足前置条件不展示广告")
            return false
        }
        if (!adInfo.enabled) {
            LogHelper.forTag(TAG).info("RC 配置不展示广告")
            return false
        }
        val firstShow = Prefs.getBoolean("first_show_painting_continue_close_ad", true)
        if (firstShow) {
            Prefs.putBoolean("first_show_painting_continue_close_ad", false)
        }
        if (firstShow && !adInfo.firstShowEnabled) {
            LogHelper.forTag(TAG).info("RC 配置首次不展示广告")
            return false
        }
        return true
    }

    /**
     * Applies the checks shared by all three scenes in a fixed order: VIP, free picture, album
     * tag, comic type, completion, then the global interval since the last interstitial.
     */
    private fun isPreconditionsOk(fromPainting:Boolean = false, coloringEntity: ColoringEntity): Boolean {
        if (VipState.isVip()) {
            LogHelper.forTag(TAG).warn("vip 不展示广告")
            return false
        }
        if (!ColoringEntityOps.isFree(coloringEntity)) {
            LogHelper.forTag(TAG).info("非免费画稿不展示广告")
            return false
        }
        // The null-or-empty guard comes before contains, so a null tags list is treated as having
        // no album tag.
        if (!coloringEntity.detail.tags.isNullOrEmpty() && coloringEntity.detail.tags.contains("featuredalbumpic")) {
            LogHelper.forTag(TAG).info("付费画册画稿不展示广告")
            return false
        }
        if (ColoringEntityOps.isComicType(coloringEntity)) {
            LogHelper.forTag(TAG).info("图章类型画稿不展示广告")
            return false
        }

        // Completed pictures are blocked unless fromPainting is true.
        if (!fromPainting && ColoringEntityOps.getProgress(coloringEntity) == 100) {
            LogHelper.forTag(TAG).info("已完成画稿不展示广告")
            return false
        }
        // 获取上次广告展示的时间
        val lastShowTime = Prefs.getLong("show_interstitialad_time", 0)
        // 如果这次时间离上次展示广告的时间小于预制的间隔时间，则不展示广告
        val currTime = Clock.currentTime()
        // abs treats a clock that moved backwards as elapsed distance. If no time is stored, the
        // default 0 makes the difference the current time. Example: with an interval of 60 s and
        // the last ad 45000 ms ago, 45000 < 60000 blocks the ad.
        val diffMillis = abs(currTime - lastShowTime)
        val shouldShowAd = diffMillis >= AdConfig.interstitialIntervalSeconds*1000
        LogHelper.forTag(TAG).debug(
            "距离上次展示广告的间隔时间为" + diffMillis +
                    " ms,当前配置的广告间隔时间是 " + AdConfig.interstitialIntervalSeconds + 's'
        )
        if (!shouldShowAd) {
            LogHelper.forTag(TAG).info("未满足广告展示的间隔时长${AdConfig.interstitialIntervalSeconds}s,不展示广告")
            return false
        }
        return true
    }

    /**
     * Sets enterTimestamp before the forbidden check, so even a suppressed open still restarts the
     * leave-ad interval. Of all the paths here, only the closed-ad callback calls the listener.
     */
    fun checkShowClickPaintingAd(coloringEntity: ColoringEntity, listener: AdResultListener) {
        // 设置进入画稿的时间为现在
        enterTimestamp.set(Clock.currentTime())
        LogHelper.forTag(TAG).info("checkShowClickPaintingAd11111111111")
        if (forbiddenAd.get()) {
            LogHelper.forTag(TAG).warn("checkShowClickPaintingAd 当前打开的是push类型的画稿不展示广告")
            return
        }
        // viewModelScope cancels this coroutine when the ViewModel is cleared. Dispatchers.Default
        // runs the gate, the preference reads and the show call off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
                LogHelper.forTag(TAG).info("checkShowClickPaintingAd22222222222222222")
                if (canShowClickPaintingAd(coloringEntity)) {
                    LogHelper.forTag(TAG).info("checkShowClickPaintingAd333333333333333333333")
                    // 满足条件展示广告
                    val adsFacade = AdsFacade.instance
                    val adReady = adsFacade.isAdReady()
                    Analytics.logScene("scene_click_painting", adReady)
                    if (adReady) {
                        LogHelper.forTag(TAG).info("checkShowClickPaintingAd 开始展示插屏广告了")
                        // 有插屏广告，则展示
                        adsFacade.show(
                            "openpainting",
                            object : AdCallback {
                                override fun onAdStarted() {}
                                // A false result restarts enterTimestamp, so the leave-ad interval
                                // counts from now rather than from opening the picture.
                                override fun onAdResult(flag: Boolean) {
                                    if (!flag) {
                                        // 广告没有展示成功，则设置进入画稿的时间为现在，避免返回继续画画的时候立即展示广告
                                        enterTimestamp.set(Clock.currentTime())
                                    }
                                }

                                override fun onAdClick() {}
                                override fun onAdError(errorCode: Int, errorMsg: String) {
                                    // 广告展示失败，则设置进入画稿的时间为现在
                                    enterTimestamp.set(Clock.currentTime())
                                }

                                // Restarts the interval after the ad is closed and reports false
                                // to the caller.
                                override fun onRewardedVideoClosed() {
                                    enterTimestamp.set(Clock.currentTime())
                                    listener.onResult(false)
                                }
                            }
                        )
                    } else {
                        LogHelper.forTag(TAG).warn("checkShowClickPaintingAd 当前没有可用的插屏广告")
                        // Restarting the timestamp on every path without an ad keeps the leave
                        // interval measured from the end of this check.
                        enterTimestamp.set(Clock.currentTime())
                    }
                } else {
                    LogHelper.forTag(TAG).info("checkShowClickPaintingAd 不满足展示插屏广告条件")
                    enterTimestamp.set(Clock.currentTime())
                }
        }
    }

    /**
     * Reports true on every path where no ad ends up playing: already shown, gate failed, no ad
     * ready, or show error. It reports false after an ad is closed. An onAdResult(false) calls no
     * listener here.
     */
    fun checkShowPaintingBackAd(coloringEntity: ColoringEntity, listener: AdResultListener) {
        if(hasShowPaintingBackAd.get()){
            listener.onResult(true)
            return
        }
        LogHelper.forTag(TAG).info("checkShowPaintingBackAd222222222222222")
        viewModelScope.launch(Dispatchers.Default) {
        LogHelper.forTag(TAG).info("checkShowPaintingBackAd33333333333")
        if (canShowPaintingBackAd(coloringEntity)) {
            LogHelper.forTag(TAG).info("checkShowPaintingBackAd可以展示插屏广告")
            // 满足条件展示广告
            val adsFacade = AdsFacade.instance
            val adReady = adsFacade.isAdReady()
            Analytics.logScene("scene_painting_back", adReady)
            if (adReady) {
                // 有插屏广告，则展示
                adsFacade.show(
                    "leavepainting",
                    object : AdCallback {
                        override fun onAdStarted() {}
                        override fun onAdResult(flag: Boolean) {
                            if (flag) {
                                // Only a successful result sets the flag, so a failed attempt
                                // leaves later leave presses eligible.
                                hasShowPaintingBackAd.set(true)
                            }
                        }

                        override fun onAdClick() {}
                        override fun onAdError(errorCode: Int, errorMsg: String) {
                            // 广告展示失败
                            listener.onResult(true)
                        }

                        override fun onRewardedVideoClosed() {
                            listener.onResult(false)
                        }
                    })
            } else {
                listener.onResult(true)
                LogHelper.forTag(TAG).warn("checkShowPaintingBackAd当前没有可用的插屏广告")
            }
        } else {
            listener.onResult(true)
            LogHelper.forTag(TAG).warn("checkShowPaintingBackAd 不满足展示插屏添加")
        }
        }
    }

    /**
     * showContinue feeds the gate and so decides whether completed pictures are allowed, while
     * fromPainting only picks the placement name passed to show.
     */
    fun checkShowPaintingContinueCloseAd(fromPainting: Boolean, showContinue: Boolean, coloringEntity: ColoringEntity, listener: AdResultListener) {
        if(hasShowPaintingContinueCloseAd.get()){
            listener.onResult(true)
            return
        }
        LogHelper.forTag(TAG).info("checkShowPaintingContinueCloseAd222222222222222")
        viewModelScope.launch(Dispatchers.Default) {
                LogHelper.forTag(TAG).info("checkShowPaintingContinueCloseAd33333333333")
                if (canShowPaintingContinueCloseAd(showContinue, coloringEntity)) {
                    LogHelper.forTag(TAG).info("checkShowPaintingContinueCloseAd可以展示插屏广告")
                    // 满足条件展示广告
                    val adsFacade = AdsFacade.instance
                    val adReady = adsFacade.isAdReady()
                    Analytics.logScene("scene_painting_continue_close", adReady)
                    if (adReady) {
                        // 有插屏广告，则展示
                        adsFacade.show(if (fromPainting) "continue" else "closepainting", object : AdCallback {
                            override fun onAdStarted() {
                            }

                            override fun onAdResult(flag: Boolean) {
                                if (flag) {
                                    // Once set, later calls skip straight to onResult(true).
                                    hasShowPaintingContinueCloseAd.set(true)
                                }
                            }

                            override fun onAdClick() {
                            }

                            override fun onAdError(errorCode: Int, errorMsg: String) {
                                // 广告展示失败
                                listener.onResult(true)
                            }

                            override fun onRewardedVideoClosed() {
                                listener.onResult(false)
                            }
                        })
                    } else {
                        listener.onResult(true)
                        LogHelper.forTag(TAG).warn("checkShowPaintingContinueCloseAd当前没有可用的插屏广告")
                    }
                } else {
                    listener.onResult(true)
                    LogHelper.forTag(TAG).warn("checkShowPaintingContinueCloseAd 不满足展示插屏条件")
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the listener field on the shared AdsFacade singleton when this ViewModel is
        // destroyed.
        AdsFacade.instance.listener = null
    }

    fun setShowAd(isShow: Boolean) {
        // Stored inverted: setShowAd(false) makes checkShowClickPaintingAd return early after it
        // has set enterTimestamp.
        forbiddenAd.set(!isShow)
    }
}
