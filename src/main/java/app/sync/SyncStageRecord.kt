/*
 * Syncs local stage records with the server in both directions. downloadData requests one page per
 * call, saves it through saveDownloadedRecords and calls itself with the next page token until the
 * token is "end", reporting progress through EventBus2 events and SyncDataHelper callbacks.
 * uploadData encrypts and signs a batch of unsynced records, marks them synced after a successful
 * post and calls itself for the next batch. Each method sets its busy flag on entry and clears it
 * before recursing or returning from the cases it handles.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadStageRecordItem
import com.ralrilor.game.pbn.modules.user.http.UploadStageRecord
import app.sync.TypeFactory as TypesHelper

/**
 * Syncs stage completion records with the remote server.
 * Download: pages through the server records and saves them locally.
 * Upload: sends unsynced local records (encrypted and signed) and marks them as synced.
 */
class SyncStageRecord : SyncTask() {
    /**
     * Whether any page of the current download pass returned records; the value survives the
     * nested page calls.
     */
    private var anyPageUpdated = false

    /**
     * startId is the page token: null or empty starts a pass, and each non-final page nests one
     * more call, so a pass of three pages runs three nested calls.
     */
    override suspend fun downloadData(startId: String?, userId: String) {
        if (!canDownload()) {
            return
        }
        downloadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        Logger.tag("log_login").log("downloadRecord  userId:$userId")

        // Reset the sync cursor from local records when it is unset or on the first page
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(startId)) {
            // The highest local stage value for this user becomes the cursor; later pages of a
            // pass keep the stored cursor unless it is negative.
            val maxStage = StageRecordRepository.getHighestStage(userId)
            downloadTimestamp().set(maxStage)
        }

        val params = mapOf<String, Any?>(
            "openId" to userInfo.openID,
            "accessToken" to userInfo.accessToken,
            "pageToken" to startId,
            "syncTimestamp" to downloadTimestamp().get(),
            "size" to pageSize()
        )

