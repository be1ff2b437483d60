/*
 * Syncs one user's piggy bank coin record between the local PiggyBankStore and the server.
 * downloadData posts a JSON request for one page, merges that page into the local record through
 * mergeData, and calls itself with the next page token until the server answers "end". uploadData
 * sends the local record, encrypted and signed, unless it is already marked as synced. Each side
 * sets its SyncTask flag while working and clears it on success and failure, and download progress
 * goes out on the event bus as START, then FAIL and COMPLETE on errors, or COMPLETE at the end.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankStore
import com.ralrilor.game.pbn.modules.user.UserInfo
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadPiggyRecord
import com.ralrilor.game.pbn.modules.user.http.UploadPiggyRecord
import com.squareup.moshi.Types
import okhttp3.RequestBody
import app.sync.EventBus2 as EventBus
import app.sync.RecordType.TYPE_PIGGY_RECORD
import app.sync.StageState.STATE_COMPLETE
import app.sync.StageState.STATE_FAIL
import app.sync.StageState.STATE_START
import app.sync.StageState.STATE_SUC

internal class SyncPiggyBankRecord : SyncTask() {
    override suspend fun downloadData(pageToken: String?, uId: String) {
        if (!canDownload()) return
        downloadingFlag().set(true)
        val userInfo: UserInfo = UserSession.userInfo
        // The timestamp is taken from the store when none is set yet (negative) or a run starts
        // without a page token; later pages reuse it, so every page of one run sends the same
        // syncTimestamp.
        if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken)) {
            downloadTimestamp().set(PiggyBankStore.getCoinCount(uId))
        }
        // pageToken is null for the first page, which the Any? value type allows.
        val map: Map<String, Any?> = mapOf(
            "openId" to userInfo.openID,
            "accessToken" to userInfo.accessToken,
            "pageToken" to pageToken,
            "syncTimestamp" to downloadTimestamp().get(),
            "size" to pageSize()
        )
        try {
            // Moshi needs the parameterized Map<String, Any> type to pick a map adapter for these
            // untyped values.
            val requestType = Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java, Any::class.java
            )
            val reqBody: RequestBody = RequestBodyFactory.create(
                MoshiHolder.moshi().adapter<Map<String, Any?>>(requestType)
                    .toJson(map)
            )
            // START is posted once per page, because each further page re-enters this method.
            EventBus.post(StateEvent(STATE_START, TYPE_PIGGY_RECORD))
            when (val response: ApiResult<ResponseDownloadPiggyRecord> =
                ApiRequest.request(SyncApi::class.java) { api: SyncApi ->
                    api.fetchPiggyBankRecords(
                        reqBody
                    )
                }) {
                is ApiError -> {
                    // Both error kinds clear the flag and post FAIL followed by COMPLETE before
                    // returning.
                    downloadingFlag().set(false)
                    EventBus.post(StateEvent(STATE_FAIL, TYPE_PIGGY_RECORD))
                    EventBus.post(StateEvent(STATE_COMPLETE, TYPE_PIGGY_RECORD))
                    return
                }
                is NetworkError -> {
                    downloadingFlag().set(false)
                    EventBus.post(StateEvent(STATE_FAIL, TYPE_PIGGY_RECORD))
                    EventBus.post(StateEvent(STATE_COMPLETE, TYPE_PIGGY_RECORD))
                    return
                }
                is ApiSuccess -> {
                    // The page is merged before the end check, so the final page's data is stored
                    // too.
                    mergeData(uId, response.data)
                    // The literal token "end" marks the last page; SUC is posted only when the
                    // session reports a changed uid.
                    if (response.pageInfo.pageToken == "end") {
                        if (UserSession.hasUidChanged()) {
                            EventBus.post(StateEvent(STATE_SUC, TYPE_PIGGY_RECORD))
                        }
                        EventBus.post(StateEvent(STATE_COMPLETE, TYPE_PIGGY_RECORD))
                        EventBus.post(BooleanPair(true, false))
                        // lastSyncTime is updated only once every page has been fetched and
                        // merged.
                        val systemCurrentTime: Long = Clock.now()
                        UserSession.updateUserInfo { lastSyncTime = systemCurrentTime }
                        downloadingFlag().set(false)
                        return
                    }
                    // The flag is cleared before the recursive call, which sets it again if its
                    // canDownload check passes.
                    downloadingFlag().set(false)
                    // fetch the next page
                    downloadData(response.pageInfo.pageToken, uId)
                    return
                }
                else -> {
                    return
                }
            }
        } catch (e: Exception) {
            // On this path the exception is recorded, the flag reset, and FAIL and then COMPLETE
            // are posted.
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus.post(StateEvent(STATE_FAIL, TYPE_PIGGY_RECORD))
            EventBus.post(StateEvent(STATE_COMPLETE, TYPE_PIGGY_RECORD))
        }
    }

    override suspend fun uploadData(uId: String) {
        if (!canUpload()) return
        uploadingFlag().set(true)
        val userInfo: UserInfo = UserSession.userInfo
        Logger.e("log_login").log("uploadRecording  userId:$uId")
        try {
            val localPiggyBankRecord: PiggyBankRecord =
                PiggyBankStore.findOrCreateRecord(uId)
            // A record already marked isSync has nothing new to send; mergeData sets isSync to
            // false, so each merge makes the next upload send again.
            if (localPiggyBankRecord.isSync) {
                uploadingFlag().set(false)
                return
            }
            // Names differ on the wire: stoneCount is sent as coinCount, and syncTimestamp, the
            // server updateTime kept by the last merge, is sent as createTime.
            val params = UploadPiggyRecord()
            params.coinCount = localPiggyBankRecord.stoneCount
            params.createTime = localPiggyBankRecord.syncTimestamp
            params.updateTime = localPiggyBankRecord.recordUpdateTime
            val request = RequestUploadRecord()
            request.accessToken = userInfo.accessToken
            request.openId = userInfo.openID
            request.timestamp = Clock.now()
            val saveDataJson: String = MoshiHolder.moshi().adapter(
                UploadPiggyRecord::class.java
            ).toJson(params)
            val key = "REPLACE_WITH_KEY"
            val saveData = AesCipher.encrypt(saveDataJson, key)
            // A null result from encrypt becomes an empty string, which the next check turns into
            // an early return with no request made.
            request.data = saveData ?: ""
            if (TextUtils.isEmpty(request.data)) {
                uploadingFlag().set(false)
                return
            }
            // The signature covers openId, accessToken, the encrypted data and the timestamp, so
            // it has to be computed after data is set.
            request.sign = AuthRequestFactory.signAuthParams(
                request.openId,
                request.accessToken,
                request.data,
                request.timestamp
            )
            val jsonRequest: String = MoshiHolder.moshi().adapter(
                RequestUploadRecord::class.java
            ).toJson(request)
            val reqBody = RequestBodyFactory.create(jsonRequest)
            val response: ApiResult<Any> =
                ApiRequest.request(SyncApi::class.java) { api: SyncApi -> api.savePiggyBankRecord(reqBody) }
            // On any result other than success the record stays unsynced, so a later upload sends
            // it again.
            if (response !is ApiSuccess) {
                uploadingFlag().set(false)
                return
            }
            // The record is marked synced and saved only after the server accepts the upload.
            localPiggyBankRecord.isSync = true
            localPiggyBankRecord.userId = uId
            PiggyBankStore.saveRecord(localPiggyBankRecord)
            uploadingFlag().set(false)
        } catch (e: Exception) {
            // Upload failures are recorded and the flag cleared, but no state events are posted.
            FirebaseCrashlytics.getInstance().recordException(e)
            uploadingFlag().set(false)
        }
    }

    /**
     * Merges one downloaded page into the stored record for uId and saves it, leaving the record
     * unsynced so that the merged result is uploaded later.
     */
    suspend fun mergeData(uId: String, responseDownloadPiggyRecord: ResponseDownloadPiggyRecord) {
        val localPiggyBankRecord: PiggyBankRecord =
            PiggyBankStore.findOrCreateRecord(uId)
        // The server record wins when its createTime is newer than the local recordUpdateTime, and
        // on equal times the larger coin count wins. Example: local 40 coins at 100 and server 55
        // at 100 gives 55, server 30 at 100 keeps 40, and server 30 at 120 gives 30.
        if (responseDownloadPiggyRecord.createTime > localPiggyBankRecord.recordUpdateTime) {
            localPiggyBankRecord.stoneCount = responseDownloadPiggyRecord.coins
            localPiggyBankRecord.recordUpdateTime = responseDownloadPiggyRecord.createTime
        } else if (responseDownloadPiggyRecord.createTime == localPiggyBankRecord.recordUpdateTime
            && responseDownloadPiggyRecord.coins > localPiggyBankRecord.stoneCount
        ) {
            localPiggyBankRecord.stoneCount = responseDownloadPiggyRecord.coins
            localPiggyBankRecord.recordUpdateTime = responseDownloadPiggyRecord.createTime
        }
        // Guest stones are folded in, up to maxCount, and then zeroed, so each merge adds them
        // only once.
        localPiggyBankRecord.addStones(
            localPiggyBankRecord.guestStoneCount,
            RemoteConfigManager.piggyBankConfig.maxCount
        )
        localPiggyBankRecord.guestStoneCount = 0
        // syncTimestamp keeps the server's updateTime, which the next upload sends back as
        // createTime.
        localPiggyBankRecord.syncTimestamp = responseDownloadPiggyRecord.updateTime
        localPiggyBankRecord.userId = uId
        // Setting isSync to false makes the next uploadData send the merged record, guest stones
        // included.
        localPiggyBankRecord.isSync = false
        PiggyBankStore.saveRecord(localPiggyBankRecord)
    }
}
