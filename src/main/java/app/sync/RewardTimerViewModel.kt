/*
 * Runs a main-thread timer that periodically offers subscribed users a double reward with a
 * ten-second countdown and reports results through LiveData. The handler ticks once per second.
 * After maxTicks ticks, requestReward either starts the countdown or posts finishedLive false and
 * restarts ticking. countdownStep posts progress about 30 times per second, and at zero it posts
 * finishedLive true and resumes ticking. A completed rewarded ad records a prop reward and posts
 * resultLive.
 */
package app.sync

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.user.PropRewardAction

class RewardTimerViewModel : ViewModel() {
    private val progressLive by lazy { MutableLiveData<Int>() }
    private val finishedLive by lazy { MutableLiveData<Boolean>() }
    private val resultLive by lazy { MutableLiveData<Triple<Int, Boolean, Boolean>>() }
    private val doubleRewardLive by lazy { MutableLiveData<Boolean>() }

    /**
     * Callback for the rewarded ad; the current doubleRewardLive value picks the event names
     * logged, and nothing is logged while it is null.
     */
    val rewardListener: AdCallback by lazy {
        object : AdCallback() {
            override fun onAdLoaded(loaded: Boolean) {
                super.onAdLoaded(loaded)
                if (!loaded) {
                    ToastUtils.showShort(ResourceStringProvider.getString(R.string.ad_fail))
                }
                AdTracker.logRewardClick(loaded, "scene_double_reward")
            }

            override fun onAdShown() {
                super.onAdShown()
                countingDown = false
                AdTracker.logRewardShow("scene_double_reward")
                if (doubleRewardLive.value == true) {
                    EventTracker.logAdShow("doublemagic", "incentive")
                } else if (doubleRewardLive.value == false) {
                    EventTracker.logAdShow("doublereminder", "incentive")
                }
            }

            override fun onRewardResult(rewarded: Boolean) {
                super.onRewardResult(rewarded)
                if (rewarded) {
                    reportReward(userId = UserSession.uid)
                    AdTracker.logRewardComplete("scene_double_reward")
                    if (doubleRewardLive.value == true) {
                        EventTracker.logAdReward("doublemagic", "incentive")
                    } else if (doubleRewardLive.value == false) {
                        EventTracker.logAdReward("doublereminder", "incentive")
                    }
                } else {
                    // A failed or skipped reward posts code 0 with the current double flag and
                    // success false; nothing is posted if the flag is unset.
                    doubleRewardLive.value?.let { resultLive.postValue(Triple(0, it, false)) }
                }
            }
        }
    }

    fun getProgressLive(): MutableLiveData<Int> {
        return progressLive
    }

    fun getFinishedLive(): MutableLiveData<Boolean> {
        return finishedLive
    }

    fun getResultLive(): MutableLiveData<Triple<Int, Boolean, Boolean>> {
        return resultLive
    }

    fun getDoubleRewardLive(): MutableLiveData<Boolean> {
        return doubleRewardLive
    }

    var rewardCount: Int = 0
    private var tickCount: Int = 0
    private var countingDown: Boolean = false
    var active: Boolean = false
    private var paused: Boolean = false
    var placement: String = ""

    private val durationSeconds: Int = 10