        try {
            val type = TypesHelper.newParameterizedType(
                Map::class.java, String::class.java, Any::class.java
            )
            val adapter = MoshiHolder.moshi.adapter<Map<String, Any?>>(type)
            val json = adapter.toJson(params)
            val body = RequestBodyFactory.create(json)

            // START is posted only after the body is built, so an exception in the steps above
            // yields FAIL and COMPLETE with no START.
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_STAGE_RECORD))
            SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_STAGE_RECORD, StageState.STATE_START)

            val response = ApiRequest.request(SyncApi::class.java) {
                fetchSceneStageRecords(body)
            }

            when (response) {
                is ApiSuccess -> {
                    // Null data throws at the !! in saveDownloadedRecords and ends in the catch
                    // block below.
                    saveDownloadedRecords(userId, response.data)
                    // Example: page one returns 3 records, giving true; page two, with a token,
                    // returns none and the value stays true. On a first page the old value is
                    // ignored.
                    anyPageUpdated = !response.data.isNullOrEmpty() || (!TextUtils.isEmpty(startId) && anyPageUpdated)
                    // Only the literal token "end" finishes the pass; a null or empty next token
                    // is passed back as startId and so resets the cursor as if it were a first
                    // page.
                    if (response.pageInfo.pageToken == "end") {
                        // All done
                        if (anyPageUpdated || UserSession.hasUidChanged()) {
                            // SUC goes on the bus only if some page had records or the uid
                            // changed; COMPLETE and the SUC callback are sent regardless.
                            EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_STAGE_RECORD))
                        }
                        EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_STAGE_RECORD))
                        SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_STAGE_RECORD, StageState.STATE_SUC)
                        val now = Clock.now()
                        // lastSyncTime changes only after a final page, never after a failure.
                        UserSession.editUserInfo { it.lastSyncTime = now }
                        downloadingFlag().set(false)
                    } else {
                        // Continue with next page
                        downloadingFlag().set(false)
                        // Cleared first because the nested call passes the canDownload() check and
                        // sets the flag again.
                        downloadData(response.pageInfo.pageToken, userId)
                    }
                }
                is ApiError, is ErrorResult, is NetworkError -> {
                    // A failure stops the pass: no further pages are requested, and pages saved
                    // earlier stay saved.
                    downloadingFlag().set(false)
                    EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_STAGE_RECORD))
                    EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_STAGE_RECORD))
                    SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_STAGE_RECORD, StageState.STATE_FAIL)
                }
            }
        } catch (e: Exception) {
            // An exception is reported through the callbacks and by FAIL followed by COMPLETE.
            SyncDataHelper.notifyCallbacks(true, userId, RecordType.TYPE_STAGE_RECORD, StageState.STATE_EXCEPTION)
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_STAGE_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_STAGE_RECORD))
        }
    }

    /**
     * Sends at most uploadLimit() records per call and recurses after each success, so batches go
     * on until the lookup is empty or a post fails.
     */
    override suspend fun uploadData(localUserId: String) {
        if (!canUpload()) {
            return
        }
        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        val userId = userInfo.userId
        Logger.tag("log_login").log("uploadRecording  userId:$userId")

        try {
            // Find unfinished (non-synced) records
            val unsyncedList = StageRecordRepository
                .findUnfinishedRecords(userId, uploadLimit())

            // An empty batch is the normal end of the upload recursion.
            if (unsyncedList.isEmpty()) {
                uploadingFlag().set(false)
                return
            }

            val uploadList = ArrayList<UploadStageRecord>(unsyncedList.size)
            for (record in unsyncedList) {
                val upload = UploadStageRecord()
                upload.timestamp = record.getReceiveTimestamp()
                upload.stageIndex = record.getSceneIndex()
                upload.stageCount = record.getStage()
                upload.stageScore = record.getStars()
                upload.lastUpdateTime = record.getCompleteTime()
                uploadList.add(upload)
            }

            // Build encrypted request
            val uploadRequest = RequestUploadRecord()
            uploadRequest.accessToken = userInfo.accessToken
            uploadRequest.openId = userInfo.openID
            uploadRequest.timestamp = Clock.now()

            // Encode the upload records as JSON, then encrypt
            val recordListType = TypesHelper.newParameterizedType(
                List::class.java, UploadStageRecord::class.java
            )
            val recordListAdapter = MoshiHolder.moshi.adapter<List<UploadStageRecord>>(recordListType)
            val encodedValue = recordListAdapter.toJson(uploadList)

            // A null result becomes an empty string, which the check below turns into a return
            // without any request.
            uploadRequest.data = AesCipher.encrypt(
                encodedValue,
                "YOUR_16_CHAR_KEY"
            ) ?: ""

            if (TextUtils.isEmpty(uploadRequest.data)) {
                uploadingFlag().set(false)
                return
            }

            // The signature covers openId, accessToken, the encrypted data and the timestamp, so
            // all four must be set before this call.
            uploadRequest.sign = AuthRequestFactory.signAuthParams(
                uploadRequest.openId, uploadRequest.accessToken,
                uploadRequest.data, uploadRequest.timestamp
            )

            val requestJson = MoshiHolder.moshi.adapter(RequestUploadRecord::class.java)
                .toJson(uploadRequest)
            val body = RequestBodyFactory.create(requestJson)

            val response = ApiRequest.request(SyncApi::class.java) {
                saveSceneStageRecord(body)
            }

            if (response is ApiSuccess) {
                // Mark all uploaded records as synced
                for (record in unsyncedList) {
                    record.setSync(true)
                    // Uploaded records get a zero sync timestamp, whereas downloaded ones keep the
                    // server's value.
                    record.setSyncTimestamp(0L)
                }
                // Saved before recursing: the next call stops only when the lookup returns none,
                // so these records must drop out of findUnfinishedRecords.
                StageRecordRepository.saveRecords(unsyncedList)
                uploadingFlag().set(false)
                // Continue uploading if there are more
                uploadData(userId)
            } else {
                // A non-success result leaves the records unsynced for a later call; uploads post
                // no events or callbacks.
                uploadingFlag().set(false)
            }
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Save downloaded records from server response.
     * Find existing local record by sceneIndex+stage+userId, or create new one.
     * An existing record is updated when the server has more stars, or as many stars and an
     * earlier complete time.
     */
    fun saveDownloadedRecords(
        userId: String,
        readySyncList: List<ResponseDownloadStageRecordItem>?
    ) {
        val dao = StageRecordRepository
        // A null list throws at the !!; an empty list saves nothing.
        for (syncRecord in readySyncList!!) {
            // Matched on this user plus the server's stoneCount as scene index and pageCount as
            // stage.
            val existingRecord = dao.findRecord(
                userId, syncRecord.stoneCount, syncRecord.pageCount
            )

            if (existingRecord == null) {
                // Create new local record from server data
                val record = StageRecord()
                record.setDataId(syncRecord.dataId)
                record.setUserId(userId)
                record.setSceneIndex(syncRecord.stoneCount)
                record.setStage(syncRecord.pageCount)
                record.setStars(syncRecord.finishedCount)
                record.setCompleteTime(syncRecord.recordUpdateTime)
                record.setReceiveTimestamp(syncRecord.createTime)
                record.setSync(true)
                record.setSyncTimestamp(syncRecord.syncTimestamp)
                dao.saveRecord(record)
            } else {
                // Update existing local record from server data
                if (existingRecord.getStars() < syncRecord.finishedCount
                    || (existingRecord.getStars() == syncRecord.finishedCount && existingRecord.getCompleteTime() > syncRecord.recordUpdateTime)
                ) {
                    // Stars and completeTime are copied as a pair. For example, local 3 stars at
                    // time 500 against server 2 stars at time 400 stays 3 stars at 500.
                    existingRecord.setStars(syncRecord.finishedCount)
                    existingRecord.setCompleteTime(syncRecord.recordUpdateTime)
                    // Receive time and sync fields follow the server too, while dataId and userId
                    // are kept. Tie example: local 3 stars at 500 and server 3 stars at 400 give 3
                    // stars at 400.
                    existingRecord.setReceiveTimestamp(syncRecord.createTime)
                    existingRecord.setSync(true)
                    existingRecord.setSyncTimestamp(syncRecord.syncTimestamp)
                    // If neither test holds, the record is not saved and keeps its own sync flag
                    // and times.
                    dao.saveRecord(existingRecord)
                }
            }
        }
    }
}
