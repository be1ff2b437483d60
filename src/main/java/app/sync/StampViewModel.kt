/*
 * Loads a paged event list from the server and syncs the user's own event records against local
 * drawing records, publishing every result through LiveData. fetchDataCodeList requests one page
 * at a time and feeds each response's pageToken back as the next request's token. It also sets
 * each entity's completion count from local drawing records before posting the page.
 * fetchMyEventData reads local event and drawing records and, when needed, asks the server about
 * drawing groups. It then saves merged records through EventDao and posts the stamped ones. Both
 * run on Dispatchers.IO, and a flag per method ignores calls made while that method's previous run
 * is still going.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.base.LoadState
import com.ralrilor.game.pbn.http.DataSet
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.home.viewmodel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType
import app.sync.Clock as TimeProvider

class StampViewModel : ViewModel() {

     /**
      * Receives only records with a positive eventRecordTimestamp, from fetchMyEventData, or an
      * empty list when the user has no drawing records.
      */
     val eventRecordsLiveData: MutableLiveData<List<EventRecord>> by lazy {
         MutableLiveData<List<EventRecord>>()
     }
     /**
      * Holds the next page token rather than a user id; null or empty means the first page is
      * requested.
      */
     val userIdLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
     /**
      * StartLoading is posted only for a first-page request; every finished request then posts
      * LoadingSuc or LoadingFail.
      */
     val loadStateLiveData: MutableLiveData<LoadState> by lazy { MutableLiveData<LoadState>() }
     /**
      * The Boolean is the caller's appendToList flag, so an observer can tell whether to append
      * the page or replace the list.
      */
     val dataListLiveData: MutableLiveData<Pair<Boolean, List<EventEntity<String>>>> by lazy {
         MutableLiveData<Pair<Boolean, List<EventEntity<String>>>>()
     }

     private val singleEventLiveData: MutableLiveData<Pair<Int, EventEntity<String>?>> by lazy {
         MutableLiveData<Pair<Int, EventEntity<String>?>>()
     }

     /**
      * Total size from the page info, posted only on replacing (non-append) loads.
      */
     val countLiveData: MutableLiveData<Int> by lazy {
         MutableLiveData<Int>()
     }
    /**
     * Set before launching and cleared at the end of the coroutine, so repeated calls while a
     * request is running return at once; fetching does the same for fetchMyEventData.
     */
    private var loading = false
    private var fetching = false
    /**
     * Sent as the first argument of getDataCodeList, so it must be set before fetchDataCodeList is
     * called.
     */
    var codeListKey = ""

    fun fetchDataCodeList(appendToList: Boolean, userId: String) {
        // userIdLiveData holds the page token posted after each successful page, so once it equals
        // NONE_DATA no further page is requested.
        if (userIdLiveData.value == HomeViewModel.NONE_DATA) return
        if(loading)return
        loading = true
        viewModelScope.launch(Dispatchers.IO) {
            val nextUserId = userIdLiveData.value ?: ""
            if (nextUserId.isEmpty()) {
                loadStateLiveData.postValue(LoadState.StartLoading)
            }
            // Each page asks for 30 entries starting at the stored token.
            val params = mapOf("pageToken" to nextUserId, "size" to 30)
            // Moshi needs the full Map<String, Any> type to build an adapter for the request map.
            val type: ParameterizedType = TypeFactory.parameterized(Map::class.java, String::class.java, Any::class.java)

            val dataCodeListJsonAdapter = MoshiHolder.moshi().adapter<Map<String, Any>>(type)

            val jsonString = dataCodeListJsonAdapter.toJson(params)
            val requestBody = RequestBodyFactory.create(jsonString)
            val result = ApiRequest.request(ApiService::class.java) {
                getDataCodeList(codeListKey, requestBody)
            }
            val dataSet = result.unwrap()
            if (dataSet != null) {
                // Counts are adjusted and the page posted before the token and state updates
                // below.
                updateEntityCounts(appendToList, dataSet, userId)
                if (!appendToList) {
                    countLiveData.postValue(dataSet.pageInfo.totalSize)
                }
                // The token is set synchronously on the main thread, unlike postValue, so the
                // stored token is already the new one when loading is cleared and the next call
                // reads it.
                withContext(Dispatchers.Main) { userIdLiveData.value = dataSet.pageInfo.pageToken }
                loadStateLiveData.postValue(LoadState.LoadingSuc)
            } else {
                loadStateLiveData.postValue(LoadState.LoadingFail)
            }
            loading = false
        }


    }

    fun fetchMyEventData(forceSync: Boolean, userId: String) {
        if(fetching) return
        fetching = true
        viewModelScope.launch(Dispatchers.IO) {
            // Both local record lists are read once and reused below for matching, ids and the
            // final fallback lists.
            val existingEventRecords = EventDao.getEventRecordsByUser(userId)
            val existingDrawingRecords = EventDao.getDrawingRecordsByUser(userId)

            val existingEventIdSet = hashSetOf<String>()
            val drawingUidSet = hashSetOf<String>()
            val localEventIdToReceiveTime = mutableMapOf<String, Long>()

            existingEventRecords.forEach { eventRecord -> existingEventIdSet.add(eventRecord.eventId) }
            existingDrawingRecords.forEach { drawingRecord ->
                drawingUidSet.add(drawingRecord.eventId)
                // Keeps the latest receive time per event, e.g. drawings received at 100 and 250
                // leave 250.
                val existing = localEventIdToReceiveTime[drawingRecord.eventId]
                if (existing == null || existing < drawingRecord.eventReceiveTime) {
                    localEventIdToReceiveTime[drawingRecord.eventId] = drawingRecord.eventReceiveTime
                }
            }

            // With no local drawings there is nothing to match, so an empty list is posted without
            // a request.
            if (drawingUidSet.isEmpty()) {
                eventRecordsLiveData.postValue(emptyList())
                fetching = false
                return@launch
            }

            // drawing groups that have no local event record yet
            val newDrawingUids = drawingUidSet.minus(existingEventIdSet)
            val syncTargetDrawingUids = newDrawingUids.toList()
            // When every drawing group already has an event record and no sync is forced, the
            // stored records are posted newest first without a request.
            if (!forceSync && syncTargetDrawingUids.isEmpty()) {
                val filtered = existingEventRecords
                    .filter { it.eventRecordTimestamp > 0L }
                    .sortedWith(Comparator { a, b -> compareValues(b.eventRecordTimestamp, a.eventRecordTimestamp) })
                eventRecordsLiveData.postValue(filtered)
                fetching = false
                return@launch
            }

            val requestBodyMap = mutableMapOf<String, Any>()
            // A forced sync asks about every local drawing group, otherwise only about the new
            // ones.
            requestBodyMap["drawingGroupUidList"] = if (forceSync) {
                drawingUidSet.toList()
            } else {
                syncTargetDrawingUids
            }
            val type: ParameterizedType = TypeFactory.parameterized(Map::class.java, String::class.java, Any::class.java)

            val dataCodeListJsonAdapter = MoshiHolder.moshi().adapter<Map<String, Any>>(type)

            val jsonString = dataCodeListJsonAdapter.toJson(requestBodyMap)
            val requestBody = RequestBodyFactory.create(jsonString)

            val apiResult =
                ApiRequest.request(ApiService::class.java) { getMyEvents(requestBody) }
            val dataCodeListMap = apiResult.unwrap()
            if (dataCodeListMap != null) {
                if (dataCodeListMap.isNotEmpty()) {
                    val finalEventRecordList = mutableListOf<EventRecord>()
                    // Each map key is matched against eventId of local records below, and each
                    // value supplies the record's fields.
                    dataCodeListMap.forEach { evenBody ->
                        val currentEventRecord = EventRecord()
                        currentEventRecord.userId = userId
                        currentEventRecord.eventId = evenBody.value.uid
                        currentEventRecord.name = evenBody.value.name
                        currentEventRecord.stampUrl = evenBody.value.groupInfo.stampUrl
                        currentEventRecord.cornerUrl = evenBody.value.groupInfo.cornerUrl
                        currentEventRecord.drawingNum = evenBody.value.drawingNum
                        currentEventRecord.price = evenBody.value.price
                        // A local receive time, when present, becomes the event's timestamp
                        // directly.
                        val localReceiveTime = localEventIdToReceiveTime[evenBody.key] ?: 0L
                        if (localReceiveTime > 0L) {
                            currentEventRecord.eventRecordTimestamp = localReceiveTime
                        } else {
                            val remoteDrawingRecordList = existingDrawingRecords.filter { it.eventId == evenBody.key }
                            // Without a local receive time the event is stamped only when the user
                            // has at least drawingNum drawings, e.g. drawingNum 5 with 5 records qualifies
                            // but 4 does not.
                            if (remoteDrawingRecordList.isNotEmpty() && remoteDrawingRecordList.size >= evenBody.value.drawingNum) {
                                // One timestamp is shared by the drawing record update and the
                                // event record, and the event's price is then added as gems.
                                val now = TimeProvider.now()
                                remoteDrawingRecordList[0].let { first ->
                                    EventDao.upsertDrawingRecord(
                                        first.eventId,
                                        first.drawingUid,
                                        now,
                                        userId,
                                    )
                                }
                                currentEventRecord.eventRecordTimestamp = now
                                GemRewardManager.addAlbumGems(evenBody.value.price, evenBody.value.uid, userId)
                            }
                        }
                        // Carrying over the stored id ties the rebuilt record to the existing one
                        // with the same eventId.
                        val existingEventById = existingEventRecords.firstOrNull { it.eventId == evenBody.key }
                        if (existingEventById != null) {
                            currentEventRecord.id = existingEventById.id
                        }
                        // Records equal to the stored version are left out, so only new or changed
                        // records are saved.
                        if (currentEventRecord != existingEventById) {
                            finalEventRecordList.add(currentEventRecord)
                        }
                    }
                    EventDao.saveEventRecords(finalEventRecordList)

                    // Records are read again after saving, so the posted list also holds stored
                    // records the response did not include, sorted newest first.
                    val latestEventRecords = EventDao.getEventRecordsByUser(userId)
                    val result = latestEventRecords
                        .filter { it.eventRecordTimestamp > 0L }
                        .sortedWith(Comparator { a, b -> compareValues(b.eventRecordTimestamp, a.eventRecordTimestamp) })
                    eventRecordsLiveData.postValue(result)
                } else {
                    // An empty response posts the stored stamped records as read, without sorting.
                    val filtered = existingEventRecords
                        .filter { it.eventRecordTimestamp > 0L }
                    eventRecordsLiveData.postValue(filtered)
                }
            } else {
                // A failed request falls back to the stored stamped records, also unsorted.
                val filtered = existingEventRecords
                    .filter { it.eventRecordTimestamp > 0L }
                eventRecordsLiveData.postValue(filtered)
            }
            fetching = false
        }


    }

    /**
     * Edits the entities of the page in place, running one drawing-record query per entity on the
     * calling IO thread, then posts the page even when it is empty.
     */
    private fun updateEntityCounts(
        appendToList: Boolean,
        dataSet: DataSet<EventEntity<String>>,
        currentUserId: String
    ) {
        val entityList = dataSet.list
        if (entityList.isNotEmpty()) {
            for (eventEntity in entityList) {
                val drawingList = EventDao.getDrawingRecordsByEvent(eventEntity.uid, currentUserId)
                // Any received drawing counts the event as complete and shows the full drawingNum.
                // Otherwise the drawing count is capped at drawingNum, e.g. 7 drawings with drawingNum 5
                // shows 5.
                val isCompleted = drawingList.any { it.eventReceiveTime > 0 }
                val displayCount = if (isCompleted) {
                    eventEntity.drawingNum
                } else {
                    minOf(drawingList.size, eventEntity.drawingNum)
                }
                eventEntity.drawingCompleteNum = displayCount
                eventEntity.count = displayCount
            }
        }
        dataListLiveData.postValue(Pair(appendToList, entityList))
    }

}
