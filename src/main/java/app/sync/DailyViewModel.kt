/*
 * Pages daily coloring drawings from the colorings endpoint and groups them under month headers,
 * and it also handles the daily bonus state, the check-in notification flag and the stored id of
 * today's drawing. loadDailyColoring fetches the first page and posts today's item to
 * dailyDataLiveData and the sectioned rest to dailyListLiveData. loadMoreDailyColoring then
 * appends later pages through listLiveData, using lastPageId as the page token. Both loaders share
 * isLoadingMore and the paging states in stringLiveData. Work runs on Dispatchers.IO and reaches
 * observers by postValue, while clearLoadingFlags and setCanSignIn use setValue and so must be
 * called on the main thread.
 */
package app.sync

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.db.LabelTranslateStore
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.daily.http.DailyExtraObj
import com.ralrilor.game.pbn.modules.daily.http.ResponseDaily
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.toLongOrDefault
import java.util.LinkedHashMap
import java.util.TimeZone

class DailyViewModel : ViewModel() {
    /**
     * Token sent with the next load-more request. 0 stands for no token, which createPageRequest
     * turns into an empty pageToken.
     */
    private var lastPageId: Long = 0

    var canLoadMore = true

    /**
     * Set by both loaders while a request runs and cleared when their coroutine ends.
     * loadMoreDailyColoring returns early while it is true.
     */
    var isLoadingMore: Boolean = false

    /**
     * First-page result. first is the landingLoading flag passed to loadDailyColoring, and second
     * mixes CounterState month headers with DailyData items in display order.
     */
    val dailyListLiveData: MutableLiveData<Pair<Boolean, List<Any>>> by lazy { MutableLiveData() }

    val dailyDataLiveData: MutableLiveData<DailyData> by lazy { MutableLiveData() }

    /**
     * Holds items from later pages only. loadDailyColoring resets it to null, so buildMoreList
     * then finds the last header in dailyListLiveData.
     */
    val listLiveData: MutableLiveData<List<Any>> by lazy { MutableLiveData() }

    val stringLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    val statusLiveData: MutableLiveData<LoadState> by lazy { MutableLiveData() }

    val flagsLiveData: MutableLiveData<Pair<Boolean, Boolean>> by lazy { MutableLiveData() }

    /**
     * Holds (needNotify, done) from loadDailyBonusData. setCanSignIn and clearLoadingFlags
     * overwrite it on the main thread.
     */
    val pairLiveData: MutableLiveData<Pair<Boolean, Boolean>> by lazy { MutableLiveData() }

    val boolLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val notifyLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    companion object {
        const val STATE_LOADING = "loading"
        const val STATE_ERROR = "error"
        const val STATE_NONE_DATA = "none_data"
        const val STATE_END = "end"
    }

    fun loadDailyColoring(landingLoading: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            statusLiveData.postValue(LoadState.StartLoading)
            isLoadingMore = true
            // Clearing appended pages and moving the paging state back to loading lets load-more
            // run again after a reload.
            listLiveData.postValue(null)
            stringLiveData.postValue(STATE_LOADING)
            val requestBody = createPageRequest(0)
            val response = ApiRequest.request<DailyApi, ResponseDaily> {
                queryColorings(requestBody)
            }
            // A null result counts as a failed request. Only statusLiveData reports it, and
            // stringLiveData stays at loading.
            val daily = dataOrNull(response)
            if (daily != null) {
                boolLiveData.postValue(daily.configs.isMix)
                // Translations are saved and color records attached before the list is built, so
                // the posted items already carry their records.
                saveDailyConfig(daily)
                attachColorRecords(daily.dailyDataList)
                buildDailyList(landingLoading, daily.dailyDataList)
                // The message field carries the next page token, and 0 is the value for an empty
                // or unreadable message, which marks the end.
                lastPageId = daily.message.toLongOrDefault(0)
                if (0L == lastPageId) stringLiveData.postValue(STATE_END)
                // A failure in the coin unlock update is reported to Crashlytics and does not fail
                // the load.
                try {
                    //update unlock coins
                    UnLockHelper.updateCoinUnlockRecord(daily.labels, true, UserSession.uid)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                statusLiveData.postValue(LoadState.LoadingSuc)
            } else {
                statusLiveData.postValue(LoadState.LoadingFail)
            }
            isLoadingMore = false
        }
    }

