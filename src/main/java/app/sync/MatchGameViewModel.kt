package app.sync

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.ralrilor.game.pbn.modules.matchgame.bean.MapInfo
import com.ralrilor.game.pbn.modules.matchgame.db.MatchGameUserInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseMatchGameInfo
import com.ralrilor.game.pbn.modules.matchgame.http.ResponseUploadScore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The match game's round: loads it from the server, keeps its two maps as files for the play
 * screen (MatchMapCache reads them by MD5), counts down to its reset time and reports the plays.
 */
class MatchGameViewModel : ViewModel() {

    /** Load state of the round: 1 loading, 2 loaded, 3 failed. */
    val scrollPosition: MutableLiveData<Int> by lazy { MutableLiveData() }

    /** The loading bar, 0 to 100; it stops at 85 until the round has come. */
    val loadingProgress: MutableLiveData<Int> by lazy { MutableLiveData() }

    val matchInfoLiveData: MutableLiveData<ResponseMatchGameInfo> by lazy { MutableLiveData() }

    /** Time left to the round's reset; needRefresh is set when it ran out while ticking. */
    val countdownLiveData: MutableLiveData<CountdownState> by lazy { MutableLiveData() }

    /** true when saveMatchInfo wrote both maps, false when it could not. */
    val saveFailedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /** The maps of a play, with true when they restart the play. */
    val mapData: MutableLiveData<Pair<Boolean, List<MapInfo>>> by lazy { MutableLiveData() }

    /** The answer to uploadScore: the player's rank first; null when the upload failed. */
    val uploadScoreResult: MutableLiveData<ResponseUploadScore?> by lazy { MutableLiveData() }

    private val countdownState = CountdownState(false, false, "00", "00", "00", "00")
    private val isRequesting = AtomicBoolean(false)
    private val handler = TickHandler()
    private val progressMessage = 101
    private val countdownMessage = 102

    @Volatile
    private var progress = 0

    @Volatile
    private var progressLimit = 0

    @Volatile
    private var resetTime = 0L

