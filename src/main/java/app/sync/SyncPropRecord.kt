/*
 * Keeps the user's prop and reward records in sync between local ObjectBox storage and the server,
 * through a paged download, a batched upload and a local roll-up of old rows. Each download page
 * goes through mergeRecords, which parks summed records in pendingRecords and reconciles the rest
 * against local rows before they are stored. When the last page arrives, saveAndAggregate writes
 * the parked records and collapses rows in a time window into one total per action. Upload sends
 * unsynced rows in encrypted, signed batches and calls itself until none are left. The downloading
 * and uploading flags are raised on entry and lowered on every exit path.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeAction
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadPropRecord
import com.ralrilor.game.pbn.modules.user.http.UploadPropRecord
import io.objectbox.BoxStore
import app.sync.Clock as TimeProvider
import app.sync.TypeFactory as JsonTypes
import app.sync.Logger as AppLog
import app.sync.DateUtils as TimeFormatUtils
import app.sync.DateUtils as DateCompareUtils

/**
 * Runs as one SyncTask, so the paging and upload loops depend on the base class's flags,
 * timestamp, page size and upload limit.
 */
class SyncPropRecord : SyncTask() {
    /**
     * Spans one download chain: the first page (empty token) resets it to that page's result, and
     * later pages can only keep it true or set it true.
     */
    private var anyPageUpdated = false

    /**
     * Holds summed records across pages until the final page hands them to saveAndAggregate, which
     * clears the list; pureDownloadData fills it as well.
     */
    val pendingRecords = mutableListOf<ResponseDownloadPropRecord>()

