/*
 * Decides when to pop up a one-time double-reward offer on the painting page, either magic (true)
 * or prop (false), and runs the offer's on-screen countdown. Delayed messages on a main-looper
 * handler trigger the checks, which run in IO coroutines. Each check tests user counts, config
 * limits and the flags, then either posts showDoubleRewardLiveData and starts a 100 ms tick loop,
 * or registers waitRewardAdListener and records in watiType which check to rerun once an ad loads.
 * The page feeds progress through updateColoredCount and increaseFillAreaCount, and watchRewardAd
 * stops the ring and shows the ad. onCleared drops pending messages and the ad manager's
 * listeners.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.user.PropRewardAction as RewardSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import app.sync.AdLoadListener
import app.sync.ResourceStringProvider as AppStrings
import app.sync.BannerConfigHolder
import app.sync.EventTracker
import app.sync.NoParams
import app.sync.UserSession
import com.ralrilor.game.pbn.db.PropsRepository as PropRewarder
import app.sync.RewardAdManager

class DoubleRewardViewModel : ViewModel() {
    /**
     * true means a magic offer and false a prop offer; it stays null until the first offer, and
     * while null receiveReward and rewardFailed do nothing.
     */
    val showDoubleRewardLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val receiveDoubleRewardLiveData: MutableLiveData<Pair<Int, Boolean>> by lazy {
        MutableLiveData()
    }
    private var curColoredCount = 0
    private var totalAreaCount = 0
    /**
     * Once this reaches magicFillAreaLimit, the magic offer is no longer shown.
     */
    var fillAreaCount = AtomicInteger(0)
    var coloringId = ""
    /**
     * Set only when an offer is actually posted and never reset, so each offer kind shows at most
     * once per ViewModel.
     */
    private var hasShowMagicReward = AtomicBoolean(false)
    private var hasShowPropReward = AtomicBoolean(false)
    /**
     * True while an offer is on screen; it blocks the magic check and postpones the prop check.
     */
    var doubleRewardViewShowing = AtomicBoolean(false)
    // 1: waiting for an ad to show the magic reward, 2: waiting for an ad to show the prop reward
    private val watiType = AtomicInteger(0)

    /**
     * Runs on the main looper, so tickOffer can use setValue directly.
     */
    inner class TimeHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_SHOW_MAGIC_REWARD) {
                checkShowMagicReward()
            } else if (msg.what == MSG_SHOW_PROP_REWARD) {
                checkShowPropReward()
            } else if (msg.what == MSG_OFFER_TICK) {
                tickOffer()
            }
        }
    }

    private val timeHandle = TimeHandler()
    private val MSG_SHOW_MAGIC_REWARD = 100
    private val MSG_SHOW_PROP_REWARD = 101
    private val MSG_OFFER_TICK = 102
    private val countdownLiveData = MutableLiveData<Int>()
    private val hideLiveData = MutableLiveData<Boolean>()
    private val rewardResult = MutableLiveData<Triple<Int, Boolean, Boolean>>()
    // Ticks of 100 ms the shown offer has been on screen; it goes away after showSeconds.
    private var offerTicks = 0
    private var paused = false
    /**
     * One-shot: the next matching check consumes the flag and returns without showing anything.
     */
    private var cancelShowMagic = AtomicBoolean(false)
    private var cancelShowBulb = AtomicBoolean(false)

    private fun checkShowMagicReward() {
        viewModelScope.launch(Dispatchers.IO) {
            if (UserSession.magicCount() > 0) return@launch
            val fillCount = fillAreaCount.get()
            if (fillCount >= BannerConfigHolder.doubleRewardConfig.magicFillAreaLimit) return@launch
            if (hasShowMagicReward.get() || doubleRewardViewShowing.get()) return@launch
            if (cancelShowMagic.get()) {
                cancelShowMagic.set(false)
                return@launch
            }
            // hasShowMagicReward is set only when an ad is ready, so waiting for a load does not
            // use up the offer; the listener reruns this whole check later.
            RewardAdManager.Holder.instance.run {
                if(isAdReady()){
                    hasShowMagicReward.set(true)
                    doubleRewardViewShowing.set(true)
                    showDoubleRewardLiveData.postValue(true)
                    timeHandle.sendEmptyMessage(MSG_OFFER_TICK)
                    return@launch
                }
                setLoadListener(waitRewardAdListener)
                watiType.set(1)
            }
        }
    }

    private fun checkShowPropReward() {
        viewModelScope.launch(Dispatchers.IO) {
            if (cancelShowBulb.get()) {
                cancelShowBulb.set(false)
                return@launch
            }
            if (UserSession.tipCount() > 0) return@launch
            if (hasShowPropReward.get()) return@launch
            // Another offer is up, so the prop check is re-armed for later instead of dropped.
            if (doubleRewardViewShowing.get()) {
                delayCheckPropReward()
                return@launch
            }
            val curProgress = getCurProgress()
            // Strictly greater: 30 of 120 areas gives 25, which passes only if the threshold is
            // below 25.
            if (curProgress > BannerConfigHolder.doubleRewardConfig.propProgressThreshold) {
                RewardAdManager.Holder.instance.run {
                    if(isAdReady()){
                        hasShowPropReward.set(true)
                        doubleRewardViewShowing.set(true)
                        showDoubleRewardLiveData.postValue(false)
                        timeHandle.sendEmptyMessage(MSG_OFFER_TICK)
                        return@launch
                    }
                    setLoadListener(waitRewardAdListener)
                    watiType.set(2)
                }
            }
        }
    }

    private fun delayCheckPropReward() {
        // Each updateColoredCount re-arms this, so only one check stays pending and its delay
        // restarts. With a 5-second delay and an update every second, the check fires 5 seconds
        // after the last update.
        timeHandle.removeMessages(MSG_SHOW_PROP_REWARD)
        timeHandle.sendEmptyMessageDelayed(
            MSG_SHOW_PROP_REWARD,
            BannerConfigHolder.doubleRewardConfig.propDelaySeconds * 1000L
        )
    }

    fun startMagicCountDown(colorRecord: ColorRecord?) {
        // A null record, as passed by startCountdown, skips the painting-time limit.
        if (colorRecord != null && colorRecord.fillingTime >= BannerConfigHolder.maxMagicPaintTime) return
        val dayShowTimes = UserSession.magicCount()
        if (hasShowMagicReward.get() || dayShowTimes > 0) return
        timeHandle.removeMessages(MSG_SHOW_MAGIC_REWARD)
        timeHandle.sendEmptyMessageDelayed(
            MSG_SHOW_MAGIC_REWARD,
            BannerConfigHolder.doubleRewardConfig.magicDelaySeconds * 1000L
        )
    }

    fun startPropCountDown() {
        if (hasShowPropReward.get()) return
        val curProgress = getCurProgress()
        if (curProgress > BannerConfigHolder.doubleRewardConfig.propProgressThreshold) {
            delayCheckPropReward()
        }
    }

    internal fun receiveReward(scene: String) {
        // Grants 2 of the offered kind: a step reward for magic, an action reward for prop.
        // postValue lets this run off the main thread.
        if (showDoubleRewardLiveData.value == null) return
        if (showDoubleRewardLiveData.value as Boolean) {
            PropRewarder.recordStepReward(2, RewardSource.DoubleReward, coloringId, false, UserSession.uid)
            receiveDoubleRewardLiveData.postValue(Pair(2, true))
            rewardResult.postValue(Triple(2, true, true))
        } else {
            PropRewarder.recordActionReward(2, RewardSource.DoubleReward, coloringId, false, UserSession.uid)
            receiveDoubleRewardLiveData.postValue(Pair(2, false))
            rewardResult.postValue(Triple(2, false, true))
        }
    }

    fun watchDoubleAwardAD() {
        // The ad is shown only when the network is connected; otherwise a toast appears with its
        // line breaks removed. The event is logged in both cases, and a null offer type logs
        // nothing.
        if(NetworkUtils.isConnected()){
            RewardAdManager.Holder.instance.showAd(adListener)
        }else{
            ToastUtils.showShort(AppStrings.getString(R.string.net_error_hint).replace("\n", ""))
        }

        when {
            showDoubleRewardLiveData.value == true -> {
                EventTracker.logEvent("page_painting", "pos_doublereward_magic", NoParams)
            }
            showDoubleRewardLiveData.value == false -> {
                EventTracker.logEvent("page_painting", "pos_doublereward_reminder", NoParams)
            }
        }
    }

    private val adListener by lazy {
        DoubleRewardAdListener(this)
    }

    private fun getCurProgress(): Int {
        // Integer percent, truncated, so 7 of 9 gives 77; a zero total returns 0 and avoids
        // dividing by zero.
        if (totalAreaCount <= 0) return 0
        return curColoredCount * 100 / totalAreaCount
    }

    fun updateColoredCount(curCount: Int, totalCount: Int) {
        curColoredCount = curCount
        totalAreaCount = totalCount
        startPropCountDown()
    }

    fun cancelShowBulb() {
        cancelShowBulb.set(true)
    }

    fun cancelShowMagic() {
        cancelShowMagic.set(true)
    }

    fun increaseFillAreaCount() {
        fillAreaCount.incrementAndGet()
    }

    fun showEvent(): LiveData<Boolean> = showDoubleRewardLiveData

    /** The offer ran out (true: fade it out). */
    fun hideEvent(): LiveData<Boolean> = hideLiveData

    /** The shown offer's remaining time, in percent. */
    fun countdown(): LiveData<Int> = countdownLiveData

    /** (count, isMagic, success) of the offer's ad. */
    fun rewardResult(): LiveData<Triple<Int, Boolean, Boolean>> = rewardResult

    fun bindColoring(id: String) {
        coloringId = id
    }

    fun boundColoringId(): String = coloringId

    fun watchRewardAd() {
        // Stops the ring and clears the showing flag before the ad, so a postponed prop check is
        // no longer held back.
        timeHandle.removeMessages(MSG_OFFER_TICK)
        offerTicks = 0
        doubleRewardViewShowing.set(false)
        watchDoubleAwardAD()
    }

    fun startCountdown() {
        startMagicCountDown(null)
    }

    fun stopCountdown() {
        // Drops every pending message: magic and prop checks as well as offer ticks.
        timeHandle.removeCallbacksAndMessages(null)
    }

    /** Holds the offer timers and the shown offer's ring while the page is away. */
    fun pauseCountdown() {
        // While set, tickOffer returns without rescheduling, so the tick loop ends; offerTicks is
        // kept, so resuming continues the remaining time.
        paused = true
    }

    fun resumeCountdown() {
        paused = false
        // Restarts the loop only for a showing offer; removing first keeps two loops from running.
        if (doubleRewardViewShowing.get()) {
            timeHandle.removeMessages(MSG_OFFER_TICK)
            timeHandle.sendEmptyMessage(MSG_OFFER_TICK)
        }
    }

    internal fun rewardFailed() {
        // Does nothing until an offer has been posted.
        val isMagic = showDoubleRewardLiveData.value ?: return
        rewardResult.postValue(Triple(2, isMagic, false))
    }

    private fun tickOffer() {
        if (paused) {
            return
        }
        // showSeconds 5 gives 50 ticks; after 10 ticks the ring shows 100 - 10*100/50 = 80, and at
        // tick 50 the counter resets, 0 is posted and the hide event fires.
        val total = BannerConfigHolder.doubleRewardConfig.showSeconds * 10
        offerTicks++
        if (offerTicks >= total) {
            offerTicks = 0
            doubleRewardViewShowing.set(false)
            countdownLiveData.value = 0
            hideLiveData.value = true
            return
        }
        countdownLiveData.value = 100 - offerTicks * 100 / total
        timeHandle.sendEmptyMessageDelayed(MSG_OFFER_TICK, 100L)
    }

    override fun onCleared() {
        super.onCleared()
        timeHandle.removeCallbacksAndMessages(null)
        // Clears both listeners on the shared ad manager instance so it stops calling back into
        // this ViewModel.
        RewardAdManager.Holder.instance.run {
            loadListener = null
            showListener = null
        }
    }

    val waitRewardAdListener = WaitRewardListener()

    /**
     * A value of 0 ignores loads. Resetting to 0 before rerunning stops a later load from
     * triggering the same check again.
     */
    inner class WaitRewardListener : AdLoadListener() {
        override fun onAdLoaded(poiId: String) {
            if (watiType.get() == 1) {
                watiType.set(0)
                checkShowMagicReward()
            } else if (watiType.get() == 2) {
                watiType.set(0)
                checkShowPropReward()
            }
        }
    }
}
