/*
 * Downloads the collection records by posting the page token, sync timestamp and page size,
 * merging each page and calling itself with the next token until the server answers "end". Uploads
 * them by taking a batch of unsynced records, encrypting and signing their JSON and marking them
 * synced on success, calling itself until a batch is empty. The atomic flags of SyncTask allow one
 * download and one upload per handler at a time. Results reach SyncDataHelper's callbacks as SUC,
 * FAIL or EXCEPTION.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseCollectionRecord
import com.ralrilor.game.pbn.modules.user.http.UploadCollectionRecord

/**
 * Syncs the user's collection records (pictures collected towards album rewards): download merges
 * the server's pages into the local store, upload sends the unsynced records a batch at a time.
 */
class SyncCollectionRecord : SyncTask() {

    override suspend fun downloadData(pageToken: String?, userId: String) {
        if (!canDownload()) return
        // The flag is set before any network call, and every later path in this method clears it.
        downloadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        // The first page of a pass asks from the newest stored sync time; later pages reuse it.
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken)) {
            downloadTimestamp().set(CollectionRecordManager.getLatestProgress(userId))
        }
        try {
            // pageToken is null on the first page of a pass; size is pageSize(), which is 100.
            val params = mapOf(
                "openId" to userInfo.openID,
                "accessToken" to userInfo.accessToken,
                "pageToken" to pageToken,
                "syncTimestamp" to downloadTimestamp().get(),
                "size" to pageSize()
            )
            val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val json = MoshiHolder.moshi().adapter<Map<String, Any?>>(type).toJson(params)
            val body = RequestBodyFactory.create(json)
            val result = ApiRequest.request(SyncApi::class.java) { api -> api.fetchUserCollectDrawingRecords(body) }
            if (result is ApiSuccess) {
                mergeRecords(userId, result.data)
                val nextToken = result.pageInfo.pageToken
                // The flag is cleared before the next page is requested, because the nested call
                // checks canDownload and would return at once if it were still set.
                downloadingFlag().set(false)
                // The token "end" marks the last page, so only then is the download reported as a
                // success.
                if (nextToken == "end") {
                    SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_SUC)
                } else {
                    // Each further page is one more nested call, so a pass of n pages nests n
                    // calls.
                    downloadData(nextToken, userId)
                }
            } else {
                downloadingFlag().set(false)
                SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_FAIL)
            }
        } catch (e: Exception) {
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_EXCEPTION)
        }
    }

    override suspend fun uploadData(userId: String) {
        if (!canUpload()) return
        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        try {
            // At most uploadLimit() records, 100, go in one request.
            val records = CollectionRecordManager.getUnsyncedRecords(userId, uploadLimit())
            // An empty batch ends the upload loop.
            if (records.isEmpty()) {
                uploadingFlag().set(false)
                SyncDataHelper.notifyCallbacks(false, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_SUC)
                return
            }
            val data = records.map { record ->
                UploadCollectionRecord().apply {
                    status = record.status
                    actionCode = record.actionCode
                    actionUid = record.actionUid
                    recordCreateTime = record.createTime
                    recordUpdateTime = record.updateTime
                }
            }
            val request = RequestUploadRecord().apply {
                accessToken = userInfo.accessToken
                openId = userInfo.openID
                timestamp = Clock.now()
            }
            val type = TypeFactory.newParameterizedType(List::class.java, UploadCollectionRecord::class.java)
            val jsonList = MoshiHolder.moshi().adapter<List<UploadCollectionRecord>>(type).toJson(data)
            // A null result from encryption becomes an empty string here, so the check below
            // catches it.
            request.data = AesCipher.encrypt(jsonList, "YOUR_AES_KEY_16B") ?: ""
            // Nothing is sent when encryption fails; the batch stays unsynced.
            if (TextUtils.isEmpty(request.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers the same openId, accessToken, encrypted data and timestamp that
            // the request body carries.
            request.sign = AuthRequestFactory.signAuthParams(request.openId, request.accessToken, request.data, request.timestamp)
            val json = MoshiHolder.moshi().adapter(RequestUploadRecord::class.java).toJson(request)
            val body = RequestBodyFactory.create(json)
            val result = ApiRequest.request(SyncApi::class.java) { api -> api.saveUserCollectDrawingRecord(body) }
            // On a failed request no record is marked, so the whole batch is sent again on the
            // next upload.
            if (result !is ApiSuccess) {
                uploadingFlag().set(false)
                SyncDataHelper.notifyCallbacks(false, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_FAIL)
                return
            }
            // Records are marked synced only after the server accepted them, which is what moves
            // the next query on to a new batch.
            records.forEach { it.isSync = true }
            CollectionRecordManager.saveRecords(records)
            uploadingFlag().set(false)
            // The flag is cleared first so the nested call passes canUpload; the loop ends when a
            // query returns no records.
            uploadData(userId)
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            SyncDataHelper.notifyCallbacks(false, userId, RecordType.TYPE_COLLECTION_RECORD, StageState.STATE_EXCEPTION)
        }
    }

    /** The newer of the local and the server record wins, judged by their update times. */
    private fun mergeRecords(userId: String, items: List<ResponseCollectionRecord>) {
        items.forEach { item ->
            val local = CollectionRecordManager.findRecord(userId, item.actionCode, item.actionUid)
            val record = local ?: CollectionRecord().apply {
                this.userId = userId
                actionCode = item.actionCode
                actionUid = item.actionUid
            }
            // A new record always takes the server's fields. For an existing one, ties go to the
            // server: with a local updateTime of 500, a server value of 500 or 600 overwrites it
            // and 400 keeps the local fields and their isSync, so an unsent local change still
            // uploads.
            if (local == null || item.recordUpdateTime >= record.updateTime) {
                record.status = item.status
                record.createTime = item.recordCreateTime
                record.updateTime = item.recordUpdateTime
                record.isSync = true
            }
            // The server's sync timestamp is stored even when the local fields win.
            record.syncTimestamp = item.syncTimestamp
            CollectionRecordManager.saveRecord(record)
        }
    }
}