    /** A call made while a request is still running is ignored. */
    fun requestMatchInfo(activityId: String) {
        if (isRequesting.getAndSet(true)) {
            return
        }
        progress = 0
        progressLimit = 85
        handler.removeMessages(progressMessage)
        handler.sendEmptyMessage(progressMessage)
        scrollPosition.postValue(1)
        loadingProgress.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            val userInfo = MatchGameUserManager.getUserInfo()
            val params = mapOf("data" to mapOf("uid" to activityId, "uuid" to userInfo.userId))
            val result = ApiRequest.request(MatchGameService::class.java) { getMatchGameInfo(jsonBody(params)) }
            val info = result.unwrap()
            if (info != null) {
                userInfo.region = info.region
                userInfo.nickName = info.nickName
                userInfo.avatar = info.avatar
                BoxStoreHolder.box<MatchGameUserInfo>()?.put(userInfo)
                writeMaps(info, false)
                resetTime = info.resetTime
                handler.removeMessages(countdownMessage)
                handler.sendEmptyMessage(countdownMessage)
                matchInfoLiveData.postValue(info)
                // The bar climbs on to 100, and state 2 follows there.
                progressLimit = 100
                handler.removeMessages(progressMessage)
                handler.sendEmptyMessage(progressMessage)
            } else {
                handler.removeMessages(progressMessage)
                scrollPosition.postValue(3)
            }
            isRequesting.set(false)
        }
    }

    /** Both maps of the round are stored and parse. Reads files: call it off the main thread. */
    fun canStartGame(firstMd5: String, md5: String): Boolean {
        return MatchMapCache.areMapsCached(firstMd5, md5)
    }

    /** Writes the round's maps again ([force]: also those already stored) and posts the outcome. */
    fun saveMatchInfo(info: ResponseMatchGameInfo, force: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            saveFailedLiveData.postValue(writeMaps(info, force))
        }
    }

    /** Posts the round's two maps to [mapData] once they are read from their files. */
    fun loadMap(info: ResponseMatchGameInfo, restart: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val maps = MatchMapCache.loadMapPair(info.mapFirstMd5Code, info.md5Code)
            if (maps.isNotEmpty()) {
                mapData.postValue(Pair(restart, maps))
            }
        }
    }

    /** Reports a lost play; the lobby hears the round's new challenge count through a ScoreEvent. */
    fun reportFailShown(gameId: String, source: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = mapOf("data" to mapOf("uid" to gameId, "source" to source, "uuid" to MatchGameUserManager.getUserInfo().userId))
            val result = ApiRequest.request(MatchGameService::class.java) { uploadFail(jsonBody(params)) }
            result.unwrap()?.let { EventBus2.post(ScoreEvent(false, it.challengeCount)) }
        }
    }

    /** Uploads a won play's time; on success the lobby loads the round again through a ScoreEvent. */
    fun uploadScore(gameId: String, mapMd5: String, elapsedMillis: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = mapOf("data" to mapOf(
                "uid" to gameId, "source" to mapMd5, "usedTime" to elapsedMillis,
                "uuid" to MatchGameUserManager.getUserInfo().userId
            ))
            val score = ApiRequest.request(MatchGameService::class.java) { uploadScore(jsonBody(params)) }.unwrap()
            uploadScoreResult.postValue(score)
            if (score != null) {
                EventBus2.post(ScoreEvent(true, 0))
            }
        }
    }

    /** Each map goes to <mapDir>/<its MD5>.txt as the JSON it decrypts to. */
    private fun writeMaps(info: ResponseMatchGameInfo, force: Boolean): Boolean {
        val first = writeMap(info.mapFirstMd5Code, info.mapFirst, force) { info.decryptedMapFirst }
        val second = writeMap(info.md5Code, info.mapSecond, force) { info.decryptedMapSecond }
        return first && second
    }

    private fun writeMap(md5: String, encrypted: String, force: Boolean, decrypted: () -> String): Boolean {
        if (md5.isEmpty() || encrypted.isEmpty()) return false
        val path = MatchMapCache.mapDir + File.separator + md5 + ".txt"
        if (!force && FileUtils.isFileExists(path)) return true
        val json = decrypted()
        return json.isNotEmpty() && FileIOUtils.writeFileFromString(path, json)
    }

    private fun jsonBody(params: Map<String, Map<String, Any>>) = RequestBodyFactory.fromJson(
        MoshiHolder.moshi.adapter<Map<String, Map<*, *>>>(
            TypeFactory.newParameterizedType(Map::class.java, String::class.java, Map::class.java)
        ).toJson(params)
    )

    override fun onCleared() {
        super.onCleared()
        handler.removeCallbacksAndMessages(null)
    }

    private inner class TickHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                progressMessage -> {
                    // One step per 20 ms tick, up to the limit.
                    if (progress < progressLimit && progress < 100) {
                        progress++
                        loadingProgress.postValue(progress)
                        sendEmptyMessageDelayed(progressMessage, 20)
                    }
                    if (progress == 100) {
                        scrollPosition.postValue(2)
                    }
                }
                countdownMessage -> updateCountdown(msg.arg1 == 1)
            }
        }

        /** Hours count on past 24: the lobby shows no days. */
        private fun updateCountdown(ticking: Boolean) {
            val left = resetTime - Clock.now()
            countdownState.isEnd = left <= 0
            // Only a countdown that ran out while ticking asks for the next round; a round that
            // came already ended does not, so it is not requested over and over.
            countdownState.isClear = left <= 0 && ticking
            val seconds = left.coerceAtLeast(0L) / 1000L
            countdownState.hours = twoDigits(seconds / 3600)
            countdownState.minutes = twoDigits(seconds / 60 % 60)
            countdownState.seconds = twoDigits(seconds % 60)
            countdownLiveData.postValue(countdownState)
            if (left > 0) {
                sendMessageDelayed(obtainMessage(countdownMessage, 1, 0), 1000)
            }
        }

        private fun twoDigits(value: Long): String = if (value < 10) "0$value" else "$value"
    }
}
