/*
 * Keeps the user's achievement records in step between the local database and the server, in both
 * directions. downloadData posts each page's parameters as JSON and merges the returned entries
 * into the user's local records through mapToAchievement. It saves the merged records and calls
 * itself with the next page token until the server returns "end", posting start, fail, success and
 * complete events. uploadData turns a limited batch of local records into an encrypted, signed
 * request, marks the batch as synced on success and calls itself for the next batch. The
 * downloading and uploading flags from SyncTask gate each entry, and anyPageUpdated carries state
 * across the recursive page calls.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.getLatestRecordTime
import com.ralrilor.game.pbn.modules.achievement.db.getLimitedRecords
import com.ralrilor.game.pbn.modules.achievement.db.getOpenAppValue
import com.ralrilor.game.pbn.modules.achievement.db.getRecordsByUser
import com.ralrilor.game.pbn.modules.achievement.db.saveRecordCollection
import com.ralrilor.game.pbn.modules.achievement.db.saveRecordList
import com.ralrilor.game.pbn.modules.achievement.db.setOpenAppValue
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseAchievement
import com.ralrilor.game.pbn.modules.user.http.UploadAchievementRecord
import kotlin.math.max
import app.sync.MoshiHolder as JsonHelper
import app.sync.StageState as SyncState

class SyncAchievementRecord : SyncTask() {
    /**
     * Tracks whether any page of the current download chain returned data. On the first page
     * (empty pageToken) it is set from that page alone, and on later pages it is ORed in. Example:
     * page one has data and sets it true, then an empty page two with a token keeps it true.
     */
    private var anyPageUpdated = false

    override suspend fun downloadData(
        pageToken: String?,
        userToken: String
    ) {
        if (!canDownload()) {
            return
        }
        downloadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        Logger.tag("log_login")
            .debug("downloadPropRecord  userId:" + userInfo.userId)
        // On a continuation page with a non-negative timestamp, the stored timestamp is kept, so
        // every page of one chain sends the same syncTimestamp. Otherwise the timestamp is
        // reloaded from the latest local record time for this user.
        if (downloadTimestamp().get() >= 0 && !TextUtils.isEmpty(pageToken)) {
        } else {
            downloadTimestamp().set(getLatestRecordTime(userToken))
        }
        val params = mapOf(
            "openId" to userInfo.openID,
            "accessToken" to userInfo.accessToken,
            "pageToken" to pageToken,
            "syncTimestamp" to downloadTimestamp().get(),
            "size" to pageSize()
        )
        try {
            EventBus2.post(StateEvent(SyncState.STATE_START, RecordType.TYPE_ACHIEVEMENT_RECORD))
            val body = RequestBodyFactory.create(
                JsonHelper.moshi()
                    .adapter<Map<String, Any?>>(
                        TypeFactory.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)
                    )
                    .toJson(params)
            )
            val apiResponse = ApiRequest.request(SyncApi::class.java) {
                fetchAchievementRecords(body)
            }
            // An API or network error clears the flag and posts FAIL then COMPLETE, so a later
            // call can start a fresh download.
            if (apiResponse is ApiError || apiResponse is NetworkError) {
                downloadingFlag().set(false)
                EventBus2.post(StateEvent(SyncState.STATE_FAIL, RecordType.TYPE_ACHIEVEMENT_RECORD))
                EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, RecordType.TYPE_ACHIEVEMENT_RECORD))
                return
            }
            if (apiResponse is ApiSuccess) {
                Logger.tag("解锁成就").info("下载成就完成")
                // Local records are keyed by code followed by level, the same key mapToAchievement
                // builds from each server entry. That lets a server entry replace or update the
                // matching local record.
                val mapByUser = getRecordsByUser(userToken).associateBy {
                    "${it.code}${it.level}"
                }.toMutableMap()
                val resultMap = mapToAchievement(
                    apiResponse.data,
                    mapByUser,
                    userToken
                )
                saveRecordCollection(resultMap)
                anyPageUpdated = !apiResponse.data.isNullOrEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)
                // Keep fetching pages until the server marks the last one with "end".
                if (apiResponse.pageInfo.pageToken != "end") {
                    // The flag is cleared before recursing because the recursive call starts with
                    // canDownload and then sets the flag again itself.
                    downloadingFlag().set(false)
                    downloadData(apiResponse.pageInfo.pageToken, userToken)
                    return
                } else {
                    // STATE_SUC is posted only when a page of this download had data or the uid
                    // changed. STATE_COMPLETE is posted in every case.
                    if (anyPageUpdated || UserSession.hasUidChanged()) {
                        EventBus2.post(StateEvent(SyncState.STATE_SUC, RecordType.TYPE_ACHIEVEMENT_RECORD))
                    }
                    EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, RecordType.TYPE_ACHIEVEMENT_RECORD))
                    downloadingFlag().set(false)
                    return
                }
            }
        } catch (e: Exception) {
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(SyncState.STATE_FAIL, RecordType.TYPE_ACHIEVEMENT_RECORD))
            EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, RecordType.TYPE_ACHIEVEMENT_RECORD))
        }
    }

    override suspend fun uploadData(
        userToken: String
    ) {
        if (!canUpload()) {
            return
        }
        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        try {
            val records = getLimitedRecords(
                uploadLimit(), userToken
            )

            // An empty batch is the point where the recursive upload chain stops.
            if (records.isEmpty()) {
                uploadingFlag().set(false)
                return
            }

            var achievementMaxLevel = 0
            val uploadRecords = mutableListOf<UploadAchievementRecord>()
            records.forEach { record ->
                val uploadRecord = UploadAchievementRecord()
                uploadRecord.receiveTime = record.receiveTime
                uploadRecord.achieveTargetTime = record.achieveTargetTime
                uploadRecord.completeCount = record.completeCount
                uploadRecord.targetCount = record.targetCount
                uploadRecord.level = record.level
                // Every record in the batch carries the same per-user open-app value, not a value
                // stored on the record.
                uploadRecord.lastOpenTime = getOpenAppValue(userToken)
                uploadRecord.achievementCode = record.code
                if (uploadRecord.achievementCode == AchievementType.Share.code) {
                    achievementMaxLevel = max(uploadRecord.level, achievementMaxLevel)
                }
                uploadRecords.add(uploadRecord)
            }

            val json = JsonHelper.moshi().adapter<List<UploadAchievementRecord>>(
                TypeFactory.newParameterizedType(MutableList::class.java, UploadAchievementRecord::class.java)
            ).toJson(uploadRecords)
            // If encryption returns null, data becomes an empty string, and the check below then
            // ends the upload without sending anything.
            val encryptedData =
                AesCipher.encrypt(json, "YOUR_AES_KEY_16B")
            val api = RequestUploadRecord().apply {
                accessToken = userInfo.accessToken
                openId = userInfo.openID
                timestamp = Clock.now()
                data = encryptedData ?: ""
            }
            if (TextUtils.isEmpty(api.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers openId, accessToken, encrypted data and timestamp, so it must
            // be computed after those fields are filled in.
            api.sign = AuthRequestFactory.signAuthParams(
                api.openId,
                api.accessToken,
                api.data,
                api.timestamp
            )
            val finalPropRecordJson =
                JsonHelper.moshi().adapter(RequestUploadRecord::class.java).toJson(api)
            val finalPropRecordBody = RequestBodyFactory.create(finalPropRecordJson)
            val response = ApiRequest.request(SyncApi::class.java) {
                saveAchievementRecord(
                    finalPropRecordBody
                )
            }
            // On any non-success response the records are left unchanged in the database and the
            // chain stops.
            if (response !is ApiSuccess) {
                uploadingFlag().set(false)
                return
            }
            records.forEach {
                it.isSync = true
                it.syncTime = 0L
            }
            // The batch is saved as synced before the recursive call, so the next
            // getLimitedRecords call reads the database after this update.
            saveRecordList(records)
            uploadingFlag().set(false)
            // Upload the next batch of unsynced records.
            uploadData(userToken)
        } catch (e: Exception) {
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Merges server entries into the map of local records, taking the larger value of each counter
     * and time field. It returns every value in the map, including local records the server did
     * not mention. It also raises the stored open-app value to the largest lastOpenTime seen and
     * saves it once at the end.
     */
    private suspend fun mapToAchievement(
        list: List<ResponseAchievement>,
        map: MutableMap<String, AchievementRecord>,
        userId: String
    ): Collection<AchievementRecord> {
        Logger.tag("解锁成就").info("开始合并服务端数据与本地数据库数据")
        var openAppColumn = getOpenAppValue(userId)
        // OpenApp beans are keyed by targetCount, so a server record can be matched to the bean
        // that has the same target.
        val mapOpenAppBeanList =
            AchievementManager.loadBeans()?.filter { it.code == AchievementType.OpenApp.code }
                ?.associateBy { it.targetCount }
        val serverOpenAppRecord =
            list.filter { it.achievementCode == AchievementType.OpenApp.code }.firstOrNull()
        var tempList = list
        serverOpenAppRecord?.let {
            // Conversion runs only when the beans include one keyed by 2 and the first server
            // OpenApp entry has no bean for its targetCount or a different level. The whole list
            // is then replaced by the result of covertOpenAppRecordForServer.
            if (!mapOpenAppBeanList.isNullOrEmpty() && mapOpenAppBeanList[2] != null) {
                val mapOpenAppBean = mapOpenAppBeanList[it.targetCount]
                if (mapOpenAppBean == null || mapOpenAppBean.level != it.level) {
                    tempList = AchievementManager.covertOpenAppRecordForServer(list, userId)
                }
            }
        }
        tempList.forEach {
            val key = "${it.achievementCode}${it.level}"
            // With no local match, a new AchievementRecord is created, and its default field
            // values take part in the max comparisons below.
            val localAchievementRecord = map[key] ?: AchievementRecord()
            val completeCount = max(
                it.completeCount,
                localAchievementRecord.completeCount
            )
            val targetCount = max(
                it.targetCount,
                localAchievementRecord.targetCount
            )
            val receiveTime = max(
                it.receiveTime, localAchievementRecord.receiveTime
            )
            localAchievementRecord.userId = userId
            localAchievementRecord.completeCount = completeCount
            // The server timestamp is only kept when the server values are the newest ones.
            localAchievementRecord.syncTime =
                if (it.completeCount == completeCount && it.targetCount == targetCount
                    && it.receiveTime == receiveTime
                ) {
                    it.syncTimestamp
                } else {
                    0L
                }

            // isSync follows from syncTime. Example: the server has completeCount 5 and the local
            // record has 7, so the merge gives 7 and syncTime becomes 0. The record is then marked
            // unsynced and stays pending for upload. If the server values are all at least the
            // local ones, the server timestamp is kept, and isSync is true whenever that timestamp
            // is non-zero.
            localAchievementRecord.isSync = localAchievementRecord.syncTime != 0L
            localAchievementRecord.targetCount = targetCount
            // Level and code are always taken from the server entry. For an existing record they
            // already match, because both form the map key.
            localAchievementRecord.level = it.level
            localAchievementRecord.receiveTime = receiveTime
            localAchievementRecord.achieveTargetTime = max(
                it.achieveTargetTime,
                localAchievementRecord.achieveTargetTime
            )
            localAchievementRecord.code = it.achievementCode
            map[key] = localAchievementRecord
            // openAppColumn only ever grows, so an older lastOpenTime from the server never lowers
            // the local value.
            openAppColumn = max(openAppColumn, it.lastOpenTime)
        }
        setOpenAppValue(openAppColumn, userId)
        // The result is the map's live values view and includes every local record for this user,
        // changed or not.
        return map.values
    }
}
