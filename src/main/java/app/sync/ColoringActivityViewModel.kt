/*
 * Loads a coloring-activity detail over the network, keeps it in activityDetail, and runs a
 * once-per-second countdown to its expireTime through a main-looper Handler. The Handler writes
 * into one shared, mutable CountdownState that is posted via countdownLiveData.
 * requestActivityDetail posts step 1, then 2 or 3, to stepLiveData; on success,
 * onActivityDetailLoaded either zeroes the countdown or starts ticking. onStartChallenge picks by
 * status between a reward ad, a gem deduction or direct entry, and booleanLiveData gets true for
 * these cases and after an earned reward. onCleared stops the ticker and releases the ad manager.
 */
package app.sync

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailRequestData
import com.ralrilor.game.pbn.modules.activity.http.ActivityDetailResponse
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 填色活动相关的ViewModel
 * 负责管理活动详情、倒计时、广告和活动参与流程
 */
class ColoringActivityViewModel : ViewModel() {

    // 加载状态：1 加载中，2 成功，3 失败
    val stepLiveData: MutableLiveData<Int> by lazy { MutableLiveData() }

    // 原子布尔变量，防止重复请求
    private val requestInProgress = AtomicBoolean(false)

    // 活动详情
    val activityDetailLiveData: MutableLiveData<ActivityDetailResponse> by lazy { MutableLiveData() }
    /**
     * Every post carries the same countdownState instance, so observers receive the object the
     * ticker keeps mutating, not a snapshot.
     */
    val countdownLiveData: MutableLiveData<CountdownState> by lazy { MutableLiveData() }

    /**
     * Starts with both flags false and "-" in each text field until the first tick or refresh
     * writes two-digit values.
     */
    val countdownState = CountdownState(
        false, false, "-", "-", "-", "-"
    )

    /**
     * Set only by onActivityDetailLoaded; the ticker reads it on every message, so a newer detail
     * changes the target expiry from the next tick on.
     */
    var activityDetail: ActivityDetailResponse? = null
        private set

    val booleanLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    // 广告回调
    private val rewardCallback = RewardAdCallback()

    /**
     * Message code for the countdown; the handler ignores other codes, and removeMessages with
     * this code cancels pending ticks.
     */
    val tickWhat = 100

    private val tickHandler = TickHandler()

    /**
     * 加载活动详情
     */
    fun requestActivityDetail(activityId: String, isForced: Boolean) {
        // 重复请求检查
        if (requestInProgress.get()) {
            // A call made while a request is running is dropped, not queued, so its isForced value
            // is lost.
            return
        }

        // An empty id fails at once with step 3 and makes no network call.
        if (TextUtils.isEmpty(activityId)) {
            requestInProgress.set(false)
            stepLiveData.postValue(3)
            return
        }

        // Marked busy before launching so that a second call returns early; the coroutine clears
        // the flag after either the success or the failure branch.
        requestInProgress.set(true)
        stepLiveData.postValue(1)

        viewModelScope.launch(Dispatchers.IO) {
            val requestBean = ActivityDetailRequestData().apply {
                uid = activityId
            }
            // The body is the request object wrapped under a "data" key, e.g. {"data": {...}},
            // serialized with an adapter built for Map<String, ActivityDetailRequestData>.
            val requestData = mapOf(Pair("data", requestBean))
            val requestBody = MoshiHolder.getMoshi().adapter<Map<String, ActivityDetailRequestData>>(
                TypeFactory.newParameterizedType(Map::class.java, String::class.java, ActivityDetailRequestData::class.java)
            ).toJson(requestData).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val result = ApiRequest.request(ActivityApiService::class.java) { getActivityDetail(requestBody) }
            // A null unwrap result counts as failure and posts step 3; on success,
            // onActivityDetailLoaded posts step 2 itself.
            val detail = result.unwrap()
            if (detail != null) {
                onActivityDetailLoaded(detail, isForced)
                Logger.log("当前活动名称：${detail.name}")
            } else {
                stepLiveData.postValue(3)
            }
            requestInProgress.set(false)
        }
    }

    /**
     * 获取活动详情成功时的处理
     */
    private fun onActivityDetailLoaded(detail: ActivityDetailResponse, isForced: Boolean) {
        activityDetail = detail
        // The detail is saved locally only when an access token exists.
        if (UserSession.hasAccessToken()) {
            ColoringActivityDao.saveActivityInfo(UserSession.uid, detail.activityId, detail.name, detail.expireTime)
        }
        // A forced load, or a detail already past expireTime, cancels pending ticks and shows the
        // zeroed, ended countdown at once; otherwise ticking restarts with an immediate message.
        if (isForced || detail.expireTime <= Clock.now()) {
            tickHandler.removeMessages(tickWhat)
            refreshCountdown()
        } else {
            scheduleTick()
        }
        activityDetailLiveData.postValue(detail)
        stepLiveData.postValue(2)
    }

