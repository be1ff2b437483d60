/*
 * Loads the daily coloring feed and the daily clock-in bonus state, and publishes both through
 * LiveData for the UI. getDailyColoring fetches the first page and getMoreDailyColoring fetches
 * later pages using the pageToken kept in lastDate. Each page is labelled, merged with stored
 * color records and grouped into month headers by filterColoring or filterMoreColoring before it
 * is posted. The isLoading flag is shared between the two loaders, so a "more" request is refused
 * while a first-page load is running. getDailyBonusData reads the newest ClockInRecord and turns
 * it into the current streak day.
 */
package com.ralrilor.game.pbn.modules.daily.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadingState
import com.ralrilor.game.pbn.db.KVStringDao
import com.ralrilor.game.pbn.db.KVStringDao_ as KVStringProperties
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord_ as ClockInRecordProperties
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendEntity
import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.daily.http.DailyExtraObj
import com.ralrilor.game.pbn.modules.daily.http.ResponseDaily
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord_ as ColorRecordMeta
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate_ as LabelTranslateProperties
import app.sync.ApiClient
import common.ColoringHelper
import common.ColoringStorage
import app.sync.RemoteConfigManager as ConfigManager
import app.sync.CrashReporter
import app.sync.DailyApi
import common.DailyBonusObservers
import common.DailyMonthItem
import app.sync.DateUtils
import app.sync.BoxStoreHolder
import app.sync.EventTracker
import app.sync.MoshiHolder as JsonProvider
import com.ralrilor.game.pbn.db.KeyValueStore as KvStore
import app.sync.Logger as LogHelper
import app.sync.ResourceStringProvider as ResUtils
import app.sync.ApiResults as ResponseUtils
import common.RewardRecorder
import common.StatEvent
import app.sync.Clock as TimeHelper
import app.sync.TypeFactory as TypeUtils
import app.sync.UserSession as UserManager
import common.toJsonBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.internal.toLongOrDefault
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.TimeZone
import io.objectbox.query.QueryBuilder

class DailyViewModel : ViewModel() {

    /**
     * Pair of (isFirst flag passed to getDailyColoring, list mixing DailyMonthItem headers and
     * DailyData days in feed order).
     */
    private val dailyData = MutableLiveData<Pair<Boolean, List<Any>>>() //首页数据
    private val todayData = MutableLiveData<DailyData>()//今日daily数据
    private val moreDailyData = MutableLiveData<List<Any>>()//更多数据
    private val moreLoadingState = MutableLiveData<String>()//加载更多状态
    private val loadingState = MutableLiveData<LoadingState>()//整体加载的状态
    private val dailyBonusData = MutableLiveData<DailyBonusData>()
    private val dailyBonusEnter = MutableLiveData<Pair<Boolean, Boolean>>()
    private val dailyBonusRedPoint = MutableLiveData<Boolean>() //是否显示小红点
    /**
     * Written from IO coroutines and read by getMoreDailyColoring on the caller's thread, so it is
     * volatile.
     */
    @Volatile
    private var isLoading = false
    /**
     * pageToken of the last page loaded as a number; 0 means ask for the first page again.
     */
    private var lastDate = 0L

    companion object {
        const val NONE_DATA = "none_data"
        private const val LOADING = "loading"
        const val END = "end"
        const val ERROR = "error"
    }

