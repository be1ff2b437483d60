/*
 * Backs the events screens. It loads the events page, further pages of the event list, single
 * event details and the user's own joined events from the HTTP service, matches them against
 * per-user drawing and event records in the ObjectBox store, and publishes results through
 * LiveData fields. Work runs in viewModelScope on Dispatchers.IO, so results are delivered with
 * postValue; the one exception is the immediate no-more-data answer in loadMorePageEvent.
 * loadMorePageEvent pages from the data-set code and page token that handleDataSet saves, so
 * getPageEvent has to run first. An event counts as joined once its drawing records reach its
 * drawingNum. At that point the timestamp is written to the EventRecord and to a drawing record,
 * and saves announce changes through EventBus.
 */
package com.ralrilor.game.pbn.modules.events.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState as LoadingState
import com.ralrilor.game.pbn.db.KVBooleanDao
import com.ralrilor.game.pbn.db.KVBooleanDao_ as KVBooleanDaoProperties
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecordEntityInfo as EventDrawingRecordProperties
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord_ as EventRecordProperties
import com.ralrilor.game.pbn.modules.events.http.BannerInfo
import com.ralrilor.game.pbn.modules.events.http.DailyChallengeCategory
import com.ralrilor.game.pbn.modules.events.http.DailyRemoveCategory
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.events.http.LimitChallengeCategory
import com.ralrilor.game.pbn.modules.events.http.LimitPuzzleCategory
import com.ralrilor.game.pbn.modules.events.http.ResponseEventCategory
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import app.sync.AppConfig
import app.sync.BoxStoreHelper
import app.sync.BoxStoreHolder
import app.sync.ConfigHolder as JourneyDataManager
import app.sync.EventDrawingEvent
import com.ralrilor.game.pbn.modules.events.db.EventDao as EventRecordHelper
import app.sync.HttpExecutor
import app.sync.HttpService
import app.sync.ApiSuccess as HttpSuccess
import app.sync.MoshiHolder as JsonHelper
import app.sync.Logger as LogHelper
import app.sync.RequestBodyFactory as RequestBodyHelper
import app.sync.Clock as TimeHelper
import app.sync.TypeFactory as TypeHelper
import app.sync.dataOrNull
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.HashSet
import java.util.LinkedHashMap

class EventsViewModel : ViewModel() {

    /**
     * The user's joined events. Only records whose eventRecordTimestamp is above zero are posted,
     * and most paths sort them newest first.
     */
    val myEventData: MutableLiveData<List<EventRecord>> by lazy { MutableLiveData() }
    /**
     * Banner section. First: whether more banners follow, meaning the banner page token is not
     * "end". Second: the banner data-set code. Third: the banners. Failures post false, an empty
     * code and an empty list.
     */
    val communityData: MutableLiveData<Triple<Boolean, String, List<BannerInfo>>> by lazy { MutableLiveData() }
    /**
     * First: whether this is a load-more result. Second: whether paging reached its end or failed.
     * Third: the page, which is null when no code or token has been saved yet.
     */
    val eventListData: MutableLiveData<Triple<Boolean, Boolean, DataSet<EventEntity<String>>?>> by lazy { MutableLiveData() }
    val pageStateData by lazy { MutableLiveData<LoadingState>() }
    /**
     * First: whether the event became joined during this call. Second: whether a new join
     * timestamp was written. Third: the detail, with each drawing flagged and tagged with the
     * event uid.
     */
    val eventDetailData: MutableLiveData<Triple<Boolean, Boolean, EventEntity<ColoringEntity>>> by lazy { MutableLiveData() }
    val canShowStampGuideDialog: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Index into the caller's list and the recounted entity at that index, posted by
     * updateEventListData.
     */
    val updateListData by lazy { MutableLiveData<Pair<Int, EventEntity<String>>>() }
    val checkEventDrawingData by lazy { MutableLiveData<Boolean>() }
    /**
     * Offset from the page info of the first event data set of the events page.
     */
    val pageData: MutableLiveData<Int> by lazy { MutableLiveData() }
    /** How many events the events data set holds in all (its page info's totalSize). */
    val totalCount by lazy { MutableLiveData<Int>() }
    /** The rows of the limited-time section and of the daily section. */
    val limitListData by lazy { MutableLiveData<List<Any>>() }
    val dailyListData by lazy { MutableLiveData<List<Any>>() }
    /** True once the journey data of a user who just signed in is loaded. */
    val journeyUpdated by lazy { MutableLiveData<Boolean>() }