    fun loadMoreDailyColoring() {
        // Reads the LiveData value on the calling thread, so a STATE_END posted from IO counts
        // only after it is delivered. isLoadingMore is set before launch, so a second call made at
        // once is ignored.
        if (stringLiveData.value == STATE_END || isLoadingMore) return
        isLoadingMore = true
        viewModelScope.launch(Dispatchers.IO) {
            val requestBody = createPageRequest(lastPageId)
            val response = ApiRequest.request<DailyApi, ResponseDaily> {
                queryColorings(requestBody)
            }
            val daily = dataOrNull(response)
            if (daily != null) {
                saveDailyConfig(daily)
                attachColorRecords(daily.dailyDataList)
                // An empty page adds nothing to listLiveData, but its token is still checked
                // below.
                if (daily.dailyDataList.isNotEmpty()) {
                    buildMoreList(daily.dailyDataList)
                }
                val nextPageToken = daily.message.toLongOrDefault(0)
                // A zero token leaves lastPageId unchanged. STATE_END then blocks further calls
                // until loadDailyColoring resets the state.
                if (0L == nextPageToken) {
                    stringLiveData.postValue(STATE_END)
                } else {
                    lastPageId = nextPageToken
                    stringLiveData.postValue(STATE_LOADING)
                }
                try {
                    //update unlock coins
                    UnLockHelper.updateCoinUnlockRecord(daily.labels, true, UserSession.uid)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } else {
                // lastPageId is kept, so calling again after this error requests the same page.
                stringLiveData.postValue(STATE_ERROR)
            }
            isLoadingMore = false
        }
    }

    private fun createPageRequest(pageId: Long): RequestBody {
        // Page 0 is sent as an empty pageToken, and any other id as its decimal string, e.g. 1712
        // becomes "1712".
        val index = if (pageId == 0L) "" else pageId.toString()
        val languageCode = LabelTranslateStore.hasLanguage(getString(R.string.app_lan))
        var extraObj = DailyExtraObj(languageCode)
        var jsonString = mapOf(
            "extraObj" to extraObj,
            "timezone" to TimeZone.getDefault().id,
            "pageToken" to index,
            "size" to 30
        )
        // A Map<String, Any> adapter lets Moshi write the map's mixed values as one JSON object
        // with the keys extraObj, timezone, pageToken and size.
        var type = TypeFactory.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java
        )
        var adapter = MoshiHolder.moshi.adapter<Any>(type)
        var jsonStr = adapter.toJson(jsonString)

        return jsonStr.toRequestBody()
    }

    private fun saveDailyConfig(daily: ResponseDaily) {
        // Each header entry is stored as a translation under the current app language. An empty
        // map stores nothing.
        if (daily.headers.isNotEmpty()) {
            val language = getString(R.string.app_lan)
            daily.headers.forEach {
                LabelTranslateStore.saveTranslate(language, it.key, it.value)
            }
        }
    }

    private fun attachColorRecords(dailyList: List<DailyData>) {
        // Records are read once for the user and searched linearly for each item. The first record
        // with the same coloringId wins, and items with no match keep their current colorRecord.
        val userRecords = ColorRecordDBHelper.getRecordsByUser(UserSession.uid)
        dailyList.forEach {
            val record = userRecords.find { record ->
                record.coloringId == it.drawingVo.coloringId
            }
            if (record != null) {
                it.drawingVo.colorRecord = record
            }
        }
    }

