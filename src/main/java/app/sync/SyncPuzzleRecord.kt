/*
 * Keeps a user's puzzle records in step between PuzzleRecordStore and the server. downloadData
 * fetches pages starting from the newest local timestamp and merges each page into the local
 * records through mergeRecords. It saves the merged records and calls itself with the next page
 * token until the server returns "end", posting start, fail, success and complete StateEvents on
 * EventBus2. uploadData sends batches from listIncompleteRecords as encrypted, signed JSON, marks
 * them synced, and calls itself until a batch is empty or a request fails. Each direction sets its
 * flag from the base class while running and clears it before returning or recursing.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import com.ralrilor.game.pbn.modules.puzzle.http.ResponseDownloadPuzzleRecord
import com.ralrilor.game.pbn.modules.puzzle.http.UploadPuzzleRecord
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import kotlin.math.max

/*
拼图数据更新 上传
*/
class SyncPuzzleRecord : SyncTask() {
    /**
     * Remembers whether an earlier page of the current download brought records, so the last page
     * can still report success.
     */
    private var anyPageUpdated = false
    override suspend fun downloadData(pageToken: String?,userID:String) {
        if (!canDownload()) {
            return
        }

        // Every exit path clears this flag, including just before the recursive call, which starts
        // by checking canDownload() again.
        downloadingFlag().set(true)
        val user = UserSession.userInfo

        //download
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken)) {
            //如果没有拉取过数据，从本地数据库获取同步时间戳
            val recordTime = PuzzleRecordStore.getLatestRecordValue(userID)
            // The timestamp is reloaded when none is held or on the first page, where the token is
            // empty. Later pages keep the value already set.
            downloadTimestamp().set(recordTime)
        }
        val isDataUpdate: Boolean
        try {
            // download records from server
            val map = mapOf(
                "openId" to user.openID,
                "accessToken" to user.accessToken,
                "pageToken" to pageToken,
                "syncTimestamp" to downloadTimestamp().get(),
                "size" to pageSize()
            )

            val type =
                TypeFactory.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
            val reqAdapter = MoshiHolder.moshi.adapter<Map<String, Any?>>(type)

            val reqJson = reqAdapter.toJson(map)
            val reqBody = RequestBodyFactory.create(reqJson)

            // START is posted for every page, because each page is a fresh call. FAIL or COMPLETE
            // is posted only once, when the run ends.
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_PUZZLE_RECORD))

            val response =
                ApiRequest.request(UserDataApi::class.java) { api -> api.fetchClockInActivityRecords(reqBody) }
            when (response) {
                is ApiError, is ErrorResult, is NetworkError -> {
                    //远端拉取失败
                    downloadingFlag().set(false)
                    EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_PUZZLE_RECORD))
                    EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_PUZZLE_RECORD))
                }
                is ApiSuccess -> {
                    // 远端数据成功拉取
                    val serverDatas = response.data
                    // The result carries across the pages of one download, so any page with
                    // records leads to STATE_SUC being posted.
                    isDataUpdate = (serverDatas != null && serverDatas.isNotEmpty()) ||
                        (!TextUtils.isEmpty(pageToken) && anyPageUpdated)
                    // For example, page one returns five records, so the flag becomes true. An
                    // empty second page keeps it true through the token check. A new download
                    // starts with an empty token, which drops the old value.
                    anyPageUpdated = isDataUpdate

                    //查询本地记录并与远端数据合并
                    val localRecords = PuzzleRecordStore.listUserRecords(userID)

                    // Keys join activityId and coloringId with no separator, matching the
                    // activityId plus drawingId key that mergeRecords builds.
                    val map2 = localRecords.associateBy { r ->
                        "${r.activityId}${r.coloringId}"
                    }
                    // The map is copied into a mutable one because mergeRecords adds and replaces
                    // entries. Every local record comes back from it, changed or not, and is
                    // saved.
                    val old = LinkedHashMap(map2)
                    val modifyRecords = mergeRecords(serverDatas, old,userID)

                    PuzzleRecordStore.saveRecords(modifyRecords)

                    // The literal "end" marks the last page; any other token is requested next.
                    if (response.pageInfo.pageToken != "end") {
                        // 有下一页
                        downloadingFlag().set(false)
                        downloadData(response.pageInfo.pageToken,userID)
                    } else {
                        if (isDataUpdate || UserSession.hasUidChanged()) {
                            // uid改变也需要通知更新
                            EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_PUZZLE_RECORD))
                        }
                        EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_PUZZLE_RECORD))
                        downloadingFlag().set(false)
                    }
                }
            }

        } catch (e: Exception) {
            // On an exception the flag is cleared, the error reported, and fail and complete are
            // posted.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_PUZZLE_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_PUZZLE_RECORD))
        }
    }
    /*
    上传拼图记录数据
    * */
    override suspend fun uploadData(userID: String) {
        if (!canUpload()) {
            return
        }

        uploadingFlag().set(true)
        val user = UserSession.userInfo

        try {
            // Reads at most uploadLimit() records. An empty batch is where the recursive upload
            // stops.
            val records = PuzzleRecordStore.listIncompleteRecords(uploadLimit(),userID)
            if (records.isEmpty()) {
                uploadingFlag().set(false)
                return
            }

            //上传
            val uploadRecords = records.map {
                UploadPuzzleRecord().fromEntity(it)
            }

            val request = RequestUploadRecord().apply {
                this.accessToken = user.accessToken
                this.openId = user.openID
                // The same timestamp goes into the body and into the signature below.
                this.timestamp = Clock.now()
            }

            val type =
                TypeFactory.newParameterizedType(MutableList::class.java, UploadPuzzleRecord::class.java)
            val dataAdapter = MoshiHolder.moshi.adapter<List<UploadPuzzleRecord>?>(type)
            val data = dataAdapter.toJson(uploadRecords)
            // A null from the cipher becomes an empty string, which the next check treats as
            // nothing to send.
            request.data = AesCipher.encrypt(data, "REPLACE_WITH_KEY") ?: ""
            // 如果加密后内容为空，直接不请求了
            if(TextUtils.isEmpty(request.data)){
                uploadingFlag().set(false)
                return
            }
            // Signing happens after data is set, because the signature covers the encrypted
            // payload together with the id, token and timestamp.
            request.sign = AuthRequestFactory.signAuthParams(
                request.openId,
                request.accessToken,
                request.data,
                request.timestamp
            )
            val requestAdapter = MoshiHolder.moshi.adapter(RequestUploadRecord::class.java)
            val postData = requestAdapter.toJson(request)
            val postBody = RequestBodyFactory.create(postData)

            // send request to server
            val clockResponse =
                ApiRequest.request(UserDataApi::class.java) { api -> api.saveClockInActivityRecord(postBody) }
            // On any result other than success, the batch is left unchanged and the loop ends.
            if (clockResponse !is ApiSuccess) {
                uploadingFlag().set(false)
                return
            }

            // Sent records are marked synced with a zero timestamp and saved before the next batch
            // is read.
            for (item in records) {
                item.isSync = true
                item.syncTimestamp = 0L
            }

            PuzzleRecordStore.saveRecords(records)
            // The flag is cleared before recursing, because the next call starts with canUpload().
            uploadingFlag().set(false)

            // 继续上传
            uploadData(userID)
        } catch (e: Exception) {
            // Unlike a failed download, a failed upload posts no StateEvent.
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Updates localRecords in place and returns all of its values, including records the server
     * did not send. For each server record, the finish time is the later of the two sides. The
     * record counts as synced only when that time equals the server's syncTimestamp.
     */
    fun mergeRecords(
        serverRecords: List<ResponseDownloadPuzzleRecord>,
        localRecords: MutableMap<String, PuzzleRecordEntity>,
        userID:String
    ): List<PuzzleRecordEntity> {
        for (record in serverRecords) {
            val key = "${record.activityId}${record.drawingId}"
            var local = localRecords[key]
            if (null == local) {
                local = PuzzleRecordEntity()
            }
            // Example: the server has finished 100 with syncTimestamp 100. If local has 150, the
            // result is 150 and isSync is false. If local has 80, the result is 100 and isSync is
            // true.
            val finishTime = max(record.finishedTime, local.finishedTime)

            local.userId = userID
            local.finishedTime = finishTime
            local.activityId = record.activityId
            local.coloringId = record.drawingId
            local.index = record.index
            local.syncTimestamp = record.syncTimestamp
            local.isSync = (finishTime == record.syncTimestamp)

            localRecords[key] = local
        }

        return localRecords.values.toList()
    }

}
