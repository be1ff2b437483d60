/*
 * Builds the discovery screen's content and today's recommended drawing from one server call. A
 * JSON body is posted through the discovery API, and each data set in the response is turned into
 * header and section objects or into the daily recommendation, depending on its type. The daily
 * recommendation is stored in the key-value store and in one database record, and that record also
 * decides whether a later refresh needs the network at all. Work runs on the IO dispatcher, so
 * results reach observers through postValue.
 */
package com.ralrilor.game.pbn.modules.discovery.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.base.LoadState as LoadingState
import com.ralrilor.game.pbn.modules.daily.db.TodayRecommendEntity
import com.ralrilor.game.pbn.modules.daily.http.DailyData
import com.ralrilor.game.pbn.modules.discovery.adapter.DiscoveryItemType
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryDailyBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryFreeAlbumBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeItem
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryWeekBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryYearBean
import com.ralrilor.game.pbn.modules.discovery.http.ResponseDiscovery
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync.ArtistItem
import app.sync.ArtistSection
import app.sync.ColoringRow
import app.sync.ColoringSection
import app.sync.DiscoveryHeader
import app.sync.FreeAlbumSection
import app.sync.SectionFlags
import app.sync.ThemeItem
import app.sync.ThemeSection
import app.sync.EventTracker
import app.sync.ColoringEntityOps
import app.sync.NetworkClient
import app.sync.unwrap
import app.sync.DiscoveryApi
import app.sync.ResourceStringProvider as ResUtil
import app.sync.DateUtils as DateUtil
import app.sync.isSameDay
import app.sync.isToday
import com.ralrilor.game.pbn.db.KeyValueStore as Prefs
import app.sync.BoxStoreHolder
import app.sync.RequestBodyFactory
import app.sync.MoshiHolder as JsonProvider
import app.sync.TypeFactory as TypeUtil
import app.sync.UnLockHelper as DiscoveryCache
import okhttp3.RequestBody
import java.lang.reflect.ParameterizedType

class DiscoveryViewModel : ViewModel() {

    /**
     * Carries a pair: section flags saying which sections to redraw, and a flat list in which each
     * header object comes just before its section object.
     */
    val discoveryAdapterData by lazy { MutableLiveData<Pair<SectionFlags, List<Any>>>() }
    /**
     * Reports loading progress; only getDiscoveryData posts to it.
     */
    val loadingStateData by lazy { MutableLiveData<LoadingState>() }
    /**
     * Gets the daily recommendation, with the user's color record attached, from both the full
     * load and reGetDailyData.
     */
    val todayData by lazy { MutableLiveData<DailyData>() }


