/*
 * Keeps a user's coloring progress records in step with a server in both directions. downloadData
 * fetches remote records page by page from the highest local sort value, merges each page into the
 * user's local records via mergeRecords, and saves the results. It then calls itself with the
 * returned page token until the token is "end", posting start, fail, success and complete events
 * on the way. uploadData encrypts and signs a batch of local records, sends it, marks the batch
 * synced and calls itself for the next batch until the query comes back empty.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadRecordItem
import com.ralrilor.game.pbn.modules.user.http.UploadRecord
import com.squareup.moshi.Types
import app.sync.UserSession as UserManager

class ColorRecordSync : SyncTask() {
    /**
     * Overwritten on every page with that page's hasData, and read only when a page token is
     * present, so a download starting without a token ignores a value left over from an earlier
     * run.
     */
    private var anyPageUpdated = false

    override suspend fun downloadData(pageToken: String?, uidStr: String) {
        if (!canDownload()) {
            return
        }
        // Marked busy for this page; the next-page branch clears it just before its recursive
        // call, and the fail, end and exception paths clear it too.
        downloadingFlag().set(true)
        val userInfo = UserManager.getUserInfo()
        Logger.e("log_login").d("downloadRecord  userId:${userInfo.userId}")

        //获取最后一条同步记录的 sortValue
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken)) {
            // The sync point is reset only at the start of a download (negative stored value or
            // empty token), so every later page of the same download queries from the same
            // timestamp.
            downloadTimestamp().set(ColorRecordDBHelper.getMaxSortValue(uidStr))
        }

        val params = mapOf(
            "openId" to userInfo.openID,
            "accessToken" to userInfo.accessToken,
            "pageToken" to pageToken,
            "syncTimestamp" to downloadTimestamp().get(),
            "size" to pageSize()
        )
        try {
            val type = Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java, Object::class.java
            )
            val paramStr = MoshiHolder.moshi.adapter<Map<String, Any?>>(type).toJson(params)
            val body = RequestBodyFactory.create(paramStr)

            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_COLOR_RECORD))
            val apiResult = ApiRequest.request<SyncApi, List<ResponseDownloadRecordItem>> {
                fetchDrawingRecords(body)
            }
            when (apiResult) {
                is ApiError, is ErrorResult -> {
                    //下载失败
                    downloadingFlag().set(false)
                    // Only this error code is also reported to the event tracker, along with the
                    // endpoint path; every failure then posts fail followed by complete.
                    if (apiResult is ApiError && apiResult.code == 20205) {
                        EventTracker.instance.trackDataError("/userdata/drawingRecordDataList", apiResult.message)
                    }
                    EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_COLOR_RECORD))
                    EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_COLOR_RECORD))
                    return
                }
                is ApiSuccess -> {
                    val recordList = apiResult.data
                    // This is computed before merging and carries across the pages of one
                    // download, so SUC on the last page follows any page's data or a uid change.
                    val hasData = !recordList.isNullOrEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)
                    // Example: the first page (no token) returns 3 items, so this becomes true;
                    // the last page returns none but carries a token, so its hasData stays true
                    // and SUC is still posted.
                    anyPageUpdated = hasData
                    //用本地最新的列表和下载最新列表merge
                    val localRecordList = ColorRecordDBHelper.getRecordsByUser(uidStr)
                    val mergeResult = mergeRecords(recordList, localRecordList, uidStr)
                    // Each saved coloring already holds a reference to its merged record, which
                    // mergeRecords attached.
                    ColoringRepository.saveColorings(mergeResult.first)
                    ColorRecordDBHelper.saveRecords(mergeResult.second)
                    // "end" marks the last page; any other token is passed back as the next
                    // request's pageToken.
                    if (apiResult.pageInfo.pageToken == "end") {
                        if (hasData || UserManager.hasUidChanged()) {
                            EventBus2.post(StateEvent(StageState.STATE_SUC, RecordType.TYPE_COLOR_RECORD))
                        }
                        EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_COLOR_RECORD))
                        // The user's last sync time is recorded only after the final page has been
                        // merged and saved.
                        val lastSyncTime = Clock.now()
                        UserManager.updateUserInfo {
                            this.lastSyncTime = lastSyncTime
                        }
                        downloadingFlag().set(false)
                    } else {
                        downloadingFlag().set(false)
                        // Recursion adds one nested call per page, and each call's merge and save
                        // finish before the next page is requested.
                        downloadData(apiResult.pageInfo.pageToken, uidStr)
                    }
                }
                else -> {}
            }


        } catch (e: Exception) {
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_COLOR_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_COLOR_RECORD))
        }
    }

    override suspend fun uploadData(uidStr: String) {
        if (!canUpload()) {
            return
        }
        uploadingFlag().set(true)
        val userInfo = UserManager.getUserInfo()
        Logger.e("log_login").d("uploadRecording  userId:${userInfo.userId}")
        try {
            // 获取需要同步的记录
            val uploads = ColorRecordDBHelper.getRecordsInTimeRange(uploadLimit(), uidStr)
            if (uploads.isEmpty()) {
                uploadingFlag().set(false)
                return
            }
            val recordUploads = ArrayList<UploadRecord>(uploads.size)
            for (item in uploads) {
                val newItem = UploadRecord()
                newItem.drawingUid = item.coloringId
                // Example: 120 areas with 120 filled regions gives true; 0 areas with no regions
                // gives false, because of the isNotEmpty check.
                newItem.isFinished = (item.recordList.size >= item.areaCount && item.recordList.isNotEmpty())
                newItem.processInfo.fillRegions = item.recordList
                newItem.processInfo.regionCount = item.areaCount
                newItem.processInfo.fillingTime = item.fillingTime
                newItem.processInfo.useBulbTimes = item.usePropTimes
                newItem.processInfo.useMagicTimes = item.useMagicTimes
                newItem.createTime = item.createTime
                newItem.updateTime = item.updateTime
                newItem.processInfo.isDelete = item.isDelete
                recordUploads.add(newItem)
            }
            val requestData = RequestUploadRecord().apply {
                accessToken = userInfo.accessToken
                openId = userInfo.openID
                timestamp = Clock.now()
            }
            //data
            val uploadStr = MoshiHolder.moshi
                .adapter<List<UploadRecord>>(
                    Types.newParameterizedType(
                        List::class.java,
                        UploadRecord::class.java
                    )
                )
                .toJson(recordUploads)
            // A null encryption result becomes an empty string, which ends the upload just below
            // without sending anything.
            val encodeData = AesCipher.encrypt(uploadStr, "YOUR_16_CHAR_KEY") ?: ""
            requestData.data = encodeData
            //data为空，不上传
            if (TextUtils.isEmpty(encodeData)) {
                uploadingFlag().set(false)
                return
            }
            //sign
            val sign = AuthRequestFactory.signAuthParams(requestData.openId, requestData.accessToken, encodeData, requestData.timestamp)
            requestData.sign = sign

            val body = RequestBodyFactory.create(MoshiHolder.moshi.adapter(RequestUploadRecord::class.java)
                .toJson(requestData))
            val apiResult = ApiRequest.request<SyncApi, Any> {
                saveDrawingRecord(body)
            }
            when (apiResult) {
                // On any non-success result the batch is neither marked synced nor saved, so those
                // records keep their unsynced state.
                !is ApiSuccess -> {
                    //上传失败
                    uploadingFlag().set(false)
                    return
                }
                is ApiSuccess -> {
                    //更新uploadRecord
                    uploads.forEach {
                        // After a successful upload, each record in the batch is flagged synced
                        // and its syncTimestamp is reset to 0 before saving.
                        it.isSync = true
                        it.syncTimestamp = 0L
                    }
                    ColorRecordDBHelper.saveRecords(uploads)
                    //下一页
                    uploadingFlag().set(false)
                    // The flag is cleared before the recursive call that fetches and sends the
                    // next batch.
                    uploadData(uidStr)
                }
            }
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * A remote record replaces the local one with the same coloringId unless the local one is
     * newer, meaning a larger createTime, or an equal createTime and a larger updateTime. Example:
     * local create 100 and update 50 against remote create 100 and update 40 is skipped; with
     * remote update 60 the local object is overwritten. Returns the downloaded colorings, each
     * linked to its record, paired with the records to save.
     */
    fun mergeRecords(
        updateRecordList: List<ResponseDownloadRecordItem>,
        localRecordList: List<ColorRecord>,
        uidStr: String
    ): Pair<List<ColoringEntity>, List<ColorRecord>> {
        val mRecords = mutableListOf<ColorRecord>()
        val colorings = ArrayList<ColoringEntity>()
        try {
            for (remoteItem in updateRecordList) {
                // A linear search for each remote item; if several local records share a
                // coloringId, only the first is matched.
                val item = localRecordList.firstOrNull {
                    it.coloringId == remoteItem.drawingInfo.coloringId
                }
                //本地数据更新，直接跳过
                if (item != null && item.createTime > remoteItem.createTime) {
                    continue
                }
                //如果远端和本地创建时间一样，更新时间本地新，直接跳过
                if (item != null && item.createTime == remoteItem.createTime && item.updateTime > remoteItem.updateTime) {
                    continue
                }
                // Reusing the local object keeps any field not overwritten below when it is saved
                // again.
                val record = item ?: ColorRecord()
                record.createTime = remoteItem.createTime
                record.coloringId = remoteItem.drawingInfo.coloringId
                record.useMagicTimes = remoteItem.processInfo.useMagicTimes
                record.usePropTimes = remoteItem.processInfo.useBulbTimes
                record.areaCount = remoteItem.processInfo.regionCount
                record.fillingTime = remoteItem.processInfo.fillingTime
                record.isDelete = remoteItem.processInfo.isDelete
                record.updateTime = remoteItem.updateTime
                record.userId = uidStr
                record.isSync = true
                record.syncTimestamp = remoteItem.syncTimestamp
                record.recordList = remoteItem.processInfo.fillRegions.toList()
                mRecords.add(record)

                //将下载的 coloring 与 record 关联
                val coloring = remoteItem.drawingInfo
                coloring.colorRecord = record
                colorings.add(coloring)
            }
        } catch (e: Exception) {
            // On an exception the lists built so far are returned, so callers save a partial
            // merge.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return Pair(colorings, mRecords)
    }

}
