/*
 * Syncs a user's received welfare colors between the local database and the sync server in both
 * directions. Download fetches one page per call, merges it into stored entities keyed by color
 * id, saves them, and calls itself with the next page token until the server answers "end",
 * posting start, fail, success and complete events on EventBus2. Upload takes a limited batch of
 * pending records, encrypts and signs them, sends them, marks them synced and calls itself until
 * the query comes back empty. The downloading and uploading flags are set on entry and cleared on
 * every exit, including before each recursive call.
 */
package app.sync

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.modules.home.dao.WelfareEntity
import com.ralrilor.game.pbn.modules.home.dao.findByUserId
import com.ralrilor.game.pbn.modules.home.dao.findPendingWithLimit
import com.ralrilor.game.pbn.modules.home.dao.getSyncTimeByUserId
import com.ralrilor.game.pbn.modules.home.dao.saveCollection
import com.ralrilor.game.pbn.modules.home.dao.saveList
import com.ralrilor.game.pbn.modules.user.http.RequestUploadRecord
import com.ralrilor.game.pbn.modules.user.http.ResponseDownloadWelfareColor
import com.ralrilor.game.pbn.modules.user.http.UploadWelfareColor
import kotlin.math.max
import app.sync.Clock as TimeProvider
import app.sync.MoshiHolder as MoshiManager
import app.sync.StageState as SyncState
import app.sync.RecordType as SyncType