    /**
     * The first existing item becomes today's drawing and is kept out of the grouped list.
     * Example: days Mar 5, Mar 4 and Feb 28 give [Mar header(unlock 2), Mar 4, Feb header(unlock
     * 1), Feb 28]. With days Mar 5 and Feb 28 there is no Mar header, and Mar 5 counts in no
     * header.
     */
    private fun filterColoring(isFirst: Boolean, dailyDataList: List<DailyData>) {
        val daysListTemp = dailyDataList.filter {
            it.coloringEntity.isExits().first
        }
        val daysList = ArrayList(daysListTemp)
        val list = ArrayList<Any>()
        // When nothing remains after filtering, only todayData gets an empty DailyData; dailyData
        // is not posted at all.
        if (daysList.isEmpty()) {
            todayData.postValue(DailyData())
            return
        }

        if (!DateUtils.isSameDay(daysList[0].date, TimeHelper.currentTimeMillis())) {
            EventTracker.reportError("/page/dailyDrawing","daily date is not today,date is ${daysList[0].date}" + ",coloring id is ${daysList[0].coloringEntity.coloringId}" )
        }
        daysList[0].also {
            saveRecommendData(it)
            todayData.postValue(it)
        }
        // With only today's item, the home list is posted empty.
        if (daysList.size == 1) {
            dailyData.postValue(Pair(isFirst, list))
        } else {
            val secondData = daysList[1]
            var curItemMonth = -1
            val map = LinkedHashMap<String, DailyMonthItem>()
            // A header for today's month is made only when the next day shares its month, and
            // today's unlock and complete are counted into it.
            if (DateUtils.isSameMonth(daysList[0].date, secondData.date)) {//获取第一张月份统计
                curItemMonth = DateUtils.getMonth(daysList[0].date)
                val time = DateUtils.formatTime(daysList[0].date, "yyyyMM")
                val month = DailyMonthItem()
                month.date = daysList[0].date
                month.unlock++
                if (ColoringHelper.isFinished(daysList[0].coloringEntity)) {
                    month.complete++
                }
                map[time] = month
                list.add(month)
            }
            // Today's item is removed so the loop below neither lists nor counts it a second time.
            daysList.removeAt(0)
            daysList.forEach { day ->
                val time = DateUtils.formatTime(day.date, "yyyyMM")
                if (!map.containsKey(time)) {
                    val month = DailyMonthItem()
                    month.date = day.date
                    map[time] = month
                }
                map[time]!!.unlock++
                if (ColoringHelper.isFinished(day.coloringEntity)) {
                    map[time]!!.complete++
                }

                // curItemMonth holds only the month number, while the map keys also include the
                // year.
                if (curItemMonth != DateUtils.getMonth(day.date)) {
                    list.add(map[time]!!)
                    curItemMonth = DateUtils.getMonth(day.date)
                }
                list.add(day)
            }
            // Copies the final map totals onto every header object found in the list.
            list.forEach {
                if (it is DailyMonthItem) {
                    map[DateUtils.formatTime(it.date, "yyyyMM")].also { month ->
                        it.unlock = month?.unlock ?: 0
                        it.complete = month?.complete ?: 0
                    }
                }
            }
            dailyData.postValue(Pair(isFirst, list))
        }
    }

    //加载更多filter
    private fun filterMoreColoring(dailyDataList: List<DailyData>) {
        val daysListTemp = dailyDataList.filter {
            it.coloringEntity.isExits().first
        }
        val daysList: MutableList<DailyData> = ArrayList(daysListTemp)
        val list = ArrayList<Any>()
        if (daysList.isEmpty()) return
        daysList[0].also {
            val map = LinkedHashMap<String, DailyMonthItem>()
            var curItemMonth = DateUtils.getMonth(daysList[0].date)
            // 是首页第一条
            val firstMonth = if (moreDailyData.value == null) {
                dailyData.value?.second?.filterIsInstance<DailyMonthItem>()
                    ?.lastOrNull()
            } else {
                moreDailyData.value!!.filterIsInstance<DailyMonthItem>()
                    .lastOrNull()
            }
            // With no earlier header, or in a new month, the header goes into the list but not the
            // map. The loop then builds a separate map entry for that month, and the header is not
            // added twice because curItemMonth already matches.
            if (firstMonth == null || curItemMonth != DateUtils.getMonth(firstMonth.date)) {
                val month = DailyMonthItem()
                month.date = daysList[0].date
                list.add(month)
            } else {
                val time = DateUtils.formatTime(firstMonth.date, "yyyyMM")
                map[time] = firstMonth
            }

            daysList.forEach { ite ->
                val time = DateUtils.formatTime(ite.date, "yyyyMM")
                if (!map.containsKey(time)) {
                    val month = DailyMonthItem()
                    month.date = ite.date
                    map[time] = month
                }
                (map[time] as DailyMonthItem).unlock++
                if (ColoringHelper.isFinished(ite.coloringEntity)) {
                    (map[time] as DailyMonthItem).complete++
                }

                if (curItemMonth != DateUtils.getMonth(ite.date)) {
                    list.add(map[time]!!)
                    curItemMonth = DateUtils.getMonth(ite.date)
                }
                list.add(ite)
            }
            // Needed here: a header made in the new-month branch is a separate object from its map
            // entry, so it only gets its counts through this copy.
            list.forEach {
                if (it is DailyMonthItem) {
                    map[DateUtils.formatTime(it.date, "yyyyMM")].also { month ->
                        it.unlock = month?.unlock ?: 0
                        it.complete = month?.complete ?: 0
                    }
                }
            }
            moreDailyData.postValue(list)
        }
    }

