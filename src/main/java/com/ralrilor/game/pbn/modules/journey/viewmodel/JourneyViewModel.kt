/*
 * Builds the journey scene list for a user by combining the server's scene list, local scene
 * resource folders and the user's stage records from the object database, and publishes progress,
 * load state and results through LiveData. Both requestSceneData and refreshSceneInfo call
 * requestStart, which resets a main-looper handler that moves progress one step toward 85. On
 * success, requestSceneListSuc raises the target to 100, and reaching 100 posts load state 2.
 * getJourneyInfo first tops up the stage count from elapsed time, then refreshes totals and
 * requests scene data. sceneInfoList is shared state: requestSceneData replaces it, and
 * refreshSceneInfo and updateStageRecord change its stages in place.
 */
package com.ralrilor.game.pbn.modules.journey.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.ralrilor.game.pbn.modules.journey.bean.SceneInfo
import com.ralrilor.game.pbn.modules.journey.db.JourneyUserInfo
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.db.StageRecord_ as StageRecordProperties
import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import app.sync.ApiClient
import app.sync.EventBus2 as AppBus
import common.ConfigError
import app.sync.CrashReporter
import common.ErrorContext
import app.sync.EventTracker
import common.FileHelper
import common.JourneyManager
import app.sync.MoshiHolder as JsonCodec
import app.sync.Logger
import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.db.KeyValueStore as Prefs
import common.RequestBodies
import app.sync.SceneApi
import common.SceneBitmapManager
import app.sync.SceneProgressEvent
import common.SceneRes
import app.sync.Clock as ServerClock
import common.StageRecordEvent
import common.TextFiles
import app.sync.TypeFactory as TypeUtils
import common.findAllEqual
import common.findFirstEqual
import app.sync.unwrap
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JourneyViewModel : ViewModel() {

    /**
     * Puts the event's record on the first stage whose scene index and stage index both match,
     * then returns. It does nothing when the list is empty or no stage matches.
     */
    fun updateStageRecord(updateStageRecordEvent: StageRecordEvent) {
        if (sceneInfoList.isNotEmpty()) {
            val stageRecord = updateStageRecordEvent.stageRecord
            for (sceneInfo in sceneInfoList) {
                for (stageInfo in sceneInfo.stageList) {
                    if (stageRecord.sceneIndex == sceneInfo.index && stageRecord.stageIndex == stageInfo.index) {
                        stageInfo.stageRecord = stageRecord
                        return
                    }
                }
            }
        }
    }

    private val MSG_LOAD_PROGRESS = 101
    /**
     * Receives progress values from 1 to 100, one post per handler step.
     */
    val loadProgressLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * The progress value last shown. Only the handler increments it, and requestStart resets it to
     * 0.
     */
    private var curProgress = 0
    /**
     * The ceiling for the handler: 85 while a request is running and 100 once scenes are ready.
     * Progress never passes it.
     */
    private var targetProgress = 0

    /**
     * Posts 1 when a request starts, 2 when progress reaches 100, and 3 when the server returns
     * nothing or no scene could be built.
     */
    val loadStateLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * The Boolean is true after a refresh from the database and false after a fresh server load.
     */
    val sceneDataLiveData: MutableLiveData<Pair<Boolean, List<SceneInfo>>?> by lazy { MutableLiveData<Pair<Boolean, List<SceneInfo>>?>() }
    private val timeHandler = TimeHandler()
    var sceneInfoList: ArrayList<SceneInfo> = ArrayList()
    val sceneBitmapManager: SceneBitmapManager by lazy { SceneBitmapManager() }


    // Advances the load progress by one step every 20 ms until the target is reached
    inner class TimeHandler : Handler(Looper.getMainLooper()) {
        /**
         * Each message adds one step and schedules the next in 20 ms while below the target, so 0
         * to 85 takes 85 steps, about 1.7 s. Once the chain stops at 85, it only moves again when
         * a new message is sent.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_LOAD_PROGRESS) {
                if (curProgress < targetProgress && curProgress < 100) {
                    curProgress++
                    loadProgressLiveData.postValue(curProgress)
                    if (curProgress < targetProgress) {
                        sendEmptyMessageDelayed(MSG_LOAD_PROGRESS, 20)
                    }
                }
                if (curProgress == 100) {
                    loadStateLiveData.postValue(2)
                }
            }
        }
    }

    /**
     * Removing pending messages before sending one keeps a single self-rescheduling chain. Two
     * chains would each add a step per message and double the speed.
     */
    private fun requestSceneListSuc(waitAdTime: Boolean) {
        targetProgress = 100
        sceneDataLiveData.postValue(Pair(waitAdTime, sceneInfoList))
        timeHandler.removeMessages(MSG_LOAD_PROGRESS)
        timeHandler.sendEmptyMessage(MSG_LOAD_PROGRESS)
    }

    /**
     * Resets progress to 0 and restarts the step chain toward 85, even if an earlier load already
     * reached 100.
     */
    private fun requestStart() {
        curProgress = 0
        targetProgress = 85
        timeHandler.removeMessages(MSG_LOAD_PROGRESS)
        timeHandler.sendEmptyMessage(MSG_LOAD_PROGRESS)
        loadStateLiveData.postValue(1)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the progress chain so no step runs after the ViewModel is gone.
        timeHandler.removeCallbacksAndMessages(null)
        // Each recycle sits in its own try so one failing bitmap does not stop the rest from being
        // released.
        for (bitmap in sceneBitmapManager.bitmaps) {
            if (!bitmap.isRecycled) {
                try {
                    bitmap.recycle()
                } catch (ignored: Exception) {
                }
            }
        }
        sceneBitmapManager.bitmaps.clear()
        try {
            sceneBitmapManager.cache.evictAll()
        } catch (ignored: Exception) {
        }
        // Entries whose get() returns null are skipped. Only live, not yet recycled bitmaps are
        // recycled.
        for (referencedBitmap in sceneBitmapManager.recycledRefs) {
            val bitmap = referencedBitmap.get()
            if (bitmap != null && !bitmap.isRecycled) {
                try {
                    bitmap.recycle()
                } catch (ignored: Exception) {
                }
            }
        }
        sceneBitmapManager.recycledRefs.clear()
    }

    /**
     * Scans all of the user's records. It keeps the highest sceneIndex*10+stageIndex and sums the
     * stars. For example, records (scene 2, stage 3, 3 stars) and (0, 5, 2 stars) give 23 and 5.
     * This ordering holds only while stageIndex stays below 10. With no box the pair is (0, 0).
     * With no records it is (-1, 0), and no progress event is posted.
     */
    private fun updateJourneyInfo(userId: String): String {
        val querySets = BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
        val stageRecordList = querySets?.let { findAllEqual(it.query(), StageRecordProperties.userId, userId, 1) }
        val pair = if (stageRecordList == null) {
            Pair(0, 0)
        } else {
            var max = -1
            var totalStars = 0
            for (stageRecord in stageRecordList) {
                val value = stageRecord.sceneIndex * 10 + stageRecord.stageIndex
                if (value > max) {
                    max = value
                }
                totalStars += stageRecord.stars
            }
            if (max >= 0 && totalStars > 0) {
                AppBus.post(SceneProgressEvent(totalStars, max))
            }
            Pair(max, totalStars)
        }
        AppBus.updateJourneyInfo {
            stageIndex = pair.first
            totalStars = pair.second
        }
        return userId
    }

    /**
     * Stops the refill timer and clears queued timer messages before the stage count is
     * recomputed, so no old tick lands on the new state.
     */
    suspend fun getJourneyInfo(userId: String): Unit = Unit.apply {
        val timer = JourneyManager.timer
        timer.state = 2
        timer.handler.removeMessages(1)
        JourneyManager.timeMsgList.clear()
        val journeyUserInfo: JourneyUserInfo = JourneyManager.userInfo
        val curStageCount = journeyUserInfo.stageCount
        val lastTime = journeyUserInfo.lastTime
        val curTime = ServerClock.now()
        val diff = abs(curTime - lastTime)
        // One stage is refilled every 1500000 ms, up to 5
        if (curStageCount < 5) {
            if (diff >= 1500000L) {
                val newStageCount = min(5, curStageCount + (diff / 1500000L).toInt())
                val remainder = diff % 1500000L
                JourneyManager.setStage(newStageCount, curTime - remainder)
                if (newStageCount < 5) {
                    timer.schedule(1500000L - remainder)
                    timer.start()
                }
            } else {
                timer.schedule(1500000L - diff)
                timer.start()
            }
        }
        updateJourneyInfo(userId)
        requestSceneData(userId)
    }

    /**
     * Set while requestSceneData is loading and reset on both its empty-result exit and its normal
     * end, so concurrent calls are dropped rather than queued.
     */
    private val sceneDataRequesting = AtomicBoolean(false)
    /**
     * Rebuilds stage records from the database without a network call. If no scenes are loaded
     * yet, nothing is posted and progress stops at 85 with state 1.
     */
    fun refreshSceneInfo(userId: String) {
        requestStart()
        viewModelScope.launch(Dispatchers.IO) {
            updateJourneyInfo(userId)
            if (sceneInfoList.isNotEmpty()) {
                for (sceneInfo in sceneInfoList) {
                    for (stageInfo in sceneInfo.stageList) {
                        val sceneIndex: Int = sceneInfo.index
                        val stageIndex: Int = stageInfo.index
                        val box = BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
                        var stageRecord: StageRecord? = null
                        if (box != null) {
                            val builder = box.query()
                            builder.equal(StageRecordProperties.sceneIndex, sceneIndex.toLong())
                            builder.and()
                            builder.equal(StageRecordProperties.stageIndex, stageIndex.toLong())
                            builder.and()
                            // The trailing and() joins the user id condition, so a record must
                            // match scene, stage and user. A stage with no record gets null, which
                            // clears any stale one.
                            stageRecord = findFirstEqual(builder, StageRecordProperties.userId, userId, 1)
                        }
                        stageInfo.stageRecord = stageRecord
                    }
                }
                requestSceneListSuc(true)
            }
        }
    }

    fun requestSceneData(userId: String) {
        if (sceneDataRequesting.get()) {
            return
        }
        sceneDataRequesting.set(true)
        requestStart()
        viewModelScope.launch(Dispatchers.IO) {
            EventTracker.track("request_scene_start", emptyMap())
            // The request body is a JSON object holding only the count of local scene ids under
            // "size". javaObjectType gives the adapter Integer rather than primitive int.
            val param = mapOf("size" to SceneRes.localSceneIds.size)
            val type = TypeUtils.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType)
            val jsonText = JsonCodec.moshi().adapter<Map<String, Int>>(type).toJson(param)
            val body = RequestBodies.json(jsonText)
            val result = ApiClient.request(SceneApi::class.java) { it.fetchScenes(body) }.unwrap<List<ResponseSceneInfo>>()
            if (result == null || result.isEmpty()) {
                EventTracker.track("request_scene_empty", emptyMap())
                loadStateLiveData.postValue(3)
                sceneDataRequesting.set(false)
                return@launch
            }
            Logger.e("场景个数：" + result.size + "  thread is " + Thread.currentThread().name)
            var suc = 0
            val sceneCount = result.size
            val localSceneCount = SceneRes.localSceneIds.size
            // Only the first min(server, local) scenes are tried. For example, 8 from the server
            // and 6 local give 6.
            val sieemit = min(sceneCount, localSceneCount)
            val list = ArrayList<SceneInfo>()
            for (sceneIndex in 0 until sieemit) {
                var sceneInfo: SceneInfo? = null
                val responseSceneInfo = result[sceneIndex]
                // A scene without exactly 10 stages ends the whole loop, so later scenes are not
                // added. Other failures skip only the current scene.
                if (responseSceneInfo.stages.size != 5 * 2) {
                    EventTracker.warn("/second/theme", "levelInfoList size is not " + 5 * 2 + ",uid is " + responseSceneInfo.uid)
                    break
                }
                if (responseSceneInfo.stages.size > 1) {
                    // Sorting by sortIndex puts the server stages in the same order as the local
                    // config's stage list before initStages pairs them.
                    responseSceneInfo.stages.sortWith { s1, s2 -> compareValues(s1.sortIndex, s2.sortIndex) }
                }
                try {
                    var widtt = 0
                    var hight = 0

                    // A uid with no local folder leaves sceneInfo null, so the scene is skipped
                    // below.
                    if (!SceneRes.localSceneIds.contains(responseSceneInfo.uid)) {
                        EventTracker.warn("/second/theme", "cannot match local res " + responseSceneInfo.uid)
                    } else {
                        val indir = SceneRes.rootDir() + File.separator + responseSceneInfo.uid
                        val cfgFile = indir + File.separator + "config.json"
                        val cfgStr = TextFiles.read(FileHelper.toFile(cfgFile), null)
                        if (!TextUtils.isEmpty(cfgStr)) {
                            sceneInfo = Gson().fromJson(cfgStr, SceneInfo::class.java)
                            if (responseSceneInfo.stages.size == sceneInfo.stageList.size) {
                                SceneRes.loadSegments(indir, sceneInfo.segmentList)
                                // Width comes from the first segment with a non-zero width, and
                                // heights are summed. For example, segments 720x1000 and 720x800
                                // give 720x1800.
                                for (curSegment in sceneInfo.segmentList) {
                                    if (widtt == 0) {
                                        widtt = curSegment.width
                                    }
                                    hight += curSegment.height
                                }
                                SceneRes.initStages(userId, sceneIndex, responseSceneInfo, sceneInfo.stageList)
                                sceneInfo.width = widtt
                                sceneInfo.height = hight
                                // The index is the position in the server list, so skipped scenes
                                // leave gaps in the indices.
                                sceneInfo.index = sceneIndex
                                sceneInfo.uid = responseSceneInfo.uid
                                sceneInfo.name = responseSceneInfo.name
                                sceneInfo.description = responseSceneInfo.description
                                sceneInfo.thumbnailFile = responseSceneInfo.thumbnail
                            } else {
                                EventTracker.warn("/second/theme", "levelInfoList size not equals local," + responseSceneInfo.stages.size + "_" + sceneInfo.stageList.size + " scene uid is " + responseSceneInfo.uid)
                                sceneInfo = null
                            }
                        } else {
                            // The stored flag lets a later successful load report
                            // reload_scene_suc. The whole scene root folder is deleted, not just
                            // this scene's folder.
                            Prefs.put("LOAD_SCENEN_ERROR", true)
                            val crashReporter = CrashReporter.get()
                            ConfigError(
                                    resdir = indir,
                                    configFilePath = cfgFile,
                                    assetScenes = try {
                                        Utils.getApp().assets.list("scene")?.size ?: 0
                                    } catch (e: Exception) {
                                        CrashReporter.get().report(e)
                                        -1
                                    }
                            )(ErrorContext(crashReporter))
                            CrashReporter.get().report(RuntimeException("configJsonStr is empty,resdir is $indir configFilePath is $cfgFile"))
                            FileHelper.deleteDir(SceneRes.rootDir())
                            sceneInfo = null
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while building a scene also deletes the whole scene root and
                    // skips the scene.
                    FileHelper.deleteDir(SceneRes.rootDir())
                    CrashReporter.get().report(e)
                    sceneInfo = null
                }
                // Failed scenes are counted by an event and do not raise suc.
                if (sceneInfo == null) {
                    EventTracker.track("request_scene_fail", emptyMap())
                    continue
                }
                // Copies scene data into each stage so a stage can be shown without its scene
                // object.
                for (stageInfo in sceneInfo.stageList) {
                    stageInfo.sceneIndex = sceneInfo.index
                    stageInfo.sceneTitle = sceneInfo.name
                    stageInfo.sceneDesc = sceneInfo.description
                }
                list.add(sceneInfo)
                suc++
                if (suc >= sieemit) {
                    break
                }
            }
            // Replaced even when empty, so a failed load drops earlier scenes.
            sceneInfoList = list
            if (sceneInfoList.size > 0) {
                EventTracker.track("request_scene_suc", emptyMap())
                requestSceneListSuc(false)
                if (Prefs.get("LOAD_SCENEN_ERROR", false)) {
                    EventTracker.track("reload_scene_suc", emptyMap())
                    Prefs.put("LOAD_SCENEN_ERROR", false)
                }
            } else {
                loadStateLiveData.postValue(3)
            }
            // Released only after results are posted, so a new request cannot start while this one
            // is still writing the list.
            sceneDataRequesting.set(false)
        }
    }
}