class SyncWelfareColor : SyncTask() {
    /**
     * Whether any page of the current download returned records; kept across the recursive page
     * calls and dropped when a new download starts with no token.
     */
    private var anyPageUpdated = false
    override suspend fun downloadData(token: String?, userId: String) {
        if (!canDownload()) return
        downloadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        val downloadSyncTime = downloadTimestamp().get()
        val pageToken = token
        // On the first page (no token) or when the stored timestamp is negative, the user's saved
        // sync time is loaded; later pages reuse the timestamp fixed by the first page.
        if (downloadSyncTime < 0 || TextUtils.isEmpty(token)) {
            downloadTimestamp().set(getSyncTimeByUserId(userId))
        }
        //请求参数
        val map = mapOf<String, Any?>(
            "openId" to userInfo.openID,
            "accessToken" to userInfo.accessToken,
            "pageToken" to pageToken,
            "syncTimestamp" to downloadTimestamp().get(),
            "size" to pageSize()
        )
        try {
            EventBus2.post(StateEvent(SyncState.STATE_START, SyncType.TYPE_WELFARE_COLOR))
            val type = TypeFactory.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            val adapter = MoshiManager.moshi().adapter<Map<String, Any?>>(type)
            val json = adapter.toJson(map)
            val requestBody = RequestBodyFactory.create(json)
            //请求接口 同步数据
            val response = NetRequest.request(SyncApi::class.java) { downloadRecords(requestBody) }
            // An API or network error clears the flag and posts fail then complete, with no retry;
            // any other non-success response falls through without posting anything.
            if (response is ApiError || response is NetworkError) {
                downloadingFlag().set(false)
                EventBus2.post(StateEvent(SyncState.STATE_FAIL, SyncType.TYPE_WELFARE_COLOR))
                EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, SyncType.TYPE_WELFARE_COLOR))
                return
            }
            if (response is ApiSuccess) {
                val responseData = response.data
                //解析后的数据
                //查数据库
                val sourceList = findByUserId(userId)
                // Keyed by colorId so a server record with the same drawingUid updates the stored
                // entity instead of adding a second one.
                val sourceMap = LinkedHashMap<String?, WelfareEntity>()
                sourceList.forEach {
                    sourceMap[it.colorId] = it
                }
                //合并领取时间
                putEntities(responseData, sourceMap, userId)
                // Saves every entity in the map, including local ones this page did not touch.
                saveCollection(sourceMap.values)
                // Example: page one has 3 records, so the value becomes true; page two is empty
                // but has a token, so it stays true; a fresh download with an empty first page
                // resets it to false.
                anyPageUpdated = responseData?.isNotEmpty() == true || (!TextUtils.isEmpty(token) && anyPageUpdated)
                //分页
                if (response.pageInfo.pageToken != "end") {
                    // Cleared before the recursive call for the next page, which sets it again
                    // itself.
                    downloadingFlag().set(false)
                    downloadData(response.pageInfo.pageToken, userId)
                } else {
                    //下载完成
                    //有数据更新
                    if (anyPageUpdated || UserSession.hasUidChanged()) {
                        EventBus2.post(StateEvent(SyncState.STATE_SUC, SyncType.TYPE_WELFARE_COLOR))
                    }
                    EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, SyncType.TYPE_WELFARE_COLOR))
                    downloadingFlag().set(false)
                }
            }
        } catch (e: Exception) {
            //释放锁
            downloadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
            EventBus2.post(StateEvent(SyncState.STATE_FAIL, SyncType.TYPE_WELFARE_COLOR))
            EventBus2.post(StateEvent(SyncState.STATE_COMPLETE, SyncType.TYPE_WELFARE_COLOR))
        }

    }

    override suspend fun uploadData(userId: String) {
        if (!canUpload()) return
        uploadingFlag().set(true)
        val userInfo = UserSession.getUserInfo()
        try {
            //查数据库
            val dayAgo = uploadLimit()
            val limitList = findPendingWithLimit(dayAgo, userId)
            //如果为空 停止上传
            if (limitList.isEmpty()) {
                uploadingFlag().set(false)
                return
            }
            //转换数据
            val requestList = mutableListOf<UploadWelfareColor>()
            limitList.forEach {
                val info = UploadWelfareColor()
                info.drawingUid = it.colorId
                info.timestamp = it.receiveTime
                requestList.add(info)
            }
            val request = RequestUploadRecord()
            request.accessToken = userInfo.accessToken
            request.openId = userInfo.openID
            // This timestamp is also one of the signed fields, so it must be set before signing.
            request.timestamp = TimeProvider.now()
            val type = TypeFactory.newParameterizedType(List::class.java, UploadWelfareColor::class.java)
            val json = MoshiManager.moshi().adapter<List<UploadWelfareColor>>(type).toJson(requestList)
            val data = AesCipher.encrypt(json, "YOUR_AES_KEY_HEX")
            // A null encryption result becomes an empty string; it is signed anyway and then
            // rejected by the check below before anything is sent.
            request.data = data ?: ""
            request.sign = AuthRequestFactory.signAuthParams(
                request.openId, request.accessToken,
                request.data, request.timestamp
            )
            //data为空(加密失败)时停止上传
            if (TextUtils.isEmpty(request.data)) {
                uploadingFlag().set(false)
                return
            }
            val adapter = MoshiManager.moshi().adapter<RequestUploadRecord>(RequestUploadRecord::class.java)
            val body = RequestBodyFactory.create(adapter.toJson(request))
            //请求同步服务器
            val response = NetRequest.request(SyncApi::class.java) { saveRecords(body) }
            //请求成功 回调 如果请求失败 停止上传
            if (response !is ApiSuccess) {
                uploadingFlag().set(false)
                return
            }
            //更新数据库
            limitList.forEach {
                it.isSync = true
                it.syncTime = 0L
            }
            saveList(limitList)
            //释放锁
            uploadingFlag().set(false)
            //递归上传下一批
            uploadData(userId)
        } catch (e: Exception) {
            //释放锁
            uploadingFlag().set(false)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Merges server records into the given map in place and returns its values, keeping the later
     * of the server and local receive times. Example: server 100 and local 150 give receiveTime
     * 150 with isSync false, marking it for upload; server 200 and local 150 give 200 with isSync
     * true; equal times also count as synced. Unknown ids start from a new WelfareEntity.
     */
    fun putEntities(
        list: List<ResponseDownloadWelfareColor>,
        map: MutableMap<String?, WelfareEntity>,
        userId: String
    ): Collection<WelfareEntity> {
        list.forEach {
            val bean = map[it.drawingUid] ?: WelfareEntity()
            var receiveTimeServer = it.timestamp
            val timeLocal = bean.receiveTime
            receiveTimeServer = max(receiveTimeServer, timeLocal)
            bean.userId = userId
            bean.colorId = it.drawingUid
            // The server's syncTimestamp is always taken, whichever receive time wins.
            bean.syncTime = it.syncTimestamp
            //本地数据较新 保存为upload
            bean.isSync = receiveTimeServer == it.timestamp
            bean.receiveTime = receiveTimeServer
            map[it.drawingUid] = bean
        }
        return map.values
    }
}
