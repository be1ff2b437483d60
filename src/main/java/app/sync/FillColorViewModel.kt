package app.sync

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.http.EventEntity
import com.ralrilor.game.pbn.modules.fillcolor.data.DownloadInfo
import com.ralrilor.game.pbn.modules.fillcolor.data.FillColorInfo
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistDetailResponse
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.ralrilor.game.pbn.modules.setting.dialog.RateDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.ParameterizedType
import app.sync.MoshiHolder as JsonProvider
import app.sync.TypeFactory as JsonTypes
import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import app.sync.PathHelper as AppPathUtils
import com.bumptech.glide.Glide
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.fill.ColorFiller
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawNumberItem
import com.ralrilor.game.pbn.modules.fillcolor.data.NumberLocation
import com.ralrilor.game.pbn.modules.fillcolor.data.PlanItem
import com.ralrilor.game.pbn.modules.fillcolor.http.FillColorArtistRequestData
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.random.Random
import app.sync.Clock as FillColorClockProvider
import com.blankj.utilcode.util.ScreenUtils

/**
 * 填色页面的 ViewModel：负责资源下载、解密解析、填色记录与缩略图保存。
 */
class FillColorViewModel : ViewModel() {
    /**
     * Each of these six LiveData fields is created on first access by the matching factory object
     * below, which is passed to lazy as the initializer; lazy invokes it once, so each field keeps
     * a single instance.
     */
    val bitmapLiveData: MutableLiveData<Bitmap> by lazy(BitmapLiveDataFactory)
    val coloringLiveData: MutableLiveData<ColoringEntity> by lazy(ColoringLiveDataFactory)
    val fillColorInfoLiveData: MutableLiveData<FillColorInfo> by lazy(FillColorInfoLiveDataFactory)
    val booleanLiveData: MutableLiveData<Boolean> by lazy(BooleanLiveDataFactory)
    val downloadInfoLiveData: MutableLiveData<DownloadInfo> by lazy(DownloadInfoLiveDataFactory)
    val artistDetailLiveData: MutableLiveData<FillColorArtistDetailResponse> by lazy(ArtistDetailLiveDataFactory)
    /**
     * Unlike the lazy fields, these are created with the view model; getEventDetailData and
     * getRecommendData post to them from IO threads, so they use postValue.
     */
    val eventCompleteLiveData = MutableLiveData<Boolean>()
    val squareEnabledLiveData = MutableLiveData<Boolean>()
    val recommendLiveData = MutableLiveData<List<ColoringEntity>>()


    /**
     * Returns a new, empty MutableLiveData every time it is invoked; the single instance per field
     * comes from lazy, not from this object.
     */
    object BitmapLiveDataFactory : Function0<MutableLiveData<Bitmap>> {
        override fun invoke(): MutableLiveData<Bitmap> {
            return MutableLiveData<Bitmap>()
        }
    }

    object ColoringLiveDataFactory : Function0<MutableLiveData<ColoringEntity>> {
        override fun invoke(): MutableLiveData<ColoringEntity> {
            return MutableLiveData<ColoringEntity>()
        }
    }

    object FillColorInfoLiveDataFactory : Function0<MutableLiveData<FillColorInfo>> {
        override fun invoke(): MutableLiveData<FillColorInfo> {
            return MutableLiveData<FillColorInfo>()
        }
    }

