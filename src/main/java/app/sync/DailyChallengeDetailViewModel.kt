/*
 * Loads daily challenge details over the network while showing a simulated progress count.
 * requestActivityDetail ignores calls while a request is in flight, resets and starts the
 * progress, then on an IO coroutine builds a JSON body, calls the service and posts the outcome.
 * ProgressHandler runs on the main looper and raises progress by one every 20 ms until it reaches
 * progressLimit, which is 85 while waiting and 100 after success. stateLiveData carries 1 while
 * loading, 2 on success, 3 on failure and 4 for error code 20201. progress and progressLimit are
 * shared between the coroutine and the handler.
 */
package app.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.modules.activity.daily.http.ResponseDailyChallengeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * DailyChallengeDetailViewModel
 */
class DailyChallengeDetailViewModel : ViewModel() {

    val detailLiveData: MutableLiveData<ResponseDailyChallengeInfo> by lazy {
        MutableLiveData()
    }

    val stateLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val progressLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    private var progress = 0
    /**
     * Blocks overlapping requests; it is cleared only once the coroutine has posted its result.
     */
    private val isRequesting = AtomicBoolean(false)
    private val handler = ProgressHandler()
    private val progressMessage = 101
    /**
     * Ceiling for the handler's ticks; raising it and sending a message resumes counting from the
     * current value.
     */
    private var progressLimit = 0

    fun requestActivityDetail(activityId: String) {
        if (isRequesting.get()) {
            return
        }
        // resetProgress posts 0 and state 1, then startProgress raises the limit to 85 and
        // restarts the tick chain.
        resetProgress()
        isRequesting.set(true)
        startProgress()
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = DailyChallengeRepository.getUserInfo()
            // The body nests activityId as "uid" and the user id as "uuid" under a single "data"
            // key.
            val params = mapOf(
                "data" to mapOf(
                    "uid" to activityId,
                    "uuid" to userInfo.userId
                )
            )
            val requestBody = RequestBodyFactory.fromJson(
                MoshiHolder.moshi.adapter<Map<String, Map<*, *>>>(
                    TypeFactory.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Map::class.java
                    )
                ).toJson(params)
            )
            val result =
                ApiRequest.request(DailyChallengeService::class.java) {
                    getActivityDetail(requestBody)
                }
            when (result) {
                is ApiSuccess -> {
                    // The bar continues from where it stopped, for example from 85 to 100 in 15
                    // ticks, about 300 ms.
                    progressLimit = 100
                    handler.removeMessages(progressMessage)
                    handler.sendEmptyMessage(progressMessage)
                    detailLiveData.postValue(result.data)
                    stateLiveData.postValue(2)
                }

                is ApiError -> {
                    // On any failure progressLimit stays at 85, so the count stops there.
                    if (result.code == 20201) {
                        stateLiveData.postValue(4)
                    } else {
                        stateLiveData.postValue(3)
                    }
                }

                is ErrorResult -> {
                    stateLiveData.postValue(3)
                }

                is NetworkError -> {
                    stateLiveData.postValue(3)
                }
            }
            isRequesting.set(false)
        }
    }

    fun startProgress(start: Int = 0) {
        progress = start
        progressLimit = 85
        // Dropping pending ticks before sending keeps exactly one chain, so the speed stays at one
        // step per 20 ms.
        handler.removeMessages(progressMessage)
        handler.sendEmptyMessage(progressMessage)
        stateLiveData.postValue(1)
    }

    fun resetProgress() {
        progress = 0
        progressLimit = 20
        handler.removeMessages(progressMessage)
        handler.sendEmptyMessage(progressMessage)
        stateLiveData.postValue(1)
        progressLiveData.postValue(progress)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing all pending messages stops the tick chain once the ViewModel is cleared.
        handler.removeCallbacksAndMessages(null)
    }

    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == progressMessage) {
                if (progress < progressLimit && progress < 100) {
                    progress++
                    progressLiveData.postValue(progress)
                    sendEmptyMessageDelayed(progressMessage, 20)
                }
                // Reaching 100 posts state 2 as well, even though the success branch has already
                // posted it.
                if (progress == 100) {
                    stateLiveData.postValue(2)
                }
            }
        }
    }

}