    private fun buildDailyList(landingLoading: Boolean, dailyList: List<DailyData>) {
        // Only items whose resultPair.first is true are kept, and the first kept item is treated
        // as today's drawing.
        val ignoreSectionList = dailyList.filter {
            it.drawingVo.resultPair.first
        }.toMutableList()
        if (ignoreSectionList.isEmpty()) {
            // An empty DailyData is posted so observers still get a value. dailyListLiveData is
            // not posted in this case.
            dailyDataLiveData.postValue(DailyData())
            return
        }

        val nowTime = Clock.now()
        // A date mismatch is only reported as a data error, and the item is still used as today's.
        if (!isSameDay(ignoreSectionList[0].date, nowTime)) {
            EventTracker.instance.trackDataError(
                "/page/dailyDrawing",
                "daily date is not today," +
                        "server time is ${ignoreSectionList[0].date}," +
                        "client time is ${nowTime}," +
                        "timezone is ${AppUtils.getTimeZoneId()}" +
                        " coloring id is ${ignoreSectionList[0].drawingVo.coloringId}"
            )
        }
        val dailyData = ignoreSectionList[0]
        saveTodayRecommend(dailyData)
        dailyDataLiveData.postValue(dailyData)

        if (ignoreSectionList.size == 1) {
            // Only today's item exists, so an empty list is posted with the landingLoading flag.
            dailyListLiveData.postValue(Pair(landingLoading, ArrayList()))
            return
        }

        val nextData = ignoreSectionList[1]
        val resultList = ArrayList<Any>()
        val monthMap = LinkedHashMap<String, CounterState>()

        // -1 matches no month, so when today's month differs from the next item's, the first item
        // in the loop opens a header.
        var currentMonthIndex = -1

        // Today's item stays out of the list, but when the next item shares its month it is
        // counted in the header that opens the list. Example: today Mar 10, then Mar 9 (filled),
        // Mar 8 and Feb 28 (filled) give [Mar header level 3, Mar 9, Mar 8, Feb header level 1
        // score 1, Feb 28]. The Mar score also counts today if it is filled.
        if (isSameMonth(dailyData.date, nextData.date)) {
            currentMonthIndex = DateUtils.getMonth(dailyData.date)
            val monthKey = DateUtils.format(dailyData.date, "yyyyMM")
            monthMap[monthKey] = CounterState().apply {
                this.timeMillis = dailyData.date
                level++
                if (dailyData.drawingVo.isFilled()) score++
            }
            monthMap[monthKey]?.let { resultList.add(it) }
        }

        // Today's item is removed so the loop sees only list items.
        ignoreSectionList.removeAt(0)
        ignoreSectionList.forEachIndexed { _, daily ->
            val period = DateUtils.format(daily.date, "yyyyMM")

            if (!monthMap.containsKey(period)) {
                val timeStamp = daily.date
                monthMap[period] = CounterState().apply {
                    this.timeMillis = timeStamp
                }
            }
            monthMap[period]?.apply {
                level++
                if (daily.drawingVo.isFilled()) {
                    score++
                }
            }

            // A header goes in before the first item whose month number differs from the previous
            // one. Headers are the same objects as in monthMap, so counts added later still show
            // in them.
            if (currentMonthIndex != DateUtils.getMonth(daily.date)) {
                monthMap[period]?.let { resultList.add(it) }
                currentMonthIndex = DateUtils.getMonth(daily.date)
            }
            resultList.add(daily)
        }
        // Sets each header's counts from monthMap by its yyyyMM key. A header with no entry gets
        // 0.
        resultList.forEach {
            if (it !is CounterState) return@forEach
            val intervalKey = DateUtils.format(it.timeMillis, "yyyyMM")
            val amountState = monthMap[intervalKey]
            it.level = amountState?.level ?: 0
            it.score = amountState?.score ?: 0
        }
        // Collected states are refreshed for the drawings in the list before it is posted.
        CollectionRecordManager.refreshCollectedStates(
            UserSession.uid,
            resultList.filterIsInstance<DailyData>().map { it.drawingVo })
        dailyListLiveData.postValue(Pair(landingLoading, resultList))
    }