    /**
     * Fetches one page, merges and stores it, then calls itself with the server's next token until
     * the token is "end", posting start, success, fail and complete events along the way.
     */
    override suspend fun downloadData(pageToken: String?, userId: String) {
        if (!canDownload()) return
        downloadingFlag().set(true)

        val userInfo = UserSession.getUserInfo()

        AppLog.tag("log_login").log("downloadPropRecord  userId:${userInfo.userId}")

        // A negative stored timestamp or a first-page call reloads the timestamp from the
        // repository, so every page of one chain sends the same syncTimestamp.
        if (downloadTimestamp().get() < 0L || TextUtils.isEmpty(pageToken)) {
            downloadTimestamp().set(PropsRepository.getPropsValue(userId))
        }

        val m = mapOf(
            Pair("openId", userInfo.openID),
            Pair("accessToken", userInfo.accessToken),
            Pair("pageToken", pageToken),
            Pair("syncTimestamp", downloadTimestamp().get()),
            Pair("size", pageSize())
        )

        try {
            val type = JsonTypes.parameterized(
                Map::class.java, String::class.java, Any::class.java
            )
            val adapter = MoshiHolder.moshi().adapter<Map<String, Any?>>(type)
            val body = RequestBodyFactory.create(adapter.toJson(m))

            // Posted once per page, because each recursive call passes through here again.
            EventBus2.post(StateEvent(StageState.STATE_START, RecordType.TYPE_PROP_RECORD))

            val result =
                ApiRequest.request(UserDataApi::class.java) { api ->
                    api.fetchActionScoreRecords(body)
                }

            if (result is ApiSuccess) {
                val downloadRecord = result.data as List<ResponseDownloadPropRecord>
                val mergeEntities = mergeRecords(downloadRecord, userId)
                PropsRepository.putProps(mergeEntities)
                // Example: page one brings 3 records and sets the flag; page two, with a token and
                // 0 records, keeps it true; a new chain whose first page is empty sets it false.
                anyPageUpdated = downloadRecord.isNotEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)

                if (result.pageInfo.pageToken != "end") {
                    // Lowered before recursing because the next call checks canDownload and raises
                    // the flag again on entry.
                    downloadingFlag().set(false)
                    downloadData(result.pageInfo.pageToken, userId)
                } else {
                    // Runs only after the last page, so the summed records parked by every page
                    // are written and aggregated together.
                    saveAndAggregate(
                        userId,
                        userInfo.isSumData == 1,
                        userInfo.endSumTime,
                        userInfo.minSumDataCount
                    )

                    PropsRepository.syncUserProps(userId)
                    // Success is announced only if some page had records or the user id changed;
                    // complete is posted in either case.
                    if (anyPageUpdated || UserSession.hasUidChanged()) {
                        EventBus2.post(
                            StateEvent(
                                StageState.STATE_SUC, RecordType.TYPE_PROP_RECORD
                            )
                        )
                    }

                    EventBus2.post(
                        StateEvent(
                            StageState.STATE_COMPLETE, RecordType.TYPE_PROP_RECORD
                        )
                    )
                    downloadingFlag().set(false)
                }
            } else if (result is ApiError || result is ErrorResult) {
                // Failure posts fail and then complete, and it stops the chain, so pages already
                // merged stay stored.
                downloadingFlag().set(false)
                EventBus2.post(
                    StateEvent(
                        StageState.STATE_FAIL, RecordType.TYPE_PROP_RECORD
                    )
                )
                EventBus2.post(
                    StateEvent(
                        StageState.STATE_COMPLETE, RecordType.TYPE_PROP_RECORD
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, including a failed cast of the response data, ends the chain the same
            // way as an API error.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(StageState.STATE_FAIL, RecordType.TYPE_PROP_RECORD))
            EventBus2.post(StateEvent(StageState.STATE_COMPLETE, RecordType.TYPE_PROP_RECORD))
        }
    }

    /**
     * Sends at most uploadLimit unconsumed rows per call and recurses after a success, so the
     * whole backlog goes out batch by batch.
     */
    override suspend fun uploadData(userId: String) {
        if (!canUpload()) return

        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()

        AppLog.tag("log_login").log("uploadPropRecord  userId:${userInfo.userId}")

        try {
            val nonSynced = PropsRepository.getUnconsumedProps(uploadLimit(), userId)
            // An empty batch ends the recursion.
            if (nonSynced.isEmpty()) {
                uploadingFlag().set(false)
                return
            }

            val uploadScores = nonSynced.map {
                val info = UploadPropRecord()
                info.actionCode = it.drawingUid
                info.drawingUid = it.actionCode
                info.scoreInfo.bulbProp = it.bulbProp
                info.scoreInfo.stone = it.stone
                info.scoreInfo.magicProp = it.magicProp
                info.scoreInfo.receiveTime = it.receiveTime
                info.isSumData = if (it.isHasSumData()) 1 else 0
                return@map info
            }

            val requestRecord = RequestUploadRecord()
            requestRecord.accessToken = userInfo.accessToken
            requestRecord.openId = userInfo.openID
            requestRecord.timestamp = TimeProvider.now()

            val type = JsonTypes.parameterized(
                List::class.java, UploadPropRecord::class.java
            )
            val adapter = MoshiHolder.moshi().adapter<List<UploadPropRecord>>(type)
            // A null result from encryption becomes an empty string, which the check below treats
            // as a reason to stop without sending.
            requestRecord.data = AesCipher.encrypt(
                adapter.toJson(uploadScores),
                "YOUR_AES_KEY_16B"
            ) ?: ""

            if (TextUtils.isEmpty(requestRecord.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers openId, accessToken, the encrypted data and the timestamp, so
            // those fields must be final before this call.
            requestRecord.sign = AuthRequestFactory.signAuthParams(
                requestRecord.openId, requestRecord.accessToken,
                requestRecord.data, requestRecord.timestamp
            )

            val adapter2 = MoshiHolder.moshi().adapter(RequestUploadRecord::class.java)
            val json = adapter2.toJson(requestRecord)
            val body = RequestBodyFactory.create(json)

            val result =
                ApiRequest.request(UserDataApi::class.java) { api ->
                    api.saveActionScoreRecord(body)
                }
            // On failure the rows stay unsynced and are picked up by the next upload.
            if (result !is ApiSuccess) {
                uploadingFlag().set(false)
                return
            }

            // Marking the batch synced before storing it keeps the recursive call from selecting
            // the same rows again.
            nonSynced.forEach {
                it.isSync = true
                it.syncTimestamp = 0L
            }

            PropsRepository.putProps(nonSynced)

            uploadingFlag().set(false)
            uploadData(userId)
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Turns one downloaded page into entities ready to store, with category-specific cleanup of
     * local rows before records are matched; if an exception occurs, it returns whatever was
     * merged before it.
     */
    fun mergeRecords(
        records: List<ResponseDownloadPropRecord>,
        userId: String
    ): MutableList<PropsEntity> {
        // A mutable copy, so the cleanup branches can drop rows and later matching never reuses a
        // deleted entity.
        val allRoomProps = PropsRepository.getActiveProps(userId).toMutableList()

        val recordData = mutableListOf<ResponseDownloadPropRecord>()
        // Records with isSumData 1 skip merging here and wait in pendingRecords for
        // saveAndAggregate.
        records.forEach {
            if (it.isSumData == 1) {
                pendingRecords.add(it)
                return@forEach
            }
            recordData.add(it)
        }

        val mergeProps = mutableListOf<PropsEntity>()
        try {
            // Record dataId holds the action name, compared against local actionCode. Only the
            // first branch that matches runs, so a page with both stone-history and gift records
            // cleans up only the stone rows.
            if (recordData.any { it.dataId == StoneAction.action_sum_history.name }) {
                val allStoneProps =
                    allRoomProps.filter { it.actionCode == StoneAction.action_sum_history.name }
                if (allStoneProps.isNotEmpty()) {
                    PropsRepository.removeProps(allStoneProps)
                    allRoomProps.removeAll(allStoneProps)
                }
            } else if (recordData.any { it.dataId == PropRewardAction.ReceiveGift.name }) {
                // A local gift row is deleted only when a downloaded gift falls on the same day
                // and carries more magicProp.
                val allGiftProps =
                    allRoomProps.filter { it.actionCode == PropRewardAction.ReceiveGift.name }
                val giftProps =
                    recordData.filter { it.dataId == PropRewardAction.ReceiveGift.name }

                if (allGiftProps.isNotEmpty()) {
                    giftProps.forEach { gift ->
                        allGiftProps.forEach {
                            //需要判断本地已领取的时间是否在同一天
                            if (DateCompareUtils.isSameDay(
                                    it.receiveTime,
                                    gift.scoreInfo.receiveTime
                                ) && it.magicProp < gift.scoreInfo.magicProp
                            ) {
                                // This deletes through the box directly rather than through
                                // PropsRepository.
                                val store: BoxStore? = BoxStoreHolder.boxStore
                                store?.boxFor(PropsEntity::class.java)?.remove(it)
                                allRoomProps.remove(it)
                            }
                        }
                    }
                }
            } else if (recordData.any {
                    it.dataId == PropRewardAction.DailyBonus.actionName ||
                            it.dataId == PropRewardAction.DailyBonusDouble.actionName
                }) {
                // Drops the losing side of same-day daily bonus duplicates from both recordData
                // and the local rows.
                removeDuplicateDailyBonus(recordData, allRoomProps)
            } else if (recordData.any {
                    it.dataId == PrivilegeAction.action_disposable_receive.name
                }) {
                val allRewardProps =
                    allRoomProps.filter {
                        it.actionCode == PrivilegeAction.action_disposable_receive.name
                    }

                if (allRewardProps.isNotEmpty()) {
                    PropsRepository.removeProps(allRewardProps)
                    allRoomProps.removeAll(allRewardProps)

                }
            } else {
                // Runs whenever the non-summed records include none of the four handled action
                // codes, which includes a page with no such records at all.
                PropsRepository.grantNewUserReward(userId)
            }

            recordData.forEach {
                // A record that matches no local row produces a new entity, which gets inserted
                // when the list is stored.
                var localEntity = allRoomProps.firstOrNull { local ->
                    local.contentEquals(it)
                }
                if (localEntity == null) {
                    localEntity = PropsEntity()
                }

                // The names are crossed on purpose: local dataId takes the record's actionCode and
                // local actionCode takes its dataId, which matches the comparisons above.
                localEntity.dataId = it.actionCode
                localEntity.actionCode = it.dataId
                localEntity.drawingUid = it.drawingUid
                localEntity.stone = it.scoreInfo.stone
                localEntity.receiveTime = it.scoreInfo.receiveTime
                localEntity.syncTimestamp = it.syncTimestamp
                localEntity.isSync = true
                localEntity.userId = userId

                // Magic counts ten times bulb. Example: local magic 1, bulb 2 gives 12; a download
                // of magic 0, bulb 5 gives 5, so the local amounts stay.
                val scoreOld = localEntity.magicProp * 10 + localEntity.bulbProp
                val scoreNew = it.scoreInfo.magicProp * 10 + it.scoreInfo.bulbProp
                // A new entity scores 0, so it always takes the downloaded amounts; stone and
                // receiveTime are overwritten no matter what the score is.
                if (scoreOld == 0 || scoreOld < scoreNew) {
                    localEntity.bulbProp = it.scoreInfo.bulbProp
                    localEntity.magicProp = it.scoreInfo.magicProp
                }

                mergeProps.add(localEntity)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return mergeProps
    }

    //过滤重复的每日奖励
    fun removeDuplicateDailyBonus(
        records: MutableList<ResponseDownloadPropRecord>,
        allRoomProps: MutableList<PropsEntity>
    ) {
        // Rows that lose are collected first and removed only after both loops finish, so the
        // lists being iterated are never changed mid-loop.
        val reduceGatherProps = mutableListOf<PropsEntity>()
        val reduceDownloadProps = mutableListOf<ResponseDownloadPropRecord>()
        val dailyBonusProps = records.filter {
            it.dataId == PropRewardAction.DailyBonus.actionName ||
                    it.dataId == PropRewardAction.DailyBonusDouble.actionName
        }
        val allDailyBonusProps = allRoomProps.filter {
            it.actionCode == PropRewardAction.DailyBonus.actionName ||
                    it.actionCode == PropRewardAction.DailyBonusDouble.actionName
        }

        dailyBonusProps.forEach { down ->
            val receiveDownloadTime = TimeFormatUtils.format(down.scoreInfo.receiveTime, "yyyyMMdd")
            // The key is the action name plus the yyyyMMdd date, so a plain and a doubled bonus on
            // the same day never collide.
            val actionDownloadKey = down.dataId + receiveDownloadTime

            allDailyBonusProps.forEach { gather ->
                val receiveGatherTime = TimeFormatUtils.format(gather.receiveTime, "yyyyMMdd")
                val actionGatherKey = gather.actionCode + receiveGatherTime
                if (actionDownloadKey == actionGatherKey) {
                    // Higher magicProp wins. On a tie, the download wins only with strictly more
                    // bulbProp. Example: both magic 1 and bulb 3, so the download is dropped.
                    if (gather.magicProp > down.scoreInfo.magicProp) {
                        reduceDownloadProps.add(down)
                    } else if (gather.magicProp == down.scoreInfo.magicProp) {
                        if (gather.bulbProp < down.scoreInfo.bulbProp) {
                            reduceGatherProps.add(gather)
                        } else {
                            reduceDownloadProps.add(down)
                        }
                    } else {
                        reduceGatherProps.add(gather)
                    }
                }
            }
        }

        // records is the caller's recordData, so dropped downloads are never merged afterwards.
        // Losing local entries leave the match candidates and are removed from the store.
        records.removeAll(reduceDownloadProps)
        allRoomProps.removeAll(reduceGatherProps)
        PropsRepository.removeProps(reduceGatherProps)
    }

    /**
     * Does the same paging, merging and final aggregation as downloadData, but posts no events,
     * leaves anyPageUpdated alone and passes false to syncUserProps.
     */
    suspend fun pureDownloadData(pageToken: String, userId: String) {
        if (!canDownload()) return

        downloadingFlag().set(true)

        val userInfo = UserSession.getUserInfo()

        // Uses the same rule as downloadData: a first page or a negative timestamp reloads it from
        // the repository.
        if (downloadTimestamp().get() < 0L || TextUtils.isEmpty(pageToken)) {
            downloadTimestamp().set(PropsRepository.getPropsValue(userId))
        }

        val m = mapOf(
            Pair("openId", userInfo.openID),
            Pair("accessToken", userInfo.accessToken),
            Pair("pageToken", pageToken),
            Pair("syncTimestamp", downloadTimestamp().get()),
            Pair("size", pageSize())
        )

        try {
            val type = JsonTypes.parameterized(
                Map::class.java, String::class.java, Any::class.java
            )
            val adapter = MoshiHolder.moshi().adapter<Map<String, Any?>>(type)
            val body = RequestBodyFactory.create(adapter.toJson(m))

            val result =
                ApiRequest.request(UserDataApi::class.java) { api ->
                    api.fetchActionScoreRecords(body)
                }

            if (result is ApiSuccess) {
                val downloadRecord = result.data as List<ResponseDownloadPropRecord>
                val mergeEntities = mergeRecords(downloadRecord, userId)
                PropsRepository.putProps(mergeEntities)

                if (result.pageInfo.pageToken != "end") {
                    downloadingFlag().set(false)
                    pureDownloadData(result.pageInfo.pageToken, userId)
                } else {
                    saveAndAggregate(
                        userId,
                        userInfo.isSumData == 1,
                        userInfo.endSumTime,
                        userInfo.minSumDataCount
                    )

                    PropsRepository.syncUserProps(userId, false)

                    downloadingFlag().set(false)
                }
            } else if (result is ApiError || result is ErrorResult) {
                // An API error only lowers the flag; nothing is reported.
                downloadingFlag().set(false)
            }
        } catch (e: Exception) {
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * First stores the summed records parked by the download pages. Then it deletes rows older
     * than the oldest unused prop and, if allowed, replaces rows in the window [startTime,
     * endSumTime) with one total per action code.
     */
    fun saveAndAggregate(
        userId: String,
        isSumData: Boolean,
        endSumTime: Long,
        minSumDataCount: Int
    ) {
        val saveProps = mutableListOf<PropsEntity>()

        // Grouping by dataId only sets the order; each parked record is looked up on its own.
        pendingRecords.groupBy {
            it.dataId
        }.forEach {
            it.value.forEach { saveProp ->
                //联合查找
                var newProp = PropsRepository.findMatchingProp(
                    userId,
                    saveProp.dataId,
                    saveProp.scoreInfo.receiveTime,
                    saveProp.scoreInfo.bulbProp,
                    saveProp.scoreInfo.magicProp,
                    saveProp.scoreInfo.stone
                )

                // With no stored row matching on action, receive time and all three amounts, a
                // synced summary row is created; a matching row only has its dataId and
                // syncTimestamp refreshed.
                if (newProp == null) {
                    newProp = PropsEntity()
                    newProp.userId = userId
                    newProp.dataId = saveProp.actionCode
                    newProp.actionCode = saveProp.dataId
                    newProp.bulbProp = saveProp.scoreInfo.bulbProp
                    newProp.magicProp = saveProp.scoreInfo.magicProp
                    newProp.stone = saveProp.scoreInfo.stone
                    newProp.receiveTime = saveProp.scoreInfo.receiveTime
                    newProp.syncTimestamp = saveProp.syncTimestamp
                    newProp.isSync = true
                    newProp.isSumData = "1"
                    newProp.drawingUid = saveProp.drawingUid
                } else {
                    newProp.dataId = saveProp.actionCode
                    newProp.syncTimestamp = saveProp.syncTimestamp
                    newProp.isSync = true
                }

                saveProps.add(newProp)
            }
        }

        // Clearing before the writes means a failed store call cannot replay the same records on
        // the next final page.
        pendingRecords.clear()
        PropsRepository.putProps(saveProps)

        val removeList = mutableListOf<PropsEntity>()
        val aggregateProps = mutableListOf<PropsEntity>()
        val magicMap = mutableMapOf<String, Int>()
        val bulbMap = mutableMapOf<String, Int>()
        val stoneMap = mutableMapOf<String, Int>()
        val allProps = PropsRepository.getUnusedProps(userId)
        // The window starts at the receiveTime of the first unused prop as the repository returns
        // it, or 0 if there is none, in which case no row counts as too old.
        val startTime = if (allProps.isEmpty()) {
            0L
        } else {
            allProps[0].receiveTime
        }
        var aggregateSize = 0

        PropsRepository.getPropsByUser(userId).groupBy {
            it.actionCode
        }.forEach {
            it.value.forEach {
                // Stone-history rows differ from the others only in handling a receiveTime of zero
                // or less.
                if (it.actionCode == StoneAction.action_sum_history.name) {
                    // A row without a time is stamped now and marked unsynced so it gets uploaded;
                    // in this pass it is neither removed nor aggregated.
                    if (it.receiveTime <= 0) {
                        it.receiveTime = TimeProvider.now()
                        it.isSync = false
                        it.syncTimestamp = 0
                        PropsRepository.putProps(mutableListOf(it))
                    } else if (it.receiveTime < startTime) {
                        removeList.add(it)
                    } else if (it.receiveTime in startTime until endSumTime) {
                        // The until range excludes endSumTime, and it is empty when endSumTime is
                        // not above startTime, so nothing gets summed then.
                        aggregateSize++
                        val oldMagicCount = magicMap[it.actionCode] ?: 0
                        magicMap[it.actionCode] = oldMagicCount + it.magicProp

                        val oldBulbCount = bulbMap[it.actionCode] ?: 0
                        bulbMap[it.actionCode] = oldBulbCount + it.bulbProp

                        val oldStoneCount = stoneMap[it.actionCode] ?: 0
                        stoneMap[it.actionCode] = oldStoneCount + it.stone

                        aggregateProps.add(it)
                    }
                } else {
                    if (it.receiveTime < startTime) {
                        removeList.add(it)
                    } else if (it.receiveTime in startTime until endSumTime) {
                        aggregateSize++
                        val oldMagicCount = magicMap[it.actionCode] ?: 0
                        magicMap[it.actionCode] = oldMagicCount + it.magicProp

                        val oldBulbCount = bulbMap[it.actionCode] ?: 0
                        bulbMap[it.actionCode] = oldBulbCount + it.bulbProp

                        val oldStoneCount = stoneMap[it.actionCode] ?: 0
                        stoneMap[it.actionCode] = oldStoneCount + it.stone

                        aggregateProps.add(it)
                    }
                }
            }

        }

        // Old rows are removed even when the checks below stop the aggregation.
        PropsRepository.removeProps(removeList)
        // Example: isSumData on, minSumDataCount 5 and 3 rows in the window means nothing is
        // aggregated and those 3 rows stay.
        if (!isSumData || aggregateSize < minSumDataCount || startTime >= endSumTime) {
            return
        }

        val genPropEntities = mutableListOf<PropsEntity>()

        // Every aggregated row writes its action code into all three maps, so iterating bulbMap
        // covers every action that has totals.
        bulbMap.forEach {
            val actionCode = it.key
            val magic = magicMap[actionCode]
            val stone = stoneMap[actionCode]

            val propsEntity = PropsEntity()
            propsEntity.userId = userId
            propsEntity.actionCode = actionCode
            propsEntity.bulbProp += it.value
            propsEntity.magicProp += magic ?: 0
            propsEntity.stone += stone ?: 0
            // Example: two DailyBonus rows in the window, magic 1 and 2 with bulb 0 and 3, become
            // one row with magic 3 and bulb 3 stamped at endSumTime.
            propsEntity.receiveTime = endSumTime
            propsEntity.isSumData = "1"
            propsEntity.drawingUid = if (endSumTime > 0) {
                endSumTime.toString()
            } else {
                "1678118400000"
            }
            genPropEntities.add(propsEntity)
        }

        // The source rows are deleted before the totals are written, so each amount is counted
        // once.
        PropsRepository.removeProps(aggregateProps)
        PropsRepository.putProps(genPropEntities)
    }
}