    /**
     * 完成挑战，保存活动记录
     */
    fun finishChallenge(response: ActivityDetailResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            ColoringActivityDao.saveActivityInfo(
                UserSession.uid, response.activityId, response.name, response.expireTime, isFinished = true
            )
        }
    }

    /**
     * 开始挑战按钮点击处理
     */
    fun onStartChallenge(activity: Activity, activityDetail: ActivityDetailResponse) {
        // Logged as a restart (isFirst false), so each start click records an event and logs the
        // running challenge count.
        logClickEvent(activityDetail, false)
        // Status 1 needs a reward video, and status 2 costs level gems from UserSession.credit.
        // For example, level 5 with credit 3 starts NotEnoughGemsActivity with 5 and 3 and posts
        // nothing. Any other status lets the user start directly.
        when (activityDetail.status) {
            1 -> showRewardVideo()
            2 -> {
                val need = activityDetail.level
                if (UserSession.credit >= need) {
                    GemRewardManager.deductGems(UserSession.uid, need, activityDetail.activityId)
                    booleanLiveData.postValue(true)
                } else {
                    with(NotEnoughGemsActivity) { activity.start(
                        false,
                        need,
                        UserSession.credit
                    ) }
                }
            }

            else -> booleanLiveData.postValue(true)
        }
    }

    /**
     * 记录点击事件
     */
    fun logClickEvent(it: ActivityDetailResponse, isFirst: Boolean) {
        // The count is read after this click's event is recorded; any exception goes to
        // Crashlytics instead of propagating.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val currentUid = UserSession.uid
                ColoringActivityDao.recordEvent(currentUid, it.activityId)
                if (isFirst) {
                    EventTracker.logEvent("cup", "start")
                } else {
                    EventTracker.logEvent(
                        "cup", "restart", mapOf(
                            "challenge_times" to ColoringActivityDao.getEventCount(
                                currentUid,
                                it.activityId
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    /**
     * 刷新倒计时状态
     */
    private fun refreshCountdown(isClear: Boolean = false) {
        // isClear is false when a load zeroes the countdown and true when the ticker itself runs
        // out.
        countdownState.apply {
            this.isClear = isClear
            isEnd = true
            day = "00"
            hours = "00"
            minutes = "00"
            seconds = "00"
        }
        countdownLiveData.postValue(countdownState)
    }

    /**
     * 显示奖励视频广告
     */
    fun showRewardVideo() {
        // When offline, only a toast shows, with the newlines stripped from its message, and no ad
        // click is logged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(
                getString(
                    R.string.net_error_hint
                ).replace("\n", "")
            )
        } else {
            // Readiness is read once, before the coroutine starts, so the logged value and the
            // branch taken always agree.
            val rewardReady = SubscriptionManager.getInstance().isRewardReady()
            viewModelScope.launch(Dispatchers.IO) {
                AdTracker.logRewardClick(rewardReady, "scene_coloring_activity")
                if (rewardReady) {
                    AdManager.getInstance().showRewardAd(rewardCallback)
                } else {
                    ToastUtils.showShort(getString(R.string.coloring_activity_watch_ad_fail))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping all handler messages stops the self-rescheduling tick, which would otherwise
        // keep running on the main looper after the ViewModel is gone.
        tickHandler.removeCallbacksAndMessages(null)
        AdManager.getInstance().release()
    }

    private fun scheduleTick() {
        // Removing first keeps a single tick chain; without it, each call would add another chain
        // and the countdown would post more than once per second.
        tickHandler.removeMessages(tickWhat)
        tickHandler.sendEmptyMessage(tickWhat)
    }


    /**
     * An inner class, so ticks read the ViewModel's activityDetail and countdownState; it runs on
     * the main looper.
     */
    private inner class TickHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            if (msg.what != tickWhat) return
            activityDetail?.let {
                updateCountdown(it.expireTime)
            }
        }

        // 按剩余毫秒数拆分出天、时、分、秒，每秒刷新一次
        private fun updateCountdown(expireTime: Long) {
            // Each field uses the remainder below the next larger unit. For example, 90061000 ms
            // left gives 1 day, 1 hour, 1 minute and 1 second, shown as "01" each; 100 days shows
            // "100".
            val difference = expireTime - Clock.now()
            if (difference > 0) {
                val days = difference / 86400000L
                countdownState.isEnd = false
                countdownState.day = if (days < 10) "0$days" else "$days"

                val diffHours = (difference % 86400000L) / 3600000L
                countdownState.hours = if (diffHours < 10) "0$diffHours" else "$diffHours"

                val diffMinute = (difference % 3600000L) / 60000L
                countdownState.minutes = if (diffMinute < 10) "0$diffMinute" else "$diffMinute"

                val diffSecond = difference % 60000L / 1000
                countdownState.seconds = if (diffSecond < 10) "0$diffSecond" else "$diffSecond"

                countdownLiveData.postValue(countdownState)
                // The tick reschedules itself one second later only while time remains; once
                // difference reaches zero no further message is sent and the chain stops.
                tickHandler.sendEmptyMessageDelayed(tickWhat, 1000)
            } else {
                refreshCountdown(true)
            }
        }
    }

    /**
     * 广告回调实现类
     */
    private inner class RewardAdCallback : AdCallback() {
        override fun onAdRewarded(isEarnedReward: Boolean) {
            super.onAdRewarded(isEarnedReward)
            // Only an earned reward grants the start; otherwise nothing runs beyond the base
            // callback.
            if (!isEarnedReward) return
            booleanLiveData.postValue(true)
            AdTracker.logRewardComplete("scene_coloring_activity")
            EventTracker.trackAdFinished("incentive", "challengeagain")
        }

        override fun onAdShown() {
            super.onAdShown()
            AdTracker.logRewardShow("scene_coloring_activity")
            EventTracker.trackAdView("incentive", "challengeagain")
        }

        override fun onAdReady(isSuccess: Boolean) {
            super.onAdReady(isSuccess)
            // A successful load shows nothing here; only a failed load shows the failure toast.
            if (isSuccess) return
            ToastUtils.showShort(getString(R.string.coloring_activity_watch_ad_fail))
        }
    }
}
