/*
 * Loads the home screen of a colouring app: one home request yields the tabs of pictures, the
 * banners, the current activity and challenge, label translations and unlock records. Each tab can
 * then be paged with loadMoreData. requestHomeConfig runs the steps in order, and each step is
 * guarded on its own, so one failing step does not stop the rest. Results go out through flows and
 * LiveData: allPageDataFlow holds every loaded tab by position, moreDataFlow carries only the new
 * rows of a page, and bannerLiveData carries the banners. Pictures coloured meanwhile are kept in
 * coloredEntities until updateColorRecord writes them back into the loaded tabs.
 */
package com.ralrilor.game.pbn.modules.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KVStringDao
import com.ralrilor.game.pbn.db.KVStringDao_ as KVStringProperties
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.home.dao.BannerLabelEntity
import com.ralrilor.game.pbn.modules.home.dao.ChallengeBean
import com.ralrilor.game.pbn.modules.home.dao.CommonActivityBean
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.HomeExtraObj
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate
import com.ralrilor.game.pbn.modules.home.dao.LabelTranslate_ as LabelTranslateProperties
import com.ralrilor.game.pbn.modules.home.http.HomeDataType
import com.ralrilor.game.pbn.modules.home.http.ResponseHome
import com.squareup.moshi.Types
import app.sync.ApiClient
import app.sync.AppKeys as BannerItem
import app.sync.CrashReporter
import app.sync.EventTracker
import app.sync.UnLockHelper as Flags
import app.sync.HomeService
import app.sync.MoshiHolder as JsonHelper
import com.ralrilor.game.pbn.db.KeyValueStore as KVString
import app.sync.Logger
import app.sync.RemoteConfigManager
import app.sync.BoxStoreHolder
import app.sync.ResultPairSource as Validatable
import app.sync.dataOrNull
import com.ralrilor.game.pbn.db.ColoringRepository
import app.sync.AppUtils2
import app.sync.getString
import app.sync.isBeginner
import app.sync.isFilled as isFinished
import app.sync.isCompleted as isSquare
import app.sync.RequestBodyFactory
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class HomeViewModel : ViewModel() {
    companion object {
        /**
         * dataSetCode of the channel whose finished pictures are always dropped, whatever the hide
         * setting says.
         */
        private const val RecommendCode = "recommend"
        private const val RequestSuccess = "success"
        const val NONE_DATA = "none_data"
        const val RequestStart = "start"
        const val RequestError = "error"
        const val ERROR = "error"
        /**
         * pageToken value that marks a tab as having no further pages; loadMoreData returns at
         * once when it sees it.
         */
        const val END = "end"
        /** The dataType of the home response's activity sets: time-limited, match game, clock-in puzzle. */
        const val dataTimeLimitKey = "data_time_limit"
        const val dataMatchKey = "data_match"
        const val dataClockInKey = "data_clock_in"
    }

    /**
     * The activity and the challenge that the first tag shows above its pictures, from the last
     * home response; a uid of "" means there is none. The activity's transientTag holds the
     * dataType of the set it came from.
     */
    var activityBean = CommonActivityBean()
    var challengeBean = ChallengeBean()

    /** Pictures coloured since their pages were loaded, by coloringId, until updateColorRecord. */
    private val coloredEntities = LinkedHashMap<String, ColoringEntity>()

    /**
     * Recomputed from isBeginner before every home or paging request, and sent in that request's
     * extraObj.
     */
    private var lastBeginner = false
    /**
     * The Boolean is isReLoad at the time of posting, so observers can tell a reload from the
     * first load.
     */
    val bannerLiveData: MutableLiveData<Pair<Boolean, List<BannerItem>>> by lazy {
        MutableLiveData()
    }
    /**
     * Keys are positions in the filtered data-set list (0, 1, 2…), not server ids, so tab index
     * and map key must stay in step.
     */
    val allPageDataFlow: MutableStateFlow<LinkedHashMap<Int, DataSet<ColoringEntity>>> by lazy {
        MutableStateFlow(LinkedHashMap())
    }
    /**
     * Moves through RequestStart, then "success" or RequestError, on each call to
     * requestHomeConfig.
     */
    val allDataRequestState: MutableStateFlow<String> by lazy {
        MutableStateFlow(RequestStart)
    }
    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the page, and a page emitted with no collector is lost.
     */
    val moreDataFlow: MutableSharedFlow<Pair<Int, DataSet<ColoringEntity>>> by lazy {
        MutableSharedFlow()
    }
    val pageAvailableIndexLiveData: LinkedHashMap<Int, Int> by lazy { LinkedHashMap() }
    /**
     * Per-tab guard against overlapping page requests; an absent key counts as not loading.
     */
    private val isLoading: MutableMap<Int, Boolean> by lazy { mutableMapOf<Int, Boolean>() }
    val firstSelectLabelCode: MutableStateFlow<String> by lazy {
        MutableStateFlow("")
    }

    /**
     * Set by reLoadHomeConfig and not cleared in this class, so every later banner post also
     * carries true.
     */
    var isReLoad = false

    /**
     * Page size sent with each loadMoreData request.
     */
    private val size = 30


    /**
     * Keeps only drawing and welfare sets that have a dataSetCode; every other set is logged to
     * EventTracker and dropped, so positions in the result can differ from those in the response.
     */
    private fun filterInvalidData(home: ResponseHome): ArrayList<DataSet<ColoringEntity>> {
        val dataSetList = ArrayList<DataSet<ColoringEntity>>()
        home.category.dataSets.forEach {
            if (it.dataType == HomeDataType.TypeDrawing.value || it.dataType == HomeDataType.TypeWelfare.value) {
                if (it.dataSetCode == null) {
                    EventTracker.logError("/page/home", "dataType Null,dataSetCode is ${it.dataSetCode}")
                } else {
                    dataSetList.add(it)
                }
            } else {
                EventTracker.logError("/page/home", "dataType Error,dataType is ${it.dataType} ,dataSetCode is ${it.dataSetCode}")
            }
        }
        return dataSetList
    }

    /**
     * Filters each set's pictures and publishes all sets at once, keyed by their position in
     * dataSetList.
     */
    private suspend fun handleTagListData(
        dataSetList: List<DataSet<ColoringEntity>>,
        todayDrawingID: String,
        userId: String
    ) {
        val newDataSetFlow = LinkedHashMap<Int, DataSet<ColoringEntity>>()
        // The setting "Hide coloured pictures" drops finished drawings from every channel, read as SettingActivity reads it.
        val hideFinished = KVString.getBoolean("completed_filter", RemoteConfigManager.completedFilterEnabled)
        dataSetList.forEachIndexed { index, dataSet ->
            val coloringList = ArrayList<ColoringEntity>()
            // Each picture meets four checks in order, and the first that matches decides. Square
            // pictures are dropped unless the set's configs are mix. Finished pictures are dropped
            // in the recommend channel or when hiding is on. Today's drawing is dropped. Last, the
            // resultPair validity check keeps or logs it. A finished square picture in a non-mix
            // set is therefore logged as square.
            ColoringRepository.mergeColorings(dataSet.list, userId = userId).forEach {
                val check = it.resultPair
                if (!dataSet.configs.isMix() && it.isSquare()) {
                    Logger.tag("首页过滤").d("过滤方形图 coloring ${it.coloringId}")
                } else if ((dataSet.dataSetCode == RecommendCode || hideFinished) && it.isFinished()) {
                    Logger.tag("首页过滤").d("过滤推荐频道已完成画稿 coloring ${it.coloringId}")
                } else if (it.coloringId == todayDrawingID) {
                    Logger.tag("首页过滤").d("过滤每日一图 coloring ${it.coloringId}")
                } else if (check.first) {
                    coloringList.add(it)
                } else EventTracker.logError("/page/home", check.second)
            }
            // Replaces the set's list in place, so the set object in the response now holds only
            // the kept pictures.
            dataSet.list = coloringList
            newDataSetFlow[index] = dataSet
        }
        Logger.d("HomeFragment allPageDataFlow 发送事件")
        allPageDataFlow.emit(newDataSetFlow)
    }

    private fun handleBannerData(home: ResponseHome) {
        val bannerDataList = mutableListOf<BannerItem>()
        // joinToString puts the codes into one string joined by ", ", and contains then tests the
        // banner's code as a substring of that string, not as a whole list element.
        val bannerConfigs = home.category.dataSets.joinToString { it.dataSetCode }
        home.banner.dataSets.forEach {
            it.list.forEach { banner ->
                val check = (banner as Validatable).resultPair
                if (check.first) {
                    // A label banner is kept only when its dataSetCode appears among the tab
                    // codes; other banner kinds need only pass the validity check.
                    if (banner is BannerLabelEntity && !bannerConfigs.contains(banner.bannerConfigs.dataSetCode)) {
                        EventTracker.logError("/page/home", "tagList not contains bannerConfigs.dataSetCode ${banner.bannerConfigs.dataSetCode}")
                    } else bannerDataList.add(banner)
                } else EventTracker.logError("/page/home", check.second)
            }
        }
        // postValue, because this runs on the IO dispatcher.
        bannerLiveData.postValue(Pair(isReLoad, bannerDataList))
    }

    private fun handleActivityData(home: ResponseHome) {
        // Takes the first activity set with a non-empty list and tags its first item with that
        // set's dataType; when there is none, a fresh bean is used.
        val activitySet = home.commonActivity.dataSets.firstOrNull { it.list.isNotEmpty() }
        activityBean = activitySet?.list?.first()?.also { it.transientTag = activitySet.dataType } ?: CommonActivityBean()
        // Handled in the same way as the activity, but without a tag.
        challengeBean = home.challenge.dataSets.firstOrNull { it.list.isNotEmpty() }?.list?.first() ?: ChallengeBean()
    }

    /** Keeps a coloured picture until updateColorRecord puts it into the loaded pages. */
    fun putColorEntity(entity: ColoringEntity) {
        // A later put for the same coloringId replaces the earlier one, so only the latest
        // progress is kept.
        coloredEntities[entity.coloringId] = entity
    }

    /** Replaces the kept pictures in every loaded page, so a page shown again has their progress. */
    fun updateColorRecord() {
        // Writes into the lists held by the current value without emitting, so collectors are not
        // told of the change. The kept pictures are cleared even when a picture's tab is not
        // loaded.
        allPageDataFlow.value.values.forEach { dataSet ->
            dataSet.list.forEachIndexed { index, entity ->
                coloredEntities[entity.coloringId]?.let { dataSet.list[index] = it }
            }
        }
        coloredEntities.clear()
    }

    /**
     * Upserts one LabelTranslate row per key for the current app language. Matching on language
     * and label code ignores case. When boxStore is null, nothing is read or stored.
     */
    private fun parseLabel(home: ResponseHome) {
        if (home.labelTranslate.isNotEmpty()) {
            home.labelTranslate.forEach {
                val language = getString(R.string.app_lan)
                var translate = BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
                    ?.equal(LabelTranslateProperties.lan, language, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    ?.and()
                    ?.equal(LabelTranslateProperties.labelCode, it.key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    ?.build()?.findFirst()
                // An existing row keeps its id and gets only the new value. Otherwise a new row is
                // built, so put inserts rather than duplicates.
                if (translate != null) {
                    translate.labelValue = it.value
                } else {
                    translate = LabelTranslate()
                    translate.lan = language
                    translate.labelCode = it.key
                    translate.labelValue = it.value
                }
                BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.put(translate)
            }
        }
    }

    /**
     * Also clears every tab, so screens collecting allPageDataFlow show empty pages after a failed
     * load.
     */
    private suspend fun homeConfigError() {
        allDataRequestState.emit(RequestError)
        allPageDataFlow.emit(LinkedHashMap())
    }

    /**
     * Besides building the body, this updates lastBeginner. extraObj also says whether any
     * translation rows are stored for the current language.
     */
    private fun initRequestBody(userId: String): RequestBody {
        lastBeginner = isBeginner(userId)
        val language = getString(R.string.app_lan)
        val translate = BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
            ?.equal(LabelTranslateProperties.lan, language, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find()
        val param = mapOf(
            "clientId" to "YOUR_CLIENT_ID",
            "versionCode" to "1",
            "extraObj" to HomeExtraObj(lastBeginner, !translate.isNullOrEmpty()),
            "queryTypes" to "welfare,activity"
        )
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        // Serialised through a Map<String, Any> adapter so that the HomeExtraObj value and the
        // strings share one JSON object.
        val json = JsonHelper.moshi.adapter<Map<String, Any>>(type).toJson(param)
        return RequestBodyFactory.create(json)
    }

    /**
        查询首页配置
    */
    fun requestHomeConfig(userId: String) {
        Logger.d("HomeFragment 请求首页数据")
        viewModelScope.launch(Dispatchers.IO) {
            val body = initRequestBody(userId)
            allDataRequestState.emit(RequestStart)
            // dataOrNull gives null on a failed request, and the run block then reports the error
            // and leaves the coroutine before any step below.
            val response = ApiClient.request(HomeService::class.java) { getHomeConfig(body) }.dataOrNull()
                ?: kotlin.run {
                    homeConfigError()
                    return@launch
                }

            EventTracker.logEvent("regionCode", mapOf("regionCode" to AppUtils2.getCountryCode()))
            allDataRequestState.emit(RequestSuccess)
            // Stored so that loadMoreData can later read today's drawing id and drop it from
            // further pages.
            KVString.putString("today_drawing_id", response.todayDrawing)
            //加载label map
            try {
                parseLabel(response)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }

            //过滤掉脏数据
            try {
                val dataSetList = filterInvalidData(response)

                // Runs after parseLabel, so label rows for the new response are stored before the
                // tabs are published.
                handleTagListData(dataSetList, response.todayDrawing, userId)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }

            try {
                handleActivityData(response)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }

            //处理banner
            try {
                handleBannerData(response)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }

            try {
                // Passes true together with the server's unlock-by-stone list for this user.
                Flags.updateCoinUnlockRecord(response.unlockByStoneList, true, userId)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }
        }
    }

    /**
     * Gives an empty list when the tab at index is not loaded, so the duplicate check in
     * loadMoreData passes every picture.
     */
    private fun getOldDataColoringIDS(index: Int): List<String> {
        val oldColoringIdList =
            allPageDataFlow.value[index]?.list?.map { it.coloringId } ?: mutableListOf()
        return oldColoringIdList
    }

    /**
     *
     *   查询更多
     */
    fun loadMoreData(index: Int, userId: String) {
        // Nothing is requested for a tab that was never loaded, that has reached END, or that is
        // already loading.
        val legacyTagEntity = allPageDataFlow.value[index] ?: return
        if (legacyTagEntity.pageInfo.pageToken == END) return
        // This flag is per tab. It is set before the coroutine starts, and it is cleared whether the
        // request succeeds or not.
        if (isLoading[index] == true) return
        // Set here, before the coroutine starts, so a second call made at once sees the flag.
        isLoading[index] = true
        viewModelScope.launch(Dispatchers.IO) {
            lastBeginner = isBeginner(userId)
            val param = mapOf(
                "pageToken" to legacyTagEntity.pageInfo.pageToken,
                "extraObj" to HomeExtraObj(lastBeginner, false),
                "size" to size
            )
            val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val body = RequestBodyFactory.create(JsonHelper.moshi.adapter<Map<String, Any>>(type).toJson(param))
            isLoading[index] = true
            // Reads today's drawing id from the key-value box. When no row is found, an empty id
            // is used.
            val todayDrawingList = BoxStoreHolder.boxStore?.boxFor(KVStringDao::class.java)?.query()
                ?.equal(KVStringProperties.key, "today_drawing_id", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.build()?.find()
            val todayDrawId = if (todayDrawingList.isNullOrEmpty()) "" else todayDrawingList.first().value
            val hideFinished = KVString.getBoolean("completed_filter", RemoteConfigManager.completedFilterEnabled)
            // A null response skips this block, but the flag below is still cleared.
            ApiClient.request(HomeService::class.java) { getMoreData(legacyTagEntity.dataSetCode, body) }.dataOrNull()?.let {
                try {
                    //当前分页老数据画稿
                    val oldColoringIdList = getOldDataColoringIDS(index)
                    val coloringList = arrayListOf<ColoringEntity>()
                    // Uses the same filters as handleTagListData, taken from this page's own
                    // configs and code, plus one more: a picture already in the tab is dropped
                    // before the validity check.
                    ColoringRepository.mergeColorings(it.list, userId = userId).forEach { coloring ->
                        if (!it.configs.isMix() && coloring.isSquare()) {
                            Logger.tag("首页过滤").d("过滤方形图 coloring ${coloring.coloringId}")
                        } else if ((it.dataSetCode == RecommendCode || hideFinished) && coloring.isFinished()) {
                            Logger.tag("首页过滤").d("过滤推荐频道已完成画稿 coloring ${coloring.coloringId}")
                        } else if (coloring.coloringId == todayDrawId) {
                            Logger.tag("首页过滤").d("过滤每日一图 coloring ${coloring.coloringId}")
                        } else if (oldColoringIdList.contains(coloring.coloringId)) {
                            Logger.tag("首页过滤").d("过滤重复画稿 coloring ${coloring.coloringId}")
                        } else {
                            val check = coloring.resultPair
                            if (check.first) {
                                coloringList.add(coloring)
                            } else EventTracker.logError("/dataset/${legacyTagEntity.dataSetCode}", check.second)
                        }
                    }
                    //全部替换
                    it.list = coloringList.toMutableList()
                    //只发送新的数据
                    Logger.d("loadMoreData $index 发送事件 ${it.list.size}")
                    // Only the new page goes out here; collectors append it rather than replace
                    // the tab.
                    moreDataFlow.emit(Pair(index, it))
                    //更新原数据列表
                    legacyTagEntity.list.addAll(coloringList)
                    legacyTagEntity.pageInfo.pageToken = it.pageInfo.pageToken
                    // The lambda changes and returns the same map object, so the StateFlow sees an
                    // equal value and does not emit again. The new rows reach the screen only
                    // through moreDataFlow.
                    allPageDataFlow.update { map ->
                        map[index] = legacyTagEntity
                        map
                    }
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
            // Cleared only after the request and the filtering are done; until then, further calls
            // for this tab return early.
            isLoading[index] = false
        }
    }


    fun setFirstSelectLabelCode(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A StateFlow drops an equal value, so selecting the same code twice notifies
            // collectors only once.
            firstSelectLabelCode.emit(code)
        }
    }

    fun reLoadHomeConfig(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before requestHomeConfig, which starts its own coroutine, so the banner post of
            // this load carries true.
            isReLoad = true
            requestHomeConfig(userId)
        }
    }

    /**
     * Fetches label translations from a separate endpoint and stores them the same way as
     * parseLabel. Nothing is emitted, so callers see the result only in the stored rows.
     */
    fun getLabelMap() {
        viewModelScope.launch(Dispatchers.IO) {
            val param = mapOf(
                "clientId" to "YOUR_CLIENT_ID"
            )
            val request = ApiClient.request(HomeService::class.java) {
                // A String-to-String adapter is enough here, because the body holds only clientId.
                val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                val map = RequestBodyFactory.create(JsonHelper.moshi.adapter<Map<String, String>>(type).toJson(param))
                getLabels(map)
            }.dataOrNull()
            if (request != null) {
                try {
                    request.labelTranslate.forEach {
                        // Read inside the loop, so each key is stored under the language in force
                        // at that moment.
                        val language = getString(R.string.app_lan)
                        var translate = BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.query()
                            ?.equal(LabelTranslateProperties.lan, language, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            ?.and()
                            ?.equal(LabelTranslateProperties.labelCode, it.key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                            ?.build()?.findFirst()
                        if (translate != null) {
                            translate.labelValue = it.value
                        } else {
                            translate = LabelTranslate()
                            translate.lan = language
                            translate.labelCode = it.key
                            translate.labelValue = it.value
                        }
                        BoxStoreHolder.boxStore?.boxFor(LabelTranslate::class.java)?.put(translate)
                    }
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
        }
    }

}
