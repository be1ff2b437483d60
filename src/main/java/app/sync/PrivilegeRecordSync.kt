/*
 * Syncs privilege records between local PrivilegeRecordDao storage and the server in both
 * directions. downloadData fetches server records page by page, merges each page through
 * mergeRecords, and calls itself with the next page token until the token is "end". uploadData
 * sends unsynced local rows in batches, encrypted and signed, marks them synced once the server
 * accepts them, and calls itself until a batch comes back empty. Each direction sets its own flag
 * at the start and clears it on every exit it handles, and exceptions go to Crashlytics.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.UploadPrivilegeRecord

class PrivilegeRecordSync : SyncTask() {

    override suspend fun downloadData(cursor: String?, userId: String) {
        if (!canDownload()) return
        downloadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        Logger.withTag("log_login").log("downloadRecord  userId:$userId")
        // The stored timestamp is reloaded only on the first page (empty cursor) or when it is
        // unset (negative), so every page of one run sends the same syncTimestamp. For example, a
        // call with a null cursor loads the DAO time, and a following call with cursor "p2" reuses
        // it.
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(cursor)) {
            val timestamp = PrivilegeRecordDao.getLastSyncTime(userId)
            downloadTimestamp().set(timestamp)
        }

        try {
            val requestPairs = mapOf(
                "openId" to userInfo.openID,
                "accessToken" to userInfo.accessToken,
                "pageToken" to cursor,
                "syncTimestamp" to downloadTimestamp().get(),
                "size" to pageSize()
            )
            val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val json = MoshiHolder.moshi().adapter<Map<String, Any?>>(type).toJson(requestPairs)
            val body = RequestBodyFactory.create(json)
            val result = ApiRequest.request(SyncApi::class.java) { api -> api.fetchPrivilegeRecords(body) }

            if (result is ApiError || result is ErrorResult) {
                downloadingFlag().set(false)
            } else if (result is ApiSuccess) {
                mergeRecords(userId, result.data)
                val listApiBean = result.pageInfo
                val nextCursor = listApiBean.pageToken
                // The server marks the last page with the token "end", and only then is the user's
                // lastSyncTime set to the current clock.
                if (nextCursor == "end") {
                    // 成功
                    val time = Clock.now()
                    UserSession.updateUserInfo { lastSyncTime = time }
                    downloadingFlag().set(false)
                } else {
                    // The flag is cleared before recursing, and the nested call runs its own
                    // canDownload guard and sets the flag again for the next page.
                    downloadingFlag().set(false)
                    downloadData(nextCursor, userId)
                }
            }
        } catch (t: Exception) {
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    override suspend fun uploadData(userId: String) {
        if(!canUpload()) return
        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        // The batch query and the recursive call use the session's user id, not the userId
        // argument.
        val curUserId = userInfo.userId
        Logger.withTag("log_login").log("uploadRecording  userId:$curUserId")
        try {
            //循环上传权益数据
            val localRecords =
                PrivilegeRecordDao.getUnsyncedRecords(curUserId, uploadLimit())
            // An empty batch is how the recursive upload loop ends once every unsynced row has
            // been sent.
            if (localRecords.isEmpty()) {
                // 成功
                uploadingFlag().set(false)
                return
            }
            //构架待上传的数据
            val data = localRecords.map { record ->
                UploadPrivilegeRecord().apply {
                    this.actionCode = record.actionCode
                    this.userUid = record.userUid
                    this.receiveTimestamp = record.receiveTimestamp
                    this.expiredTimestamp = record.expiredTimestamp
                }
            }
            val jsonObj = RequestUploadRecord().apply {
                this.accessToken = userInfo.accessToken
                this.openId = userInfo.openID
                this.timestamp = Clock.now()
            }
            val type = TypeFactory.newParameterizedType(List::class.java, UploadPrivilegeRecord::class.java)
            val jsonList = MoshiHolder.moshi().adapter<List<UploadPrivilegeRecord>>(type).toJson(data)
            // A null result from encryption becomes an empty string, which the check below treats
            // as a reason to skip sending.
            val encryptData = AesCipher.encrypt(jsonList, "YOUR_AES_KEY_16B") ?: ""
            jsonObj.data = encryptData
            if(!TextUtils.isEmpty(jsonObj.data)) {
                // The signature covers openId, accessToken, the encrypted data and the timestamp,
                // so it has to be computed after data is set.
                jsonObj.sign = AuthRequestFactory.signAuthParams(jsonObj.openId, jsonObj.accessToken, jsonObj.data, jsonObj.timestamp)
                val json = MoshiHolder.moshi().adapter(RequestUploadRecord::class.java).toJson(jsonObj)
                val body = RequestBodyFactory.create(json)
                val result = ApiRequest.request(SyncApi::class.java) { api -> api.savePrivilegeRecord(body) }

                // On a reply that is not a success, the rows stay unsynced and the loop stops.
                if(result !is ApiSuccess) {
                    // 上传记录失败
                    uploadingFlag().set(false)
                    return
                }
                // 保存同步状态
                localRecords.forEach{it.isSync = true}
                PrivilegeRecordDao.saveRecords(localRecords)

                // 成功
                uploadingFlag().set(false)

                // 继续上传
                uploadData(curUserId)
            }
            else {
                uploadingFlag().set(false)
            }

        } catch (t: Exception) {
            // 上传失败
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    /**
     * Matches each server record to a local row by user, actionCode and receiveTimestamp. A record
     * with no match is inserted as synced. A matched row takes the server's dataId and
     * syncTimestamp and keeps the later expiry.
     */
    fun mergeRecords(userUid: String, records: List<PrivilegeRecord>) {
        records.forEach {
            val recordEntity = PrivilegeRecordDao
                .findRecordByTimestamp(userUid, it.actionCode, it.receiveTimestamp)
            if(recordEntity == null) {
                PrivilegeRecordDao.saveRecord(
                    PrivilegeRecord().apply {
                        this.dataId = it.dataId
                        this.userUid = userUid
                        this.actionCode = it.actionCode
                        this.receiveTimestamp = it.receiveTimestamp
                        this.expiredTimestamp = it.expiredTimestamp
                        this.isSync = true
                        this.syncTimestamp = it.syncTimestamp
                    })
            }
            else {
                // Expiry never moves backwards: with local 1000 and server 800 it stays 1000,
                // while server 1200 raises it to 1200.
                if(recordEntity.expiredTimestamp < it.expiredTimestamp) {
                    recordEntity.expiredTimestamp = it.expiredTimestamp
                }
                recordEntity.dataId = it.dataId
                recordEntity.receiveTimestamp = it.receiveTimestamp
                recordEntity.isSync = true
                recordEntity.syncTimestamp = it.syncTimestamp
                PrivilegeRecordDao.updateRecord(recordEntity)
            }
        }
    }
}