    private var remainingMillis: Long = (durationSeconds + 1) * 1000L


    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == TASK_TIMEOUT) {
                // one tick per second until the reward is requested
                tickCount++
                if (tickCount >= maxTicks) {
                    requestReward()
                } else if (!paused) {
                    sendEmptyMessageDelayed(TASK_TIMEOUT, 1000)
                }
            } else if (msg.what == TASK_TIMEOUT_COUNTING_DOWN) {
                countdownStep()
            }
        }
    }

    private val TASK_TIMEOUT: Int = 100
    private val TASK_TIMEOUT_COUNTING_DOWN: Int = 101

    private var maxTicks: Int = 30
    private var rewardInterval: Int = 3
    private val tickRate: Long = 30

    /**
     * Remote config replaces the default maxTicks and rewardInterval at construction.
     */
    init {
        val config = RemoteConfigManager
        maxTicks = config.doubleRewardConfig.maxTicks
        rewardInterval = config.doubleRewardConfig.rewardInterval
    }

    private fun countdownStep() {
        val oneStepInterval = 1000L / tickRate
        remainingMillis -= oneStepInterval
        if (remainingMillis > 0) {
            countingDown = true
            val total = durationSeconds * 1000
            // Steps are 1000 / 30 = 33 ms in Long arithmetic; the first step from 11000 leaves
            // 10967 ms, giving progress 10967 * 100 / 10000 = 109.
            val progress = remainingMillis * 100 / total
            progressLive.postValue(progress.toInt())
            // Removing pending countdown messages first keeps a single countdown chain, even if
            // resume or requestReward already queued one.
            handler.removeMessages(TASK_TIMEOUT_COUNTING_DOWN)
            handler.sendEmptyMessageDelayed(TASK_TIMEOUT_COUNTING_DOWN, oneStepInterval)
        } else {
            countingDown = false
            finishedLive.postValue(true)
            if (!paused) {
                handler.removeMessages(TASK_TIMEOUT)
                handler.sendEmptyMessageDelayed(TASK_TIMEOUT, 1000)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
        AdManager.getInstance().release()
    }

    private fun requestReward() {
        tickCount = 0
        if (SubscriptionManager.getInstance().isUserSubscribed) {
            // rewardCount counts requests since startTimer; with rewardInterval 3 the flag below
            // is true on counts 4, 8, 12, and an interval of 0 makes it always true.
            rewardCount++
            val times =
                rewardInterval == 0 || (rewardCount % (rewardInterval + 1) == 0)
            countingDown = true
            doubleRewardLive.postValue(times)
            // Resetting here makes each offer restart from the full duration plus one second.
            remainingMillis = (durationSeconds + 1) * 1000L
            countdownStep()
        } else {
            // Non-subscribers get finishedLive false and the tick cycle restarts.
            countingDown = false
            finishedLive.postValue(false)
            if (!paused) {
                handler.removeMessages(TASK_TIMEOUT)
                handler.sendEmptyMessageDelayed(TASK_TIMEOUT, 1000)
            }
        }
    }

    private fun reportReward(userId: String) {
        // Nothing is recorded if doubleRewardLive was never set. True records a step reward and
        // false an action reward, both passing 2, and then code 2 is posted with the flag and
        // success true.
        doubleRewardLive.value?.let {
            if (it) {
                PropsRepository.recordStepReward(
                    2, PropRewardAction.DoubleReward, placement, false, userId
                )
                resultLive.postValue(Triple(2, true, true))
            } else {
                PropsRepository.recordActionReward(
                    2, PropRewardAction.DoubleReward, placement, false, userId
                )
                resultLive.postValue(Triple(2, false, true))
            }
        }
    }

    private fun stopTimer() {
        active = false
        countingDown = false
        // Passing null removes every pending tick and countdown message.
        handler.removeCallbacksAndMessages(null)
    }

    fun pause() {
        // Pausing drops all pending messages, so resume must post a new one.
        if (!paused && active) {
            paused = true
            handler.removeCallbacksAndMessages(null)
        }
    }

    fun resume() {
        if (paused && active) {
            paused = false
            // Resumes whichever phase was running, after a one-second delay in both cases.
            if (countingDown) {
                handler.sendEmptyMessageDelayed(TASK_TIMEOUT_COUNTING_DOWN, 1000)
            } else {
                handler.sendEmptyMessageDelayed(TASK_TIMEOUT, 1000)
            }
        }
    }

    fun startTimer() {
        active = true
        // tickCount is not reset here, so ticks left from before count toward the next request.
        rewardCount = 0
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(TASK_TIMEOUT, 1000)
    }

    fun requestDoubleReward() {
        if (!NetworkUtils.isConnected()) {
            val toastMessage =
                ResourceStringProvider.getString(R.string.net_error_hint).replace("\n", "")
            ToastUtils.showShort(toastMessage)
        } else {
            AdManager.getInstance().showRewardedAd(rewardListener)
        }
    }
}