    private fun buildMoreList(dailyList: List<DailyData>) {
        val ignoreSectionList = dailyList.filter { it.drawingVo.resultPair.first == true }.toMutableList()
        if (ignoreSectionList.isEmpty()) return

        val resultList = ArrayList<Any>()
        // At least one item has extra.value true here.
        val nextData = ignoreSectionList[0]
        val monthMap = LinkedHashMap<String, CounterState>()
        var currentMonthIndex = DateUtils.getMonth(nextData.date)
        // The last header on screen comes from the latest appended page, or from the first page
        // after a reload.
        val activeResult = listLiveData.value ?: dailyListLiveData.value?.second
        val lastCounter = activeResult?.filterIsInstance<CounterState>()?.lastOrNull()
        // If the new page starts in that header's month, the header object itself goes into
        // monthMap. This page's items then keep counting in the header already on screen, and no
        // second header is added.
        if (lastCounter != null && currentMonthIndex == DateUtils.getMonth(lastCounter.timeMillis)) {
            monthMap[DateUtils.format(lastCounter.timeMillis, "yyyyMM")] = lastCounter
        } else if (!resultList.any {
                it is CounterState && DateUtils.getMonth(it.timeMillis) == currentMonthIndex
            }) {
            val timeStamp = nextData.date
            resultList.add(CounterState().apply {
                this.timeMillis = timeStamp
            })
        }

        ignoreSectionList.forEachIndexed { _, daily ->
            val period = DateUtils.format(daily.date, "yyyyMM")
            if (!monthMap.containsKey(period)) {
                val timeStamp = daily.date
                monthMap[period] = CounterState().apply {
                    this.timeMillis = timeStamp
                }
            }
            monthMap[period]?.apply {
                level++
                if (daily.drawingVo.isFilled())
                    score++
            }
            if (currentMonthIndex != DateUtils.getMonth(daily.date)) {
                monthMap[period]?.let { resultList.add(it) }
                currentMonthIndex = DateUtils.getMonth(daily.date)
            }
            resultList.add(daily)
        }
        resultList.forEach {
            if (it !is CounterState) return@forEach
            val intervalKey = DateUtils.format(it.timeMillis, "yyyyMM")
            val amountState = monthMap[intervalKey]
            it.level = amountState?.level ?: 0
            it.score = amountState?.score ?: 0
        }
        // Only this page's headers and items are posted, not the whole list.
        listLiveData.postValue(resultList)
    }

    private fun saveTodayRecommend(todayRecommend: DailyData) {
        // The id is stored on every call, even when the stored entity is already today's and is
        // left unchanged.
        KeyValueStore.instance.putString("today_drawing_id", todayRecommend.drawingVo.coloringId)
        val entity = TodayRecommendDao.getOrCreateTodayRecommend()
        // Only a stored entity that is not from today is overwritten. isShowedDialog is reset so
        // the dialog can show for the new drawing.
        if (!DateUtils.isToday(entity.date)) {
            entity.also {
                it.date = todayRecommend.date
                it.showedDialog = false
                it.drawingVo.target = todayRecommend.drawingVo
                TodayRecommendDao.saveTodayRecommend(it)
            }
        }
    }

    fun clearLoadingFlags() {
        pairLiveData.value?.let {
            // Only a pending reminder is cleared, so (true, x) becomes (false, true).
            if (it.first) pairLiveData.value = Pair(false, true)
        }
    }