    /**
     * One guard shared by getPageEvent and loadMorePageEvent, so neither starts while either
     * request is running. It is cleared at the end of the coroutine on both success and failure.
     */
    private var isLoading = false
    /**
     * Separate guard for getMyEventData, so it can run alongside list loading.
     */
    private var isLoadingMyEvent = false
    /**
     * Last non-empty page token received. loadMorePageEvent sends it and stops once it equals
     * HomeViewModel.END.
     */
    private var eventListPageToken = ""
    /**
     * Last non-empty data-set code. It names the list that loadMorePageEvent pages through.
     */
    private var eventListDataCode = ""

    /**
     * Posts the stored flag for the show_stamp_guide key, matched case-insensitively. If no row
     * exists it posts true, and it always posts false when the build has no events.
     */
    fun canShowStampGuideDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            if (AppConfig.BUILD_HAS_EVENTS) {
                val list = BoxStoreHolder.boxStore?.boxFor(KVBooleanDao::class.java)?.query()
                    ?.equal(KVBooleanDaoProperties.key, "show_stamp_guide", StringOrder.CASE_INSENSITIVE)
                    ?.build()?.find()
                // Only the first matching row counts if several share the key.
                val show = if (!list.isNullOrEmpty()) list.first().value else true
                canShowStampGuideDialog.postValue(show)
            } else {
                canShowStampGuideDialog.postValue(false)
            }
        }
    }

    /**
     * Posts whether this user's record for the given event and drawing has a receive time above
     * zero. When no record is found, a newly constructed EventDrawingRecord takes its place and
     * its default receive time decides the answer.
     */
    fun checkEventDrawingState(eventId: String, drawingUid: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val record =
                    BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.query()
                            ?.equal(EventDrawingRecordProperties.userIdProperty, userId, StringOrder.CASE_INSENSITIVE)
                            ?.and()
                            ?.equal(EventDrawingRecordProperties.eventIdProperty, eventId, StringOrder.CASE_INSENSITIVE)
                            ?.and()
                            ?.equal(EventDrawingRecordProperties.drawingUidProperty, drawingUid, StringOrder.CASE_INSENSITIVE)
                            ?.build()?.findFirst()
                            ?: EventDrawingRecord()
            checkEventDrawingData.postValue(record.eventReceiveTime > 0)
        }
    }

    /**
     * Sets drawingCompleteNum on every event of a page from this user's drawing records, posts the
     * page, then saves its page token and data-set code for the next load-more. It runs on the
     * caller's IO coroutine, with one store query per event.
     */
    private fun handleDataSet(
            isLoadMore: Boolean,
            drawingSet: DataSet<EventEntity<String>>,
            userId: String
    ) {
        drawingSet.let { set ->
            if (set.list.isNotEmpty()) {
                set.list.forEach { eventEntity ->
                    val records =
                            BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.query()
                                    ?.equal(EventDrawingRecordProperties.userIdProperty, userId, StringOrder.CASE_INSENSITIVE)
                                    ?.and()
                                    ?.equal(
                                            EventDrawingRecordProperties.eventIdProperty,
                                            eventEntity.uid,
                                            StringOrder.CASE_INSENSITIVE
                                    )
                                    ?.build()?.find()
                                    ?: emptyList()
                    // A record with a receive time means the event is finished, so the count is
                    // shown as full. Otherwise the record count is capped at drawingNum: 5 records
                    // with drawingNum 4 shows 4, and 2 records shows 2.
                    if (records.any { it.eventReceiveTime > 0 }) {
                        eventEntity.drawingCompleteNum = eventEntity.drawingNum
                    } else {
                        eventEntity.drawingCompleteNum = if (records.size > eventEntity.drawingNum) {
                            eventEntity.drawingNum
                        } else {
                            records.size
                        }
                    }
                }

                // The end flag is false here; the end of paging is detected later by
                // loadMorePageEvent.
                eventListData.postValue(Triple(isLoadMore, false, set))
                pageStateData.postValue(LoadingState.LoadingSuc)
            } else {
                // An empty first page shows the empty state. An empty later page posts an empty
                // DataSet as a load-more result with the end flag false.
                if (isLoadMore) {
                    eventListData.postValue(Triple(isLoadMore, false, DataSet()))
                } else {
                    pageStateData.postValue(LoadingState.DataEmpty)
                }
            }

            // An empty token or code keeps the previous value, so paging continues from the last
            // known point.
            if (set.pageInfo.pageToken.isNotEmpty()) {
                eventListPageToken = set.pageInfo.pageToken
            }
            if (set.dataSetCode.isNotEmpty()) {
                eventListDataCode = set.dataSetCode
            }
        }
    }

    /**
     * Requests the first events page, 30 items per data set, and fills the event list, banners,
     * daily rows and limited-time rows from that single response.
     */
    fun getPageEvent(userId: String) {
        if (isLoading) return
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            pageStateData.postValue(LoadingState.StartLoading)
            val params = mapOf("size" to 30)
            // Moshi needs the parameterized Map<String, Integer> type. javaObjectType gives the
            // boxed Integer that map values use.
            val type = TypeHelper.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType
            )
            val body = RequestBodyHelper.create(JsonHelper.moshi.adapter<Map<String, Int>>(type).toJson(params))
            val response = HttpExecutor.request(HttpService::class.java) { pageEventList(body) }
            var postDataSuccess = false
            // dataOrNull yields null for any failed response, which leads to the failure branch
            // below.
            val category: ResponseEventCategory? = response.dataOrNull()
            category?.let { eventEntity ->
                if (eventEntity.category.dataSets.isNotEmpty()) {
                    // Only the first category data set feeds the event list. Its page info
                    // supplies pageData and totalCount before handleDataSet posts the entities.
                    eventEntity.category.dataSets[0].let { drawingSet ->
                        pageData.postValue(drawingSet.pageInfo.offset)
                        totalCount.postValue(drawingSet.pageInfo.totalSize)
                        handleDataSet(false, drawingSet, userId)
                    }
                } else {
                    // Even with no category data, the banner and section rows below are still
                    // posted and the call counts as a success.
                    pageStateData.postValue(LoadingState.DataEmpty)
                }
                if (eventEntity.banner.dataSets.isNotEmpty()) {
                    eventEntity.banner.dataSets[0].let { drawingSet ->
                        communityData.postValue(
                            Triple(
                                drawingSet.pageInfo.pageToken != "end",
                                drawingSet.dataSetCode,
                                drawingSet.list
                            )
                        )
                    }
                } else {
                    communityData.postValue(Triple(false, "", mutableListOf()))
                }
                dailyListData.postValue(dailyList(eventEntity))
                limitListData.postValue(
                    eventEntity.timeLimitActivity.dataSets.flatMap { if (it is LimitPuzzleCategory) it.list else (it as? LimitChallengeCategory)?.challenges.orEmpty() }
                )
                postDataSuccess = true
            }

            // A null response sets the page to LoadingFail and clears the banner section. The list
            // and section LiveData keep their old values.
            if (!postDataSuccess) {
                pageStateData.postValue(LoadingState.LoadingFail)
                communityData.postValue(Triple(false, "", mutableListOf()))
            }
            isLoading = false
        }
    }

    /** The daily section's rows: the challenges and match games of every daily data set, in order. */
    private fun dailyList(category: ResponseEventCategory): List<Any> =
        category.dailyActivity.dataSets.flatMap { if (it is DailyRemoveCategory) it.list else (it as? DailyChallengeCategory)?.list.orEmpty() }

    /** Asks the events page again and shows its daily rows as they are now (finished, ended). */
    fun refreshDailyData() {
        // Sends the same size-30 body as getPageEvent but posts only dailyListData. It ignores
        // isLoading and posts nothing on failure, so it can run alongside the other loads.
        viewModelScope.launch(Dispatchers.IO) {
            val type = TypeHelper.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType)
            val body = RequestBodyHelper.create(JsonHelper.moshi.adapter<Map<String, Int>>(type).toJson(mapOf("size" to 30)))
            val category: ResponseEventCategory? =
                HttpExecutor.request(HttpService::class.java) { pageEventList(body) }.dataOrNull()
            category?.let { dailyListData.postValue(dailyList(it)) }
        }
    }

    /** After a sign-in: loads the journey data of the user now signed in, then tells the page. */
    fun registerStateListener() {
        // journeyUpdated becomes true only after JourneyDataManager.refresh has returned on the IO
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            JourneyDataManager.refresh()
            journeyUpdated.postValue(true)
        }
    }

    /**
     * Fetches the next page of the list named by the saved data-set code, starting from the saved
     * page token, and merges completion counts through handleDataSet.
     */
    fun loadMorePageEvent(userId: String) {
        // 没有数据编码或分页标记时不再加载更多
        if (eventListDataCode.isEmpty() || eventListPageToken.isEmpty()) {
            // Uses value rather than postValue, so this method must be called on the main thread.
            // A null set with the end flag true tells the list there is nothing more.
            eventListData.value = Triple(true, true, null)
            return
        }
        // The empty-state check comes first, so it answers even while another load is in flight.
        if (isLoading) return
        // Having reached the end token returns silently, without posting anything.
        if (eventListPageToken == HomeViewModel.END) {
            return
        }
        isLoading = true
        viewModelScope.launch(Dispatchers.IO) {
            val params = mapOf(
                "pageToken" to eventListPageToken,
                "size" to 30
            )
            // The values are mixed (a String token and an Int size), so the adapter is typed
            // Map<String, Any>.
            val type =
                TypeHelper.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val body = RequestBodyHelper.create(JsonHelper.moshi.adapter<Map<String, Any>>(type).toJson(params))
            val response =
                    HttpExecutor.request(HttpService::class.java) { pageEvent(eventListDataCode, body) }
            var postDataSuccess = false
            val dataSet: DataSet<EventEntity<String>>? = response.dataOrNull()
            dataSet?.let { drawingSet ->
                handleDataSet(true, drawingSet, userId)
                postDataSuccess = true
            }

            // A failed request posts an empty set with the end flag true, which ends paging in the
            // list.
            if (!postDataSuccess) {
                eventListData.postValue(Triple(true, true, DataSet()))
            }
            isLoading = false
        }
    }

    /**
     * 更新Event参与记录:
     * 1.如果当前记录不存在，则直接插入
     * 2.如果存在，判断记录中已完成的URL个数和总量是否一致，如果一直则更新t2
     * 3.发送通知，通知更新我们的和社区的列表信息
     */
    fun saveEventDrawingRecord(coloringEntity: ColoringEntity, userId: String) {
        // Drawings with an empty or null event uid are ignored, and nothing is posted.
        if (!TextUtils.isEmpty(coloringEntity.eventInfo.uid)) {
            viewModelScope.launch(Dispatchers.IO) {
                val eventId = coloringEntity.eventInfo.uid
                val drawingUid = coloringEntity.coloringId

                // A record is inserted only when none exists for this event, drawing and user, so
                // repeated saves keep the first drawingTimestamp. New records start with receive
                // time 0 and unsynced.
                if (EventRecordHelper.findDrawingRecordByEvent(eventId, drawingUid, userId) == null) {
                    val eventDrawingRecord = EventDrawingRecord()
                    eventDrawingRecord.userId = userId
                    eventDrawingRecord.eventId = eventId
                    eventDrawingRecord.drawingUid = drawingUid
                    eventDrawingRecord.drawingTimestamp = TimeHelper.now()
                    eventDrawingRecord.eventReceiveTime = 0
                    eventDrawingRecord.isSync = false
                    BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.put(eventDrawingRecord)
                }
                //比较数量，如果所有参与记录的url都绘制完成，则更细Event参与状态，并将方案Uid上报后台
                val recordDetail = EventRecordHelper.findEventRecord(eventId, userId)
                // Joining happens once: it runs only while the event record has no positive
                // timestamp and the user's drawing records reach drawingNum. For example, with
                // drawingNum 3, saving the third distinct drawing gives 3 ≥ 3 and stamps the join.
                if (recordDetail != null && recordDetail.eventRecordTimestamp <= 0 &&
                    EventRecordHelper.getDrawingRecordsByEvent(eventId, userId).size >= recordDetail.drawingNum
                ) {
                    val timeT2 = TimeHelper.now()
                    // The same timestamp goes to upsertDrawingRecord for this drawing and to the
                    // event record before the join flow is recorded with the corner URL.
                    EventRecordHelper.upsertDrawingRecord(eventId, drawingUid, timeT2, userId)
                    recordDetail.eventRecordTimestamp = timeT2
                    EventRecordHelper.saveEventRecord(recordDetail)
                    BoxStoreHelper.transactionFinishJoinEventFlow(
                        recordDetail.cornerUrl, recordDetail.eventId, userId
                    )
                }
                // Posted after every save that has an event uid, whether or not it joined the
                // event, so lists can recount through updateEventListData.
                val event = EventDrawingEvent(eventId, drawingUid)
                EventBus.getDefault().post(event)
            }
        }
    }

    /**
     * Recounts the drawing records of the event named in an EventDrawingEvent and posts that
     * entry's index. The entity in the caller's list is changed in place.
     */
    fun updateEventListData(
            dataList: MutableList<EventEntity<String>>,
            eventDrawing: EventDrawingEvent,
            userId: String
    ) {
        // An empty list returns before any work is launched.
        if (dataList.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val index = dataList.indexOfFirst { it.uid == eventDrawing.eventId }
            // An event that is not in this list causes nothing to be posted.
            if (index != -1) {
                val entity = dataList[index]
                val total = entity.drawingNum
                val count = (BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.query()
                    ?.equal(EventDrawingRecordProperties.userIdProperty, userId, StringOrder.CASE_INSENSITIVE)
                    ?.and()
                    ?.equal(EventDrawingRecordProperties.eventIdProperty, eventDrawing.eventId, StringOrder.CASE_INSENSITIVE)
                    ?.build()?.find() ?: emptyList()).size
                // Unlike handleDataSet, a receive time does not make the count full; the count is
                // only capped. For example, 4 records with drawingNum 3 gives 3.
                entity.drawingCompleteNum = count
                if (entity.drawingCompleteNum > total) {
                    entity.drawingCompleteNum = total
                }
                updateListData.postValue(Pair(index, entity))
            }
        }
    }

    fun getEventDetailData(eventGroupId: String?, userId: String) {
        // A null or empty group id fails at once, without a request.
        if (TextUtils.isEmpty(eventGroupId)) {
            pageStateData.postValue(LoadingState.LoadingFail)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            pageStateData.postValue(LoadingState.StartLoading)
            // The map value type is declared as String, so a null id never reaches this point
            // because of the check above.
            val params = mapOf("drawingGroupUid" to eventGroupId)
            val type = TypeHelper.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
            )
            val body = RequestBodyHelper.create(
                    JsonHelper.moshi.adapter<Map<String, String?>>(type).toJson(params)
            )
            val response = HttpExecutor.request(HttpService::class.java) { eventDetail(body) }
            var joinFinished = false
            // Any response other than HttpSuccess shows LoadingFail. The data is cast unchecked to
            // EventEntity<ColoringEntity>.
            if (response is HttpSuccess<*>) {
                @Suppress("UNCHECKED_CAST")
                val eventEntity = response.data as EventEntity<ColoringEntity>
                var hasJoinSuccessRecord: Boolean
                if (eventEntity.drawingList.isNotEmpty()) {
                    val records = BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.query()
                        ?.equal(EventDrawingRecordProperties.userIdProperty, userId, StringOrder.CASE_INSENSITIVE)
                        ?.and()
                        ?.equal(EventDrawingRecordProperties.eventIdProperty, eventEntity.uid, StringOrder.CASE_INSENSITIVE)
                        ?.build()?.find()
                        ?: emptyList()
                    // There are three cases. A record with a receive time means the event was
                    // joined earlier: every drawing is marked finished and no new join is made.
                    // Otherwise, records reaching drawingNum trigger the join now. Fewer records
                    // are matched drawing by drawing.
                    if (records.any { it.eventReceiveTime > 0 }) {
                        eventEntity.drawingCompleteNum = eventEntity.drawingNum
                        eventEntity.drawingList.forEach {
                            it.isFinishEvent = true
                            it.eventInfo.uid = eventEntity.uid
                        }
                        hasJoinSuccessRecord = false
                    } else if (records.size >= eventEntity.drawingNum) {
                        eventEntity.drawingCompleteNum = eventEntity.drawingNum
                        var eventRecord = EventRecordHelper.findEventRecord(eventEntity.uid, userId)
                        val newTimeT = TimeHelper.now()
                        // With no local EventRecord, one is created already stamped (a fresh
                        // join). An existing record with a timestamp stays as it is (not fresh).
                        // An existing record without one is stamped now (fresh).
                        if (eventRecord == null) {
                            eventRecord = EventRecord().apply {
                                this.userId = userId
                                eventId = eventEntity.uid
                                name = eventEntity.name
                                stampUrl = eventEntity.groupInfo.stampUrl
                                drawingNum = eventEntity.drawingNum
                                cornerUrl = eventEntity.groupInfo.cornerUrl
                                eventRecordTimestamp = newTimeT
                            }
                            hasJoinSuccessRecord = true
                        } else if (eventRecord.eventRecordTimestamp > 0) {
                            hasJoinSuccessRecord = false
                        } else {
                            eventRecord.eventRecordTimestamp = newTimeT
                            hasJoinSuccessRecord = true
                        }
                        // The event record is saved in all three sub-cases, and the first found
                        // drawing record gets newTimeT through upsertDrawingRecord.
                        EventRecordHelper.saveEventRecord(eventRecord)
                        EventRecordHelper.upsertDrawingRecord(
                                eventEntity.uid,
                                records[0].drawingUid,
                                newTimeT,
                                userId
                        )
                        eventEntity.drawingList.forEach {
                            it.isFinishEvent = true
                            it.eventInfo.uid = eventEntity.uid
                        }
                        // joinFinished is set only on this path, marking that completion was
                        // reached in this call.
                        joinFinished = true
                    } else {
                        var queryRestoredCount = 0
                        // Counts the drawings whose coloringId has a record. With drawings A, B
                        // and C and records for A and C, the count is 2 and only A and C are
                        // flagged.
                        eventEntity.drawingList.forEach { coloring ->
                            coloring.isFinishEvent = records.any { it.drawingUid == coloring.coloringId }
                            if (coloring.isFinishEvent) {
                                ++queryRestoredCount
                            }
                            coloring.eventInfo.uid = eventEntity.uid
                        }
                        eventEntity.drawingCompleteNum = queryRestoredCount
                        hasJoinSuccessRecord = false
                    }
                } else {
                    // Posts the detail with no flags and no change to drawingCompleteNum.
                    LogHelper.log("/drawingGroup/batchDetail", "event drawingList empty")
                    hasJoinSuccessRecord = false
                }
                eventDetailData.postValue(
                        Triple(
                                joinFinished,
                                hasJoinSuccessRecord,
                                eventEntity
                        )
                )
            } else {
                pageStateData.postValue(LoadingState.LoadingFail)
            }
        }
    }

    /**
     * Builds the user's joined-events list from local records. It asks the server only for drawn
     * events that lack an EventRecord, or for all drawn events when sort is true, then stores the
     * records built from the reply.
     */
    fun getMyEventData(sort: Boolean, userId: String) {
        if (isLoadingMyEvent) return
        isLoadingMyEvent = true
        viewModelScope.launch(Dispatchers.IO) {
            //通过user id，获取存储在本地的已有Event记录
            val localEventRecords = BoxStoreHolder.boxStore?.boxFor(EventRecord::class.java)?.query()
                ?.equal(EventRecordProperties.userId, userId, StringOrder.CASE_INSENSITIVE)
                ?.build()?.find()
                ?: emptyList()

            //通过user id，获取本地存储的Url Record， 包括已绘制的和未绘制的Record
            val localUrlRecords = BoxStoreHolder.boxStore?.boxFor(EventDrawingRecord::class.java)?.query()
                ?.equal(EventDrawingRecordProperties.userIdProperty, userId, StringOrder.CASE_INSENSITIVE)
                ?.build()?.find()
                ?: emptyList()
            // Event ids of all of the user's drawing records, whether finished or not.
            val totalLocalDrawingIdSet = HashSet<String>()
            // Event ids that already have a local EventRecord.
            val localAllUrlIdSet = HashSet<String>()
            // For each event id, the largest eventReceiveTime among its drawing records.
            val localDrawingIdMap = LinkedHashMap<String, Long>()
            localEventRecords.forEach {
                //本地已有Event记录的id
                localAllUrlIdSet.add(it.eventId)
            }
            localUrlRecords.forEach {
                //获取本地存储的所有参与EventId, 包含未完成和完成
                totalLocalDrawingIdSet.add(it.eventId)
                val localTimeT2 = localDrawingIdMap[it.eventId]
                //获取符合排序的最大时间戳
                if (localTimeT2 != null && localTimeT2 >= it.eventReceiveTime) return@forEach
                localDrawingIdMap[it.eventId] = it.eventReceiveTime
            }
            // With no drawing records there is nothing to show: an empty list is posted and no
            // request is made.
            if (totalLocalDrawingIdSet.isEmpty()) {
                myEventData.postValue(emptyList())
                isLoadingMyEvent = false
                return@launch
            }

            //要排除已存在的event uid,不需要问后台要
            val diffRecords = (totalLocalDrawingIdSet - localAllUrlIdSet).toList()
            // Without sort and with nothing missing, the local joined records are posted newest
            // first and no request is made.
            if (!sort && diffRecords.isEmpty()) {
                myEventData.postValue(
                    localEventRecords.filter { it.eventRecordTimestamp > 0 }.sortedByDescending { it.eventRecordTimestamp }
                )
                isLoadingMyEvent = false
                return@launch
            }
            val imageUidList = mutableMapOf<String, Any>()
            // sort asks again for every drawn event, which rebuilds their records; otherwise only
            // the missing ones are requested.
            imageUidList["drawingGroupUidList"] = if (sort) totalLocalDrawingIdSet.toList() else diffRecords
            val type = TypeHelper.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            )
            val body = RequestBodyHelper.create(JsonHelper.moshi.adapter<Map<String, Any>>(type).toJson(imageUidList))
            val response = HttpExecutor.request(HttpService::class.java) { eventListById(body) }
            var postDataSuccess = false
            val eventMap: Map<String, EventEntity<String>>? = response.dataOrNull()
            eventMap?.let {
                if (it.isNotEmpty()) {
                    //说明已经获取到了匹配的event id
                    val newEventRecords = ArrayList<EventRecord>()
                    for (entry in it) {
                        val key = entry.key
                        val eventEntity = entry.value
                        // A new record is built from the server data for each returned event. Its
                        // timestamp stays unset unless the steps below set one.
                        val eventRecord = EventRecord().apply {
                            this.userId = userId
                            eventId = eventEntity.uid
                            name = eventEntity.name
                            stampUrl = eventEntity.groupInfo.stampUrl
                            drawingNum = eventEntity.drawingNum
                            cornerUrl = eventEntity.groupInfo.cornerUrl
                        }
                        // A positive receive time among the drawing records is reused as the join
                        // time.
                        val timeT2 = localDrawingIdMap[key] ?: 0L
                        if (timeT2 > 0) {
                            eventRecord.eventRecordTimestamp = timeT2
                        } else {
                            //比较数量，如果所有参与记录的url都绘制完成，则更细Event参与状态，并将方案Uid上报后台
                            val keyUrlRecords = localUrlRecords.filter { record -> record.eventId == key }
                            // Otherwise the event joins now if its record count reaches
                            // drawingNum, following the same rule as saveEventDrawingRecord.
                            if (keyUrlRecords.isNotEmpty() && keyUrlRecords.size >= eventEntity.drawingNum) {
                                //已经成功参与, 需要计算参与的时间
                                val newTimeT = TimeHelper.now()
                                val firstRecord = keyUrlRecords[0]
                                EventRecordHelper.upsertDrawingRecord(
                                    firstRecord.eventId, firstRecord.drawingUid, newTimeT, userId
                                )
                                eventRecord.eventRecordTimestamp = newTimeT
                                BoxStoreHelper.transactionFinishJoinEventFlow(
                                    eventEntity.groupInfo.cornerUrl, eventEntity.uid, userId
                                )
                            }
                        }
                        //沿用本地记录的数据库id
                        val localRecord = localEventRecords.firstOrNull { record -> record.eventId == key }
                        // Reusing the local row id makes put replace that row instead of adding a
                        // second record for the event.
                        if (localRecord != null) {
                            eventRecord.id = localRecord.id
                        }
                        // Only records that are not equal to the local one, by EventRecord's own
                        // equality, are written.
                        if (eventRecord != localRecord) {
                            newEventRecords.add(eventRecord)
                        }
                    }
                    // After the put, the store is queried again, so the posted list includes
                    // records that were neither returned nor rebuilt. It is filtered and sorted
                    // newest first.
                    BoxStoreHolder.boxStore?.boxFor(EventRecord::class.java)?.put(newEventRecords)
                    val myEventRecord = (BoxStoreHolder.boxStore?.boxFor(EventRecord::class.java)?.query()
                        ?.equal(EventRecordProperties.userId, userId, StringOrder.CASE_INSENSITIVE)
                        ?.build()?.find() ?: emptyList())
                        .filter { record ->
                            record.eventRecordTimestamp > 0
                        }.sortedByDescending { record ->
                            //降序排列
                            record.eventRecordTimestamp
                        }
                    myEventData.postValue(myEventRecord)
                } else {
                    // An empty reply falls back to the local joined records, unsorted.
                    myEventData.postValue(localEventRecords.filter { record -> record.eventRecordTimestamp > 0 })
                }
                postDataSuccess = true
            }
            if (!postDataSuccess) {
                // A failed request falls back to the local joined records, unsorted.
                myEventData.postValue(localEventRecords.filter { it.eventRecordTimestamp > 0 })
            }
            // The guard is cleared on every path that reaches the end; the early returns clear it
            // themselves.
            isLoadingMyEvent = false
        }
    }
}
