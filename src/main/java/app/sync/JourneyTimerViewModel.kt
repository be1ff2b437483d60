/*
 * Counts elapsed play time in one-second steps on the main looper and converts it into a 0–100
 * progress value against three star time limits. startTimer arms the first tick, and each tick
 * adds 1000 ms, posts the total and the progress to LiveData, then schedules the next tick, so the
 * chain runs until its messages are removed or stopTimer sets the stopped flag. pauseTimer and
 * resumeTimer act only after startTimer has run. The accumulated time goes into the stage record
 * built by createStageRecord.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrilor.game.pbn.modules.journey.bean.SceneStageInfo
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.http.ResponseRewardStandardInfo

class JourneyTimerViewModel : ViewModel() {

    var elapsedMillis: Long = 0L  // 总体已计时（毫秒）
        private set
    private var running: Boolean = false
    private val tickWhat: Int = 100
    private var stopped = false
    private var rewardStandard: ResponseRewardStandardInfo? = null

    val elapsedLive: MutableLiveData<Long> by lazy { MutableLiveData() }
    val progressLive: MutableLiveData<Int> by lazy { MutableLiveData() }

    private inner class TickHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == tickWhat) {
                if (!stopped) {
                    elapsedMillis += 1000
                    elapsedLive.postValue(elapsedMillis)
                    updateProgress(elapsedMillis)
                    sendEmptyMessageDelayed(tickWhat, 1000)
                }
            }
        }
    }

    private val handler = TickHandler()

    fun updateProgress(elapsedMillis: Long) {
        val standard = rewardStandard
        if (standard != null) {
            val oneStar = standard.oneStarLimit
            val twoStar = standard.twoStarLimit
            val threeStar = standard.threeStarLimit
            val floatProgress = when {
                // The three bands assume threeStar < twoStar < oneStar, each filling a third.
                // Example: limits 60000/120000/180000 and 90000 elapsed give 0.33 + 30000 * 0.33 /
                // 60000 = 0.495, posted as 49; exactly at oneStar it is 0.99, so 99, and only past
                // it does it reach 100. Without a standard, progress is 0.
                elapsedMillis <= threeStar -> {
                    elapsedMillis * 0.33f / threeStar
                }
                elapsedMillis <= twoStar -> {
                    0.33f + (elapsedMillis - threeStar) * 0.33f / (twoStar - threeStar)
                }
                elapsedMillis <= oneStar -> {
                    0.66f + (elapsedMillis - twoStar) * 0.33f / (oneStar - twoStar)
                }
                else -> 1.0f
            }
            progressLive.postValue((floatProgress * 100).toInt())
        } else {
            progressLive.postValue(0)
        }
    }


    fun createStageRecord(
        stageStatus: Boolean,
        finishedCollections: Int,
        stageInfo: SceneStageInfo,
        userId: String
    ): StageRecord {
        // Keeps only the StageRecord from the pair the provider returns, passing this timer's
        // elapsedMillis in.
        return StageRecordProvider.createStageRecord(
            stageStatus,
            finishedCollections,
            stageInfo,
            elapsedMillis,
            userId
        ).second
    }

    // 暂停计时器
    fun pauseTimer() {
        // running stays true so resumeTimer can rearm the tick; the partial second since the last
        // tick is not counted.
        if (running) {
            handler.removeMessages(tickWhat)
        }
    }

    // 继续计时器
    fun resumeTimer() {
        if (running) {
            handler.removeMessages(tickWhat)
            handler.sendEmptyMessageDelayed(tickWhat, 1000)
        }
    }

    // 停止计时器（彻底停止，不能继续）
    fun stopTimer() {
        // stopped is never reset, so a later start or resume still queues a tick but the handler
        // ignores it and does not reschedule, leaving the count frozen.
        stopped = true
        handler.removeMessages(tickWhat)
    }

    fun setRewardStandard(standard: ResponseRewardStandardInfo) {
        rewardStandard = standard
    }

    // 启动计时器
    fun startTimer() {
        running = true
        // Clearing pending ticks first keeps repeated starts from running two chains that would
        // each add 1000 ms per second.
        handler.removeMessages(tickWhat)
        handler.sendEmptyMessageDelayed(tickWhat, 1000)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any queued tick so the main-looper handler no longer updates this ViewModel after
        // it is cleared.
        handler.removeCallbacksAndMessages(null)
    }
}