    fun getDailyData() = dailyData

    fun getTodayData() = todayData

    fun getMoreDailyData() = moreDailyData

    fun getMoreLoadingState() = moreLoadingState

    fun getLoadingState() = loadingState

    fun getDailyBonusData() = dailyBonusData

    fun getDailyBonusEnter() = dailyBonusEnter

    fun getDailyBonusRedPoint() = dailyBonusRedPoint

    fun isLoading() = isLoading

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    /**
     * Resets the paging state, then loads page one with an empty pageToken.
     */
    fun getDailyColoring(isFirst: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(LoadingState.StartLoading)
            isLoading = true
            // Clears earlier "more" pages so filterMoreColoring next continues from the new home
            // list.
            moreDailyData.postValue(null)
            moreLoadingState.postValue(LOADING)
            val requestBody  = initRequestBody(0)
            val dailyResp = ResponseUtils.getData(ApiClient.request(DailyApi::class.java) {
                this.queryColorings(requestBody)
            }) as ResponseDaily?
            if (dailyResp != null) {
                // Labels are stored first; initRequestBody checks stored translations on the next
                // request.
                parseLabel(dailyResp)
                // The merge runs before filterColoring, which counts finished items through
                // ColoringHelper.isFinished.
                recordMerge2DailyList(dailyResp.dailyList)
                filterColoring(isFirst, dailyResp.dailyList)
                if (dailyResp.dailyList.isNotEmpty()) {
                    // lastDate only advances when the page had days; an empty page leaves the
                    // earlier token in place.
                    lastDate = dailyResp.pageToken.toLongOrDefault(0L)
                }
                // A failure while saving is reported but still counts as a successful load.
                try {
                    //落库
                    ColoringStorage.save(dailyResp.coloringData, true, UserManager.getUserId())
                } catch (e: Exception) {
                    CrashReporter.get().report(e)
                }
                loadingState.postValue(LoadingState.LoadingSuc)
            } else {
                loadingState.postValue(LoadingState.LoadingFail)
            }
            // Cleared on both paths, so a failed load does not block later "more" requests.
            isLoading = false
        }

    }


    /**
     * isLoading is set on the caller's thread before launching, so a second call made straight
     * away returns at the guard. After END, nothing more is fetched until getDailyColoring is
     * called again.
     */
    fun getMoreDailyColoring() {
        if (moreLoadingState.value == END || isLoading) return
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            val requestBody  = initRequestBody(lastDate)
            val dailyResp = ResponseUtils.getData(ApiClient.request(DailyApi::class.java) {
                this.queryColorings(requestBody)
            }) as ResponseDaily?
            if (dailyResp != null) {
                parseLabel(dailyResp)
                recordMerge2DailyList(dailyResp.dailyList)
                if (dailyResp.dailyList.isNotEmpty()) {
                    filterMoreColoring(dailyResp.dailyList)
                }
                // toLongOrDefault gives 0 for an empty or non-numeric token, and 0 ends paging.
                val date = dailyResp.pageToken.toLongOrDefault(0L)
                if (0L == date) {
                    moreLoadingState.postValue(END)
                } else {
                    lastDate = date
                    moreLoadingState.postValue(LOADING)
                }
                try {
                    //落库
                    ColoringStorage.save(dailyResp.coloringData, true, UserManager.getUserId())
                } catch (e: Exception) {
                    CrashReporter.get().report(e)
                }
            } else {
                // On failure lastDate stays the same, so a retry asks for the same page.
                moreLoadingState.postValue(ERROR)
            }
            isLoading = false
        }
    }

    /**
     * Fetches one item with the translation flag off and a blank pageToken, and only updates
     * todayData. It does not call saveRecommendData or merge color records.
     */
    fun getTodayDailyColoring() {
        viewModelScope.launch(Dispatchers.IO) {
            val ablumTemp = DailyExtraObj(false)
            val timeZone = TimeZone.getDefault().id
            val params = mapOf("extraObj" to ablumTemp,
                "timezone" to timeZone,
                "pageToken" to "",
                "size" to 1)
            val requestBody = JsonProvider.getParser()
                .adapter<Map<String, Any>>(TypeUtils.parameterized(Map::class.java, String::class.java, Any::class.java))
                .toJson(params)
                .toJsonBody()
            val dailyResp = ResponseUtils.getData(ApiClient.request(DailyApi::class.java) {
                this.queryColorings(requestBody)
            }) as ResponseDaily?
            var dailyData: DailyData? = null
            // A network failure only logs a toast event; todayData is left as it was.
            if (dailyResp == null) {
                val extrasMap = LinkedHashMap<String, Any>()
                extrasMap.putAll(mapOf("toast_name" to "network_error"))
                EventTracker.track(StatEvent.color_toast, extrasMap)
            }else{
                val daysListTemp = dailyResp.dailyList.filter {
                    it.coloringEntity.isExits().first
                }
                val list : MutableList<DailyData> = daysListTemp.toMutableList()
                // Takes the first item whose coloring exists.
                for (item in list) {
                    dailyData = item
                    break
                }
                // With no usable item the coroutine ends without posting, so observers keep their
                // old value.
                if (dailyData == null) {
                    return@launch
                } else {
                    KvStore.putString("today_drawing_id", dailyData.coloringEntity.coloringId)
                }
                dailyData?.also {
                    if (!DateUtils.isSameDay(it.date, TimeHelper.currentTimeMillis())) {
                        EventTracker.reportError("/page/dailyDrawing","daily date is not today,date is ${it.date}" + ",coloring id is ${it.coloringEntity.coloringId}" )
                    }
                    todayData.postValue(it)
                }
            }
        }
    }

    /**
     * Builds DailyBonusData from the newest clock-in record plus the reward config, then
     * dispatches it on the main thread. Example: continuousDays 3 and a clock-in yesterday give
     * currentDay 4. Since 3 < 4, the red point shows unless the bonus was already shown today. A
     * clock-in earlier today gives currentDay 3, so no red point.
     */
    fun getDailyBonusData(isFirst: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val uid = UserManager.getUserId()
            val config = ConfigManager.clockInRewardInfo
            val clockInRecordDao = BoxStoreHolder.boxStore?.boxFor(ClockInRecord::class.java)
            val latestDaysClockIn = clockInRecordDao?.query()?.apply {
                equal(ClockInRecordProperties.userId, uid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                // Flag 1 is ObjectBox's descending order, so findFirst returns the newest record.
                order(ClockInRecordProperties.timestamp, 1)
            }?.build()?.findFirst()
            val data = DailyBonusData()
            if (latestDaysClockIn == null) {
                data.continuousDays = 0
                data.currentDay = 1
            } else {
                val days = getDayForClockIn(latestDaysClockIn)
                // A result of 0 (a broken streak) or past 7 starts a new cycle. Example: a streak
                // of 7 that clocked in yesterday gives 8, so it resets to day 1.
                if (days == 0 || days > 7) {
                    data.continuousDays = 0
                    data.currentDay = 1
                } else {
                    data.continuousDays = latestDaysClockIn.continuousDays
                    data.currentDay = days
                }
            }
            LogHelper.tag("clock_in").info("发送通知,已连签的天数 ${data.continuousDays} 最新可以签到的是 ${data.currentDay}天")
            data.baseReward = config.baseReward
            data.extraReward = config.extraReward
            data.rewards = config.rewards
            // The red point is only worked out on the first call; later calls leave it alone.
            if(isFirst){
                val clockIn = data.continuousDays >= data.currentDay
                val lastDailyBonusTime = KvStore.getLong("last_daily_bonus_time", 0L)
                val show = !clockIn && !DateUtils.isToday(lastDailyBonusTime)
                dailyBonusRedPoint.postValue(show)
            }
            withContext(Dispatchers.Main) {
                DailyBonusObservers.dispatch(data)
            }
        }
    }

    /**
     * Reads the stored today id straight from the KVStringDao box. An empty id is always false,
     * and a missing entry is compared as "".
     */
    fun isDailyColoringId(coloringId: String): Boolean {
        if (TextUtils.isEmpty(coloringId)) return false
        val query: List<KVStringDao>? = BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()?.apply {
            equal(KVStringProperties.key, "today_drawing_id", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }?.build()?.find()
        return TextUtils.equals(coloringId, if (query.isNullOrEmpty()) "" else query[0].value)
    }

    /**
     * Uses setValue, which LiveData only allows on the main thread.
     */
    fun hideDailyBonusRedPoint() {
        if(dailyBonusRedPoint.value == true){
            dailyBonusRedPoint.value = false
        }
    }

    /**
     * True only when the id matches the stored today id and RewardRecorder shows no claim for the
     * current user.
     */
    fun hasReward(coloringId: String): Boolean {
        val query: List<KVStringDao>? = BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()?.apply {
            equal(KVStringProperties.key, "today_drawing_id", QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }?.build()?.find()
        val todayColoringId = if(query.isNullOrEmpty()) "" else query[0].value
        return if (coloringId == todayColoringId) {
            !RewardRecorder.isClaimed(todayColoringId, UserManager.getUserId())
        } else {
            false
        }
    }

    /**
     * A timestamp of 0 sends an empty pageToken, which is the first page. The extra flag is true
     * when any label translation is stored for the current language. Each page asks for 30 items.
     */
    private fun initRequestBody(timestamp: Long):RequestBody {
        val date = if (timestamp == 0L) "" else timestamp.toString()
        val label = ResUtils.getString(R.string.app_lan)
        val translate = BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
            ?.apply {
                equal(LabelTranslateProperties.language, label, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            }?.build()?.find()
        val ablumTemp = DailyExtraObj(!translate.isNullOrEmpty())
        val timeZone = TimeZone.getDefault().id
        val params = mapOf("extraObj" to ablumTemp,
            "timezone" to timeZone,
            "pageToken" to date,
            "size" to 30)
        return JsonProvider.getParser()
            .adapter<Map<String, Any>>(TypeUtils.parameterized(Map::class.java, String::class.java, Any::class.java))
            .toJson(params)
            .toJsonBody()

    }

    /**
     * Compares now with the last clock-in in two time zones: the zone stored when clocking in
     * (dayInterval) and the device's current zone (dayInterval2). The same day in both keeps the
     * streak. Exactly one day later in the current zone, and not the same day in the old zone,
     * adds one day. Example: dayInterval 0 with dayInterval2 1 matches no earlier branch and
     * returns 0.
     */
    private fun getDayForClockIn(latestDaysClockIn: ClockInRecord): Int{
        val clockInTimeZone = latestDaysClockIn.clockInTimeZone
        val clockInTimestamp = latestDaysClockIn.clockInTimestamp
        val curTimezone = TimeZone.getDefault().id
        val now = TimeHelper.currentTimeMillis()
        val dayInterval =  DateUtils.getDayInterval(now,clockInTimestamp,clockInTimeZone)
        val dayInterval2 =  DateUtils.getDayInterval(now,clockInTimestamp,curTimezone)
        LogHelper.tag("clock_in").debug("dayInterval is $dayInterval dayInterval2 is $dayInterval2")
        // Same day returns continuousDays unchanged. The caller then sees currentDay equal to
        // continuousDays, which marks today as already clocked in.
        return if (dayInterval <= 0 && dayInterval2 <= 0 ){
            LogHelper.tag("clock_in").verbose("距离上次签到在同一天,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone" +
                    " curTimeZone is $curTimezone curTimestamp is $now")
            latestDaysClockIn.continuousDays
        }else if (dayInterval2 > 1){
            LogHelper.tag("clock_in").verbose("距离上次签到超过一天,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone" +
                    " curTimeZone is $curTimezone curTimestamp is $now")
            0
        }else if(dayInterval2 == 1L && dayInterval != 0L){
            LogHelper.tag("clock_in").verbose("距离上次签到不在同一天，可以签到,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone" +
                    " curTimeZone is $curTimezone curTimestamp is $now")
            latestDaysClockIn.continuousDays + 1
        }else{
            LogHelper.tag("clock_in").verbose("其他情况,clockInTimestamp is $clockInTimestamp clockInTimeZone is $clockInTimeZone" +
                    " curTimeZone is $curTimezone curTimestamp is $now")
            0
        }
    }

    /**
     * Upserts each label from the response for the current language. Matching on language and code
     * ignores case, and each entry runs its own query and put.
     */
    private fun parseLabel(dailyResp: ResponseDaily) {
        if (dailyResp.labelMap.isEmpty()) return
        dailyResp.labelMap.entries.forEach {
            val label = ResUtils.getString(R.string.app_lan)
            val key = it.key
            val value = it.value
            var labelItem: LabelTranslate? = null
            BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
                ?.apply {
                    equal(LabelTranslateProperties.language, label, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                }
                ?.apply { and() }
                ?.let { builder ->
                    labelItem = builder.equal(
                        LabelTranslateProperties.labelCode,
                        key,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ).build().findFirst()
                }
            // An existing row keeps its id, so put updates it instead of adding a copy.
            if (labelItem != null) {
                labelItem!!.labelValue = value
            } else {
                labelItem = LabelTranslate().apply {
                    language = label
                    labelCode = key
                    labelValue = value
                }
            }
            BoxStoreHolder.boxStore
                ?.boxFor(LabelTranslate::class.java)
                ?.put(labelItem!!)
        }
    }

    /**
     * Loads all color records for the user once, then copies progress into each day whose
     * coloringId matches. With no box store the list is empty and nothing is merged.
     */
    private fun recordMerge2DailyList(dailyDataList: List<DailyData>) {
        val uid = UserManager.getUserId()
        val currentColorRecordList = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.query()?.apply {
            equal(ColorRecordMeta.userId, uid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        }?.build()?.find() ?: mutableListOf()
        dailyDataList.forEach continuing@{ data ->
            val record = currentColorRecordList.firstOrNull {
                it.coloringId == data.coloringEntity.coloringId
            }
            if (record != null) {
                data.coloringEntity.mergeWithRecord(record)
            }
        }
    }

    /**
     * Records today's drawing id, keeps a single TodayRecommendEntity (the first one found) and
     * updates it only when its stored date is not today. Resetting shown lets today's
     * recommendation be shown again. open_app_time is written on every call.
     */
    private fun saveRecommendData(data: DailyData) {
        val kvStore = KvStore
        kvStore.putString("today_drawing_id", data.coloringEntity.coloringId)
        val entityDao = BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)
        var entity = entityDao?.query()?.build()?.find()?.firstOrNull()
        if (entity == null) {
            entity = TodayRecommendEntity()
            // A new entity is saved right away so it has an id before the date check below.
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(entity)
        }
        if (!DateUtils.isToday(entity.date)) {
            entity.date = data.date
            entity.shown = false
            entity.coloring.setTarget(data.coloringEntity)
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(entity)
        }
        kvStore.putLong("open_app_time", TimeHelper.currentTimeMillis())
    }

}