    object BooleanLiveDataFactory : Function0<MutableLiveData<Boolean>> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData<Boolean>()
        }
    }

    object DownloadInfoLiveDataFactory : Function0<MutableLiveData<DownloadInfo>> {
        override fun invoke(): MutableLiveData<DownloadInfo> {
            return MutableLiveData<DownloadInfo>()
        }
    }


    object ArtistDetailLiveDataFactory : Function0<MutableLiveData<FillColorArtistDetailResponse>> {
        override fun invoke(): MutableLiveData<FillColorArtistDetailResponse> {
            return MutableLiveData<FillColorArtistDetailResponse>()
        }
    }

    suspend fun downloadFinishedVideoCoroutine(url: String, outputFile: String) {
        FinishedVideoDownloader.download(url, outputFile)
    }

    /**
     * Returns a suspend lambda instead of making the call; whoever runs it supplies the
     * ColoringService, and the body captured here is sent unchanged to fetchAlbumDetail.
     */
    fun artistDetailRequest(body: RequestBody): suspend (ColoringService) -> ApiResult<FillColorArtistDetailResponse> =
        { service -> service.fetchAlbumDetail(body) }


    suspend fun getEventDetailData(
        albumUid: String,
        coloringUid: String,
        imagesUid: String,
    ) {
        // The whole check runs only while this stored flag reads true, and a missing key counts as
        // true.
        if (KeyValueStore.getBoolean("first_finish_event_collect", true)) {
            val items = mapOf("drawingGroupUid" to albumUid)

            val moshiType: ParameterizedType =
                JsonTypes.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            val jsonAdapter = JsonProvider.moshi.adapter<Map<String, String>>(moshiType)
            // Moshi turns the one-entry map into a JSON object with a single string field, sent as
            // a UTF-8 JSON body.
            val requestBody = jsonAdapter.toJson(items).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            val response = ApiRequester.request(EventApi::class.java) { service ->
                service.getEventDetail(requestBody)
            }

            // Any non-success result ends the method without posting, so observers of
            // eventCompleteLiveData keep their last value.
            if (response is ApiSuccess<*>) {
                val eventEntity = response.data as EventEntity<ColoringEntity>

                val itemList = eventEntity.drawingList
                if (itemList.isNotEmpty()) {

                    // 本地的作品列表
                    val drawingRecords = EventDao.getDrawingRecordsByEvent(eventEntity.uid, coloringUid)

                    // A listed drawing counts once if it is the drawing just finished or has a
                    // local record. For example, if three drawings are listed, one is imagesUid
                    // and another has a record, drawingCompleteNum rises by two on top of the
                    // value the response carried.
                    itemList.forEach { item ->
                        // the current drawing counts as done
                        val containsId = item.coloringId == imagesUid
                        val containsTarget = drawingRecords.find { it.drawingUid == item.coloringId }

                        if (containsId || containsTarget != null) {
                            eventEntity.drawingCompleteNum = eventEntity.drawingCompleteNum + 1
                        }
                    }

                    // Continuing the example, a response value of 1 plus 2 gives 3, which is at
                    // least the list size of 3, so true is posted.
                    eventCompleteLiveData.postValue(eventEntity.drawingCompleteNum >= itemList.size)
                } else {
                    EventTracker.trackDataError("/drawingGroup/batchDetail", "event drawingList empty")
                }
            }
        }
    }

    suspend fun getRecommendData(coloringId: String, entity: ColoringEntity) {
        // The drawing stored under today_drawing_id is removed in the last filter step, so it
        // never appears in the posted list.
        val imagesUid = KeyValueStore.getString("today_drawing_id")
        val colorRecords = ColorRecordDBHelper.getRecordsByUser(coloringId)
        // Every drawing that has a colour record for this id is sent as excludeList.
        val excludeIds = colorRecords.map { it.coloringId }
        val values: Map<String, Any> = mapOf("doneUid" to entity.coloringId, "excludeList" to excludeIds)

        val moshiType: ParameterizedType =
            JsonTypes.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        val jsonAdapter = JsonProvider.moshi.adapter<Map<String, Any>>(moshiType)
        val requestBody = jsonAdapter.toJson(values)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val response = ApiRequester.request(FillColorApi::class.java) { service ->
            service.getRecommendData(requestBody)
        }

        val dataSet = dataOrNull(response)
        if (dataSet != null) {
            // Entities pass three stages. Completed ones are dropped when configs.isFilter is set.
            // Ones whose resultPair reports false are dropped, and its message is logged as a data
            // error. Finally, today's drawing is removed.
            val entityList =
                dataSet.list
                    .mapNotNull { entity ->
                        if (dataSet.configs.isFilter && entity.isCompleted()) {
                            Logger.tag("过滤方形图").d("coloring ${entity.coloringId}")
                            return@mapNotNull null
                        }
                        val result = entity.resultPair
                        if (result.first) {
                            entity
                        } else {
                            EventTracker.trackDataError("/recommend/afterColoring", result.second)
                            return@mapNotNull null
                        }
                    }
                    .apply {
                        // Runs once per response, whatever survived the filtering, so
                        // squareEnabledLiveData is true exactly when configs.isFilter is false.
                        squareEnabledLiveData.postValue(!dataSet.configs.isFilter)
                    }
                    .filter {
                        it.coloringId != imagesUid
                    }

            // Both branches post, and so does the failure branch below, so every call ends with
            // exactly one post; an empty or failed response gives an empty list, not silence.
            if (entityList.isNotEmpty()) {
                recommendLiveData.postValue(entityList)
            } else {
                recommendLiveData.postValue(emptyList<ColoringEntity>())
            }
        } else {
            recommendLiveData.postValue(emptyList<ColoringEntity>())
        }
    }

    suspend fun logAdjustAndFBEvent() {
        AdjustFbEventReporter.report()
    }
    // 目标进度 与 当前显示的进度
    var targetProgress = 0f
        private set
    var currentProgress = 0f

    /**
     * 上次落库后累计的填色次数，与时间间隔共同决定是否落库。
     */
    private var pendingSaveCount = 0

    /**
     * 上一次实际将颜色记录落库的时间戳（毫秒）。
     */
    private var lastSaveTime = 0L

    /**
     * Assigned by prepareResDir and by prepareResByIdAsync; some methods guard reads with
     * hasColoringEntity, while others, such as getColoredBitmapOrRebuild and onPlanParsed, read it
     * directly and need it set first.
     */
    lateinit var coloringEntity: ColoringEntity

    /**
     * 资源包下载器，在 [clearResources] 中取消。
     */
    private var zipDownloader: DownloadDrawingZip? = null

    /**
     * colorBitmapLiveData receives the decoded coloured bitmap in parseConfigData,
     * coloringEntityLiveData the entity in prepareResSync, and pageIndicator false when
     * loadEventDetail lacks an argument.
     */
    val colorBitmapLiveData by lazy { MutableLiveData<Bitmap>() }
    val coloringEntityLiveData by lazy { MutableLiveData<ColoringEntity>() }
    val coloringListLiveData by lazy { MutableLiveData<List<ColoringEntity>>() }
    val flagLiveData by lazy { MutableLiveData<Boolean>() }
    val pageIndicator by lazy { MutableLiveData<Boolean>() }

    // 解密后的资源文件名，解密时会换成带随机数的文件名；
    // 它们分别为：原图 / 区域图 / 已着色图 / 配置 json。
    private var originFileName = "b"
    /**
     * Until checkResFilesIntact renames them, these names equal the encrypted file names it reads
     * from resDirPath; after each decrypt they name the copies in logDirPath that parseConfigData
     * and hasCachedResFiles read.
     */
    private var regionFileName = "c"
    private var coloredFileName = "a"
    private var configFileName = "d"

    /**
     * One filler is shared by decrypting, region setup, pre-filling and the screen, which gets it
     * through fillColorInfo.colorFiller; clearResources destroys it.
     */
    private val colorFiller = ColorFiller()

    /**
     * Its handler runs on the main looper, so progress steps and their LiveData posts happen on
     * the main thread whichever thread calls updateProgress.
     */
    private val progressHandler: ProgressHandler = ProgressHandler()
    val fillColorInfo = FillColorInfo()
    val downloadInfo = DownloadInfo()
    /**
     * Sent with resource-load error reports; it is set as soon as a load starts, so early failures
     * still carry the id.
     */
    var paintId = ""

    // 画稿资源目录
    var resDirPath = ""
        /**
         * Empty until prepareResDir runs; callers run prepareResDir only while this is empty, so
         * the first entity's directory stays in use for later calls on this view model.
         */
        private set
    /**
     * Monitor shared by waitForPreFill, which waits on it, and by the UI-thread pre-fill step and
     * clearResources, which notify it.
     */
    private val lock = Object()
    /**
     * Scratch directory for decrypted copies; checkResFilesIntact deletes and recreates it on
     * every run, and deleteErrorResources removes it after a failure.
     */
    val logDirPath = AppPathUtils.getBaseDir() + File.separator + "log"

    // 填色页是否已被清除（置位后资源流程不再继续）
    val clearedFlag = AtomicBoolean(false)
    /**
     * Set by parseConfigData's IO launch and read by clearResources and onCleared on another
     * thread, hence volatile; it stays null until the first parse.
     */
    @Volatile private var parseJob: Job? = null
    private val downloadStarted = AtomicBoolean(false)

    // 上次是否发生过内存溢出（OOM）
    private val oomRetry = AtomicBoolean(false)

    // 上一次资源加载失败的错误码
    private val resLoadErrorCode = AtomicInteger(-1)

    /**
     * 进度条平滑推进的剩余步数，配合 targetProgress 计算每步的增量。
     */
    var progressCount = 100
    /**
     * The only message code ProgressHandler uses, so removing it cancels any pending progress
     * step.
     */
    val progressMessageWhat = 100
    private val savingRecords = AtomicBoolean(false)


    /**
     * 检查 Google Play 服务是否可用；不可用时记录日志并标记已展示过评分，
     * 可用时发起应用内评价。
     */
    fun checkGooglePlayServices(activity: Activity) {
        // The task completes once Play services are usable, which may involve a prompt shown in
        // the activity; on failure has_show_rating_dialog is stored as true.
        val task: Task<Void> = GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
        task.addOnFailureListener {
            Logger.tag("谷歌评价").d("谷歌服务$it")
            KeyValueStore.putBoolean("has_show_rating_dialog", true)
        }
        task.addOnSuccessListener {
            val reviewManager = ReviewManagerFactory.create(activity)
            // The review is launched only if the review info request succeeds; a failed request is
            // dropped without logging.
            reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    reviewManager.launchReviewFlow(activity, request.result)
                }
            }
        }
    }

    /**
     * 异步准备画稿资源
     */
    fun prepareResAsync(
        coloringEntity: ColoringEntity,
        isRequestEntity: Boolean = false,
        startParserConfig: Boolean = false,
    ) {
        // Callers that fetched the entity first pass isRequestEntity true, because
        // prepareResByIdAsync has already reset progress and state and set a 20% target, so
        // resetting here would pull the bar back.
        if (!isRequestEntity) {
            resetProgress()
            resetDownloadStateIfNeeded()
        }
        // The preparation, including database and file checks, runs on the IO dispatcher in
        // viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            prepareResSync(coloringEntity, isRequestEntity, startParserConfig)
        }
    }

    /**
     * 按画稿 id 请求画稿详情，再走资源准备流程。
     */
    fun prepareResByIdAsync(
        coloringId: String,
        userId: String,
        startParserConfig: Boolean = false,
    ) {
        resetProgress()
        resetDownloadStateIfNeeded()
        viewModelScope.launch(Dispatchers.IO) {
            paintId = coloringId
            // The bar moves toward 20% over 40 steps of 30 ms while the details request runs: 20 /
            // 40 gives 0.5 per step.
            updateProgress(20f, 40)
            // 按画稿 id 请求画稿详情
            val wrapper = mapOf("drawingUid" to coloringId)
            val jsonAdapter = JsonProvider.moshi.adapter<Map<String, String>>(
                JsonTypes.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            )
            val body: RequestBody = jsonAdapter.toJson(wrapper)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = ApiClient.request(ColoringService::class.java, ColoringFetchCoroutine(body))
            // Any failed or empty response unwraps to null and leads to error code 100.
            val entity = dataOrNull(response) as ColoringEntity?
            if (entity != null) {
                coloringEntity = entity
                // 把本地已有的填色记录挂到画稿实体上
                val localRecord =
                    ColorRecordDBHelper.getRecordForEntity(coloringEntity, userId)
                entity.colorRecord = localRecord
                // isRequestEntity is passed as true so prepareResSync skips its 80% target and
                // keeps the bar where this method set it.
                prepareResSync(coloringEntity, isRequestEntity = true, startParserConfig)
            } else {
                val ex = ResLoadException(
                    100,
                    "request coloringEntity by id fail $coloringId"
                )
                // The failure goes through reportDownloadFailure, which also deletes any resource
                // directory chosen earlier.
                reportDownloadFailure(100, ex)
            }
        }
    }

    /**
     * 把资源目录中的四类资源文件解密到日志目录（使用带随机数的文件名）。
     * @return true 表示全部解密成功
     */
    fun checkResFilesIntact(): Boolean {
        // Each result starts at -1, so a step skipped by an exception or by clearing leaves valid
        // false; valid needs all four to equal 0, the value decryptFile's result is compared
        // against.
        var originNo = -1
        var regionNo = -1
        var configNo = -1
        var coloredNo = -1
        var valid = false
        try {
            val originalPath = File(resDirPath, "b").absolutePath
            val regionPath = File(resDirPath, "c").absolutePath
            val configPath = File(resDirPath, "d").absolutePath
            val coloredPath = File(resDirPath, "a").absolutePath

            // Deleting the whole scratch directory first removes copies from earlier runs, whose
            // names differ every time.
            FileUtils.delete(logDirPath)
            FileUtils.createOrExistsDir(logDirPath)

            // Random.nextInt(10, 99) gives 10 to 98, and adding 1 to 4 makes four distinct
            // suffixes; for example 42 gives 43, 44, 45 and 46, each joined to the current
            // millisecond count by buildLogFileName.
            val nameSuffix = Random.nextInt(10, 99)
            originFileName = buildLogFileName(nameSuffix + 1)
            regionFileName = buildLogFileName(nameSuffix + 2)
            configFileName = buildLogFileName(nameSuffix + 3)
            coloredFileName = buildLogFileName(nameSuffix + 4)

            // 原图
            originNo =
                if (clearedFlag.get()) -1 else colorFiller.decryptFile(
                    originalPath,
                    File(logDirPath, originFileName).absolutePath
                )

            // 区域图
            regionNo =
                if (clearedFlag.get()) -1 else colorFiller.decryptFile(
                    regionPath,
                    File(logDirPath, regionFileName).absolutePath
                )

            // 配置文件
            configNo =
                if (clearedFlag.get()) -1 else colorFiller.decryptFile(
                    configPath,
                    File(logDirPath, configFileName).absolutePath
                )

            // 已着色图不存在时视为成功
            coloredNo = if (FileUtils.isFileExists(coloredPath)) {
                // A cleared screen yields -1 here too; an absent coloured file counts as success,
                // but a present one must decrypt.
                if (!clearedFlag.get()) colorFiller.decryptFile(
                    coloredPath,
                    File(logDirPath, coloredFileName).absolutePath
                ) else -1
            } else {
                0
            }
            valid = (originNo == 0) && (regionNo == 0) && (configNo == 0) && (coloredNo == 0)
        } catch (e: Exception) {
            // Exceptions are reported and swallowed, so the method then returns false.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return valid
    }

    /**
     * 资源下载 / 解析失败时的统一处理：把下载状态切到失败、清理本地资源目录，
     * 并上报错误码。
     */
    fun reportDownloadFailure(errorCode: Int, exception: Exception) {
        // The shared downloadInfo object is changed and posted, so observers receive the same
        // instance on every update.
        downloadInfo.apply {
            state = DownloadInfo.STATE_FAIL
            progress = 0
            this.exception = exception
            this.errorCode = errorCode
        }
        downloadInfoLiveData.postValue(downloadInfo)
        // Removing the pending progress message stops ProgressHandler from later overwriting the
        // failure state with a progress update.
        progressHandler.removeMessages(progressMessageWhat)
        Logger.d("下载失败了" + Log.getStackTraceString(exception))
        // The resource directory is deleted, so the next load cannot reuse the files that failed
        // here.
        deleteErrorResources(errorCode)
        reportResLoadFailure(errorCode)
    }

    /**
     * 删除出错的资源目录
     * @param errorCode 错误码
     */
    fun deleteErrorResources(errorCode: Int) {
        // Empty paths are skipped so that FileUtils.delete never receives an empty path.
        if (!TextUtils.isEmpty(resDirPath)) {
            FileUtils.delete(resDirPath)
        }
        if (!TextUtils.isEmpty(logDirPath)) {
            // The stored code is later added to the crash report that parseConfigData writes when
            // the region bitmap fails to decode.
            resLoadErrorCode.set(errorCode)
            EventTracker.trackEvent(
                "error_res_delete",
                mapOf("errorCode" to errorCode)
            )
            FileUtils.delete(logDirPath)
        }
    }

    /**
     * 重置下载状态
     */
    private fun resetDownloadStateIfNeeded() {
        downloadInfo.state = DownloadInfo.STATE_START
        downloadInfo.progress = 0
        downloadInfoLiveData.postValue(downloadInfo)
    }

    fun clearResources(notifyDraw: Boolean) {
        // Only the first call does the cleanup; the set flag also tells the IO pipeline to stop at
        // its next check.
        if (!clearedFlag.get()) {
            clearedFlag.set(true)
            try {
                if (hasColoringEntity()) {
                    // Tracking is wrapped so that a failure there cannot stop the cleanup below.
                    val id = coloringEntity.coloringId
                    EventTracker.trackEvent(
                        "fillcolor_cleared",
                        mapOf("coloringId" to id, "fromFinished" to notifyDraw)
                    )
                }
            } catch (ig: Exception) {
            }
            // notifyAll wakes a waitForPreFill blocked on lock, whose loop then sees clearedFlag
            // and returns.
            zipDownloader?.cancel()
            synchronized(lock) { lock.notifyAll() }
            // colorFiller is destroyed only after parseJob finishes, since the parse still calls
            // it; with no job, destroy runs at once, and for an already finished job kotlinx
            // invokes the handler immediately.
            parseJob?.invokeOnCompletion { colorFiller.destroy() } ?: colorFiller.destroy()
            Logger.v("colorFiller.destroy 被调用了==================" + Thread.currentThread().name)
            // Removing every callback and message stops the progress animation for good.
            progressHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Glide requires clearMemory on the main thread, so the call is posted there; parseConfigData
     * calls this from its IO thread after an OutOfMemoryError.
     */
    fun scheduleClearGlide() {
        ThreadUtils.runOnUiThread { clearGlideMemory() }
    }

    companion object {
        /**
         * 清除 Glide 的内存缓存
         */
        private fun clearGlideMemory() {
            // Any exception is ignored, so clearing the cache is best effort.
            try {
                Glide.get(Utils.getApp()).clearMemory()
            } catch (e: Exception) {
            }
        }
    }

    fun runColoringTask(coloringId: String, extra: String?) {
        viewModelScope.launch(Dispatchers.IO, block = ColoringTaskCoroutine(coloringId, extra))
    }

    /**
     * 请求画稿作者详情
     */
    fun fetchArtistDetail(coloringId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The request wraps the data object under a data key; a failed response posts null to
            // artistDetailLiveData.
            val requestData = FillColorArtistRequestData()
            requestData.drawingUid = coloringId
            val wrapper = mapOf("data" to requestData)
            val jsonAdapter = JsonProvider.moshi.adapter<Map<String, FillColorArtistRequestData>>(
                JsonTypes.newParameterizedType(
                    Map::class.java, String::class.java, FillColorArtistRequestData::class.java
                )
            )
            val body: RequestBody = jsonAdapter.toJson(wrapper)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val response = ApiClient.request(ColoringService::class.java, ArtistInfoRequestCoroutine(body))
            val responseData = dataOrNull(response) as FillColorArtistDetailResponse?
            artistDetailLiveData.postValue(responseData)
        }
    }

    /**
     * 重置当前进度
     */
    private fun resetProgress() {
        // Both values return to 0 so the next updateProgress animates from the start rather than
        // from the previous drawing's value.
        targetProgress = 0.0f
        currentProgress = 0.0f
        progressCount = 100
    }

    /**
     * 保存缩略图
     * @param scale 缩放比例
     * @param thumbFile 保存的文件
     * @param thumb 是否叠加原图
     */
    fun saveThumbnail(scale: Float, thumbFile: File, thumb: Boolean) {
        // The thumbnail size is the original's size divided by scale and rounded: a 2160 x 3000
        // original with scale 3 gives 720 x 1000.
        val w = (fillColorInfo.originBitmap.width / scale).roundToInt()
        val h = (fillColorInfo.originBitmap.height / scale).roundToInt()
        val lineSrc = Rect(0, 0, fillColorInfo.originBitmap.width, fillColorInfo.originBitmap.height)
        // Both bitmaps are stretched from their full bounds into the same destination, so they
        // line up even if their sizes differ.
        val editSrc = Rect(0, 0, fillColorInfo.editBitmap.width, fillColorInfo.editBitmap.height)
        val destRect = Rect(0, 0, w, h)
        val paint = Paint().apply {
            isFilterBitmap = true; isAntiAlias = true; isDither = true
        }
        // RGB_565 has no alpha, so the bitmap is first filled white, and transparent parts of the
        // drawn layers come out white in the JPEG.
        val thumbBmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        thumbBmp.eraseColor(Color.WHITE)
        val c = Canvas(thumbBmp)
        c.drawBitmap(fillColorInfo.editBitmap, editSrc, destRect, paint)
        // When thumb is true, the original line art is drawn over the coloured edit layer;
        // otherwise only the colours appear.
        if (thumb) c.drawBitmap(fillColorInfo.originBitmap, lineSrc, destRect, paint)

        ImageUtils.save(thumbBmp, thumbFile, Bitmap.CompressFormat.JPEG, 100, true)
        try {
            thumbBmp.recycle()
        } catch (e: Exception) {
        }
    }

    /**
     * 保存填色记录：强制保存，或距上次保存超过 5 秒且累计超过 10 次时保存
     */
    fun saveColorRecord(colorRecord: ColorRecord, shouldSave: Boolean = false) {
        // abs keeps a clock that moved backwards from producing a negative gap.
        val timeGap = abs(System.currentTimeMillis() - lastSaveTime)
        // && binds tighter than ||, so this reads shouldSave || (gap > 5000 && count > 10). For
        // example, 11 pending fills 6 seconds after the last write are saved, but 11 fills after 3
        // seconds, or 10 fills after 60 seconds, are not.
        val shouldSaveInner = shouldSave || timeGap > 5000 && pendingSaveCount > 10
        if (shouldSaveInner) {
            // Even a forced save writes nothing when no fills have been counted since the last
            // write.
            if (pendingSaveCount > 0) {
                pendingSaveCount = 0
                lastSaveTime = System.currentTimeMillis()
                // Only this write resets the counter and the timestamp that the next threshold
                // check measures from.
                ColorRecordDBHelper.saveRecord(colorRecord, true)
                Logger.tag("save_color_record").i("保存填色记录了================")
            }
        }
    }

    /**
     * 获取填色记录
     * @return 填色记录
     */
    fun getColorRecord(): ColorRecord? {
        return if (hasColoringEntity()) coloringEntity.colorRecord else null
    }

    suspend fun saveEntity(entity: ColoringEntity) = saveColoringEntityToDb(entity)

    /**
     * An entity already stored gets the new fields copied in and is put back through the box
     * store, which is skipped when the store is null; a new one goes to the repository. Exceptions
     * are reported and not rethrown, so loading continues.
     */
    private suspend fun saveColoringEntityToDb(entity: ColoringEntity) {
        try {
            val e = ColoringRepository.findColoringById(entity.coloringId)
            if (e == null) {
                ColoringRepository.refreshColoringState(entity)
            } else {
                e.copyFrom(entity)
                BoxStoreHolder.boxStore?.let { store ->
                    store.boxFor(ColoringEntity::class.java)?.apply {
                        put(e)
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun getColoredProgress(): Int = fillColorInfo.coloredProgress

    /** Reports a picture that its colour record shows past 80 percent when the screen opens it. */
    fun reportHighProgress(entity: ColoringEntity, userId: String) {
        EventTracker.trackEvent("coloring_high_progress", mapOf("coloringId" to entity.coloringId, "userId" to userId))
    }

    /**
     * 保存已经填完色的最终图片，通过异步线程处理 保存完成之后，会调用到传递进来的回调
     * @param listener 保存完成之后的回调
     */
    fun saveFinishedPicture(listener: FillColorNumberView.StateChangedListener?) {
        Logger.v("开始保存着色完成的图片了===========================")
        // Without both bitmaps nothing is saved, but the listener still fires, so onPlanParsed
        // still publishes the data and finishes the progress.
        if (fillColorInfo.originBitmap == null || fillColorInfo.editBitmap == null) {
            listener?.onFinished()
            return
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            // Failure also calls the listener, so the caller continues whether or not the image
            // was written.
            override fun onFail(info: Throwable) {
                super.onFail(info)
                listener?.onFinished()
            }

            override fun doInBackground(): Boolean {
                val f = ColoringFiles.getFinishedImageFile(coloringEntity)
                // The saved width is capped at 720 pixels on screens 1 to 720 pixels wide and at
                // 1080 otherwise; a screen width of zero keeps 1080.
                val width = ScreenUtils.getScreenWidth()
                var maxWidth: Float = 1080f
                if (width in 1..720) {
                    maxWidth = 720f
                }
                val originWidth = fillColorInfo.originBitmap.width
                // x is the shrink factor: a 2160-pixel original with a 1080 cap gives 2.0, so the
                // image is saved 1080 wide, while originals at or under the cap keep x = 1.
                val x = if (originWidth > maxWidth) originWidth / maxWidth else 1.0f
                if (fillColorInfo.coloredBitmap != null) {
                    val scaledBitmap = ImageUtils.scale(
                        fillColorInfo.coloredBitmap,
                        (fillColorInfo.originBitmap.width / x).roundToInt(),
                        (fillColorInfo.originBitmap.height / x).roundToInt(),
                        false
                    )
                    // An immutable picture of the saved size comes back from scale as itself; the
                    // finished screen still shows it, so only a scaled copy is recycled.
                    ImageUtils.save(
                        scaledBitmap, f, Bitmap.CompressFormat.JPEG, 100, scaledBitmap !== fillColorInfo.coloredBitmap
                    )
                } else {
                    // In this branch coloredBitmap is null, so the third argument is always true
                    // and the line art is drawn over the edit layer.
                    saveThumbnail(x, f, fillColorInfo.coloredBitmap == null)
                }

                Log.d("hj", "doInBackground: save thumb success :" + f.absolutePath)
                return true
            }

            override fun onSuccess(result: Boolean) {
                listener?.onFinished()
            }
        })
    }

    /**
     * 获取需要在画布上预填的已着色区域：有填色记录时取存档中的区域，
     * 否则按需取全部已着色区域
     * @param planData 色组解析结果
     * @param isFirstFormat 无填色记录时是否预填全部已着色区域
     * @return 需要预填的区域编号数组
     */
    private fun collectPreFillRegions(planData: PlanParser.Result, isFirstFormat: Boolean): IntArray {
        // With no record or an empty list, a first load pre-fills every coloured region from the
        // plan and other loads pre-fill none; with a saved list, only coloredRegionArr is used.
        val record = coloringEntity.colorRecord

        return if (record?.recordList.isNullOrEmpty()) {
            if (isFirstFormat) planData.allColoredRegionArr.toIntArray() else intArrayOf()
        } else {
            planData.coloredRegionArr.toIntArray()
        }
    }

    /**
     * 保存缩略图并发送更新事件
     */
    fun saveColoredThumbnail(saveThumb: Boolean = false) {
        if (fillColorInfo.originBitmap == null || fillColorInfo.editBitmap == null) {
            return
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                val f = ColoringFiles.getThumbnailFile(coloringEntity)

                // Thumbnails are capped at 720 pixels wide: a 1440-pixel original gives x = 2, and
                // a 600-pixel one keeps 1.
                val x = if (fillColorInfo.originBitmap.width > 720f) {
                    fillColorInfo.originBitmap.width / 720f
                } else {
                    1.0f
                }

                saveThumbnail(x, f, true)
                Log.d("hj", "doInBackground: save thumb success :" + f.absolutePath)
                return true
            }

            override fun onSuccess(result: Boolean) {
                Log.d("update_color_bitmap","发送事件了======================")
                // saveThumb is passed on unchanged in the posted event; onPlanParsed calls this
                // with true.
                EventBus2.post(ColoringSelection(coloringEntity, saveThumb))
            }
        })
    }

    /**
     * 记录一次填色/区域选择，并按需累加道具使用次数、写入已上色区域记录。
     * @param areaId 当前被操作的色块编号，为负值表示不记录新区域
     * @param isPropUsed 本次是否使用了道具
     * @param isMagicUsed 本次是否使用了魔法道具
     */
    fun recordFilledRegion(areaId: Int, isPropUsed: Boolean = false, isMagicUsed: Boolean = false) {
        try {
            if (!hasColoringEntity()) return

            // Starting the clock at the first counted fill makes saveColorRecord's 5-second
            // interval measure from that fill rather than from time 0.
            if (pendingSaveCount == 0 && lastSaveTime == 0L) {
                lastSaveTime = System.currentTimeMillis()
            }

            // 1. 取出(或初始化)当前画作的本地填色记录
            val record: ColorRecord = coloringEntity.colorRecord ?: run {
                /**
                 * A new record starts with no prop or magic uses, marked not deleted, and with the
                 * area count known from parsing; it is attached to coloringEntity so later calls
                 * reuse it.
                 */
                val newRecord = ColorRecord().apply {
                    coloringId = coloringEntity.coloringId
                    userId = UserSession.uid
                    areaCount = fillColorInfo.totalAreaCount
                    isDelete = false
                    usePropTimes = 0
                    useMagicTimes = 0
                    createTime = FillColorClockProvider.currentTime()
                }
                coloringEntity.colorRecord = newRecord
                newRecord
            }

            // 2. 已删除的记录, 重置创建时间与累计用时
            if (record.isDelete) {
                // A deleted record that is reused starts over in time; isDelete itself is cleared
                // only when a new area is added below.
                record.createTime = System.currentTimeMillis()
                record.fillingTime = 0L
            }

            // 3. 累加道具使用次数
            if (isPropUsed) record.usePropTimes = record.usePropTimes + 1
            if (isMagicUsed) record.useMagicTimes = record.useMagicTimes + 1

            // 4. 只对有效且未记录过的区域编号追加到已上色区域列表
            if (areaId >= 0 && !record.recordList.contains(areaId)) {
                // Appending builds a new list; a negative id or an area already present is not
                // added, so each area appears at most once.
                record.recordList = record.recordList + areaId
                // 此时已经开始填色了，设置为未删除
                record.isDelete = false
            }

            // The counter grows on every call, including prop-only calls and repeated areas, so
            // these also count toward the more-than-10 batch threshold.
            pendingSaveCount++
            // 5. 交给 saveColorRecord 决定是否落库
            saveColorRecord(record)
        } catch (e: Exception) {
            // Any exception is reported and swallowed, so a failed record update never interrupts
            // colouring.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Checks the lateinit without reading it, so guarded methods avoid
     * UninitializedPropertyAccessException.
     */
    fun hasColoringEntity(): Boolean = this::coloringEntity.isInitialized

    /** Whether fills were counted since the record was last written. */
    fun hasUnsavedChanges(): Boolean = pendingSaveCount > 0

    /**
     * Adds the regions of history (the view's fill order) that the record lacks to its list, in
     * that order, and writes the record.
     */
    fun saveFillHistory(history: List<Int>) {
        // Example: a record list [3, 5] with history [5, 7, 3, 9] becomes [3, 5, 7, 9]; the record
        // is written even when nothing was missing.
        val record = getColorRecord() ?: return
        val missing = history.filter { !record.recordList.contains(it) }
        if (missing.isNotEmpty()) {
            record.recordList = record.recordList + missing
        }
        ColorRecordDBHelper.saveRecord(record, true)
    }

    fun startLoadColoring(coloringId: String) {
        viewModelScope.launch(Dispatchers.IO, block = UpdateColorEntityCoroutine(coloringId, this))
    }

    /**
     * 两个参数都不为空时在后台加载详情，否则直接通知失败
     */
    fun loadEventDetail(shareCode: String?, eventId: String?, userId: String) {
        if (!shareCode.isNullOrEmpty() && !eventId.isNullOrEmpty()) {
            viewModelScope.launch(
                Dispatchers.IO,
                block = EventDetailDataCoroutine(shareCode, userId, eventId, this)
            )
        } else {
            pageIndicator.postValue(false)
        }
    }

    fun startLoadNoop() {
        viewModelScope.launch(Dispatchers.IO, block = AdjustFbEventLogCoroutine())
    }


    fun updateProgress(targetProgress: Float, progressCount: Int) {
        // Setting a new target and step count continues from the current value; removing the
        // pending message first keeps a single 30 ms chain running.
        this@FillColorViewModel.targetProgress = targetProgress
        this@FillColorViewModel.progressCount = progressCount
        progressHandler.removeMessages(progressMessageWhat)
        progressHandler.sendEmptyMessage(progressMessageWhat)
        // Reaching 100% after an out-of-memory failure is tracked once, and then the flag is
        // cleared.
        if (targetProgress == 100.0f && oomRetry.get()) {
            EventTracker.trackEvent("error_oom_retry_suc")
            oomRetry.set(false)
        }
    }

    /**
     * 资源加载失败的错误上报
     * @param errorCode 错误码
     */
    fun reportResLoadFailure(errorCode: Int) {
        // paintId identifies the drawing, because the report may be sent before coloringEntity is
        // set.
        EventTracker.trackColorError(
            mapOf(
                "error_code" to errorCode.toString(),
                "error_name" to "res_load_fail",
                "paint_id" to paintId
            )
        )
    }

    /**
     * 获取着色后的Bitmap，已加载则直接返回，否则从本地完成图读取
     * @return 着色后的Bitmap
     */
    fun getColoredBitmapOrRebuild(): Bitmap? {
        // Needs coloringEntity set, since both prepareResDir and the file lookup read it.
        if (TextUtils.isEmpty(resDirPath)) {
            prepareResDir(coloringEntity)
        }
        // A loaded coloured bitmap is returned as is; otherwise the saved finished image is
        // decoded from disk on every call.
        return if (fillColorInfo.coloredBitmap == null) {
            ImageUtils.getBitmap(
                ColoringFiles.getFinishedImageFile(
                    coloringEntity
                )
            )
        } else {
            fillColorInfo.coloredBitmap
        }
    }

    /**
     * Example: a millisecond count T and 43 give T followed by 43_log, so names never repeat those
     * of an earlier run.
     */
    private fun buildLogFileName(randomValue: Int): String =
        String.format("%s%d_log", System.currentTimeMillis().toString(), randomValue)

    /**
     * 获取填色完成度
     * @return 填色完成度
     */
    fun getColoredRatio(): Double {
        // Percentage of regions coloured: 30 of 120 gives 25.0; a zero or negative total, or an
        // empty list, gives 0.0 instead of dividing.
        val totalCount = fillColorInfo.totalAreaCount
        val coloredCount = fillColorInfo.coloredRecordList.size
        return if (totalCount <= 0 || coloredCount.toDouble() <= 0) {
            0.0
        } else {
            coloredCount * 100.0 / totalCount
        }
    }

    /**
     * 在后台启动任务，同一时间只启动一次
     *
     * @param coloringEntity 画稿实体
     * @param userId         用户ID
     */
    fun startSaveRecordsTask(
        coloringEntity: ColoringEntity,
        userId: String,
    ) {
        // The flag is cleared in invokeOnCompletion, which runs on success, failure or
        // cancellation, so a failed run does not block later ones.
        if (savingRecords.get()) {
            return
        }
        savingRecords.set(true)
        viewModelScope.launch(
            Dispatchers.IO,
            block = RecommendDataCoroutine(userId, coloringEntity, this)
        ).invokeOnCompletion { savingRecords.set(false) }
    }

    fun getTotalAreaCount(): Int = fillColorInfo.totalAreaCount

    /**
     * 获取还没有完整着色的任务组
     * @return 任务组
     */
    fun getUnfinishedPlanItems(): ArrayList<PlanItem> {
        val uncompletedPlanItemList = ArrayList<PlanItem>()
        // A group stays unfinished while it has more areas than coloured areas: 12 areas with 11
        // coloured is kept, 12 with 12 is left out.
        if (!ArrayUtils2.isEmpty(fillColorInfo.planItems)) {
            for (planItem in fillColorInfo.planItems) {
                if (planItem.areasSet.size > planItem.coloredSet.size) {
                    uncompletedPlanItemList.add(planItem)
                }
            }
        }
        return uncompletedPlanItemList
    }

    /**
     * 初始化颜色填充工具，设置编辑和着色位图，并在主线程处理默认区域
     */
    private fun initColorFiller(bakData: FillColorInfo) {
        // The edit bitmap is set before the optional coloured bitmap; both calls run on the
        // caller's thread, which in parseConfigData is the IO thread.
        colorFiller.setBitmapWithAlpha(bakData.editBitmap)
        Logger.v("colorFiller.initEditBitmap 被调用了==================" + Thread.currentThread().name)

        bakData.coloredBitmap?.apply {
            colorFiller.setBitmap(bakData.coloredBitmap)
            Logger.v("colorFiller.initColorBitmap 被调用了==================" + Thread.currentThread().name)
        }

        val rect = Rect()
        // The bounds and the default-region mask are applied inside ThreadUtils.runOnUiThread, separately from the
        // bitmap setup above.
        bakData.defaultRegions.let {
            ThreadUtils.runOnUiThread {
                colorFiller.getBounds(it, rect)
                Logger.v("colorFiller.getFloodArea 被调用了==================" + Thread.currentThread().name)
                colorFiller.applyMask(it, it.size, intArrayOf(), 0)
                Logger.v("colorFiller.hintArea 被调用了==================" + Thread.currentThread().name)
            }
        }
    }

    /**
     * Also assigns coloringEntity, so a call made while the path is empty sets the entity that
     * later saves use.
     */
    private fun prepareResDir(entity: ColoringEntity) {
        coloringEntity = entity
        resDirPath = ColoringFiles.getColoringRootPath(entity)
        Logger.d("resDirPath$resDirPath")
        FileUtils.createOrExistsDir(resDirPath)
    }

    override fun onCleared() {
        super.onCleared()
        // clearResources runs first so that clearedFlag is set and the parse stops at its next
        // check before the bitmaps are recycled.
        clearResources(false)
        // The bitmaps are recycled after clearResources has destroyed colorFiller, once the parse
        // job no longer uses them. Each recycle is guarded separately so one failure does not skip
        // the rest.
        parseJob?.invokeOnCompletion { recycleBitmaps() } ?: recycleBitmaps()
    }

    private fun recycleBitmaps() {
        try {
            fillColorInfo.originBitmap?.recycle()
        } catch (e: Exception) {}
        try {
            fillColorInfo.editBitmap?.recycle()
        } catch (e: Exception) {}
        try {
            fillColorInfo.coloredBitmap?.recycle()
        } catch (e: Exception) {}
    }

    /**
     * 判断传入的画稿是否需要下载资源
     * @param coloringEntity 画稿实体
     * @return 是否需要下载
     */
    fun needsResDownload(coloringEntity: ColoringEntity): Boolean {
        // Only the first call chooses the directory; once resDirPath is set, the entity argument
        // does not change which directory is checked.
        if (TextUtils.isEmpty(resDirPath)) {
            prepareResDir(coloringEntity)
        }

        return !ColoringFiles.hasResourceFiles(resDirPath)
    }

    private fun shouldSaveThumbnail(
        parsedResult: PlanParser.Result,
        isFirstLoad: Boolean,
    ): Boolean {
        // Example: a first load without a finished image saves; 120 of 120 coloured without the
        // image saves; 119 of 120 on a later load, or any case where the image exists, does not.
        val hasReachedAreaCount = parsedResult.coloredRecordList.size >= parsedResult.totalCount
        val finishedImageAbsent =
            !FileUtils.isFileExists(ColoringFiles.getFinishedImageFile(coloringEntity))

        return (isFirstLoad || hasReachedAreaCount) && finishedImageAbsent
    }

    /**
     * 判断是否能保存着色后的图片
     *
     * @return true or false
     */
    fun canSaveColoredImage(): Boolean {
        // True only when an entity exists, its thumbnail file is missing and at least one region
        // is coloured.
        if (hasColoringEntity()) {
            val thumbnailExists = FileUtils.isFileExists(
                ColoringFiles.getThumbnailFile(
                    coloringEntity
                )
            )
            if (!thumbnailExists && !fillColorInfo.coloredRecordList.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * 在后台检查并展示应用评分
     * @param activity Activity
     */
    fun showRatingOrAd(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO, block = RatingDialogCoroutine(activity, this))
    }


    /**
     * 解密并解析资源配置
     */
    fun parseConfigData(isFirstLoad: Boolean) {
        // The job is stored so that clearResources and onCleared can wait for it before destroying
        // the filler and recycling bitmaps.
        parseJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                val application: Application = Utils.getApp()
                // Both checks must pass: the decrypt must report success, and the three required
                // copies must exist and be non-empty; the coloured copy is optional.
                val resFilesAvailable = checkResFilesIntact() && hasCachedResFiles()
                // clearedFlag is checked after each costly step, so a closed screen stops quietly
                // instead of reporting a failure.
                if (clearedFlag.get()) {
                    return@launch
                }
                if (!resFilesAvailable) {
                    reportDownloadFailure(
                        105,
                        ResLoadException(
                            105,
                            "decrypt file fail"
                        )
                    )
                    return@launch
                }
                // These paths point at the copies just decrypted; the coloured one may not exist.
                val originalPath = File(logDirPath, originFileName).absolutePath
                val regionPath = File(logDirPath, regionFileName).absolutePath
                val configPath = File(logDirPath, configFileName).absolutePath
                val coloredPath = File(logDirPath, coloredFileName).absolutePath
                fillColorInfo.originFilePath = originalPath
                fillColorInfo.coloredFilePath = coloredPath
                if (FileUtils.isFileExists(coloredPath)) {
                    // 根据路径直接加载解密后的着色数据
                    fillColorInfo.coloredBitmap =
                        BitmapFactory.decodeFile(coloredPath)
                    colorBitmapLiveData.postValue(fillColorInfo.coloredBitmap)
                }
                // parseDetailsJson may throw ResLoadException 106, which the first catch reports
                // with that code.
                val data = parseDetailsJson(configPath, fillColorInfo)
                if (clearedFlag.get()) {
                    return@launch
                }
                fillColorInfo.areaNumberSparseArray = data.first
                fillColorInfo.colorFiller = colorFiller
                // The region image sets the size of everything else: the original is rendered at
                // its width and height, and the edit bitmap is created at them.
                val readBackbitmap = BitmapFactory.decodeFile(regionPath)
                if (readBackbitmap == null) {
                    FirebaseCrashlytics.getInstance().recordException(
                        RuntimeException(
                            "rb is null，fp：$regionPath" +
                                    "  fe：${FileUtils.isFileExists(regionPath)}" +
                                    "  fl：${FileUtils.getFileLength(regionPath)}" +
                                    "  ec：${resLoadErrorCode.get()}" +
                                    "  ci：${coloringEntity.coloringId}" +
                                    "  zu：${coloringEntity.zipFile}"
                        )
                    )
                    reportDownloadFailure(
                        108, ResLoadException(
                            108, "decrypt file fail"
                        )
                    )
                    return@launch
                }
                val originSource = PdfUri.uri(originalPath)
                val decoder = PdfRendererHelper(originSource.file, 1.0f)
                val resultBitmap = try {
                    // pdfZoomRatio maps page units to region pixels: a 2048-pixel region over a
                    // 1024-unit page gives 2.0.
                    fillColorInfo.pdfZoomRatio = readBackbitmap.width.toFloat() / decoder.getPageWidth()
                    decoder.renderBitmap(readBackbitmap.width, readBackbitmap.height)
                } finally {
                    // The decoder is released in finally, so it is freed even when rendering
                    // throws.
                    decoder.recycle()
                }
                if (clearedFlag.get()) {
                    return@launch
                }
                // The result is stored before the null check, so a null render leaves originBitmap
                // null while code 108 is reported.
                fillColorInfo.originBitmap = resultBitmap
                if (resultBitmap == null) {
                    FirebaseCrashlytics.getInstance().recordException(
                        RuntimeException("originBitmap is null")
                    )
                    reportDownloadFailure(
                        108, ResLoadException(
                            108, "decrypt file fail"
                        )
                    )
                    return@launch
                }
                // 初始化各区域
                colorFiller.initRegionAreas(readBackbitmap, resultBitmap)
                Logger.v("colorFiller.initRegionAreas 被调用了==================" + Thread.currentThread().name)
                // ARGB_8888 gives the edit layer an alpha channel, unlike the RGB_565 thumbnails.
                fillColorInfo.editBitmap = Bitmap.createBitmap(
                    readBackbitmap.width, readBackbitmap.height, Bitmap.Config.ARGB_8888
                )
                // Progress moves to 90 over 30 steps before the filler setup and the pre-fill.
                updateProgress(90f, 30)
                initColorFiller(fillColorInfo)
                // 画布已初始化完毕，预填已着色区域
                val parsedResult = data.second
                waitForPreFill(parsedResult, isFirstLoad)
                onPlanParsed(parsedResult, isFirstLoad)
            } catch (e: ResLoadException) {
                // ResLoadException is caught before Exception so its own code survives, while
                // other exceptions are reported as 200; OutOfMemoryError is an Error, not an
                // Exception, so its own catch reports 107 and sets oomRetry for updateProgress to
                // track a later recovery.
                reportDownloadFailure(e.errorCode, e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                reportDownloadFailure(
                    200,
                    ResLoadException(
                        200,
                        "parse data fail " + e.localizedMessage
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: OutOfMemoryError) {
                oomRetry.set(true)
                reportDownloadFailure(
                    107,
                    ResLoadException(107, "out of memory error")
                )
                EventTracker.trackEvent("error_oom")
                CrashlyticsInfoReporter.logMemoryInfo()
                FirebaseCrashlytics.getInstance().recordException(e)
                // 发生 OOM 时清理 Glide 内存缓存
                scheduleClearGlide()
            }
        }
    }

    private fun parseDetailsJson(
        detailsPath: String,
        bakData: FillColorInfo,
    ): Pair<SparseArray<DrawNumberItem>, PlanParser.Result> {
        val arrayData = SparseArray<DrawNumberItem>()
        val detailsJsonStr = FileIOUtils.readFile2String(detailsPath)
        // A missing or empty read is treated as failure 106.
        if (TextUtils.isEmpty(detailsJsonStr)) {
            throw ResLoadException(
                106,
                "deatils json is null"
            )
        }
        val detailsJson = JSONObject(detailsJsonStr)
        val centerStr = detailsJson.optString("r")
        val colorGroupStr = detailsJson.optString("g")

        // Both the r and g values must be non-empty; optString returns an empty string for absent
        // keys, so absence also fails with 106.
        if (TextUtils.isEmpty(colorGroupStr) || TextUtils.isEmpty(centerStr)) {
            throw ResLoadException(
                106,
                "regions or groups is null"
            )
        }

        // 解析色组
        val parsedResult = PlanParser.parse(colorGroupStr, coloringEntity.colorRecord)
        val plans = parsedResult.planItems
        bakData.planItems = plans
        bakData.totalAreaCount = parsedResult.totalCount
        // An existing record gets the parsed area count and is written at once; isFinished
        // compares its list size with the total, for example 120 of 120.
        coloringEntity.colorRecord?.let {
            it.areaCount = parsedResult.totalCount
            val isFinished = it.recordList.size == parsedResult.totalCount
            ColorRecordDBHelper.saveRecord(it, !isFinished)
        }
        Logger.i("plan 中获取的总个数：" + bakData.totalAreaCount)
        bakData.curSelectGroupIndex = parsedResult.defaultGroupIndex
        bakData.defaultRegions = parsedResult.defaultRegions.toIntArray()
        bakData.allRegionList = parsedResult.allRegionList
        bakData.coloredRecordList = parsedResult.coloredRecordList
        // Filler setup is skipped once cleared, since clearResources may already have destroyed
        // the filler; the center list is still parsed.
        if (!clearedFlag.get()) {
            colorFiller.initBlockAreaMap(parsedResult.blockAreaData)
            colorFiller.setCenterData(centerStr)
        }
        Logger.v("colorFiller.initBlockAreaMap 被调用了==================" + Thread.currentThread().name)
        val centerList = parseCenterData(centerStr)
        Logger.i("center 中获取的总个数：" + centerList.size())
        // 为每个区域生成数字绘制项
        for (i in plans.indices) {
            val colorSet = plans[i].areasSet
            for (value in colorSet) {
                // Each area number of every group gets a DrawNumberItem holding its center
                // location and the group's index, stored under that area number.
                val item = DrawNumberItem(centerList[value] as NumberLocation?, plans[i].groupIndex)
                arrayData.put(value.toInt(), item)
            }
        }
        return Pair(arrayData, parsedResult)
    }

    /**
     * 在主线程预填已着色区域，当前线程等待预填完成后再继续
     */
    @Throws(InterruptedException::class)
    private fun waitForPreFill(
        parsedResult: PlanParser.Result,
        isFirstLoad: Boolean,
    ) {
        val cachedRegions = collectPreFillRegions(parsedResult, isFirstLoad)
        if (cachedRegions.isNotEmpty()) {
            val preFilled = AtomicBoolean(false)
            // Filling must run on the main thread, but this IO thread may not go on to
            // onPlanParsed before it finishes, so it waits on lock below.
            ThreadUtils.runOnUiThread {
                colorFiller.setColors(cachedRegions)
                Logger.v(
                    "colorFiller.preFillAreas 被调用了==================" +
                            Thread.currentThread().name + "  arrays:" + ArrayUtils2.arrayToString(cachedRegions)
                )
                synchronized(lock) { preFilled.set(true); lock.notifyAll() }
            }
            // The loop rechecks under the lock, so spurious wakeups and a notify sent before
            // waiting began are both handled; a set clearedFlag also ends the wait, and nothing
            // waits when there is nothing to pre-fill.
            synchronized(lock) { while (!preFilled.get() && !clearedFlag.get()) lock.wait() }
        }
    }

    /**
     * 解析完成后的处理：需要时保存缩略图与完成图，再发布填色数据并推进进度
     */
    private fun onPlanParsed(result: PlanParser.Result, isFirstLoad: Boolean) {
        // When no save is needed, the data is posted and progress goes straight to 100; otherwise
        // progress holds at 98 until saveFinishedPicture's listener runs, so observers get
        // fillColorInfo only after the image is written or the save fails.
        if (!shouldSaveThumbnail(result, isFirstLoad)) {
            fillColorInfoLiveData.postValue(fillColorInfo)
            updateProgress(100.0f, 30)
            return
        }
        updateProgress(98f, 30)
        // A thumbnail is saved only when some regions are coloured; it runs alongside the
        // finished-picture save.
        if (!fillColorInfo.coloredRecordList.isEmpty()) {
            saveColoredThumbnail(true)
        }

        saveFinishedPicture(object : FillColorNumberView.StateChangedListener {
            override fun onFinished() {
                fillColorInfoLiveData.postValue(fillColorInfo)
                updateProgress(100f, 10)
            }

            override fun onAreaTapped(x: Float, y: Float) {}
            override fun onAreaColored(currentColored: Int) {}

            override fun onGroupChanged(groupIndex: Int) {}
        })
    }

    /**
     * 资源加载主流程：本地资源已存在则直接解析，否则开始下载资源包。
     */
    private suspend fun prepareResSync(
        coloringEntity: ColoringEntity,
        isRequestEntity: Boolean,
        startParserConfig: Boolean,
    ) {
        if (TextUtils.isEmpty(resDirPath)) {
            prepareResDir(coloringEntity)
        }
        // 把画稿实体写入数据库
        saveColoringEntityToDb(coloringEntity)
        // paintId is set here as well for callers that did not go through prepareResByIdAsync.
        paintId = coloringEntity.coloringId
        coloringEntityLiveData.postValue(coloringEntity)
        coloringLiveData.postValue(coloringEntity)
        val resFilesReady = ColoringFiles.hasResourceFiles(resDirPath)
        if (resFilesReady) {
            Logger.d("资源已经下载完成了，开始解析")
            // A direct load moves toward 80% over 100 steps; loads by id already have a 20% target
            // and keep it until the parse sets 90%.
            if (!isRequestEntity) {
                updateProgress(80f, 100)
            }
            // startParserConfig becomes parseConfigData's isFirstLoad.
            parseConfigData(startParserConfig)
        } else {
            downloadStarted.set(true);
            // 资源包地址
            val resUrl = coloringEntity.zipFile;
            Logger.d("资源未下载完成了，开始下载资源 ")
            try {
                // The downloader is kept in zipDownloader so that clearResources can cancel it.
                zipDownloader = DownloadDrawingZip()
                val downloader = zipDownloader ?: return
                downloader.start(
                    coloringEntity.coloringId,
                    colorFiller,
                    resUrl,
                    resDirPath,
                    ZipDownloadListener(this,isRequestEntity,if(startParserConfig==false) false else {true},resUrl)
                )
            } catch (e: Exception) {
                // Only exceptions thrown while starting the download are caught here, and they are
                // reported as 200.
                reportDownloadFailure(
                    200,
                    ResLoadException(
                        200,
                        "download zip $resUrl fail,msg is ${e.localizedMessage}"
                    )
                )
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Only the original, region and config copies are required, and each must be non-empty; a
     * missing coloured copy is allowed.
     */
    private fun hasCachedResFiles(): Boolean {
        val originFile = File(logDirPath, originFileName)
        val regionFile = File(logDirPath, regionFileName)
        val configFile = File(logDirPath, configFileName)
        return FileUtils.isFileExists(originFile)
                && FileUtils.isFileExists(regionFile)
                && FileUtils.isFileExists(configFile)
                && originFile.length() > 0L
                && regionFile.length() > 0L
                && configFile.length() > 0L
    }

    /**
     * 进度条平滑驱动器：每 30ms 以"剩余目标距离 / 剩余步数"为步长推进 currentProgress，
     * 到 100 时切换为完成状态并停止推进。
     */
    inner class ProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A count of zero or less is raised to 1, so the division below is valid and the
            // remaining distance is covered in one step.
            if (progressCount <= 0) {
                progressCount = 1
            }
            // Once current reaches the target, nothing happens and no message is queued, so the
            // chain stops until updateProgress sets a higher target.
            if (currentProgress < targetProgress) {
                // Dividing the remaining distance by the remaining steps gives equal steps: target
                // 20, current 0 and 40 steps give 0.5 every 30 ms, reaching 20 after 40 steps,
                // about 1.2 seconds.
                val offset = (targetProgress - currentProgress) / progressCount
                if (offset <= 0) {
                    // 终点
                    currentProgress = targetProgress
                } else {
                    currentProgress += offset
                }
                progressCount--

                // 进度推进中
                downloadInfo.state = DownloadInfo.STATE_UPDATE_PROGRESS
                downloadInfo.progress = currentProgress.toInt()
                // Success is reported only when the integer progress reaches 100, so lower targets
                // keep the state at update progress.
                if (downloadInfo.progress >= 100) {
                    downloadInfo.progress = 100
                    downloadInfo.state = DownloadInfo.STATE_SUCCESS
                }
                downloadInfoLiveData.postValue(downloadInfo)
                if (downloadInfo.state == DownloadInfo.STATE_SUCCESS) {
                    // 进度完成，移除消息
                    removeMessages(progressMessageWhat)
                } else {
                    // 30ms 后继续推进
                    sendEmptyMessageDelayed(
                        progressMessageWhat, 30L
                    )
                }
            }
        }
    }
}

/**
 * Set as the rate dialog's onCreateStart; it stores has_show_rating_dialog as true and tracks a
 * rate event.
 */
object RateDialogConfirmAction : Function0<Unit> {
    override fun invoke() {
        KeyValueStore.putBoolean("has_show_rating_dialog", true)
        EventTracker.trackEvent("rate")
    }
}

/**
 * Used as the dialog's showCondition; it is true only after ReviewFlowSuccessCallback has set both
 * the review info and the manager.
 */
class RateDialogReadyCheck(private val rateDialog: RateDialog) : Function0<Boolean> {
    override fun invoke(): Boolean {
        Logger.tag("谷歌评价").d("rateDialog.reviewInfo != null ${rateDialog.reviewInfo != null}")
        Logger.tag("谷歌评价").d("rateDialog.manager != null ${rateDialog.manager != null}")
        return rateDialog.reviewInfo != null && rateDialog.manager != null
    }
}

/**
 * Queues the rate dialog at once while the review info request is still pending; because of the
 * show condition, the dialog can appear only after that request succeeds. A failed request stores
 * the shown flag and is reported.
 */
class ReviewTaskAvailableCallback(private val activity: Activity) : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
        Logger.tag("谷歌评价").d("availableTask addOnSuccessListener")
        val rateDialog = RateDialog()
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        val onReviewInfo: (ReviewInfo) -> Unit = ReviewFlowSuccessCallback(rateDialog, manager)
        request.addOnSuccessListener(onReviewInfo)
        request.addOnFailureListener { exception ->
            Logger.tag("谷歌评价").e(exception)
            KeyValueStore.putBoolean("has_show_rating_dialog", true)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }

        val dialog = PriorityDialog(PriorityDialogManager.DialogType.TYPE_RATE).also {
            it.dismissible = true
            it.dialog = rateDialog
            it.onCreateStart = RateDialogConfirmAction
            it.showCondition = RateDialogReadyCheck(rateDialog)
        }

        PriorityDialogManager.addDialog(PriorityDialogManager.DialogGroup.GROUP_HOME, dialog)

    }

    /**
     * Copies the manager and the returned review info onto the dialog, which is what makes
     * RateDialogReadyCheck return true.
     */
    class ReviewFlowSuccessCallback(private val rateDialog: RateDialog, private val manager: ReviewManager) :
        Function1<ReviewInfo, Unit> {
        override fun invoke(it: ReviewInfo) {
            Logger.tag("谷歌评价").d("request addOnSuccessListener")
            rateDialog.manager = manager
            rateDialog.reviewInfo = it
        }
    }
}
