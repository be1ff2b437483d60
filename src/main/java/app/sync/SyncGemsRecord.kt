/*
 * Keeps the local gem ledger and the server in step in both directions. downloadData posts a paged
 * fetch, merges each page into GemLedger through saveRecords, and calls itself with the returned
 * page token until the server answers "end"; it then rebuilds summary records, posts state events
 * and fires the callback. uploadData reads a batch of unsynced rows, encrypts and signs them,
 * sends them, marks them synced and calls itself until no rows remain. Both paths set their
 * SyncTask flag on entry, clear it before each return or recursive call, and report through
 * notifyCallbacks with true for download and false for upload.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadGemsRecordItem
import com.ralrilor.game.pbn.modules.user.http.UploadGemsRecord
import com.squareup.moshi.JsonAdapter
import kotlin.math.max

class SyncGemsRecord : SyncTask() {
    /**
     * Tracks whether any page in the current download chain returned records; it carries across
     * recursive calls and is recomputed from scratch on the first page, where the token is empty.
     */
    private var anyPageUpdated = false
    override suspend fun downloadData(token: String?, uid: String) {
        // When downloading is not allowed, callers still get a success callback, and the server is
        // not contacted.
        val allow = canDownload()
        if (!allow) {
            SyncDataHelper.notifyCallbacks(
                true,
                uid,
                RecordType.TYPE_Gems_RECORD,
                StageState.STATE_SUC
            )
            return
        }
        // Cleared on every path below, including just before the recursive call, so each page
        // starts with the same flag state.
        downloadingFlag().set(true)
        val userInfo = UserSession.userInfo
        Logger.e("log_login").info("downloadGemsRecord  userId:" + uid)
        // The baseline timestamp is taken from the ledger only on the first page or when it is
        // negative; later pages send the same syncTimestamp, so every page is paged against one
        // baseline.
        if (downloadTimestamp().get() < 0L || TextUtils.isEmpty(token)) {
            // 空的token,表示从头开始
            downloadTimestamp().set(GemLedger.getLatestTimestamp(uid))
        }
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["openId"] = userInfo.openID
        params["accessToken"] = userInfo.accessToken
        params["pageToken"] = token
        params["syncTimestamp"] = downloadTimestamp().get()
        params["size"] = pageSize()
        try {
            // A Map<String, Any> type lets Moshi serialise the mixed-value params map, null page
            // token included, into the JSON request body.
            val type = TypeFactory.parameterized(
                MutableMap::class.java,
                String::class.java,
                Any::class.java
            )
            val moshiAdapter = MoshiHolder.moshi().adapter<MutableMap<String, Any?>>(type)
            val requestBody = RequestBodyFactory.create(moshiAdapter.toJson(params))
            //记录开始
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_Gems_RECORD))
            val result =
                ApiRequest.request(UserDataApi::class.java) { fetchStoneRecords(requestBody) }
            when (result) {
                is ApiError, is ErrorResult -> {
                    downloadingFlag().set(false)
                    EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_Gems_RECORD))
                    EventBus2.post(
                        StateEvent(
                            StageState.STATE_COMPLETE,
                            RecordType.TYPE_Gems_RECORD
                        )
                    )
                    SyncDataHelper.notifyCallbacks(
                        true,
                        uid,
                        RecordType.TYPE_Gems_RECORD,
                        StageState.STATE_FAIL
                    )
                }
                is ApiSuccess -> {
                    val list = result.data
                    saveRecords(uid, list)
                    // For example, with pages of 3 and then 0 records, page one gives true, and
                    // page two gives false || (token present && true), which is still true; a
                    // single empty first page gives false.
                    anyPageUpdated = !list.isNullOrEmpty() || (!TextUtils.isEmpty(token) && anyPageUpdated)
                    val nextPageToken = result.meta.pageToken
                    //没有更多数据
                    if (nextPageToken == "end") {
                        // 整理汇总
                        rebuildSummaryRecords(
                            uid,
                            userInfo.isSumData == 1,
                            userInfo.endSumTime,
                            userInfo.minSumDataCount
                        )
                        //将历史汇总中有填充数据的补齐
                        GemLedger.fixZeroPaddingSum(uid)
                        // COMPLETE and the success callback are always sent on the last page, but
                        // the SUC event only when data arrived or the user id changed.
                        if (anyPageUpdated || UserSession.hasUidChanged()) {
                            //只要有数据返回 或者UID发生变化 都要触发成功事件
                            EventBus2.post(
                                StateEvent(
                                    StageState.STATE_SUC,
                                    RecordType.TYPE_Gems_RECORD
                                )
                            )
                        }
                        EventBus2.post(
                            StateEvent(
                                StageState.STATE_COMPLETE,
                                RecordType.TYPE_Gems_RECORD
                            )
                        )
                        downloadingFlag().set(false)
                        SyncDataHelper.notifyCallbacks(
                            true,
                            uid,
                            RecordType.TYPE_Gems_RECORD,
                            StageState.STATE_SUC
                        )
                    } else {
                        downloadingFlag().set(false)
                        // Each further page is a nested suspend call, so the call depth grows by
                        // one per page, and an exception on a later page is handled by that page's
                        // own catch block.
                        downloadData(nextPageToken, uid)
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // No state events are posted on an exception; only the EXCEPTION callback reports it.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            SyncDataHelper.notifyCallbacks(
                true,
                uid,
                RecordType.TYPE_Gems_RECORD,
                StageState.STATE_EXCEPTION
            )
        }
    }

    override suspend fun uploadData(uid: String) {
        val canUpload = canUpload()
        if (!canUpload) {
            SyncDataHelper.notifyCallbacks(
                false,
                uid,
                RecordType.TYPE_Gems_RECORD,
                StageState.STATE_SUC
            )
            return
        }
        uploadingFlag().set(true)
        val userInfo = UserSession.userInfo
        val userId = userInfo.userId
        Logger.e("log_login").info("uploadPropRecord  userId:" + userId)
        try {
            // 最后一次的上传时间之后的数据都是未同步的数据
            val unUploadList =
                GemLedger.listUnsyncedRecords(userId, uploadLimit())
            if (unUploadList.isEmpty()) {
                uploadingFlag().set(false)
                SyncDataHelper.notifyCallbacks(
                    false,
                    userId,
                    RecordType.TYPE_Gems_RECORD,
                    StageState.STATE_SUC
                )
                return
            }
            val newList: MutableList<UploadGemsRecord> = ArrayList(unUploadList.size)
            unUploadList.forEach {
                val item = UploadGemsRecord()
                item.drawingUid = it.drawingUid
                item.actionCode = it.actionCode
                item.stoneAdd = it.stoneAdd
                item.actionInfo.albumUid = it.albumUid
                item.actionInfo.stampUid = it.stampUid
                item.actionInfo.actionUid = it.actionUid
                item.actionInfo.timestamp = it.receiveTimestamp
                // The entity stores isSumData as a string, so only "1" maps to 1 and every other
                // value is sent as 0.
                item.isSumData = if (it.isSumData == "1") 1 else 0
                newList.add(item)
            }
            // 上传
            val params = RequestUploadRecord()
            params.accessToken = userInfo.accessToken
            params.openId = userInfo.openID
            params.timestamp = Clock.now()
            val type = TypeFactory.parameterized(MutableList::class.java, UploadGemsRecord::class.java)
            val jsonAdapter: JsonAdapter<MutableList<UploadGemsRecord>> =
                MoshiHolder.moshi().adapter(type)
            val jsonData = jsonAdapter.toJson(newList)
            // Only the encrypted JSON list goes in data; a null cipher result becomes an empty
            // string, which ends the upload with success and leaves all rows unsynced.
            val data = AesCipher.encrypt(jsonData, "YOUR_AES_KEY_16B")
            params.data = data ?: ""
            if (TextUtils.isEmpty(params.data)) {
                uploadingFlag().set(false)
                SyncDataHelper.notifyCallbacks(
                    false,
                    userId,
                    RecordType.TYPE_Gems_RECORD,
                    StageState.STATE_SUC
                )
                return
            }
            // The signature covers openId, accessToken, the encrypted data and the timestamp, so
            // it must be computed after all four are set and before the request is serialised.
            params.sign = AuthRequestFactory.signAuthParams(
                params.openId,
                params.accessToken,
                params.data,
                params.timestamp
            )
            val finalAdapter: JsonAdapter<RequestUploadRecord> =
                MoshiHolder.moshi().adapter(RequestUploadRecord::class.java)
            val requestBody = RequestBodyFactory.create(finalAdapter.toJson(params))
            val result =
                ApiRequest.request<UserDataApi, Any>(UserDataApi::class.java) { saveStoneRecord(requestBody) }
            when (result) {
                is ApiSuccess -> {
                    // Rows are marked synced, their syncTimestamp is zeroed and they are saved
                    // before the recursive call, so the next call reads a fresh batch from the
                    // ledger rather than this list.
                    unUploadList.forEach { r -> r.isSync = true; r.syncTimestamp = 0 }
                    GemLedger.saveEntities(unUploadList)
                    uploadingFlag().set(false)
                    //继续上传
                    uploadData(userId)
                }
                else -> {
                    // Any non-success result stops the chain after the current batch; earlier
                    // batches stay marked synced.
                    SyncDataHelper.notifyCallbacks(
                        false,
                        userId,
                        RecordType.TYPE_Gems_RECORD,
                        StageState.STATE_FAIL
                    )
                    uploadingFlag().set(false)
                }
            }
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            SyncDataHelper.notifyCallbacks(
                false,
                userId,
                RecordType.TYPE_Gems_RECORD,
                StageState.STATE_EXCEPTION
            )
        }
    }

    /**
     * Only the drawing and album stone actions count; every other code, the summary history code
     * included, is false.
     */
    fun isStoneAction(actionCode: String): Boolean {
        return TextUtils.equals(actionCode, StoneAction.action_stone_drawing.name) ||
                TextUtils.equals(actionCode, StoneAction.action_stone_album.name)
    }

    /**
     * Each downloaded record takes one of three merge paths: stone actions match on six fields,
     * the summary history row is unique per user, and everything else goes to saveRecordItem,
     * which matches on timestamp instead.
     */
    fun saveRecords(userId: String, list: List<ResponseDownloadGemsRecordItem>) {
        list.forEach { record ->
            when {
                isStoneAction(record.actionCode) -> {
                    // 按 (userId, actionCode, drawingUid, albumUid, stampUid, stoneAdd) 精确去重
                    val existing = GemLedger.findDrawingEntity(
                        userId,
                        record.actionCode,
                        record.drawingUid,
                        record.actionInfo.albumUid,
                        record.actionInfo.stampUid,
                        record.stoneAdd
                    )
                    // With no six-field match the record still goes through saveRecordItem, which
                    // can match an existing row by action code, timestamp and amount before
                    // inserting.
                    if (existing == null) {
                        saveRecordItem(record, userId)
                    } else {
                        existing.dataId = record.dataId
                        existing.syncTimestamp = record.syncTimestamp
                        existing.isSync = true
                        GemLedger.saveEntity(existing)
                    }
                }
                TextUtils.equals(record.actionCode, StoneAction.action_sum_history.name) -> {
                    val hisRecord = GemLedger.findSumHistory(userId)
                    if (hisRecord == null) {
                        saveRecordItem(record, userId)
                    } else {
                        hisRecord.dataId = record.dataId
                        hisRecord.syncTimestamp = record.syncTimestamp
                        hisRecord.isSync = true
                        val maxStoneCount =
                            max(hisRecord.stoneAdd, record.stoneAdd)
                        hisRecord.stoneAdd = maxStoneCount
                        GemLedger.saveEntity(hisRecord)
                    }
                }
                else -> {
                    saveRecordItem(record, userId)
                }
            }
        }
    }

    /**
     * Looks up a row by user, action code, action timestamp and amount; a match only gets the
     * server id and sync fields, otherwise a new synced entity is built. A duplicate later in the
     * same page matches the row saved for the earlier one.
     */
    fun saveRecordItem(record: ResponseDownloadGemsRecordItem, userId: String) {
        val record2 = GemLedger.findEntity(
            userId,
            record.actionCode,
            record.actionInfo.timestamp,
            record.stoneAdd
        )
        if (record2 == null) {
            val gemsRecord = GemEntity()
            gemsRecord.syncTimestamp = record.syncTimestamp
            gemsRecord.isSync = true
            gemsRecord.receiveTimestamp = record.actionInfo.timestamp
            gemsRecord.stoneAdd = record.stoneAdd
            gemsRecord.actionCode = record.actionCode
            gemsRecord.userId = userId
            gemsRecord.dataId = record.dataId
            gemsRecord.drawingUid = record.drawingUid
            gemsRecord.albumUid = record.actionInfo.albumUid
            gemsRecord.stampUid = record.actionInfo.stampUid
            gemsRecord.actionUid = record.actionInfo.actionUid
            // The server sends an integer; it is stored as text, the form uploadData compares with
            // "1".
            gemsRecord.isSumData = record.isSumData.toString()
            GemLedger.saveEntity(gemsRecord)
        } else {
            record2.syncTimestamp = record.syncTimestamp
            record2.isSync = true
            record2.dataId = record.dataId
            GemLedger.saveEntity(record2)
        }
    }

    /**
     * 重建历史汇总：删除汇总起始时间之前的记录；将 [汇总起始时间, endSumTime) 区间内按 actionCode 分组的记录，
     * 合并为每组一条带 isSumData=true 的汇总记录。
     */
    fun rebuildSummaryRecords(
        userId: String,
        isSumData: Boolean,
        endSumTime: Long,
        minSumDataCount: Int
    ) {
        val removeList: MutableList<GemEntity> = ArrayList()
        val sumDataHistoryList: MutableList<GemEntity> = ArrayList()
        val sumData = mutableMapOf<String?, Int>()
        val firstHisRecord = GemLedger.listActiveRecords(userId)
        // The first active record's timestamp is the cutoff; with no active records it is 0, so no
        // record with a non-negative timestamp is removed.
        val revStartTime = if (firstHisRecord.isNotEmpty()) firstHisRecord[0].receiveTimestamp else 0L
        val oldRecords = GemLedger.listUserRecords(userId)
        val groupedRecords = oldRecords.groupBy { it.actionCode }
        var calCount = 0
        // Per record: before the cutoff it is removed; in [cutoff, endSumTime) it is summed per
        // action code; at or after endSumTime it is left alone. With cutoff 1000 and end 5000, a
        // record at 500 is removed, records at 2000 (+3) and 4000 (+2) sum to 5, and one at 6000
        // stays.
        for (entry in groupedRecords.entries) {
            for (record in entry.value) {
                // 开始时间前面的
                if (record.receiveTimestamp < revStartTime) {
                    removeList.add(record)
                } else if (revStartTime <= record.receiveTimestamp && record.receiveTimestamp < endSumTime) {
                    // 当前时间 endSumTime 的前面
                    calCount++
                    val key = entry.key
                    val sumDataCount = sumData[key] ?: 0
                    sumData[key] = sumDataCount + record.stoneAdd
                    sumDataHistoryList.add(record)
                }
            }
        }
        // Pre-cutoff removal runs before the early return, so it happens even when no summary is
        // built; a null box store skips it.
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.remove(removeList)
        // calCount counts records across all groups, so minSumDataCount is compared with the total
        // in range, not with any one group.
        if (!isSumData || calCount < minSumDataCount || revStartTime >= endSumTime) {
            // 只在服务端判定为汇总用户，且数据条数达到下限时才做汇总
            return
        }
        val newUnitList: MutableList<GemEntity> = ArrayList()
        // One summary row per action code, dated endSumTime, with a null code stored as an empty
        // string.
        for ((key, value) in sumData) {
            // 汇总数据
            val unit = GemEntity()
            unit.userId = userId
            unit.actionCode = key ?: ""
            unit.stoneAdd += value.toInt()
            unit.receiveTimestamp = endSumTime
            unit.isSumData = 1.toString()
            // All four uid fields share one value, so summary rows for different codes differ only
            // in actionCode and amount.
            val uid = if (endSumTime > 0) endSumTime.toString() else "1678118400000"
            unit.drawingUid = uid
            unit.stampUid = uid
            unit.albumUid = uid
            unit.actionUid = uid
            newUnitList.add(unit)
        }
        // The summed originals are removed before the summary rows are put, so each in-range
        // amount is counted once.
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.remove(sumDataHistoryList) // 原始数据删除
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(newUnitList)
    }
}
