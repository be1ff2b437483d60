/*
 * Syncs daily clock-in records between the local ClockInDao store and the server. downloadData
 * requests one page at a time, merges it into local storage through mergeDownloadedRecords, and
 * calls itself with the returned pageToken until the server answers "end", posting StateEvents
 * along the way. uploadData sends batches of unsynced records, encrypted and signed, marks them
 * synced on success and calls itself for the next batch. The downloading and uploading flags from
 * SyncTask are set at the start of each call and cleared on its exits.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadClockInRecordItem
import com.ralrilor.game.pbn.modules.user.http.UploadClockInRecord
import java.lang.reflect.Type
import java.util.TimeZone
import app.sync.TypeFactory.parameterized

class SyncClockInRecord : SyncTask() {
    /**
     * Carried across the recursive page calls of one download pass. The first page, which has an
     * empty token, ignores the old value: a pass whose first page has 3 records sets it to true,
     * and later empty pages keep it true.
     */
    private var anyPageUpdated = false
    override suspend fun downloadData(pageToken: String?, userId: String) {
        // Returns without posting any event when canDownload() is false.
        if (!canDownload()) return
        downloadingFlag().set(true)
        val info = UserSession.userInfo
        Logger.e("log_login").log("downloadRecord  userId:$userId")
        // The baseline is reloaded from the database when it is unset (negative) or on the first
        // page. Later pages reuse the same syncTimestamp, so every page of a pass is asked against
        // one baseline.
        if (downloadTimestamp().get() < 0L || TextUtils.isEmpty(pageToken)) {
            downloadTimestamp().set(ClockInDao.getLatestSyncTimestamp(userId))
        }

        // pageToken is null or empty on the first call. The map is serialized as Map<String,
        // Any?>, so the null is passed to Moshi as well.
        val params = mapOf(
            Pair("openId", info.openID),
            Pair("accessToken", info.accessToken),
            Pair("pageToken", pageToken),
            Pair("syncTimestamp", downloadTimestamp().get()),
            Pair("size", pageSize())
        )

        try {
            // Moshi needs the full parameterized type to pick an adapter for a generic Map.
            val paramType: Type = parameterized(Map::class.java, String::class.java, Any::class.java)
            val body = RequestBodyFactory.create(MoshiHolder.moshi().adapter<Map<String, Any?>>(paramType).toJson(params))
            // START is posted on every page request, not once per pass.
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_ClockIn_RECORD))
            val result = ApiRequest.request(SyncApi::class.java) { fetchClockInRecords(body) }
            if (result is ApiError || result is NetworkError) {
                downloadingFlag().set(false)
                EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_ClockIn_RECORD))
                EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_ClockIn_RECORD))
                return
            }
            if (result is ApiSuccess<*>) {
                val successData = result as ApiSuccess<List<ResponseDownloadClockInRecordItem>>
                mergeDownloadedRecords(userId, successData.data)
                // Uses isNullOrEmpty, so a page with null data counts as empty.
                anyPageUpdated = !successData.data.isNullOrEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)
                // "end" marks the last page; any other token is requested next
                if ("end" == successData.meta.pageToken) {
                    // SUC is posted only when a page of this pass carried data or the uid changed.
                    // A pass of empty pages for the same uid gets only COMPLETE.
                    if (anyPageUpdated || UserSession.hasUidChanged()) {
                        EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_ClockIn_RECORD))
                    }
                    EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_ClockIn_RECORD))
                    // lastSyncTime is updated only when a pass reaches the "end" page.
                    val time = Clock.now()
                    UserSession.updateUserInfo { lastSyncTime = time }
                    downloadingFlag().set(false)
                } else {
                    // The flag is cleared before recursion, and the recursive call sets it again
                    // at its start.
                    downloadingFlag().set(false)
                    downloadData(successData.meta.pageToken, userId)
                }
            }
        } catch (e: Exception) {
            // An exception clears the flag and posts FAIL followed by COMPLETE.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_ClockIn_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_ClockIn_RECORD))
        }
    }

    override suspend fun uploadData(userId: String) {
        // Upload never posts StateEvents; failures only clear the flag.
        if (!canUpload()) return
        uploadingFlag().set(true)
        val info = UserSession.userInfo
        val currentUserId = userId
        Logger.e("log_login").log("uploadRecording  userId:$currentUserId")
        try {
            // Takes at most uploadLimit() records per call. Recursion continues until this returns
            // an empty list or a step fails.
            val pendingRecords = ClockInDao.getUnsyncedRecords(currentUserId, uploadLimit())
            if (pendingRecords.isEmpty()) {
                uploadingFlag().set(false)
                return
            }

            val uploadItems = ArrayList<UploadClockInRecord>(pendingRecords.size)
            for (record in pendingRecords) {
                val item = UploadClockInRecord()
                // The upload's clockInDate carries the record's timezone id field, not a formatted
                // date.
                item.clockInDate = record.clockInTimezone
                item.clockInTime = record.clockInTimestamp
                item.streakDays = record.daysClockIn
                uploadItems.add(item)
            }

            val request = RequestUploadRecord()
            request.accessToken = info.accessToken
            request.openId = info.openID
            request.timestamp = Clock.now()
            val itemType: Type = parameterized(List::class.java, UploadClockInRecord::class.java)
            val json = MoshiHolder.moshi().adapter<List<UploadClockInRecord>>(itemType).toJson(uploadItems)
            // A null result from encryption becomes an empty string, which stops the upload and
            // leaves the records unsynced.
            request.data = AesCipher.encrypt(json, "REPLACE_WITH_KEY") ?: ""
            if (TextUtils.isEmpty(request.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers the same timestamp set on the request above, so both must stay
            // the same value.
            request.sign = AuthRequestFactory.signAuthParams(request.openId, request.accessToken, request.data, request.timestamp)
            val body = RequestBodyFactory.create(MoshiHolder.moshi().adapter(RequestUploadRecord::class.java).toJson(request))
            val result = ApiRequest.request(SyncApi::class.java) { saveClockInRecord(body) }
            // Any non-success result leaves the batch unsynced, so a later call picks it up again.
            if (result !is ApiSuccess<*>) {
                uploadingFlag().set(false)
                return
            }

            for (record in pendingRecords) {
                record.isSync = true
                // Records are marked synced and their syncTimestamp is reset to 0 only after the
                // server accepts the batch.
                record.syncTimestamp = 0L
            }
            ClockInDao.saveRecords(pendingRecords)
            uploadingFlag().set(false)
            uploadData(currentUserId)
        } catch (e: Exception) {
            // Exceptions are reported to Crashlytics and the flag is cleared. Records saved before
            // the failure stay saved.
            FirebaseCrashlytics.getInstance().recordException(e)
            uploadingFlag().set(false)
        }
    }

    /**
     * Merges one downloaded page into local records by calendar day and writes only the records
     * touched by that page.
     */
    fun mergeDownloadedRecords(userId: String, remoteRecords: List<ResponseDownloadClockInRecordItem>) {
        val merged = LinkedHashMap<String, ClockInRecord>()
        val localRecords = ClockInDao.getRecordsForUser(userId)
        val localByDate = LinkedHashMap<String, ClockInRecord>(
            maxOf(localRecords.size, 16)
        )

        // Records are keyed by their day in their own time zone
        for (record in localRecords) {
            // TimeZone.getTimeZone falls back to GMT for an unknown id. A timestamp at 23:30 UTC
            // keyed in a UTC+9 zone lands on the next calendar day.
            val timezone = TimeZone.getTimeZone(record.clockInTimezone)
            val key = DateUtils.format(record.clockInTimestamp, timezone, "d MMM yyyy")
            // If two local records fall on the same day, the later one in the list replaces the
            // earlier one.
            localByDate[key] = record
        }

        for (remote in remoteRecords) {
            val timezone = TimeZone.getTimeZone(remote.recordDate)
            // The remote recordDate is used as the zone id, matching how it is stored in
            // clockInTimezone below.
            val key = DateUtils.format(remote.timestamp, timezone, "d MMM yyyy")
            val local = localByDate[key]
            // A remote day with no local match becomes a new record that is already marked synced,
            // with the server's id and updateTime.
            if (local == null) {
                val record = ClockInRecord()
                record.dataId = remote.recordId
                record.syncTimestamp = remote.updateTime
                record.isSync = true
                record.clockInTimezone = remote.recordDate
                record.clockInTimestamp = remote.timestamp
                record.daysClockIn = remote.count
                record.userId = userId
                merged[key] = record
                continue
            }

            // With local 5 and remote 3, days becomes 5 and isSync is false, since the server's
            // count is behind. With local 3 and remote 5, days becomes 5 and isSync is true.
            val days = Math.max(remote.count, local.daysClockIn)
            local.userId = userId
            local.syncTimestamp = remote.updateTime
            local.dataId = remote.recordId
            local.daysClockIn = days
            local.isSync = days == remote.count

            // Per day, the record with the higher streak count wins
            if (merged.containsKey(key) && merged.getValue(key).daysClockIn < local.daysClockIn) {
                merged[key] = local
            } else if (!merged.containsKey(key)) {
                merged[key] = local
            }
        }

        val records = merged.values
        // Local records with no remote match are not saved again here. If boxStore is null,
        // nothing is written.
        BoxStoreHolder.boxStore?.boxFor(ClockInRecord::class.java)?.put(records)
    }
}
