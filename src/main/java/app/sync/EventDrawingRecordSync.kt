/*
 * Syncs a user's event drawing records both ways. downloadData fetches pages recursively until the
 * page token is "end", and applyDownloadedRecords merges each page into EventDao before
 * parseEventEntities and syncEventEntities create or update the per-event records. uploadData
 * sends encrypted, signed batches and marks them synced on success, repeating per batch. Both
 * directions guard themselves with the SyncTask downloading and uploading flags, and downloads
 * report progress as StateEvents on EventBus2.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadEventRecordItem
import com.ralrilor.game.pbn.modules.user.http.UploadEventsRecord

class EventDrawingRecordSync : SyncTask() {
    /**
     * Whether any page of the current download returned records; it carries across recursive
     * downloadData calls, and a call with an empty page token recomputes it from that page alone.
     */
    private var anyPageUpdated = false
    /**
     * An empty or null pageToken starts a fresh download; a non-empty one continues paging begun
     * by an earlier call.
     */
    override suspend fun downloadData(pageToken: String?, userId: String) {
        if (!canDownload()) return
        downloadingFlag().set(true)
        val userInfo = UserSession.userInfo
        Logger.tag("log_login")
            .info("downloadRecord  userId:" + userId)
        // The timestamp is read from the DAO when a fresh download starts or none is stored, then
        // reused for every later page so all pages share one query window.
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken))
            downloadTimestamp().set(EventDao.findLatestSyncTimestamp(userId))
        val queryParams = LinkedHashMap<String, Any?>()
        queryParams["openId"] = userInfo.openID
        queryParams["accessToken"] = userInfo.accessToken
        queryParams["pageToken"] = pageToken
        queryParams["syncTimestamp"] = downloadTimestamp().get()
        queryParams["size"] = pageSize()
        try {
            val type = TypeFactory.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            )
            var json = MoshiHolder.moshi().adapter<MutableMap<String, Any?>>(type)
                .toJson(queryParams) as String
            val requestBody = RequestBodyFactory.create(json)
            // START is posted for every page request, not only the first.
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_EVENTS_RECORD))
            val result = ApiRequest.request(UserDataApi::class.java) { fetchEventRecords(requestBody) }
            // Failure clears the flag and posts FAIL then COMPLETE, so listeners always see a
            // closing COMPLETE.
            if (result is ApiError || result is ErrorResult) {
                downloadingFlag().set(false)
                EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_EVENTS_RECORD))
                EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_EVENTS_RECORD))
            } else if (result is ApiSuccess) {
                // The metadata cast is unchecked; parseEventEntities skips entries whose key or
                // value has the wrong type.
                applyDownloadedRecords(userId, result.data, result.metadata as Map<Any, Any?>?)
                // Example: page one with data sets it true; page two with no data keeps it true
                // since its token is non-empty; a fresh download with no data sets it false.
                anyPageUpdated = !result.data.isNullOrEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)
                // The page token "end" marks the last page. SUC is posted only if a page of this
                // download had data or the uid changed; COMPLETE is always posted.
                if (result.pageInfo.pageToken == "end") {
                    if (anyPageUpdated || UserSession.hasUidChanged()) EventBus2.post(
                        StateEvent(
                            StageState.STATE_SUC,
                            RecordType.TYPE_EVENTS_RECORD
                        )
                    )
                    EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_EVENTS_RECORD))
                    // The last sync time is stamped only after the final page has been applied.
                    val time = Clock.now()
                    UserSession.updateUserInfo { lastSyncTime = time }
                    downloadingFlag().set(false)
                } else {
                    // The flag is cleared before the next page call, which checks canDownload()
                    // and sets the flag again.
                    downloadingFlag().set(false)
                    downloadData(result.pageInfo.pageToken, userId)
                }
            }
        } catch (e: Exception) {
            // Any exception, including one while applying records, ends with FAIL and COMPLETE;
            // pages already applied stay saved.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_EVENTS_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_EVENTS_RECORD))
        }
    }

    /**
     * Each call uploads the batch EventDao returns for uploadLimit() and, on success, calls itself
     * for the next batch.
     */
    override suspend fun uploadData(pageToken: String) {
        if (!canUpload()) return
        uploadingFlag().set(true)
        val userInfo = UserSession.userInfo
        val userId = userInfo.userId
        Logger.tag("log_login")
            .info("uploadRecording  userId:$userId")
        try {
            val drawingRecords = EventDao.getRecentDrawingRecords(
                userId,
                uploadLimit()
            )
            // With no records nothing is sent and the flag is cleared.
            if (drawingRecords.isEmpty()) {
                uploadingFlag().set(false)
                return
            }
            val eventsRecords = ArrayList<UploadEventsRecord>(drawingRecords.size)
            for (record in drawingRecords) {
                val uploadRecord = UploadEventsRecord()
                uploadRecord.eventId = record.eventId
                uploadRecord.drawingUid = record.drawingUid
                uploadRecord.timestamp = record.drawingTimestamp
                uploadRecord.eventReceiveTime = record.eventReceiveTime
                eventsRecords.add(uploadRecord)
            }
            val requestUploadRecord = RequestUploadRecord()
            requestUploadRecord.accessToken = userInfo.accessToken
            requestUploadRecord.openId = userInfo.openID
            requestUploadRecord.timestamp = Clock.now()
            val type = TypeFactory.newParameterizedType(
                MutableList::class.java,
                UploadEventsRecord::class.java
            )
            var json = MoshiHolder.moshi().adapter<MutableList<UploadEventsRecord>>(type)
                .toJson(eventsRecords) as String
            // The record list JSON is encrypted into the data field; a null result becomes an
            // empty string, which aborts the upload below.
            val aes = AesCipher.encrypt(json, "YOUR_16_CHAR_KEY")
            requestUploadRecord.data = aes ?: ""
            if (TextUtils.isEmpty(requestUploadRecord.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers openId, accessToken, the encrypted data and the timestamp, so
            // it must be computed after all four are set.
            requestUploadRecord.sign = AuthRequestFactory.signAuthParams(
                requestUploadRecord.openId,
                requestUploadRecord.accessToken,
                requestUploadRecord.data,
                requestUploadRecord.timestamp
            )
            val requestAdapter =
                MoshiHolder.moshi().adapter(RequestUploadRecord::class.java)
            json = requestAdapter.toJson(requestUploadRecord) as String
            val requestBody = RequestBodyFactory.create(json)
            val result = ApiRequest.request(UserDataApi::class.java) { saveEventRecord(requestBody) }
            // On success the batch is saved as synced with syncTimestamp reset to 0 and uploadData
            // runs again; recursion stops when the DAO returns no records, a request fails or an
            // exception is thrown.
            if (result is ApiSuccess) {
                for (r in drawingRecords) {
                    r.isSync = true
                    r.syncTimestamp = 0
                }
                EventDao.saveDrawingRecords(drawingRecords)
                uploadingFlag().set(false)
                uploadData(userId)
            } else {
                uploadingFlag().set(false)
            }
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Keeps only entries with a non-empty String key and a Map value, serializing each value back
     * to JSON and parsing it as EventEntity<String>. A parse failure is recorded and that entry
     * skipped; null or empty metadata yields an empty map.
     */
    fun parseEventEntities(metadata: Map<Any, Any?>?): Map<String, EventEntity<String>> {
        val parsedEntities = LinkedHashMap<String, EventEntity<String>>()
        if (!metadata.isNullOrEmpty()) {
            val type = TypeFactory.newParameterizedType(
                MutableMap::class.java,
                Any::class.java,
                Any::class.java
            )
            val mapRequestAdapter = MoshiHolder.moshi().adapter<Map<Any, Any>>(type)
            val entityType = TypeFactory.newParameterizedType(
                EventEntity::class.java,
                String::class.java
            )
            val entityRequestAdapter =
                MoshiHolder.moshi().adapter<EventEntity<String>>(entityType)
            for ((key, entityRaw) in metadata) {
                if (key is String && key.isNotEmpty()) {
                    if (entityRaw is Map<*, *>) {
                        try {
                            // round-trip the raw map through JSON to get a typed entity
                            @Suppress("UNCHECKED_CAST")
                            val data = entityRequestAdapter.fromJson(
                                mapRequestAdapter.toJson(entityRaw as Map<Any, Any>)
                            )
                            if (data != null) {
                                parsedEntities[key] = data
                            }
                            val logger = Logger.tag("SyncEventDrawingRecord")
                            val message = "getAllEventRecordInfo  key::: " + key + "  value:" + data?.subtitle
                            logger.debug(message)
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
        return parsedEntities
    }

    /**
     * Inserts records missing locally as synced and updates existing ones with the server's
     * syncTimestamp and dataId, while tracking the latest eventReceiveTime per event id. That map
     * and the parsed metadata go to syncEventEntities only when metadata has entries.
     */
    fun applyDownloadedRecords(
        userId: String, responseRecords: List<ResponseDownloadEventRecordItem>, metadata: Map<Any, Any?>?,
    ) {
        Logger.tag("SyncEventDrawingRecord")
            .debug("metadata::: $metadata")
        val metadataEntries = parseEventEntities(metadata)
        val newRecordTimestamps = LinkedHashMap<String, Long>()
        for (responseRecord in responseRecords) {
            val localRecord = EventDao.findDrawingRecord(
                userId,
                responseRecord.eventId,
                responseRecord.drawingUid
            )
            if (localRecord == null) {
                val newRecord = EventDrawingRecord()
                newRecord.userId = userId
                newRecord.dataId = responseRecord.dataId
                newRecord.eventId = responseRecord.eventId
                newRecord.drawingUid = responseRecord.drawingUid
                newRecord.syncTimestamp = responseRecord.syncTimestamp
                newRecord.isSync = true
                newRecord.eventReceiveTime = responseRecord.eventReceiveTime
                newRecord.drawingTimestamp = responseRecord.timestamp
                EventDao.saveDrawingRecord(newRecord)
                if (isNewerRecord(
                        newRecord.eventId,
                        newRecordTimestamps,
                        responseRecord.eventReceiveTime
                    )
                ) {
                    newRecordTimestamps[newRecord.eventId] = newRecord.eventReceiveTime
                }
                continue
            }

            localRecord.syncTimestamp = responseRecord.syncTimestamp
            localRecord.dataId = responseRecord.dataId
            // A newer server time is adopted and the record counts as synced; otherwise the local
            // time is equal or newer, so it is kept and the record flagged unsynced.
            if (localRecord.eventReceiveTime < responseRecord.eventReceiveTime) {
                localRecord.eventReceiveTime = responseRecord.eventReceiveTime
                localRecord.isSync = true
            } else {
                localRecord.isSync = false
            }
            EventDao.saveDrawingRecord(localRecord)
            // Example: an event with records received at 5 and 8 ends with 8 in the map, in either
            // order.
            if (isNewerRecord(localRecord.eventId, newRecordTimestamps, localRecord.eventReceiveTime)) {
                newRecordTimestamps[localRecord.eventId] = localRecord.eventReceiveTime
            }
        }
        if (metadataEntries.isNotEmpty()) {
            syncEventEntities(userId, metadataEntries, newRecordTimestamps)
        }
    }

    /**
     * True when eventId has no entry or the stored time is strictly less. Example: with {a=5},
     * time 5 gives false and 7 gives true.
     */
    fun isNewerRecord(eventId: String?, keepRecordIntervals: Map<String, Long>, eventReceiveTime: Long): Boolean {
        return keepRecordIntervals[eventId] == null || keepRecordIntervals[eventId]!! < eventReceiveTime
    }

    /**
     * Handles only ids present in both the metadata and the receive-time map; metadata ids without
     * a downloaded record this page are skipped. An exception stops the remaining ids and is
     * recorded.
     */
    fun syncEventEntities(
        userId: String, metadataEntities: Map<String, EventEntity<String>>, keepRecordIntervals: Map<String, Long>,
    ) {
        try {
            for ((key, _) in metadataEntities) {
                val receiveTime = keepRecordIntervals[key]
                if (receiveTime != null) {
                    // Only positive receive times are written to the event.
                    if (receiveTime > 0) {
                        EventDao.updateEventReceiveTime(userId, key, receiveTime)
                    }
                    var eventRecord = EventDao.findEventRecord(key, userId)
                    // A missing event record is created with eventRecordTimestamp 0 even when
                    // receiveTime is positive; only an existing record with a timestamp of 0 or
                    // less takes receiveTime.
                    if (eventRecord == null) {
                        val e = metadataEntities[key]
                        if (e != null) {
                            eventRecord = EventRecord()
                            eventRecord.drawingNum = e.drawingNum
                            eventRecord.eventId = key
                            eventRecord.eventRecordTimestamp = 0
                            eventRecord.name = e.name
                            eventRecord.price = e.price
                            eventRecord.userId = userId
                            eventRecord.stampUrl = e.groupInfo.stampUrl
                            eventRecord.cornerUrl = e.groupInfo.cornerUrl
                            EventDao.saveEventRecord(eventRecord)
                        }
                    } else if (receiveTime > 0 && eventRecord.eventRecordTimestamp <= 0L) {
                        eventRecord.eventRecordTimestamp = receiveTime
                        EventDao.saveEventRecord(eventRecord)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
