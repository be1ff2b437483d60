/*
 * Loads a paint-by-number drawing for the fill screen and exposes its state through LiveData. It
 * obtains a ColoringEntity, either passed in or fetched by id. When the cached resource files are
 * incomplete it downloads the drawing's zip. It then decrypts the files into a freshly wiped
 * directory under timestamped names, parses the plan JSON into color groups and region rectangles,
 * and hands bitmaps and region data to a shared ColorFiller. Progress is written into one
 * DownloadInfo and animated toward targetProgress by UpdateProgressHandler on the main looper,
 * while parsing runs on Dispatchers.Default and ColorFiller hint and pre-fill calls hop to the UI
 * thread, joined by waitPreFillLock. destroy and onCleared stop work through isDestroy and defer
 * ColorFiller teardown and bitmap recycling until parseJob has completed.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralrilor.game.pbn.fill.ColorFiller
import com.ralrilor.game.pbn.modules.fillcolor.widget.FillColorNumberView
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.setting.dialog.GoogleRateDialog
import com.ralrilor.game.pbn.widget.PriorityDialog
import com.ralrilor.game.pbn.widget.PriorityDialogManager
import com.squareup.moshi.Types
import app.sync.BoxStoreHolder
import common.ColoringEntityOps
import app.sync.ColoringEntityResponse
import app.sync.CrashReporter
import common.DeviceInfo
import common.DownloadDrawingZip
import common.DownloadInfo
import app.sync.EventTracker
import common.ExecutorHolder
import common.FailException
import common.FileReader
import common.FileUtils
import common.FillColorInfo
import common.ImageSaver
import app.sync.MoshiHolder as JsonCodec
import app.sync.Logger
import common.PathHelper
import common.PdfRendererHelper
import common.PdfUri
import common.PlanItem
import common.PlanParseResult
import common.RegionColor
import common.RegionRect
import app.sync.RequestHelper
import app.sync.RequestManager
import app.sync.ThumbSavedEvent
import common.UserFillKey
import common.UserHelper
import app.sync.UserSession
import common.checkShowRatingDialog
import app.sync.unwrap
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Target passed to updateProgress once everything is ready; reaching it makes
 * UpdateProgressHandler clamp the shown value to 100, switch the state to 102 and stop
 * rescheduling.
 */
internal const val FULL_PROGRESS = 100f

class FillColorViewModel : ViewModel() {

    /**
     * Set by initResPath or by the id-based prepareRes; parseData, saveThumb, saveFinishColored
     * and getFinishColoredBitmap read it, so calling them first throws
     * UninitializedPropertyAccessException unless isColoringEntityInitialized is checked.
     */
    lateinit var coloringEntity: ColoringEntity

    /**
     * Value currently shown to observers; UpdateProgressHandler moves it toward targetProgress
     * step by step rather than jumping.
     */
    var curShowProgress = 0f

    /**
     * Kept so destroy can cancel an in-flight download.
     */
    var downloadDrawingZip: DownloadDrawingZip? = null

    var targetProgress = 0f

    /**
     * Posted once per successful parse, after pre-fill and, when needed, after the finished
     * picture has been written.
     */
    val fillColorInfoLiveData: MutableLiveData<FillColorInfo> by lazy {
        MutableLiveData<FillColorInfo>()
    }

    val downloadInfoLiveData: MutableLiveData<DownloadInfo> by lazy {
        MutableLiveData<DownloadInfo>()
    }

    /**
     * Posted early, as soon as the optional colored file is decoded, before the rest of the parse
     * finishes.
     */
    val coloredBitmapLiveData: MutableLiveData<Bitmap> by lazy {
        MutableLiveData<Bitmap>()
    }

    val coloringEntityLiveData: MutableLiveData<ColoringEntity> by lazy {
        MutableLiveData<ColoringEntity>()
    }

    val recommendListLiveData: MutableLiveData<List<ColoringEntity>> by lazy {
        MutableLiveData<List<ColoringEntity>>()
    }

    val recommendListIsMix: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * The initial values are the names of the files inside resDirPath; decryptRes overwrites these
     * fields with timestamped names for the copies in decryptDirPath, so every later read of
     * decrypted files must go through these fields.
     */
    private var originFileName = "b"
    private var regionFileName = "c"
    private var coloredFileName = "a"
    private var configFileName = "d"
    /**
     * Single native-backed filler shared by decryption, parsing, download and the view; it is torn
     * down only from destroy.
     */
    private val colorFiller = ColorFiller() // 绘图核心

    /**
     * 更新下载信息handler
     */
    private val updateProgressHandler: UpdateProgressHandler = UpdateProgressHandler()
    /**
     * One mutable instance filled in place by parseConfigData and parseData; the same object is
     * posted, so observers see later field changes too.
     */
    val fillColorInfo = FillColorInfo()
    /**
     * One instance mutated by the handler, the download listener and the state helpers, then
     * reposted each time; observers always receive the same object.
     */
    val downloadInfo = DownloadInfo()

    var coloringId = ""
    var resDirPath = ""
    /**
     * Monitor on which the parse coroutine waits for the UI-thread pre-fill; destroy notifies it
     * so a pending wait can end.
     */
    var waitPreFillLock = Any()
    /**
     * Decrypted copies go here; decryptRes deletes and recreates the directory on every run, and
     * deleteErrorRes removes it on failure.
     */
    var decryptDirPath: String = PathHelper.dataDir() + File.separator + "log"
    /**
     * Checked between parse steps; once true, parsing returns early without reporting failure or
     * touching the filler further.
     */
    val isDestroy = AtomicBoolean(false)
    private val hasDownloadZip = AtomicBoolean(false)
    /**
     * Set by the OutOfMemoryError branch; the next time progress is driven to FULL_PROGRESS, a
     * retry-success event is logged and the flag is cleared.
     */
    private val hasOOMError = AtomicBoolean(false)
    /**
     * Last code given to deleteErrorRes; it is included in the report when the region bitmap
     * cannot be decoded.
     */
    private val downloadErrorCode = AtomicInteger(-1)
    /**
     * Latest parse coroutine; destroy and onCleared attach cleanup to its completion so
     * ColorFiller and bitmaps are not released while it still uses them.
     */
    private var parseJob: Job? = null
    /**
     * Remaining animation steps; each handler tick covers (target - shown) / changeCount of the
     * gap and then decrements it.
     */
    var changeCount = 100
    val MSG_UPDATE_PROGRESS = 100

