/*
 * Fetches the discovery feed on an IO coroutine, turns each category of the response into header
 * and section rows for one list, and publishes the result through LiveData. loadDiscoveryData
 * posts the loading state, calls the service and hands the response to handleData. handleData
 * looks up the user's started colorings by id so each drawing carries its progress, then builds
 * rows per category type; the daily category goes instead to dailyLiveData and is stored as
 * today's recommendation. reloadDailyData sends the same request only when the stored
 * recommendation is not dated today, and refreshes just the daily entry. Every LiveData write uses
 * postValue because the work runs off the main thread.
 */
package app.sync

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendDao
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryDailyBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryFreeAlbumBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryWeekBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryYearBean
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscovery
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class DiscoveryViewModel : ViewModel() {

    /**
     * The pair holds the completed-visibility flags read from the response and the flat row list
     * (headers, sections and items) in response order.
     */
    val discoveryLiveData: MutableLiveData<Pair<DiscoveryFlags, List<Any>>> by lazy {
        MutableLiveData()
    }

    val loadingStateLiveData: MutableLiveData<LoadState> by lazy {
        MutableLiveData()
    }

    val dailyLiveData: MutableLiveData<DailyData> by lazy {
        MutableLiveData()
    }

    fun loadDiscoveryData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // StartLoading is posted only before the first list arrives, so a refresh keeps the
            // current rows on screen while the request runs.
            if (discoveryLiveData.value == null) {
                loadingStateLiveData.postValue(LoadState.StartLoading)
            }
            val params = buildRequestBody()
            val rsp = ApiRequest.request(DiscoveryService::class.java) { dService ->
                dService.fetchDiscovery(params)
            }.unwrap<ResponseDiscovery>()
            // A null result from unwrap counts as failure: LoadingFail is posted and the last
            // posted list stays as it was.
            if (rsp == null) {
                loadingStateLiveData.postValue(LoadState.LoadingFail)
            } else {
                // handleData is awaited first, so the rows are already posted before LoadingSuc.
                handleData(rsp, userId)
                loadingStateLiveData.postValue(LoadState.LoadingSuc)
            }
        }
    }

    private suspend fun handleData(rsp: ResponseDiscovery, userId: String) {
        val list = mutableListOf<Any>()

        //记录已经开始，完成的图片
        val allStartedColorings = ColoringRepository.loadStartedColorings(userId)
        // Keyed by coloringId; with duplicate ids toMap keeps the last entry. Week, year, artist
        // and daily drawings read colorRecord from this map.
        val startRecordList = allStartedColorings.map {
            it.coloringId to it
        }.toMap()

        // Holds only filled colorings; theme sections use it to collect which of their drawings
        // are done.
        val filledRecordList = allStartedColorings
            .filter { it.isFilled() }
            .map { it.coloringId to it }
            .toMap()


        //处理下coin解锁记录
        UnLockHelper.updateCoinUnlockRecord(rsp.labels, true, userId)
        // Starts with default flags; each matching category overwrites its flag, so if week and
        // year both appear, the later one decides showWeekOrYear.
        val discoveryFlags = DiscoveryFlags()
        rsp.category.items.forEach { item ->
            when (item) {
                is DiscoveryDailyBean -> {
                    // Only the first entry of the daily list is used.
                    val dailyData = item.list.firstOrNull()

                    val now = Clock.now()
                    // A missing daily entry also counts as not today, so the error is reported
                    // with null fields.
                    val isToday = dailyData != null && dailyData.date.isSameDay(now)
                    // A date mismatch is only reported; the entry is still saved and posted below.
                    if (!isToday) {
                        val coloringId = dailyData?.drawingVo?.coloringId
                        EventTracker.instance.trackDataError(
                            "/page/find",
                            "daily date is not today,server time is ${dailyData?.date},client time is ${now},timezone is ${AppUtils.instance.timeZoneId},coloring id is $coloringId"
                        )
                    }

                    if (dailyData != null) {
                        // Becomes null when the user has not started this drawing.
                        dailyData.drawingVo.colorRecord =
                            startRecordList[dailyData.drawingVo.coloringId]?.colorRecord
                        saveTodayDrawing(dailyData)
                        dailyLiveData.postValue(dailyData)
                    }
                }
                is DiscoveryWeekBean -> {
                    addWeekSection(list, item, startRecordList)
                    discoveryFlags.showWeekOrYear = item.configs.showCompleted
                }
                is DiscoveryYearBean -> {
                    addYearSection(list, item, startRecordList)
                    discoveryFlags.showWeekOrYear = item.configs.showCompleted
                }
                is DiscoveryThemeBean -> {
                    val title =
                        item.title.firstNonEmpty(getString(R.string.feature_theme))
                    addThemeSection(
                        title,
                        DiscoveryType.TYPE_FEATURE,
                        item,
                        list,
                        filledRecordList
                    )
                    discoveryFlags.showTheme = item.configs.showCompleted
                }
                is DiscoveryFreeAlbumBean -> {
                    val title =
                        item.title.firstNonEmpty(getString(R.string.free_feature_theme))
                    addThemeAlbumSection(
                        item.pageInfo.cursor,
                        title,
                        DiscoveryType.TYPE_FREE_ALBUM,
                        item.dataSetCode,
                        list,
                        item.themeItems,
                        filledRecordList
                    )
                    discoveryFlags.showFreeAlbum = item.configs.showCompleted
                }
                is DiscoveryArtistBean -> {
                    addArtistSection(list, item, startRecordList)
                }
            }
        }
        // Posted once, after every category is handled; category types not matched by the when add
        // nothing.
        discoveryLiveData.postValue(Pair(discoveryFlags, list))
    }

    private fun buildRequestBody(): RequestBody {
        // The body is a JSON object with the single key clientId.
        val paramsMap = mapOf(
            "clientId" to "YOUR_CLIENT_ID"
        )

        // Moshi needs the parameterized type Map<String, String> to build an adapter for the map.
        val type: ParameterizedType =
            TypeFactory.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        return paramsMap.toJson(MoshiHolder.moshi.adapter(type)).createJsonRequestBody()
    }

    private fun addArtistSection(
        list: MutableList<Any>,
        item: DiscoveryArtistBean,
        startedMap: Map<String, ColoringEntity>
    ) {
        // An empty list adds neither header nor section, so a header never appears without
        // content.
        if (item.list.isEmpty()) return
        val header = DiscoveryHeader()
        header.dataSetCode = item.dataSetCode
        header.title = item.title.firstNonEmpty(getString(R.string.artist))
        // hasMore is false only when the cursor equals "end"; any other cursor lets the header
        // offer more.
        header.hasMore = !TextUtils.equals(item.pageInfo.cursor, "end")
        header.type = DiscoveryType.TYPE_ARTIST
        list.add(header)

        val artistItem = ArtistSection()
        item.list.forEach {
            // Invalid entries are only reported; they are still passed to buildItems.
            val (valid, msg) = it.resultPair
            if (!valid) {
                EventTracker.instance.trackDataError("/page/find", msg)
            }
        }
        val buildItems = item.buildItems()
        artistItem.items = buildItems
        // Progress is copied after buildItems, onto the entities of the built items.
        artistItem.items.forEach {
            it.entities.forEach { entity ->
                entity.colorRecord = startedMap[entity.coloringId]?.colorRecord
            }
        }
        list.add(artistItem)
    }

    private fun addThemeAlbumSection(
        cursor: String,
        title: String,
        albumType: DiscoveryType,
        dataSetCode: String,
        list: MutableList<Any>,
        themeItems: List<DiscoveryThemeItem>,
        filledRecordList: Map<String, ColoringEntity>
    ) {
        // No rows are added when there are no theme items.
        if (themeItems.isEmpty()) return
        val header = DiscoveryHeader()
        header.dataSetCode = dataSetCode
        header.title = title
        header.hasMore = !TextUtils.equals(cursor, "end")
        header.type = albumType
        list.add(header)

        val albumSection = ThemeAlbumSection()
        themeItems.forEach {
            val (valid, msg) = it.resultPair
            // Reporting does not drop the item; it is still mapped below.
            if (!valid) {
                EventTracker.instance.trackDataError("/page/find", msg)
            }
        }
        val itemList = themeItems.map {
            val entity = ThemeItem()
            entity.name = it.name
            entity.price = it.price
            entity.bannerUrl = it.bannerUrl ?: ""
            entity.drawingList = it.drawingList
            entity.themeId = it.themeId
            entity.themeColor = it.themeColor ?: ""
            entity.discount = it.discount
            // Only a subscribe value of 1 marks the theme subscribed; any other value leaves it
            // false.
            entity.subscribed = it.subscribe == 1
            entity.lastAddDrawingTime = it.lastAddDrawingTime
            // ids collects the theme's filled drawings, e.g. drawingList [a, b, c] with a and c
            // filled gives ids [a, c].
            it.drawingList.forEach { itDrawing ->
                if (filledRecordList.containsKey(itDrawing)) {
                    entity.ids.add(itDrawing)
                }
            }
            entity
        }
        // Copied into a mutable list so the section owns its own item list.
        albumSection.items = itemList.toMutableList()
        list.add(albumSection)
    }

    private fun addThemeSection(
        title: String,
        albumType: DiscoveryType,
        item: DiscoveryThemeBean,
        list: MutableList<Any>,
        filledRecordList: Map<String, ColoringEntity>
    ) {
        // Builds the same header and theme rows as addThemeAlbumSection, but reads cursor, code
        // and items from the bean and wraps them in a ThemeSection.
        if (item.themeItems.isEmpty()) return
        val header = DiscoveryHeader()
        header.dataSetCode = item.dataSetCode
        header.title = title
        header.hasMore = !TextUtils.equals(item.pageInfo.cursor, "end")
        header.type = albumType
        list.add(header)

        val albumSection = ThemeSection()
        item.themeItems.forEach {
            val (valid, msg) = it.resultPair
            if (!valid) {
                EventTracker.instance.trackDataError("/page/find", msg)
            }
        }
        val itemList = item.themeItems.map {
            val entity = ThemeItem()
            entity.name = it.name
            entity.price = it.price
            entity.bannerUrl = it.bannerUrl ?: ""
            entity.drawingList = it.drawingList
            entity.themeId = it.themeId
            entity.themeColor = it.themeColor ?: ""
            entity.discount = it.discount
            entity.subscribed = it.subscribe == 1
            entity.lastAddDrawingTime = it.lastAddDrawingTime
            it.drawingList.forEach { itDrawing ->
                if (filledRecordList.containsKey(itDrawing)) {
                    entity.ids.add(itDrawing)
                }
            }
            entity
        }
        albumSection.items = itemList.toMutableList()
        list.add(albumSection)
    }

    private fun addYearSection(
        list: MutableList<Any>,
        item: DiscoveryYearBean,
        startRecordList: Map<String, ColoringEntity>
    ) {
        if (item.list.isEmpty()) return
        val itemY = DiscoveryItem().apply {
            type = DiscoveryType.TYPE_YEAR_POPULAR
            title =
                item.title.firstNonEmpty(getString(R.string.year_hot))
            dataSetCode = item.dataSetCode
            showAll = true
            // reportEntityStatus runs before the filter, so completed entries that are invalid are
            // still reported.
            item.list.forEach { ad ->
                reportEntityStatus(ad)
                // With showCompleted false, completed drawings are skipped; with it true every
                // entry is kept.
                if (!item.configs.showCompleted && ad.isCompleted()) {
                    return@forEach  //过滤已完成作品
                }
                ad.colorRecord = startRecordList[ad.coloringId]?.colorRecord
                this.items.add(
                    ColoringItem(
                        DiscoveryType.TYPE_YEAR_POPULAR,
                        ad
                    )
                )
            }
        }
        list.add(itemY)
    }

    private fun addWeekSection(
        list: MutableList<Any>,
        item: DiscoveryWeekBean,
        startedColorings: Map<String, ColoringEntity>
    ) {
        if (item.list.isEmpty()) return
        val itemW = DiscoveryItem().apply {
            type = DiscoveryType.TYPE_WEEK_HOT
            title = item.title.firstNonEmpty(getString(R.string.week_hot))
            dataSetCode = item.dataSetCode
            showAll = true
            // Same filtering and progress copy as the year section, tagged TYPE_WEEK_HOT.
            item.list.forEach { ad ->
                reportEntityStatus(ad)
                if (!item.configs.showCompleted && ad.isCompleted()) {
                    return@forEach
                }
                ad.colorRecord = startedColorings[ad.coloringId]?.colorRecord
                this.items.add(
                    ColoringItem(
                        DiscoveryType.TYPE_WEEK_HOT,
                        ad
                    )
                )
            }
        }
        list.add(itemW)
    }

    private fun reportEntityStatus(ad: ColoringEntity) {
        val (valid, msg) = ad.resultPair
        if (!valid) {
            EventTracker.instance.trackDataError("/page/find", msg)
        }
    }

    private fun saveTodayDrawing(data: DailyData) {
        // The id is written on every call, even when the stored recommendation is left unchanged
        // below.
        KeyValueStore.instance.putString("today_drawing_id", data.drawingVo.coloringId)
        val todayRecommend = TodayRecommendDao.getOrCreateTodayRecommend()
        // The stored recommendation is replaced only when its date is not today, so the first
        // daily saved in a day stays until the next day; showedDialog is reset so the new entry
        // counts as not yet shown.
        if (!todayRecommend.date.isToday()) {
            // 存储今日推荐
            todayRecommend.date = data.date
            todayRecommend.showedDialog = false
            todayRecommend.drawingVo.target = data.drawingVo
            TodayRecommendDao.saveTodayRecommend(todayRecommend)
        }
    }

    // 兼容服务端返回空值
    private fun String?.firstNonEmpty(default: String) =
        if (TextUtils.isEmpty(this)) default else this!!

    // 重新加载今日推荐
    fun reloadDailyData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val todayRecommend = TodayRecommendDao.getOrCreateTodayRecommend()
            // Returns before any request when today's recommendation is already stored.
            if (todayRecommend.date.isToday()) {
                return@launch
            }
            val params = buildRequestBody()
            val rsp = ApiRequest.request(DiscoveryService::class.java) { dService ->
                dService.fetchDiscovery(params)
            }.unwrap<ResponseDiscovery>()
            if (rsp == null) {
                return@launch
            }
            val allStartedColorings = ColoringRepository.loadStartedColorings(userId)
            val startRecordList = allStartedColorings.map {
                it.coloringId to it
            }.toMap()
            // Only the daily category is read here; the other categories and discoveryLiveData are
            // left untouched.
            rsp.category.items.forEach { item ->
                when (item) {
                    is DiscoveryDailyBean -> {
                        val dailyData = item.list.firstOrNull()
                        if (dailyData != null) {
                            dailyData.drawingVo.colorRecord =
                                startRecordList[dailyData.drawingVo.coloringId]?.colorRecord
                            saveTodayDrawing(dailyData)
                            dailyLiveData.postValue(dailyData)
                        }
                    }
                }
            }
            // Posted whenever the request succeeds, even if the response had no daily entry; a
            // failed request posts no state at all.
            loadingStateLiveData.postValue(LoadState.LoadingSuc)
        }
    }

}
