/*
 * Syncs subscription records between the local database and the server in both directions.
 * downloadData fetches one page at a time, merges each page into local records and saves only new
 * or changed rows, posts StateEvents, and calls itself with the next page token until the server
 * returns "end". uploadData reads a batch of unsynced local records, serializes, encrypts and
 * signs them, marks them synced after a successful request, and calls itself for the next batch.
 * The downloading and uploading flags are set at the start of a run and cleared before returning
 * or recursing, and anyPageUpdated carries state from one page of a download to the next.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecord
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseSubscribe
import com.ralrilor.game.pbn.modules.user.http.UploadSubscribeRecord
import app.sync.Clock as TimeUtil
import app.sync.RecordType as SyncDataType

class SyncSubscribeRecord : SyncTask() {
	/**
	 * Set from each page's result so a later page of the same run can still report a change when
	 * it brings no records itself.
	 */
	private var anyPageUpdated = false

	override suspend fun downloadData(pageToken: String?, uid: String) {
		if (!canDownload()) return
		downloadingFlag().set(true)
		val userInfo = UserSession.userInfo
		// Read the stored sync timestamp only for the first page (no token) or when none is held
		// yet (negative), so later pages reuse the same timestamp.
		if (downloadTimestamp().get() < 0 || TextUtils.isEmpty(pageToken))
			downloadTimestamp().set(SubscribeRecordDao.getSyncTimestamp(uid))
		val params = mapOf(
			"openId" to userInfo.openID,
			"accessToken" to userInfo.accessToken,
			"pageToken" to pageToken,
			"syncTimestamp" to downloadTimestamp().get(),
			"size" to pageSize()
		)
		try {
			val mapAdapter = MoshiHolder.moshi().adapter<Map<String, Any?>>(
				TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
			)
			val requestBody = RequestBodyFactory.create(mapAdapter.toJson(params))
			EventBus2.post<StateEvent>(StateEvent(StageState.STATE_START, SyncDataType.TYPE_SUBSCRIBE_RECORD))
			val response: ApiResult<*> = ApiRequest.request(UserDataApi::class.java) { subscribeRecords(requestBody) }
			// On ApiError or NetworkError the run ends with FAIL followed by COMPLETE.
			when (response) {
				is ApiError, is NetworkError -> {
					downloadingFlag().set(false)
					EventBus2.post<StateEvent>(StateEvent(StageState.STATE_FAIL, SyncDataType.TYPE_SUBSCRIBE_RECORD))
					EventBus2.post<StateEvent>(StateEvent(StageState.STATE_COMPLETE, SyncDataType.TYPE_SUBSCRIBE_RECORD))
				}
				is ApiSuccess<*> -> {
					val subscribeRecords = response.data as List<ResponseSubscribe>?
					var hasChanged = false
					// Example: page one has 3 records, so this is true; page two has none but has
					// a token and anyPageUpdated is true, so it stays true; a new run with no
					// token and no records gives false.
					if (!subscribeRecords.isNullOrEmpty() || (!TextUtils.isEmpty(pageToken) && anyPageUpdated)) hasChanged = true
					anyPageUpdated = hasChanged
					// mergeRecords returns only new or changed rows, so saveRecords writes just
					// those.
					val merged = mergeRecords(
						uid,
						SubscribeRecordDao.getUserRecords(uid),
						subscribeRecords
					)
					SubscribeRecordDao.saveRecords(merged)
					// SUC is posted only if a page of this run had records or the uid changed;
					// COMPLETE is posted either way.
					if (response.pageInfo.pageToken == "end") {
						if (hasChanged || UserSession.hasUidChanged()) EventBus2.post<StateEvent>(StateEvent(StageState.STATE_SUC, SyncDataType.TYPE_SUBSCRIBE_RECORD))
						EventBus2.post<StateEvent>(StateEvent(StageState.STATE_COMPLETE, SyncDataType.TYPE_SUBSCRIBE_RECORD))
						val syncTime = TimeUtil.currentTime()
						UserSession.updateUserInfo { lastSyncTime = syncTime }
						downloadingFlag().set(false)
					} else {
						// The flag is cleared before the recursive call, which sets it again at
						// its start.
						downloadingFlag().set(false)
						downloadData(response.pageInfo.pageToken, uid)
					}
				}
				else -> {}
			}
		} catch (e: Exception) {
			// Any exception ends the run with the same FAIL then COMPLETE events as a failed
			// request.
			downloadingFlag().set(false)
			FirebaseCrashlytics.getInstance().recordException(e)
			EventBus2.post<StateEvent>(StateEvent(StageState.STATE_FAIL, SyncDataType.TYPE_SUBSCRIBE_RECORD))
			EventBus2.post<StateEvent>(StateEvent(StageState.STATE_COMPLETE, SyncDataType.TYPE_SUBSCRIBE_RECORD))
		}
	}

	override suspend fun uploadData(uid: String) {
		if (!canUpload()) return
		uploadingFlag().set(true)
		val userInfo =UserSession.userInfo
		try {
			// Fetches at most uploadLimit() records. An empty batch ends the upload chain.
			val unSyncedRecords = SubscribeRecordDao.getUnsyncedRecords(uid, uploadLimit())
			if (unSyncedRecords.isEmpty()) {
				uploadingFlag().set(false)
				return
			}
			val uploadRecords = ArrayList<UploadSubscribeRecord>(unSyncedRecords.size)
			for (subscribeRecord in unSyncedRecords) {
				uploadRecords.add(UploadSubscribeRecord().apply {
					this.subscribeTime = subscribeRecord.subscribeTime
					drawingGroupId = subscribeRecord.drawingGroupId
					isSubscribe = subscribeRecord.isSubscribe
					type = subscribeRecord.type
				})
			}
			val uploadParams = RequestUploadRecord().apply {
				accessToken = userInfo.accessToken
				openId = userInfo.openID
				timestamp = TimeUtil.currentTime()
			}
			val listAdapter = MoshiHolder.moshi().adapter<List<UploadSubscribeRecord>>(
				TypeFactory.newParameterizedType(List::class.java, UploadSubscribeRecord::class.java)
			)
			// A null encryption result becomes an empty string, which stops the upload at the
			// check below.
			val encrypt = AesCipher.encrypt(listAdapter.toJson(uploadRecords), "YOUR_16_CHAR_KEY")
			uploadParams.data = encrypt ?: ""

			if (TextUtils.isEmpty(uploadParams.data)) {
				uploadingFlag().set(false)
				return
			}
			// The signature covers openId, accessToken, the encrypted data and timestamp, so all
			// four must be set before signing.
			uploadParams.sign = AuthRequestFactory.signAuthParams(
				uploadParams.openId,
				uploadParams.accessToken,
				uploadParams.data,
				uploadParams.timestamp
			)
			val bodyAdapter = MoshiHolder.moshi().adapter<RequestUploadRecord>(RequestUploadRecord::class.java)
			val requestBody = RequestBodyFactory.create(bodyAdapter.toJson(uploadParams))
			val result = ApiRequest.request(UserDataApi::class.java) { saveSubscribeRecord(requestBody) }
			// On a failed request the records stay unsynced and no further batch is attempted.
			if (result !is ApiSuccess<*>) {
				uploadingFlag().set(false)
				return
			}
			for (subscribeRecord in unSyncedRecords) {
				subscribeRecord.isSync = true
				subscribeRecord.syncTimestamp = 0
			}
			SubscribeRecordDao.saveRecords(unSyncedRecords)
			uploadingFlag().set(false)
			// Recursion sends the next batch until the query returns nothing, the data is empty,
			// or a request fails.
			uploadData(uid)
		} catch (e: Exception) {
			uploadingFlag().set(false)
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	/**
	 * Matches server items to local records by drawingGroupId. A newer server subscribeTime wins
	 * (local 100, server 200 takes the server's isSubscribe and sets isSync true). An older one
	 * (local 300, server 200) sets isSync false. Equal times leave the state alone. Returns only
	 * new or changed records. A null response throws at the !!, and the exception is logged and an
	 * empty list returned.
	 */
	fun mergeRecords(
		uid: String,
		currentRecords: List<SubscribeRecord>,
		response: List<ResponseSubscribe>?
	): List<SubscribeRecord> {
		val newDownloadData = ArrayList<SubscribeRecord>()
		try {
			for (responseItem in response!!) {
				// When local records share a drawingGroupId, only the first match is merged.
				var localRecord = currentRecords.find { it.drawingGroupId == responseItem.drawingGroupId }
				if (localRecord != null) {
					var isChanged = false
					if (localRecord.subscribeTime < responseItem.subscribeTime) {
						localRecord.subscribeTime = responseItem.subscribeTime
						localRecord.isSubscribe = responseItem.isSubscribe
						localRecord.isSync = true
						isChanged = true
					} else if (localRecord.subscribeTime > responseItem.subscribeTime) {
						localRecord.isSync = false
						isChanged = true
					}
					if (localRecord.syncTimestamp != responseItem.syncTimestamp) {
						localRecord.syncTimestamp = responseItem.syncTimestamp
						isChanged = true
					}
					// An empty server type never overwrites the local type.
					if (responseItem.type.isNotEmpty() && localRecord.type != responseItem.type) {
						localRecord.type = responseItem.type
						isChanged = true
					}
					if (isChanged) newDownloadData.add(localRecord)
				} else {
					// A group with no local record becomes a new record for uid, already marked
					// synced.
					localRecord = SubscribeRecord()
					localRecord.userId = uid
					localRecord.drawingGroupId = responseItem.drawingGroupId
					localRecord.subscribeTime = responseItem.subscribeTime
					localRecord.syncTimestamp = responseItem.syncTimestamp
					localRecord.isSubscribe = responseItem.isSubscribe
					localRecord.type = responseItem.type
					localRecord.isSync = true
					newDownloadData.add(localRecord)
				}
			}
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
		return newDownloadData
	}
}