    /**
     * Runs its body only once per ViewModel because of the isDestroy check. Accessing
     * coloringEntity inside the try throws when it was never set, and that is swallowed so
     * teardown continues.
     */
    fun destroy(finishPage: Boolean) {
        if (!isDestroy.get()) {
            isDestroy.set(true)
            try {
                val coloringId = coloringEntity.coloringId
                EventTracker.logEvent(
                    "fillcolor_cleared",
                    mapOf("coloringId" to coloringId, "fromFinished" to finishPage)
                )
            } catch (ignore: Exception) {
            }
            downloadDrawingZip?.cancel()

            // Wakes a preFillAreas wait; the waiter's loop sees isDestroy and exits instead of
            // blocking forever.
            synchronized(waitPreFillLock) { (waitPreFillLock as Object).notifyAll() }
            // With a parse job, the filler is destroyed when the coroutine finishes, or at once if
            // it already has; without one, it is destroyed immediately.
            parseJob?.invokeOnCompletion { colorFiller.destroy() } ?: colorFiller.destroy()
            Logger.e("colorFiller.destroy 被调用了==================" + Thread.currentThread().name)
            // Drops queued progress ticks so the handler does not keep posting after teardown.
            updateProgressHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * 错误时删除资源
     *
     * @param errorCode 错误码
     */
    private fun deleteErrorRes(errorCode: Int) {
        if (!TextUtils.isEmpty(resDirPath)) {
            FileUtils.delete(resDirPath)
        }
        if (!TextUtils.isEmpty(decryptDirPath)) {
            downloadErrorCode.set(errorCode)
            EventTracker.logEvent("error_res_delete", mapOf("errorCode" to errorCode))
            FileUtils.delete(decryptDirPath)
        }
    }

    /**
     * Check res ready boolean.
     *
     * @return the boolean
     */
    private fun checkResReady(): Boolean {
        // Only the three required files must exist and be non-empty; the fourth file is optional,
        // and decryptRes treats its absence as success.
        val f1 = File(resDirPath, "b")
        val f2 = File(resDirPath, "c")
        val f3 = File(resDirPath, "d")
        return (FileUtils.exists(f1) && FileUtils.exists(f2) && FileUtils.exists(f3) &&
                f1.length() > 0 && f2.length() > 0 && f3.length() > 0)
    }

    /**
     * Same test as checkResReady, applied to the decrypted copies under the names chosen by the
     * last decryptRes.
     */
    private fun checkDecryptResReady(): Boolean {
        val f1 = File(decryptDirPath, originFileName)
        val f2 = File(decryptDirPath, regionFileName)
        val f3 = File(decryptDirPath, configFileName)
        return (FileUtils.exists(f1) && FileUtils.exists(f2) && FileUtils.exists(f3) &&
                f1.length() > 0 && f2.length() > 0 && f3.length() > 0)
    }

    /**
     * Decrypt res.
     *
     * @return the boolean
     */
    private fun decryptRes(): Boolean {
        // Every result starts at -1, so a step skipped because isDestroy was set counts as a
        // failure; success needs each decrypt call to return 0. A missing optional file counts as
        // 0, and any exception is reported and yields false.
        val decrypttimes = 0
        var er1 = -1
        var er2 = -1
        var er3 = -1
        var er4 = -1
        try {
            val p1 = File(resDirPath, "b").absolutePath
            val p2 = File(resDirPath, "c").absolutePath
            val p3 = File(resDirPath, "d").absolutePath
            val p4 = File(resDirPath, "a").absolutePath

            // Wiping first keeps copies from an earlier run out of the directory.
            FileUtils.delete(decryptDirPath)
            FileUtils.mkdirs(decryptDirPath)
            // nextInt excludes its upper bound, so index is 10..98; adding 1..4 gives each of the
            // four copies a distinct suffix, e.g. index 42 yields suffixes 43, 44, 45 and 46.
            val index = Random.nextInt(10, 99)
            originFileName = getRandomTimeName(index + 1)
            regionFileName = getRandomTimeName(index + 2)
            configFileName = getRandomTimeName(index + 3)
            coloredFileName = getRandomTimeName(index + 4)
            val newp1 = File(decryptDirPath, originFileName).absolutePath
            val newp2 = File(decryptDirPath, regionFileName).absolutePath
            val newp3 = File(decryptDirPath, configFileName).absolutePath
            val newp4 = File(decryptDirPath, coloredFileName).absolutePath
            if (!isDestroy.get()) {
                er1 = colorFiller.decrypt(p1, newp1)
            }
            if (!isDestroy.get()) {
                er2 = colorFiller.decrypt(p2, newp2)
            }
            if (!isDestroy.get()) {
                er3 = colorFiller.decrypt(p3, newp3)
            }
            er4 = if (FileUtils.isFile(p4)) {
                if (!isDestroy.get()) {
                    colorFiller.decrypt(p4, newp4)
                } else {
                    -1
                }
            } else {
                0
            }

        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
            return false
        }

        return er1 == decrypttimes && er2 == decrypttimes && er3 == decrypttimes && er4 == decrypttimes
    }

    /**
     * Concatenates the current epoch milliseconds, the index and "_log"; with millis T and index
     * 43 the name is T followed by "43_log".
     */
    private fun getRandomTimeName(index: Int) = String.format(
        "%s%d_log",
        System.currentTimeMillis().toString(), index
    )

    /**
     * Init color filter.
     *
     * @param cn the cn
     */
    private fun initColorFilter(cn: FillColorInfo) {
        colorFiller.initEditBitmap(cn.editBitmap)
        Logger.e("colorFiller.initEditBitmap 被调用了==================" + Thread.currentThread().name)
        if (cn.coloredBitmap != null) {
            colorFiller.initColorBitmap(cn.coloredBitmap)
            Logger.e("colorFiller.initColorBitmap 被调用了==================" + Thread.currentThread().name)
        }
        val rect = Rect()
        val defaultRegions = cn.defaultRegions
        ThreadUtils.runOnUiThread {
            colorFiller.getFloodArea(defaultRegions, rect)
            Logger.e("colorFiller.getFloodArea 被调用了==================" + Thread.currentThread().name)
            colorFiller.hintArea(defaultRegions, defaultRegions.size, IntArray(0), 0)
            Logger.e("colorFiller.hintArea 被调用了==================" + Thread.currentThread().name)
        }
    }

    /**
     * Init res path.
     */
    private fun initResPath(entity: ColoringEntity) {
        coloringEntity = entity
        val coloringFolderUid = entity.coloringId
        val zipUri = entity.zipUrl
        val resName = if (!TextUtils.isEmpty(zipUri)) {
            try {
                zipUri.substring(zipUri.lastIndexOf("/") + 1).split(".")[0]
            } catch (e: Exception) {
                ""
            }

        } else {
            ""
        }
        val dirName = if (!TextUtils.isEmpty(resName)) {
            resName
        } else {
            coloringFolderUid
        }
        resDirPath = PathHelper.cacheDir() + File.separator + dirName
        Logger.d("resDirPath$resDirPath")
        FileUtils.mkdirs(resDirPath)
    }

    /**
     * 是否需要重新存储完成后的bitmap
     */
    private fun needSaveFinishBitmap(result: PlanParseResult): Boolean {
        if (result.coloredRegions.size >= result.totalCount) {
            val coloringFolderUid = coloringEntity.coloringId
            val file = File(
                PathHelper.cacheDir() + File.separator + coloringFolderUid,
                "finish_colored.jpg"
            )
            return !FileUtils.exists(file)
        }
        return false
    }

    /**
     * Parse config data.
     */
    private fun parseConfigData() {
        // Runs in order: decrypt, verify copies, decode the optional colored image, parse the
        // plan, decode the region bitmap, render the origin page, initialise the filler, pre-fill,
        // then publish. Each isDestroy check returns silently so a closed screen neither deletes
        // resources nor posts a failure.
        parseJob = viewModelScope.launch(Dispatchers.Default) {
            try {
                Utils.getApp()
                val decryptRes = decryptRes()
                if (isDestroy.get()) {
                    return@launch
                }
                if (!decryptRes || !checkDecryptResReady()) {
                    processFailState(105, FailException(105, "decrypt file fail"))
                    return@launch
                }
                if (isDestroy.get()) {
                    return@launch
                }
                // Paths are built from the fields decryptRes just set, not from the literal names
                // used in resDirPath.
                val originFilePath = File(decryptDirPath, originFileName).absolutePath
                val regionFilePath = File(decryptDirPath, regionFileName).absolutePath
                val configFilePath = File(decryptDirPath, configFileName).absolutePath
                val coloredFilePath = File(decryptDirPath, coloredFileName).absolutePath
                fillColorInfo.originFilePath = originFilePath
                fillColorInfo.coloredFilePath = coloredFilePath
                if (FileUtils.isFile(coloredFilePath)) {
                    fillColorInfo.coloredBitmap = BitmapFactory.decodeFile(coloredFilePath)
                    coloredBitmapLiveData.postValue(fillColorInfo.coloredBitmap)
                }
                val result = parseData(configFilePath, fillColorInfo)
                if (isDestroy.get()) {
                    return@launch
                }
                fillColorInfo.areaColorMap = result.first
                fillColorInfo.colorFiller = colorFiller
                // The region bitmap fixes the working size: the origin page is rendered to its
                // dimensions and the edit bitmap is allocated to match.
                val rb = BitmapFactory.decodeFile(regionFilePath)
                if (rb == null) {
                    val exception = RuntimeException(
                        "rb is null，fp：$regionFilePath  fe：${FileUtils.isFile(regionFilePath)}" +
                                "  fl：${FileUtils.length(regionFilePath)}  ec：${downloadErrorCode.get()}" +
                                "  ci：${coloringEntity.coloringId}  zu：${coloringEntity.zipUrl}"
                    )
                    CrashReporter.getInstance().report(exception)
                    processFailState(108, FailException(108, "decrypt file fail"))
                    return@launch
                }

                // scale is region width over page width, e.g. 2048 / 1024 = 2.0; the renderer is
                // closed in finally even when rendering throws.
                val pdfRendererHelper = PdfRendererHelper(PdfUri.uri(originFilePath).file, 1.0f)
                val originBitmap = try {
                    fillColorInfo.scale = rb.width.toFloat() / (pdfRendererHelper.currentPage?.width ?: 0)
                    pdfRendererHelper.renderBitmap(rb.width, rb.height)
                } finally {
                    // Closed before the destroy check so the renderer is released on every path.
                    pdfRendererHelper.close()
                }
                if (isDestroy.get()) {
                    return@launch
                }
                fillColorInfo.originBitmap = originBitmap
                colorFiller.initRegionAreas(rb, originBitmap)

                Logger.e("colorFiller.initRegionAreas 被调用了==================" + Thread.currentThread().name)

                // ARGB_8888 takes four bytes per pixel, so 2048 x 2048 needs 16 MiB; this
                // allocation and the renders above are why OutOfMemoryError has its own branch.
                fillColorInfo.editBitmap = Bitmap.createBitmap(rb.width, rb.height, Bitmap.Config.ARGB_8888)
                updateProgress(90f, 30)
                initColorFilter(fillColorInfo)
                val sjResult = result.second
                // Blocks this coroutine until the UI thread has applied the restored colors, so
                // the info posted next already reflects them.
                preFillAreas(sjResult)
                // A complete drawing without a saved finished picture gets its thumbnail queued
                // with the upload flag and its picture written before publishing; the callback
                // fires on save success and failure alike, so publishing is never skipped.
                if (needSaveFinishBitmap(sjResult)) {
                    updateProgress(98f, 30)
                    saveThumb(true)
                    saveFinishColored(object : FillColorNumberView.SaveCallback {
                        override fun onComplete() {
                            fillColorInfoLiveData.postValue(fillColorInfo)
                            updateProgress(FULL_PROGRESS, 30)
                        }
                    })
                } else {
                    fillColorInfoLiveData.postValue(fillColorInfo)
                    updateProgress(FULL_PROGRESS, 30)
                }
            } catch (e: FailException) {
                processFailState(e.code, e)
                CrashReporter.getInstance().report(e)
            } catch (e: Exception) {
                processFailState(200, FailException(200, "parse data fail ${e.localizedMessage}"))
                CrashReporter.getInstance().report(e)
            } catch (e: OutOfMemoryError) {
                // Memory totals are attached to the reporter before the error is sent;
                // releaseMemory then clears Glide's memory cache so a retry has more room.
                hasOOMError.set(true)
                processFailState(107, FailException(107, "out of memory error"))
                EventTracker.logEvent("error_oom", emptyMap())
                try {
                    val reporter = CrashReporter.getInstance()
                    val am = Utils.getApp()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val memoryInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(memoryInfo)
                    val totalMem = memoryInfo.totalMem
                    val avaiMem = memoryInfo.availMem
                    val availMem = Formatter.formatFileSize(Utils.getApp(), avaiMem)
                    val totalMemStr = Formatter.formatFileSize(Utils.getApp(), totalMem)
                    reporter.core.put("totalMem", totalMemStr)
                    reporter.core.put("availMem", availMem)
                } catch (ignore: Exception) {
                }

                CrashReporter.getInstance().report(e)
                releaseMemory()
            }
        }

    }

    /**
     * 处理失败时的状态显示
     *
     * @param errorCode 错误码
     * @param exception 异常信息
     */
    private fun processFailState(errorCode: Int, exception: Exception) {
        downloadInfo.state = 103
        downloadInfo.progress = 0
        downloadInfo.exception = exception
        downloadInfoLiveData.postValue(downloadInfo)
        updateProgressHandler.removeMessages(MSG_UPDATE_PROGRESS)
        Logger.d("下载失败了" + Log.getStackTraceString(exception))
        deleteErrorRes(errorCode)
        uploadEvent(errorCode)
    }

    /**
     * 在开始解析/下载的状态回复成初始状态-0%
     */
    private fun processStartState() {
        downloadInfo.state = 100
        downloadInfo.progress = 0
        downloadInfoLiveData.postValue(downloadInfo)
    }

    private fun uploadEvent(errorCode: Int) {
        EventTracker.logError(
            mapOf(
                "error_code" to errorCode.toString(),
                "error_name" to "res_load_fail",
                "paint_id" to coloringId
            )
        )
    }

    /**
     * 从配置文件中读取区域信息
     *
     * @param planJsonFilePath 配置文件路径
     * @param fillColorInfo the fill color info
     * @return 区域颜色信息和解析结果
     */
    @Throws(JSONException::class)
    private fun parseData(
        planJsonFilePath: String,
        fillColorInfo: FillColorInfo
    ): Pair<SparseArray<RegionColor>, PlanParseResult> {
        val areaColorMap = SparseArray<RegionColor>()
        val currentFile = FileUtils.read(planJsonFilePath)
        val readCurrentText = FileReader.readText(currentFile, null)
        if (TextUtils.isEmpty(readCurrentText)) {
            throw FailException(106, "deatils json is null")
        }
        val jsonObj = JSONObject(readCurrentText)
        val regionJsonStr = jsonObj.optString("r")
        val groupStr = jsonObj.optString("g")
        if (TextUtils.isEmpty(groupStr) || TextUtils.isEmpty(regionJsonStr)) {
            throw FailException(106, "regions or groups is null")
        }

        val totalAreaCount: Int
        val colorSpark = coloringEntity.colorRecord
        val sjResult = PlanParseResult()
        if (!TextUtils.isEmpty(groupStr)) {
            val groupedColors = groupStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val itemArray = arrayOfNulls<PlanItem>(groupedColors.size)
            var totalColoredRegions: List<Int> = ArrayList() // 所有着过色的区域
            var unColoredRegions: MutableList<Int>? = null // 未着色的区域
            if (colorSpark != null) {
                totalColoredRegions = colorSpark.coloredRegions
                // A record whose colored count reaches its totalCount is treated as complete, so
                // every region missing from it is also marked colored below rather than left
                // blank.
                if (totalColoredRegions.size >= colorSpark.totalCount) {
                    unColoredRegions = ArrayList()
                }
            }

            val allColoredRegions = ArrayList<Int>() // 所有恢复着色的区域
            var totalRegionCount = 0
            for (groupIndex in groupedColors.indices) {
                val planItem = PlanItem()
                val colorIndexStr = groupedColors[groupIndex]
                val distinctColors = colorIndexStr.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                val list = distinctColors[0]
                val regionSet = if (TextUtils.isEmpty(list)) {
                    HashSet<Int>()
                } else {
                    val regions = list.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    val set = HashSet<Int>()
                    for (str in regions) {
                        set.add(str.toInt())
                    }
                    set
                }
                planItem.areasSet = regionSet

                totalRegionCount += regionSet.size
                planItem.color = "#FF" + distinctColors[1]
                planItem.index = groupIndex
                itemArray[groupIndex] = planItem

                sjResult.groupAreas.append(groupIndex, planItem.areasSet)
                sjResult.allRegions.addAll(planItem.areasSet)
                // Restored colors are only computed when the record has entries; otherwise every
                // group stays uncolored.
                if (totalColoredRegions.isNotEmpty()) {
                    for (regionId in planItem.areasSet) {
                        if (!totalColoredRegions.contains(regionId)) {
                            if (sjResult.firstUnColoredIndex == -1) {
                                Logger.e("第一个未着色的区域：\$i")
                                sjResult.firstUnColoredIndex = groupIndex
                            }
                            if (unColoredRegions != null) {
                                unColoredRegions.add(regionId)
                                planItem.coloredAreas.add(regionId)
                                // substring(3) drops the "#FF" prefix, so "#FF00FF00" gives
                                // "00FF00", which parses to 65280; coloredRegionArr stores flat
                                // pairs of region id and RGB value.
                                val colorCode = planItem.color.substring(3)
                                sjResult.coloredRegionArr.add(regionId)
                                sjResult.coloredRegionArr.add(colorCode.toInt(16))
                            }
                        } else {
                            planItem.coloredAreas.add(regionId)
                            val colorCode = planItem.color.substring(3)
                            sjResult.coloredRegionArr.add(regionId)
                            sjResult.coloredRegionArr.add(colorCode.toInt(16))
                            allColoredRegions.add(regionId)
                        }
                        // defaultRegions collects only the uncolored regions of the first group
                        // that has any.
                        if (groupIndex == sjResult.firstUnColoredIndex) {
                            if (!totalColoredRegions.contains(regionId)) {
                                sjResult.defaultRegions.add(regionId)
                            }
                        }
                    }
                }
            }

            if (unColoredRegions != null) {
                allColoredRegions.addAll(unColoredRegions)
            }
            // With nothing restored, group 0 becomes the starting group and all of its regions are
            // hinted.
            if (allColoredRegions.isEmpty()) {
                // 没有恢复着色的区域时，默认从第一组开始
                sjResult.firstUnColoredIndex = 0
                sjResult.defaultRegions.addAll(itemArray[0]!!.areasSet)
            } else {
                // The record keeps only ids that exist in this plan, plus the regions filled in
                // for a complete record.
                colorSpark?.coloredRegions = allColoredRegions
                sjResult.coloredRegions.addAll(allColoredRegions)
            }
            sjResult.planItems = itemArray.requireNoNulls()
            sjResult.totalCount = totalRegionCount
        }
        fillColorInfo.planItems = sjResult.planItems
        fillColorInfo.totalAreaCount = sjResult.totalCount
        if (coloringEntity.colorRecord != null) {
            val bs = coloringEntity.colorRecord!!
            bs.totalCount = sjResult.totalCount
            // Equality with the plan's total marks a finished drawing; only unfinished records are
            // reassigned to the current user before being put back into the box store.
            val isFinishByUserId = bs.coloredRegions.size == sjResult.totalCount
            // 未填满时记录为当前用户
            if (!isFinishByUserId) {
                bs.userId = UserSession.currentUserId()
            }
            Logger.tag("log_login").e("更新填色记录，userid is ${bs.userId}")
            bs.isNew = false // 清除新增
            BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.put(bs)
        }
        Logger.i("plan 中获取的总个数：${fillColorInfo.totalAreaCount}")
        fillColorInfo.firstUnColoredIndex = sjResult.firstUnColoredIndex
        fillColorInfo.defaultRegions = sjResult.defaultRegions.toIntArray()
        fillColorInfo.allRegions = sjResult.allRegions
        fillColorInfo.coloredRecordList = sjResult.coloredRegions
        // Skipped after destroy because the filler may already be torn down.
        if (!isDestroy.get()) {
            colorFiller.initGroupAreaMap(sjResult.groupAreas)
            colorFiller.initBlockAreaMap(regionJsonStr) // 所有的块区域
        }

        Logger.e("colorFiller.initBlockAreaMap 被调用了==================" + Thread.currentThread().name)

        val regCenterArr = if (TextUtils.isEmpty(regionJsonStr)) {
            SparseArray<RegionRect?>()
        } else {
            val regions = regionJsonStr.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            totalAreaCount = regions.size
            val sparseArray = SparseArray<RegionRect?>(totalAreaCount)
            for (part in regions) {
                val regionData = part.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                val regionRect = RegionRect(
                    regionData[1].toInt(),
                    regionData[2].toInt(),
                    regionData[3].toInt()
                )
                sparseArray.put(regionData[0].toInt(), regionRect)
            }
            sparseArray
        }

        Logger.i("center 中获取的总个数：" + regCenterArr.size())
        // Maps every region id to its rectangle and group index; an id absent from "r" gets a null
        // rectangle.
        for (itemArr in sjResult.planItems) {
            for (regionId in itemArr.areasSet) {
                areaColorMap.put(regionId, RegionColor(regCenterArr[regionId], itemArr.index))
            }
        }
        return Pair(areaColorMap, sjResult)
    }

    /**
     * Does nothing when the record has no colored regions. Otherwise it posts the flat id/color
     * array to the UI thread and waits on waitPreFillLock. The loop handles both a UI run that
     * finishes before the wait starts, where the flag is already set, and a destroy that arrives
     * while waiting.
     */
    @Throws(InterruptedException::class)
    private fun preFillAreas(sjResult: PlanParseResult) {
        val colorSpark = coloringEntity.colorRecord
        val ids = colorSpark?.coloredRegions
        if (!ids.isNullOrEmpty()) {
            val regions = sjResult.coloredRegionArr.toIntArray()

            val preFilled = AtomicBoolean(false)
            ThreadUtils.runOnUiThread {
                colorFiller.preFillAreas(regions)
                Logger.e("colorFiller.preFillAreas 被调用了==================" + Thread.currentThread().name + "  arrays:" + regions.contentToString())
                synchronized(waitPreFillLock) {
                    preFilled.set(true)
                    (waitPreFillLock as Object).notifyAll()
                }
            }
            synchronized(waitPreFillLock) {
                while (!preFilled.get() && !isDestroy.get()) {
                    (waitPreFillLock as Object).wait()
                }
            }
        }

    }

    /**
     * Replaces the target and step count, then restarts the animation by removing any queued tick
     * and sending a fresh one, so only one tick chain runs.
     */
    private fun updateProgress(targetProgress: Float, changeCount: Int) {
        this.targetProgress = targetProgress
        this.changeCount = changeCount
        updateProgressHandler.removeMessages(MSG_UPDATE_PROGRESS)
        updateProgressHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        if (targetProgress == FULL_PROGRESS) {
            if (hasOOMError.get()) {
                EventTracker.logEvent("error_oom_retry_suc", emptyMap())
                hasOOMError.set(false)
            }
        }
    }

    /**
     * 保存截图
     */
    fun saveThumb(isUpload: Boolean = false) {
        if (fillColorInfo.originBitmap == null || fillColorInfo.editBitmap == null) {
            return
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                val coloringFolderUid = coloringEntity.coloringId
                val file = File(
                    PathHelper.cacheDir() + File.separator + coloringFolderUid +
                            File.separator + UserHelper.currentUserKey(),
                    "thumb.jpg"
                )
                val rate =
                    if (fillColorInfo.originBitmap.width > 720f) fillColorInfo.originBitmap.width / 720f else 1.toFloat()
                saveBitmap(rate, file, true)
                return true
            }

            override fun onSuccess(result: Boolean) {
                EventBus.getDefault().post(ThumbSavedEvent(coloringEntity, isUpload))
            }
        })
    }