    fun setNotifyStatus(notifyStatus: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Stored on IO. loadNotifyStatus reads it back with true as the default.
            KeyValueStore.instance.putBoolean("check_in_notify", notifyStatus)
        }
    }

    /** 加载今日列表 */
    fun loadTodayDailyColoring() {
        viewModelScope.launch(Dispatchers.IO) {
            // Same request shape as createPageRequest but for one first-page item with a fixed
            // false extraObj. No list, translations or color records are processed.
            var jsonString = mapOf(
                "extraObj" to DailyExtraObj(false),
                "timezone" to TimeZone.getDefault().id,
                "pageToken" to "",
                "size" to 1
            )
            var type = TypeFactory.newParameterizedType(
                Map::class.java, String::class.java, Any::class.java
            )
            var adapter = MoshiHolder.moshi.adapter<Any>(type)
            var jsonStr = adapter.toJson(jsonString)
            val requestBody = jsonStr.toRequestBody()
            val response = ApiRequest.request<DailyApi, ResponseDaily> {
                queryColorings(requestBody)
            }
            val daily = dataOrNull(response)
            if (daily == null) {
                // A failed request only tracks a network-error toast, and no LiveData is posted.
                EventTracker.instance.trackToast(mapOf("toast_name" to "network_error"))
                return@launch
            }
            val validList = daily.dailyDataList.filter {
                it.drawingVo.resultPair.first
            }
            // When no item passes the filter, nothing is stored or posted.
            val first = validList.firstOrNull() ?: return@launch
            KeyValueStore.instance.putString("today_drawing_id", first.drawingVo.coloringId)
            val nowTime = Clock.now()
            if (!isSameDay(first.date, nowTime)) {
                EventTracker.instance.trackDataError(
                    "/page/dailyDrawing",
                    "daily date is not today," +
                            "server time is ${first.date}," +
                            "client time is ${nowTime}," +
                            "timezone is ${AppUtils.getTimeZoneId()}," +
                            "coloring id is ${first.drawingVo.coloringId}"
                )
            }
            dailyDataLiveData.postValue(first)
        }
    }

    fun loadDailyBonusData(isLoadCloud: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val rewardInfo = ClockInManager.getDailyBonus()
            val signInRewardInfoList = RemoteConfigManager.instance.signInRewards
            Logger.tag("clock_in")
                .log("发送通知,已连签的天数 ${rewardInfo.daysClockIn} 最新可以签到的是 ${rewardInfo.dayForClockIn}天")
            rewardInfo.signInRewardInfoList = signInRewardInfoList
            if (isLoadCloud) {
                // Done when the days clocked in reach the day now open for clocking in. A reminder
                // is needed only when not done and the bonus dialog was not shown today.
                val done = rewardInfo.daysClockIn >= rewardInfo.dayForClockIn
                val time = KeyValueStore.instance.getLong("last_daily_bonus_time", 0L)
                val needNotify = !done && !DateUtils.isToday(time)
                pairLiveData.postValue(Pair(needNotify, done))
            }
            // The bus is posted on the main thread on every call, whether or not isLoadCloud is
            // set.
            withContext(Dispatchers.Main) {
                BonusUpdateBus.post(rewardInfo)
            }
        }
    }

    /** The bonus entry's red dot: (show it, today's bonus taken), as loadDailyBonusData(true) posts it. */
    fun dailyBonusTips(): LiveData<Pair<Boolean, Boolean>> = pairLiveData

    /** The bonus entry itself: (show it, show its guide). */
    fun dailyBonusIcon(): LiveData<Pair<Boolean, Boolean>> = flagsLiveData

    /** After a sign-in the dot goes and today's bonus counts as taken. */
    fun setCanSignIn(canSignIn: Boolean) {
        pairLiveData.value = Pair(canSignIn, !canSignIn)
    }

    fun refreshSignInState() = loadDailyBonusData(true)

    fun loadNotifyStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            notifyLiveData.postValue(
                KeyValueStore.instance.getBoolean(
                    "check_in_notify",
                    true
                )
            )
        }
    }

    fun isTodayDrawing(coloringId: String): Boolean {
        val drawingId = KeyValueStore.instance.getString("today_drawing_id")
        if (coloringId == drawingId) {
            // Returns true only when the id matches the stored today's id and no daily reward prop
            // is found for that id and user.
            val claimed = PropsRepository.findDailyRewardProp(drawingId, UserSession.uid) != null
            if (!claimed) return true
        }
        return false
    }

    fun isSavedTodayDrawing(coloringId: String): Boolean {
        // An empty id returns false before any comparison with the stored id.
        if (TextUtils.isEmpty(coloringId)) return false
        return TextUtils.equals(coloringId, KeyValueStore.instance.getString("today_drawing_id", ""))
    }

}