    /**
     * Loads the whole page for userId and posts the section list, the flags and the daily entry,
     * ending in either LoadingSuc or LoadingFail.
     */
    fun getDiscoveryData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // StartLoading is posted only while nothing has been posted yet, so a refresh keeps
            // the current list on screen instead of showing a loading state again.
            if (discoveryAdapterData.value == null) {
                loadingStateData.postValue(LoadingState.StartLoading)
            }
            val body = initRequest()
            val res = NetworkClient.request(DiscoveryApi::class.java) {
                findPages(body)
            }.unwrap()
            // A null result from unwrap is the only failure signal here, and it leaves the current
            // adapter data as it was.
            if (res == null) loadingStateData.postValue(LoadingState.LoadingFail)
            else {
                handleData(res, userId)
                loadingStateData.postValue(LoadingState.LoadingSuc)
            }
        }
    }

    /**
     * Refreshes only the daily recommendation, and only when the stored record is not from today,
     * so repeated calls on the same day make no request.
     */
    fun reGetDailyData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the first TodayRecommendEntity, or creates and stores a blank one if there is
            // none; if boxStore is null, the blank entity is still used but is not saved.
            val todayBean =
                BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.query()?.build()
                    ?.find()?.firstOrNull() ?: TodayRecommendEntity().apply {
                    BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(this)
                }
            // today's recommendation is already stored
            if (isToday(todayBean.date)) return@launch
            // Asks for the same full page as getDiscoveryData, but only daily data sets are read
            // from the reply.
            val body = initRequest()
            val res = NetworkClient.request(DiscoveryApi::class.java) {
                findPages(body)
            }.unwrap() ?: return@launch
            // Maps the user's colorings by coloringId, so the daily drawing can take over the
            // user's own color progress.
            val coloringMap = ColoringEntityOps.loadByUserId(userId).associateBy { it.coloringId }
            for (data in res.category.dataSets) {
                if (data is DiscoveryDailyBean) {
                    val dailyData = data.list.firstOrNull()
                    if (dailyData != null) {
                        dailyData.drawingVo.colorRecord = coloringMap[dailyData.drawingVo.coloringId]?.colorRecord
                        saveRecommendData(dailyData)
                        todayData.postValue(dailyData)
                    }
                }
            }
        }
    }

    /**
     * The body is a JSON object with the single entry clientId, serialized by Moshi through a
     * Map<String, String> parameterized type.
     */
    private fun initRequest(): RequestBody {
        val map = mapOf("clientId" to "YOUR_CLIENT_ID")
        val type: ParameterizedType =
            TypeUtil.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        return RequestBodyFactory.create(JsonProvider.moshi.adapter<Map<String, String>>(type).toJson(map))
    }

    /**
     * Walks the data sets in response order and appends headers and sections to one list, then
     * posts that list once at the end together with the flags.
     */
    private fun handleData(discoveryData: ResponseDiscovery, userId: String) {
        val totalList = mutableListOf<Any>()
        val userColorings = ColoringEntityOps.loadByUserId(userId)
        val coloringMap = userColorings.associateBy { it.coloringId }
        // Only colorings that ColoringEntityOps counts as public are used to mark drawings as
        // owned in theme and free-album sections; the color records use all of the user's
        // colorings.
        val publicPool = userColorings.filter { ColoringEntityOps.isPublic(it) }
        val coloringPool = publicPool.associateBy { it.coloringId }
        DiscoveryCache.updateCoinUnlockRecord(discoveryData.labels, true, userId)

        // Each section that is present sets its flag in this object; flags for absent types keep
        // whatever SectionFlags starts with.
        val refresh = SectionFlags()

        for (data in discoveryData.category.dataSets) {
            when (data) {
                is DiscoveryDailyBean -> {
                    val dailyData = data.list.firstOrNull()
                    // A missing or out-of-date daily entry is only logged; an out-of-date entry is
                    // still saved and posted below.
                    if (dailyData == null || !isSameDay(dailyData.date, DateUtil.today())) {
                        EventTracker.log("/page/find","daily date is not today,date is ${dailyData?.date},coloring id is ${dailyData?.drawingVo?.coloringId}")
                    }
                    if (dailyData != null) {
                        dailyData.drawingVo.apply {
                            this.colorRecord = coloringMap[coloringId]?.colorRecord
                        }
                        saveRecommendData(dailyData)
                        todayData.postValue(dailyData)
                    }
                    // Daily is never redrawn through the adapter flags, because it is delivered on
                    // todayData.
                    refresh.daily = false
                }

                is DiscoveryWeekBean -> {
                    handleWeekData(totalList, data, coloringMap)
                    // Week and year both write refresh.hot, so if both data sets are present, the
                    // one that comes later in the response decides it.
                    refresh.hot = !data.configs.isFilter

                }

                is DiscoveryYearBean -> {
                    handleYearData(totalList, data, coloringMap)
                    refresh.hot = !data.configs.isFilter

                }

                is DiscoveryThemeBean -> {
                    handleThemeData(
                        ResUtil.getString(R.string.feature_theme),
                        DiscoveryItemType.TYPE_FEATURE,
                        data, totalList,
                        coloringPool
                    )
                    refresh.theme = !data.configs.isFilter
                }

                is DiscoveryFreeAlbumBean -> {
                    handleFreeAlbumData(
                        data.pageInfo.pageToken,
                        ResUtil.getString(
                            R.string.free_feature_theme
                        ),
                        DiscoveryItemType.TYPE_FREE_ALBUM, data.dataSetCode, totalList,
                        data.list, coloringPool
                    )
                    refresh.freeAlbum = !data.configs.isFilter
                }


                is DiscoveryArtistBean -> {
                    handleArtistData(totalList, data, coloringMap)
                    refresh.artist = !data.configs.isFilter
                }
            }
        }

        // Posted even when the list is empty, for example when every data set had an empty list.
        discoveryAdapterData.postValue(refresh to totalList)
    }

    /**
     * Records the recommendation id and the open time on every call, but replaces the stored
     * record only when it is not already from today.
     */
    private fun saveRecommendData(dailyData: DailyData) {
        Prefs.putString("today_drawing_id", dailyData.drawingVo.coloringId)
        val todayBean =
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.query()?.build()
                ?.find()?.firstOrNull() ?: TodayRecommendEntity().apply {
                BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(this)
            }
        // only replace the stored recommendation when it is not from today
        if (!isToday(todayBean.date)) {
            todayBean.date = dailyData.date
            // Clearing showedDialog lets the new day's recommendation be shown again.
            todayBean.showedDialog = false
            todayBean.drawingVo.setTarget(dailyData.drawingVo)
            BoxStoreHolder.boxStore?.boxFor(TodayRecommendEntity::class.java)?.put(todayBean)
        }
        // Written whether or not the stored record was replaced.
        Prefs.putLong("open_app_time", DateUtil.today())
    }

    /**
     * Adds an artist header and one ArtistSection holding every artist; nothing is added when the
     * list is empty.
     */
    private fun handleArtistData(
        totalList: MutableList<Any>,
        data: DiscoveryArtistBean,
        coloringMap: Map<String, ColoringEntity>
    ) {
        // Checking for an empty list first keeps a header from showing with no section under it.
        if (data.list.isEmpty()) return
        totalList.apply {
            DiscoveryHeader().apply {
                id = data.dataSetCode
                title = ResUtil.getString(R.string.artist)
                // The server marks the last page with the token "end"; any other token, an empty
                // one included, shows the "more" action.
                hasMore = !TextUtils.equals(data.pageInfo.pageToken, "end")
                type = DiscoveryItemType.TYPE_ARTIST
                add(this)
            }
            // Artists whose resultPair reports false are logged but still shown.
            ArtistSection().apply {
                data.list.forEach {
                    val (result, msg) = it.resultPair
                    if (!result) {
                        EventTracker.log("/page/find",msg)
                    }
                }
                items = data.list.map { artistItem ->
                    ArtistItem().apply {
                        name = artistItem.name
                        image = artistItem.bannerUrl ?: ""
                        tags = artistItem.groupInfo.contentLabelList
                        id = artistItem.artistId
                        flag = artistItem.display
                        // With the filter off, all drawings are kept; with it on, unavailable ones
                        // are dropped, so five drawings with two unavailable become three.
                        showAll = !data.configs.isFilter
                        items = if (showAll) {
                            artistItem.drawingList
                        } else {
                            artistItem.drawingList.filter { !ColoringEntityOps.isUnavailable(it) }
                        }
                    }
                }.toList()
                // attach the user's color records
                items.forEach { artist ->
                    artist.items.forEach {
                        // Drawings the user has never colored get a null colorRecord.
                        it.colorRecord = coloringMap[it.coloringId]?.colorRecord
                    }
                }
                add(this)
            }
        }
    }


    /**
     * Same layout as the theme section, but the caller passes the page token, id and item list
     * separately, and the result goes into a FreeAlbumSection.
     */
    private fun handleFreeAlbumData(
        hasMore: String,
        title: String?,
        type: DiscoveryItemType,
        id: String,
        totalList: MutableList<Any>, theme: List<DiscoveryThemeItem>,
        coloringPool: Map<String, ColoringEntity>
    ) {
        if (theme.isEmpty()) return
        totalList.apply {
            DiscoveryHeader().apply {
                this.id = id
                this.title = title
                // The hasMore argument is the raw page token; only the value "end" turns the
                // "more" action off.
                this.hasMore = !TextUtils.equals(hasMore, "end")
                this.type = type
                add(this)

            }
            FreeAlbumSection().apply {
              theme.forEach {
                  val (result, msg) = it.resultPair
                  if (!result) {
                      EventTracker.log("/page/find",msg)
                  }
              }
                items =
                    theme.map { item ->
                        ThemeItem().apply {
                            this.id = item.themeId
                            tags = item.price
                            image = item.bannerUrl ?: ""
                            name = item.name ?: ""
                            subtitle = item.drawingList
                            extra = item.themeColor ?: ""
                            desc = item.instruction ?: ""
                            flag = item.discount
                            // owned keeps the drawing ids that are in the public pool, in
                            // drawingList order: for drawings [a, b, c] with a and c in the pool,
                            // owned becomes [a, c].
                            item.drawingList.forEach {
                                if (coloringPool.containsKey(it)) {
                                    owned.add(it)
                                }
                            }
                        }
                    }.toList()
                add(this)
            }
        }
    }

    /**
     * Builds the featured-theme header and ThemeSection; invalid items are logged, but every item
     * is still mapped.
     */
    private fun handleThemeData(
        title: String?,
        type: DiscoveryItemType,
        data: DiscoveryThemeBean,
        totalList: MutableList<Any>,
        coloringPool: Map<String, ColoringEntity>
    ) {
        // Returns without adding anything when the list is empty, so no header is left without a
        // section.
        if (data.list.isEmpty()) return
        totalList.apply {
            DiscoveryHeader().apply {
                this.id = data.dataSetCode
                this.title = title
                this.hasMore = !TextUtils.equals(data.pageInfo.pageToken, "end")
                this.type = type
                add(this)
            }
            ThemeSection().apply {
               data.list.forEach {
                    val (result, msg) = it.resultPair
                    if (!result) {
                        EventTracker.log("/page/find",msg)
                    }
                }
                items = data.list.map { item ->
                    ThemeItem().apply {
                        id = item.themeId
                        tags = item.price
                        image = item.bannerUrl ?: ""
                        name = item.name ?: ""
                        subtitle = item.drawingList
                        extra = item.themeColor ?: ""
                        desc = item.instruction ?: ""
                        flag = item.discount
                        // Ownership is judged by id membership in coloringPool only, not by any
                        // progress stored in the colorings.
                        item.drawingList.forEach {
                            if (coloringPool.containsKey(it)) {
                                owned.add(it)
                            }
                        }
                    }
                }.toList()
                add(this)
            }
        }

    }

    /**
     * Adds the weekly-hot header and a ColoringSection with one ColoringRow per kept drawing,
     * every row tagged TYPE_WEEK_HOT.
     */
    private fun handleWeekData(
        totalList: MutableList<Any>,
        data: DiscoveryWeekBean,
        coloringMap: Map<String, ColoringEntity>
    ) {
        val type = DiscoveryItemType.TYPE_WEEK_HOT
        // Emptiness is checked before filtering, so if every drawing is filtered out, the header
        // and an empty section are still added.
        if (data.list.isEmpty()) return
        totalList.apply {
            ColoringSection().also { section ->
                DiscoveryHeader().apply {
                    id = data.dataSetCode
                    title = ResUtil.getString(R.string.week_hot)
                    // Always true here, unlike the sections that are paged by token.
                    hasMore = true
                    this.type = type
                    add(this)
                }
                data.list.forEach {
                    logUnavailableData(it)
                    // Each drawing is logged before the filter is applied, so unavailable drawings
                    // are reported even when they are skipped.
                    if (data.configs.isFilter && ColoringEntityOps.isUnavailable(it)) return@forEach
                    it.colorRecord = coloringMap[it.coloringId]?.colorRecord
                    section.rows.add(ColoringRow(type, it))
                }
                // The section is added after its header, keeping the header-then-section order the
                // adapter list relies on.
                add(section)
            }
        }
    }

    /**
     * Mirrors handleWeekData with the yearly-popular title and TYPE_YEAR_POPULAR rows, including
     * the fixed hasMore and the empty section that remains when every drawing is filtered out.
     */
    private fun handleYearData(
        totalList: MutableList<Any>,
        data: DiscoveryYearBean,
        coloringMap: Map<String, ColoringEntity>
    ) {
        val type = DiscoveryItemType.TYPE_YEAR_POPULAR
        // Returns before any header is added when the server sent no drawings.
        if (data.list.isEmpty()) return
        totalList.apply {
            ColoringSection().also { section ->
                DiscoveryHeader().apply {
                    id = data.dataSetCode
                    title = ResUtil.getString(R.string.year_hot)
                    hasMore = true
                    this.type = type
                    add(this)
                }
                data.list.forEach {
                    logUnavailableData(it)
                    if (data.configs.isFilter && ColoringEntityOps.isUnavailable(it)) return@forEach
                    it.colorRecord = coloringMap[it.coloringId]?.colorRecord
                    section.rows.add(ColoringRow(type, it))
                }
                add(section)
            }

        }
    }


    /**
     * Logs the message half of the entity's resultPair when its first half is false; the entity
     * itself is not changed.
     */
    private fun logUnavailableData(it: ColoringEntity) {
        it.resultPair.run {
            if (!first) {
                EventTracker.log("/page/find",second)
            }
        }

    }
}