    /**
     * 保存已经完成的图片
     */
    fun saveFinishColored(callback: FillColorNumberView.SaveCallback?) {
        Logger.e("开始保存着色完成的图片了===========================")
        if (fillColorInfo.originBitmap == null || fillColorInfo.editBitmap == null) {
            callback?.onComplete()
            return
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                val coloringFolderUid = coloringEntity.coloringId
                val file = File(
                    PathHelper.cacheDir() + File.separator + coloringFolderUid,
                    "finish_colored.jpg"
                )
                // Output width is capped at 1080, or at 720 when the reported screen width is
                // between 1 and 720; a zero or negative width keeps 1080.
                var destSize = 1080f
                val screenWidth = DeviceInfo.screenWidth()
                if (screenWidth in 1..720) {
                    destSize = 720f
                }
                val rate =
                    if (fillColorInfo.originBitmap.width > destSize) fillColorInfo.originBitmap.width / (destSize) else 1.toFloat()
                // An existing colored bitmap is scaled and saved directly; otherwise the picture
                // is composed from the edit layer, and since coloredBitmap is null in that branch,
                // the line art is always overlaid.
                if (fillColorInfo.coloredBitmap != null) {
                    val need = ImageSaver.scale(
                        fillColorInfo.coloredBitmap,
                        (fillColorInfo.originBitmap.width / rate).roundToInt(),
                        (fillColorInfo.originBitmap.height / rate).roundToInt(), false
                    )
                    ImageSaver.save(need, file, Bitmap.CompressFormat.JPEG, 100, true)
                } else {
                    val needMask = fillColorInfo.coloredBitmap == null
                    saveBitmap(rate, file, needMask)
                }
                return true
            }

            override fun onFail(t: Throwable) {
                callback?.onComplete()
            }

            override fun onSuccess(result: Boolean) {
                callback?.onComplete()
            }
        })
    }

    /**
     * Save bitmap.
     *
     * @param rate the rate
     * @param file the file
     * @param needMask 是否叠加线稿
     */
    private fun saveBitmap(rate: Float, file: File, needMask: Boolean) {
        val destW = (fillColorInfo.originBitmap.width / rate).roundToInt()
        val destH = (fillColorInfo.originBitmap.height / rate).roundToInt()
        val bitmapRect = Rect(0, 0, fillColorInfo.originBitmap.width, fillColorInfo.originBitmap.height)
        val srcRect = Rect(0, 0, fillColorInfo.editBitmap.width, fillColorInfo.editBitmap.height)
        val dstRect = Rect(0, 0, destW, destH)
        val paint = Paint()
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        paint.isDither = true
        val result = Bitmap.createBitmap(destW, destH, Bitmap.Config.RGB_565)
        result.eraseColor(Color.WHITE)
        val canvas = Canvas(result)
        canvas.drawBitmap(fillColorInfo.editBitmap, srcRect, dstRect, paint)
        if (needMask) {
            canvas.drawBitmap(fillColorInfo.originBitmap, bitmapRect, dstRect, paint)
        }
        ImageSaver.save(result, file, Bitmap.CompressFormat.JPEG, 100, true)
        try {
            result.recycle()
        } catch (e: Exception) {
        }
    }

    /**
     * 存储脸色实体信息
     *
     * @param entity
     */
    internal fun saveColoringEntity2DB(entity: ColoringEntity) {
        try {
            val coloringEntity = ColoringEntityOps.findById(entity.coloringId)
            if (coloringEntity == null) {
                ColoringEntityOps.insert(entity)
            } else {
                ColoringEntityOps.merge(coloringEntity, entity)
                BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(coloringEntity)
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        }
    }

    /**
     * 初始化恢复界面状态
     */
    private fun resetProgressValue() {
        targetProgress = 0f
        curShowProgress = 0f
        changeCount = 100
    }


    /**
     * Prepare res.--准备资源
     *
     * @param coloringId the coloring id
     * @param userId     the user id
     */
    fun prepareRes(coloringId: String, userId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            this@FillColorViewModel.coloringId = coloringId
            resetProgressValue()
            processStartState()
            updateProgress(20f, 40)
            val params = mapOf("drawingUid" to coloringId)
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
            val body = JsonCodec.moshi().adapter<Map<String, String>>(type).toJson(params)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            val coloringResponse = RequestHelper.request(ColoringEntityResponse::class.java) { api ->
                api.requestColorById(body)
            }
            val coloringEntity = coloringResponse.unwrap()
            if (coloringEntity == null) {
                processFailState(100, FailException(100, "request coloringEntity by id fail $coloringId"))
            } else {
                this@FillColorViewModel.coloringEntity = coloringEntity
                saveColoringEntity2DB(this@FillColorViewModel.coloringEntity)
                coloringEntity.userFillKey =
                    UserFillKey.create(this@FillColorViewModel.coloringEntity.coloringId, userId)
                prepareRes(this@FillColorViewModel.coloringEntity, true)
            }
        }
    }

    /**
     * Prepare res.--准备资源--解密、解析各种配置文件
     *
     * @param coloringEntity the coloring entity
     * @param isRefresh the is refresh
     */
    fun prepareRes(coloringEntity: ColoringEntity, isRefresh: Boolean = false) {
        if (!isRefresh) resetProgressValue()
        if (TextUtils.isEmpty(resDirPath)) initResPath(coloringEntity)
        this.coloringId = coloringEntity.coloringId
        coloringEntityLiveData.postValue(coloringEntity)
        val checkResReady = checkResReady()
        if (checkResReady) {
            Logger.d("资源已经下载完成了，开始解析")
            if (!isRefresh) {
                processStartState()
                // Cached resources jump the animation toward 80% over 100 ticks while parsing
                // runs.
                updateProgress(80f, 100)
            }
            parseConfigData()
        } else {
            hasDownloadZip.set(true)
            val zipUri = coloringEntity.zipUrl
            Logger.d("资源未下载完成了，开始下载资源 ")
            try {
                if (!isRefresh) processStartState()
                downloadDrawingZip = DownloadDrawingZip()
                downloadDrawingZip?.run {
                    start(coloringEntity.coloringId, colorFiller, zipUri, resDirPath, object : DownloadDrawingZip.Listener {
                        override fun onStart() {
                            Logger.d("开始下载资源")
                        }

                        override fun onProgress(progress: Int) {
                            downloadInfo.state = 101
                            if (isRefresh) {
                                // Download progress 0..100 maps to 20..80 after an id fetch, e.g.
                                // 50 gives 50, and to 0..80 otherwise, e.g. 50 gives 40.
                                updateProgress(progress * 0.6f + 20, 50)
                            } else {
                                updateProgress(progress * 0.8f, 50)
                            }
                            Logger.d("onProgress:$progress")
                        }


                        override fun onError(code: Int, e: Exception) {
                            processFailState(code, FailException(code, "download zip $zipUri fail,msg is ${e.localizedMessage}"))
                            // Code 115 still fails the load but is not sent to the crash reporter.
                            if (code != 115) CrashReporter.getInstance().report(e)
                        }

                        override fun onSuccess() {
                            Logger.d("下载成功了")
                            // Files are checked again after the download because a successful
                            // transfer can still leave a required file missing or empty.
                            val checkResReady = checkResReady()
                            if (checkResReady) {
                                parseConfigData()
                            } else {
                                processFailState(104, FailException(104, "zip file missing"))
                            }
                        }
                    })
                }

            } catch (e: Exception) {
                processFailState(200, FailException(200, "download zip $zipUri fail,msg is ${e.localizedMessage}"))
                CrashReporter.getInstance().report(e)
            }
        }
    }

    /**
     * Glide requires clearMemory on the main thread, hence the post; errors are ignored.
     */
    fun releaseMemory() {
        ThreadUtils.runOnUiThread {
            try {
                Glide.get(Utils.getApp()).clearMemory()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Posts the first value delivered to the subscription callback and ignores the second.
     */
    fun getRecommendData(coloringEntity: ColoringEntity, userId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            RequestManager.getInstance().getFillRecommendList(userId, coloringEntity).subscribe { coloringEntities, _ ->
                recommendListLiveData.postValue(coloringEntities)
            }
        }
    }

    /**
     * 显示评分弹窗
     */
    fun notifyShowRatingDialog(context: Context, full: Boolean = true) {
        if (!full) {
            viewModelScope.launch(Dispatchers.Default) {
                if (checkShowRatingDialog()) {
                    if (context is Activity) {
                        context.runOnUiThread {
                            addGoogleRateDialog(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the Play Core review flow and, on success, stores the manager and ReviewInfo in the
     * dialog. The dialog is queued in the home group at once, with its ready check built around
     * the same dialog instance.
     */
    private fun addGoogleRateDialog(context: Context) {
        val googleRateDialog = GoogleRateDialog()
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnSuccessListener(ExecutorHolder.executor) { info ->
            googleRateDialog.manager = manager
            googleRateDialog.reviewInfo = info
        }
        request.addOnFailureListener(ExecutorHolder.executor) { e ->
            Logger.tag("谷歌评价").e(e)
            CrashReporter.getInstance().report(e)
        }
        PriorityDialog(PriorityDialogManager.DialogType.TYPE_RATE).also { rateDialog ->
            rateDialog.enable = true
            rateDialog.dialog = googleRateDialog
            rateDialog.shownAction = MarkRatingShownAction
            rateDialog.readyCheck = RateDialogReadyCheck(googleRateDialog)
            PriorityDialogManager.addDialog(PriorityDialogManager.DialogGroup.GROUP_HOME, rateDialog)
        }
    }

    /**
     * Reloads the entity from the database and posts it only when found.
     */
    fun updateColorEntity(coloringId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            ColoringEntityOps.findById(coloringId)?.let { coloringEntityLiveData.postValue(it) }
        }
    }

    /**
     * Integer percentage rounded down; any colored region shows at least 1%. For example, 3 of 500
     * gives 300 / 500 = 0, raised to 1, and 499 of 500 gives 99.
     */
    fun getColoredProgress(): Int {
        val progress = if (fillColorInfo.totalAreaCount > 0 && !fillColorInfo.coloredRecordList.isEmpty()) {
            fillColorInfo.coloredRecordList.size * 100 / fillColorInfo.totalAreaCount
        } else {
            0
        }
        // 有着色时至少显示1%
        return if (progress <= 0 && fillColorInfo.coloredRecordList.size > 0) 1 else progress
    }

    /**
     * Unrounded counterpart of getColoredProgress: 3 of 500 gives 0.6.
     */
    fun getRealColoredProgress(): Double {
        return if (fillColorInfo.totalAreaCount > 0 && !fillColorInfo.coloredRecordList.isEmpty()) {
            fillColorInfo.coloredRecordList.size * 100.0 / fillColorInfo.totalAreaCount
        } else {
            0.0
        }
    }

    /**
     * Prefers the in-memory colored bitmap; otherwise decodes finish_colored.jpg from the folder
     * named by coloringId, giving null when that file is absent.
     */
    fun getFinishColoredBitmap(): Bitmap? {
        if (TextUtils.isEmpty(resDirPath)) {
            initResPath(coloringEntity)
        }
        if (fillColorInfo.coloredBitmap == null) {
            return BitmapFactory.decodeFile(
                File(
                    PathHelper.cacheDir() + File.separator + coloringEntity.coloringId,
                    "finish_colored.jpg"
                ).absolutePath
            )
        }
        return fillColorInfo.coloredBitmap
    }

    fun getTotalAreaCount(): Int {
        return fillColorInfo.totalAreaCount
    }

    /**
     * Keeps groups whose colored set is smaller than their region set.
     */
    fun getUnColoredPlanItems(): ArrayList<PlanItem> {
        val list = ArrayList<PlanItem>()
        if (!fillColorInfo.planItems.isNullOrEmpty()) {
            for (item in fillColorInfo.planItems) {
                if (item.areasSet.size > item.coloredAreas.size) {
                    list.add(item)
                }
            }
        }
        return list
    }

    fun isColoringEntityInitialized(): Boolean {
        return this::coloringEntity.isInitialized
    }

    /**
     * The first call also derives resDirPath and sets coloringEntity from the given entity.
     */
    fun needDownLoadRes(coloringEntity: ColoringEntity): Boolean {
        if (TextUtils.isEmpty(resDirPath)) {
            initResPath(coloringEntity)
        }
        return !checkResReady()
    }

    /**
     * True only when an entity is set, no thumb.jpg exists for the current user key and at least
     * one region is colored.
     */
    fun needSaveThumb(): Boolean {
        if (this::coloringEntity.isInitialized) {
            val thumbDir = PathHelper.cacheDir() + File.separator + coloringEntity.coloringId +
                    File.separator + UserHelper.currentUserKey()
            if (!FileUtils.exists(File(thumbDir, "thumb.jpg"))) {
                if (!fillColorInfo.coloredRecordList.isEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Recycling waits for parseJob, the same as filler teardown, so a running parse never draws
     * into recycled bitmaps.
     */
    override fun onCleared() {
        super.onCleared()
        destroy(false)
        parseJob?.invokeOnCompletion { recycleBitmaps() } ?: recycleBitmaps()
    }

    /**
     * Each recycle has its own try, so one failure does not skip the rest.
     */
    private fun recycleBitmaps() {
        try {
            fillColorInfo.originBitmap?.recycle()
        } catch (e: Exception) {
        }
        try {
            fillColorInfo.editBitmap?.recycle()
        } catch (e: Exception) {
        }
        try {
            fillColorInfo.coloredBitmap?.recycle()
        } catch (e: Exception) {
        }
    }

    /**
     * 逐步推进显示进度直到目标进度
     */
    inner class UpdateProgressHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Clamping to 1 avoids dividing by zero and makes the next step cover the whole
            // remaining gap.
            if (changeCount <= 0) {
                changeCount = 1
            }
            if (curShowProgress < targetProgress) {
                val step = (targetProgress - curShowProgress) / changeCount
                if (step <= 0f) {
                    curShowProgress = targetProgress
                } else {
                    curShowProgress += step
                }
                changeCount -= 1
                downloadInfo.state = 101
                downloadInfo.progress = curShowProgress.toInt()
                // Reaching 100 clamps the value, switches the state to 102 and ends the tick
                // chain.
                if (downloadInfo.progress >= 100) {
                    downloadInfo.progress = 100
                    downloadInfo.state = 102
                }
                downloadInfoLiveData.postValue(downloadInfo)
                if (downloadInfo.state != 102) {
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 30L)
                } else {
                    removeMessages(MSG_UPDATE_PROGRESS)
                }
            }
        }
    }
}
