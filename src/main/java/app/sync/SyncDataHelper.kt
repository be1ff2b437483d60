/*
 * SyncDataHelper keeps local game records in step with a server through one handler object per
 * RecordType, each of which downloads and then uploads its own data. Every public entry point
 * starts a GlobalScope coroutine whose exception handler records failures to Crashlytics, and does
 * its work on Dispatchers.IO. syncAllData starts all handlers except the stage record at once and
 * waits for them. It then re-sums props, logs the gem total, posts a timestamp to
 * syncCountLiveData, stores lastUid and pushes any pending nickname change. A tag-keyed callback
 * registry lets listeners hear about record changes.
 */
package app.sync

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.user.http.RequestUpdateUserInfo
import com.ralrilor.game.pbn.modules.user.http.UpdateUserInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SyncDataHelper {
    /**
     * There is one handler instance per type, shared by every call. A type with no entry is
     * skipped silently, because every lookup uses ?. calls. TYPE_STAGE_RECORD is left out of
     * syncAllData but can still be reached through syncData and uploadRecordData.
     */
    private val handlers = mapOf(
        RecordType.TYPE_COLOR_RECORD to ColorRecordSync(),
        RecordType.TYPE_PROP_RECORD to SyncPropRecord(),
        RecordType.TYPE_UnLock_RECORD to SyncUnlockRecord(),
        RecordType.TYPE_Gems_RECORD to SyncGemsRecord(),
        RecordType.TYPE_ClockIn_RECORD to SyncClockInRecord(),
        RecordType.TYPE_STAGE_RECORD to SyncStageRecord(),
        RecordType.TYPE_ACHIEVEMENT_RECORD to SyncAchievementRecord(),
        RecordType.TYPE_WELFARE_COLOR to SyncWelfareColor(),
        RecordType.TYPE_EVENTS_RECORD to EventDrawingRecordSync(),
        RecordType.TYPE_PRIVILEGE_RECORD to PrivilegeRecordSync(),
        RecordType.TYPE_PUZZLE_RECORD to SyncPuzzleRecord(),
        RecordType.TYPE_SUBSCRIBE_RECORD to SyncSubscribeRecord(),
        RecordType.TYPE_PIGGY_RECORD to SyncPiggyBankRecord(),
        RecordType.TYPE_COLLECTION_RECORD to SyncCollectionRecord()
    )

    /**
     * Receives Clock.now() at the end of each syncAllData that finishes its handler waits, so
     * observers see the time of the last full sync. postValue is used because the value is set
     * from an IO thread.
     */
    val syncCountLiveData by lazy {
        MutableLiveData<Long>()
    }

    /**
     * Read only by syncOnLaunch, which sends it as fireBaseToken. While it is empty, syncOnLaunch
     * does nothing. Method parameters named userId shadow this field.
     */
    var userId: String = ""

    fun syncOnLaunch() {
        if (UserSession.hasAccessToken() && userId.isNotEmpty()) {
            GlobalScope.launch(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
                FirebaseCrashlytics.getInstance().recordException(e)
            })) {
                withContext(Dispatchers.IO) {
                    val info = UserSession.getUserInfo()
                    val request = RequestUpdateUserInfo()
                    request.openId = info.openID
                    request.accessToken = info.accessToken
                    request.info = UpdateUserInfo(fireBaseToken = userId)

                    val adapter = MoshiHolder.moshi().adapter(RequestUpdateUserInfo::class.java)
                    val json = adapter.toJson(request)
                    val body = RequestBodyFactory.create(json)
                    val response = HttpRequester.request(SyncApi::class.java) { updateUser(body) }
                    // A success here moves uploadTime forward only when no nickname change is
                    // pending, so updateUserInfo still sends later changes.
                    if (response is ApiSuccess && info.changeTime <= info.uploadTime) {
                        UserSession.editUserInfo {
                            uploadTime = Clock.now()
                        }
                    }
                }
            }
        }
    }

    /**
     * mutableMapOf keeps insertion order, so callbacks are notified in the order they were first
     * registered. Registering an existing tag replaces that tag's callback.
     */
    private val syncCallbacks = mutableMapOf<String, SyncCallback>()

    fun registerCallback(tag: String, syncCallback: SyncCallback) {
        syncCallbacks[tag] = syncCallback
    }

    /**
     * Every callback runs synchronously on the caller's thread, with the same arguments.
     */
    fun notifyCallbacks(upload: Boolean, userId: String, type: RecordType, state: StageState) {
        syncCallbacks.forEach {
            it.value.onRecordChanged(upload, userId, type, state)
        }
    }

    /**
     * An unknown tag is ignored.
     */
    fun unregisterCallback(tag: String) {
        if (syncCallbacks.containsKey(tag)) {
            syncCallbacks.remove(tag)
        }
    }

    fun sumPropCount(userId: String) {
        GlobalScope.launch(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
        })) {
            withContext(Dispatchers.IO) {
                PropsRepository.syncUserProps(userId)
            }
        }
    }

    fun syncAllData(userId: String) {
        GlobalScope.launch(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
        })) {
            withContext(Dispatchers.IO) {
                Logger.tag("syncData").info("syncAllData 开始调用了========================")
                // Each syncDataSuspend call returns a Deferred that has already started, so all
                // the handlers run concurrently. The order of the awaits below only decides when a
                // failure is noticed. A Deferred that failed rethrows from await, which skips
                // every step after the loop.
                val tasks = mutableListOf<Deferred<Unit>>()
                handlers.forEach {
                    if (it.key != RecordType.TYPE_STAGE_RECORD) {
                        tasks += syncDataSuspend(it.key, userId)
                    }
                }
                tasks.forEach {
                    it.await()
                }
                // Runs only after every record type has downloaded and uploaded, so the prop sum
                // sees the synced records.
                PropsRepository.syncUserProps(userId)
                GemRewardManager.logGemTotal(userId)
                Logger.tag("syncData").info("syncAllData 完成调用了========================")
                syncCountLiveData.postValue(Clock.now())
                UserSession.lastUid = userId
                // Called inside the same IO block, so the nickname upload always follows a
                // completed sync.
                updateUserInfo()
            }
        }
    }

    /**
     * fullSync changes behaviour only for SyncPropRecord; every other handler always calls
     * downloadData.
     */
    fun syncData(types: Array<RecordType>, userId: String, fullSync: Boolean = true) {
        GlobalScope.launch(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
        })) {
            // Every type is started before any is awaited, so the types finish in no fixed order.
            types.map {
                syncDataSuspend(it, userId, fullSync)
            }.forEach {
                it.await()
            }
        }
    }

    /**
     * Returns straight away with a started Deferred. Within a single type, the upload runs only
     * after its download has returned. A type with no handler just logs both lines and completes.
     */
    private suspend fun syncDataSuspend(
        type: RecordType,
        userId: String,
        fullSync: Boolean = true
    ): Deferred<Unit> {
        return GlobalScope.async(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
        })) {
            withContext(Dispatchers.IO) {
                val task = handlers[type]
                Logger.tag("syncData").debug("syncData 开始调用了 ${type.name}========================")
                when (task) {
                    is SyncPropRecord -> if (fullSync) task.downloadData(userId = userId) else {
                        task.pureDownloadData("", userId)
                    }
                    else -> task?.downloadData(userId = userId) // 刷新数据
                }
                task?.uploadData(userId)
                Logger.tag("syncData").debug("syncData 完成调用了 ${type.name}========================")
            }
        }
    }

    /**
     * Downloads only the gems handler, for UserSession.getUid(), and does no upload. The caller
     * can await the returned Deferred.
     */
    fun syncPrivilege(): Deferred<Unit> = GlobalScope.async(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
        FirebaseCrashlytics.getInstance().recordException(e)
    })) {
        withContext(Dispatchers.IO) {
            handlers[RecordType.TYPE_Gems_RECORD]?.downloadData(userId = UserSession.getUid())
        }
    }

    /**
     * Sends the nickname only when an openID and a nickname exist and changeTime is later than
     * uploadTime. For example, with changeTime 1000 and uploadTime 900 it sends, and on success
     * sets uploadTime to now, so the next call returns early. On failure uploadTime stays at 900
     * and a later call retries.
     */
    private suspend fun updateUserInfo() {
        val info = UserSession.getUserInfo()
        if (info.openID.isEmpty()) return
        if (TextUtils.isEmpty(info.gameNickName)) return
        if (info.changeTime <= info.uploadTime) return

        val request = RequestUpdateUserInfo()
        request.openId = info.openID
        request.accessToken = info.accessToken
        request.info = UpdateUserInfo(gameNickName = info.gameNickName)

        val adapter = MoshiHolder.moshi().adapter(RequestUpdateUserInfo::class.java)
        val json = adapter.toJson(request)
        val body = RequestBodyFactory.create(json)
        val response = HttpRequester.request(SyncApi::class.java) { updateUser(body) }
        if (response is ApiSuccess) {
            // 更新本地时间 uploadTime
            UserSession.editUserInfo {
                uploadTime = Clock.now()
            }
        }
    }

    fun updateUserInfoAsync() {

        // updateUserInfo does not check the token itself, so this check is what stops a request
        // without one.
        if (!UserSession.hasAccessToken()) return

        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            withContext(Dispatchers.IO) { updateUserInfo() }
        }
    }

    /**
     * Uploads only, with no download first. The types are handled one after another in array order
     * on the launch's default dispatcher. An exception from one handler stops the remaining types.
     */
    fun uploadRecordData(types: Array<RecordType>, userId: String) {
        GlobalScope.launch(CoroutineExceptionHandler({ _: CoroutineContext, e: Throwable ->
            FirebaseCrashlytics.getInstance().recordException(e)
        })) {
            types.forEach {
                handlers[it]?.uploadData(userId)
            }
        }
    }
}
