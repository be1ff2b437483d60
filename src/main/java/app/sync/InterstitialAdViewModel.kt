/*
 * Decides whether an interstitial ad may run at three points in a painting flow: opening a
 * painting, backing out of it, and choosing continue or close. Each public check first reads an
 * in-memory shown flag. It then runs the shared and remote-config rules on the IO dispatcher, and
 * switches to Main to query ad readiness and log the opportunity. From there it either subscribes
 * a RewardedVideoListener on ScheduledEventBus under a scene key or answers the ToggleListener at
 * once. Once a scene's flag is set, later checks for that scene return without running any rule.
 * Clearing the ViewModel releases the shared bus unless setReleaseOnClear(false) was called first.
 */
package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InterstitialAdViewModel : ViewModel() {

    private val logTag = "ads_log"
    /**
     * Set only when a painting-back ad reports that playback started; once true,
     * checkShowPaintingBackAd answers onExpandedChanged(true) with no rule check.
     */
    private val paintingBackAdShown = AtomicBoolean(false)
    /**
     * Shared by the continue and close keys, so an ad played for either one suppresses both.
     */
    private val continueCloseAdShown = AtomicBoolean(false)
    /**
     * Unlike the other two flags, this one is set when the ad closes, not when playback starts.
     */
    private val clickAdShown = AtomicBoolean(false)
    /**
     * When true, checkShowClickPaintingAd declines at once; it is written only through
     * setPushPaintingBlocked.
     */
    private val pushPaintingOpened = AtomicBoolean(false)
    /**
     * Read in onCleared to decide whether the shared ScheduledEventBus instance is released.
     */
    private var releaseOnClear = true

    /**
     * Runs the shared gate, then the click-painting remote switch, then the first-time rule. The
     * first-ad hint is read and cleared only when the first two checks pass, so an earlier
     * rejection does not use it up. With firstOpen false, the first qualifying click is refused
     * and later clicks pass.
     */
    private fun checkClickPaintingRules(entity: ColoringEntity): Boolean {
        val config = RemoteConfigManager.instance.adClickPaintingConfig
        //全局判断是否满足条件
        if (!isInterstitialAllowed(coloringEntity = entity)) {
            Logger.e(logTag).e("不满足前置条件不展示广告")
            return false
        }
        if (!config.isOpen) {
            Logger.e(logTag).e("RC 配置不展示广告")
            return false
        }
        var firstHint = PaintingAdPrefs.getFirstAdHint()
        if (firstHint) {
            PaintingAdPrefs.disableFirstAdHint()
        }
        if (firstHint && !config.firstOpen) {
            Logger.e(logTag).e("RC 配置首次不展示广告")
            return false
        }
        return true
    }

    /**
     * Only the shared gate and the painting-back remote switch decide the result.
     */
    private fun checkPaintingBackRules(entity: ColoringEntity, currentTime: Long): Boolean {
        val config = RemoteConfigManager.instance.paintingBackConfig
        //全局判断是否满足条件
        if (!isInterstitialAllowed(coloringEntity = entity)) {
            Logger.e(logTag).e("不满足前置条件不展示广告")
            return false
        }
        if (!config.isOpen) {
            Logger.e(logTag).e("RC 配置不展示广告")
            return false
        }
        return true
    }

    /**
     * allowCompleted is forwarded as isCompleted, so a finished painting can still qualify here.
     * The click and back scenes always run the progress check.
     */
    private fun checkContinueCloseRules(allowCompleted: Boolean, entity: ColoringEntity): Boolean {
        val config = RemoteConfigManager.instance.paintingContinueCloseConfig
        //全局判断是否满足条件
        if (!isInterstitialAllowed(isCompleted = allowCompleted, coloringEntity = entity)) {
            Logger.e(logTag).e("不满足前置条件不展示广告")
            return false
        }
        if (!config.isOpen) {
            Logger.e(logTag).e("RC 配置不展示广告")
            return false
        }
        return true
    }

    /**
     * Reports onSelectionChanged(false) whenever no ad will play. The early exits make that call
     * synchronously on the caller's thread. When an ad is ready, it reports
     * onSelectionChanged(true) first and then registers under "openpainting". The later close
     * marks the scene shown and calls onExpandedChanged(false).
     */
    fun checkShowClickPaintingAd(coloringEntity: ColoringEntity, listener: ToggleListener) {
        Logger.e(logTag).e("checkShowClickPaintingAd11111111111")
        if (pushPaintingOpened.get()) {
            Logger.e(logTag).e("checkShowClickPaintingAd 当前打开的是push类型的画稿不展示广告")
            listener.onSelectionChanged(false)
            return
        }
        if (clickAdShown.get()) {
            listener.onSelectionChanged(false)
            return
        }
        // The rule checks read preferences and remote config off the main thread; every listener
        // call after this point is made on Main.
        viewModelScope.launch(Dispatchers.IO) {
            Logger.e(logTag).e("checkShowClickPaintingAd22222222222222222")
            if (!checkClickPaintingRules(coloringEntity)) {
                withContext(Dispatchers.Main) {
                    listener.onSelectionChanged(false)
                }
                return@launch
            }
            Logger.e(logTag).e("checkShowClickPaintingAd333333333333333333333")
            // 检查广告可用性
            withContext(Dispatchers.Main) {
                // The opportunity is logged whether or not an ad is ready, so the tracker sees
                // both outcomes.
                val available = SubscriptionManager.Companion.instance.isRewardReady()
                AdTracker.logInterstitialOpportunity("scene_click_painting", available)
                if (available) {
                    listener.onSelectionChanged(true)
                    ScheduledEventBus.Companion.instance().subscribe("openpainting", object : RewardedVideoListener {
                        override fun onAdResult(hasPlaybackStarted: Boolean) {
                        }

                        override fun onRewardedVideoClosed() {
                            clickAdShown.set(true)
                            listener.onExpandedChanged(false)
                        }

                        override fun onAdStarted() {

                        }

                        override fun onAdClick() {

                        }

                        override fun onAdError(code: Int, message: String) {


                        }

                    })

                } else {
                    listener.onSelectionChanged(false)
                }
            }
        }
    }

    /**
     * Answers onExpandedChanged(true) on each path where no ad plays or the ad fails, and
     * onExpandedChanged(false) after a played ad closes. The early return for an already-shown ad
     * runs on the caller's thread.
     */
    fun checkShowPaintingBackAd(
        coloringEntity: ColoringEntity, currentTime: Long, listener: ToggleListener
    ) {
        if (paintingBackAdShown.get()) {
            listener.onExpandedChanged(true)
            return
        }
        Logger.e(logTag).e("checkShowPaintingBackAd222222222222222")
        viewModelScope.launch(Dispatchers.IO) {
            Logger.e(logTag).e("checkShowPaintingBackAd33333333333")
            if (checkPaintingBackRules(coloringEntity, currentTime)) {
                withContext(Dispatchers.Main) {
                    Logger.e(logTag).e("checkShowPaintingBackAd可以展示插屏广告")
                    val available = SubscriptionManager.Companion.instance.isRewardReady()
                    AdTracker.logInterstitialOpportunity("scene_painting_back", available)
                    if (available) {
                        ScheduledEventBus.Companion.instance().subscribe("leavepainting", object : RewardedVideoListener {
                            override fun onAdResult(hasPlaybackStarted: Boolean) {
                                // The flag is set only when playback actually began, so an ad that
                                // never starts leaves this scene eligible for the next check.
                                if (hasPlaybackStarted) {
                                    paintingBackAdShown.set(true)
                                }
                            }

                            override fun onRewardedVideoClosed() {
                                listener.onExpandedChanged(false)
                            }

                            override fun onAdStarted() {

                            }

                            override fun onAdClick() {

                            }

                            override fun onAdError(code: Int, message: String) {
                                // An ad error is answered the same way as an unavailable ad, with
                                // true.
                                listener.onExpandedChanged(true)
                            }
                        })
                    } else {
                        listener.onExpandedChanged(true)
                        Logger.e(logTag).i("checkShowPaintingBackAd当前没有可用的插屏广告")
                    }
                }
            } else {
                // This branch switches to Main before calling the listener.
                withContext(Dispatchers.Main) {
                    listener.onExpandedChanged(true)
                    Logger.e(logTag).i("checkShowPaintingBackAd 不满足展示插屏添加")
                }
            }
        }
    }

    /**
     * Follows the same answer pattern as checkShowPaintingBackAd, using true when no ad plays and
     * false after a played ad closes.
     */
    fun checkShowPaintingContinueCloseAd(
        isContinue: Boolean, isCompleted: Boolean, coloringEntity: ColoringEntity, listener: ToggleListener
    ) {
        if (continueCloseAdShown.get()) {
            listener.onExpandedChanged(true)
            return
        }
        Logger.e(logTag).e("checkShowPaintingContinueCloseAd222222222222222")
        viewModelScope.launch(Dispatchers.IO) {
            Logger.e(logTag).e("checkShowPaintingContinueCloseAd33333333333")
            if (checkContinueCloseRules(isCompleted, coloringEntity)) {
                withContext(Dispatchers.Main) {
                    Logger.e(logTag).e("checkShowPaintingContinueCloseAd可以展示插屏广告")
                    val available = SubscriptionManager.Companion.instance.isRewardReady()
                    AdTracker.logInterstitialOpportunity("scene_painting_continue_close", available)
                    if (available) {
                        // Continue and close share one rule set and one shown flag; only the bus
                        // key depends on isContinue.
                        ScheduledEventBus.Companion.instance().subscribe(if (isContinue) "continue"
                        else "closepainting", object : RewardedVideoListener {
                            override fun onAdResult(hasPlaybackStarted: Boolean) {
                                if (hasPlaybackStarted) {
                                    continueCloseAdShown.set(true)
                                }
                            }

                            override fun onRewardedVideoClosed() {
                                listener.onExpandedChanged(false)
                            }

                            override fun onAdStarted() {

                            }

                            override fun onAdClick() {

                            }

                            override fun onAdError(code: Int, message: String) {
                                listener.onExpandedChanged(true)
                            }
                        })
                    } else {
                        listener.onExpandedChanged(true)
                        Logger.e(logTag).i("checkShowPaintingContinueCloseAd当前没有可用的插屏广告")
                    }
                }
            } else {
                // As on the painting-back path, the rejection here is delivered on Main.
                withContext(Dispatchers.Main) {
                    listener.onExpandedChanged(true)
                    Logger.e(logTag).i("checkShowPaintingContinueCloseAd 不满足展示插屏条件")
                }

            }
        }
    }

    /**
     * Returns the same tag used for every log call in this class.
     */
    fun getLogTag(): String {
        return logTag
    }

    /**
     * 是否可以展示插屏广告
     */
    fun isInterstitialAllowed(isCompleted: Boolean = false, coloringEntity: ColoringEntity): Boolean {
        // Applies three gates in order: VIP or ad-free privilege, painting progress (skipped when
        // isCompleted is true), and the value from StopwatchTimer compared against adIntervalTime.
        // For example, with isCompleted false and progress 100, the result is false even when the
        // interval has passed.
        if (VipManager.isVip || PrivilegeManager.hasAdFree) {
            Logger.e(logTag).i("vip 不展示广告")
            return false
        }
        if (!isCompleted) {
            if (coloringEntity.getEntityProgress() == 100) {
                Logger.e(logTag).e("已完成画稿不展示广告")
                return false
            }
        }
        val intervalDuration = StopwatchTimer.getStartTimeValue()
        val rc = RemoteConfigManager.instance
        // The comparison is inclusive, so an elapsed value equal to adIntervalTime passes.
        val hasValidInterval = intervalDuration >= rc.adIntervalTime
        Logger.e(logTag).d("距离上次展示广告的间隔时间为$intervalDuration ms,当前配置的广告间隔时间是 ${rc.adIntervalTime}s")
        if (!hasValidInterval) {
            Logger.e(logTag).e("未满足广告展示的间隔时长${rc.adIntervalTime}s,不展示广告")
            return false
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Defaults to true; calling setReleaseOnClear(false) before the ViewModel is cleared
        // leaves the shared bus instance unreleased.
        if (releaseOnClear) {
            ScheduledEventBus.Companion.instance().release()
        }

    }

    fun setReleaseOnClear(release: Boolean) {
        releaseOnClear = release
    }

    fun setPushPaintingBlocked(blocked: Boolean) {
        pushPaintingOpened.set(!blocked)
    }
}
