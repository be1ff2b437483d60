/*
 * Extension helpers on coloring pictures and their color records. They derive the aspect ratio,
 * the fill progress and the unlock category, resolve preview and cover locations, and wipe a
 * picture's progress. ColorRecord.getProgressPercent feeds getEntityProgress, which
 * getThumbnailUri and getThumbnailInfo use to prefer the finished image once progress reaches 100.
 * URI resolution tries a finished cover URL first, then a local file, then the thumbnail path.
 * delete resets and saves the record, removes the local preview, refreshes state and posts an
 * event, and only then runs the callback on the main dispatcher.
 */
package app.sync

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils

// Width to height ratio, 9:16 when the size is unknown
fun ColoringEntity.getAspectRatio(): Float {
    // Both sizes must be set and nonzero; for example, 1080 by 1920 gives 1080 / 1920 = 0.5625.
    if (width != null && height != null && width != 0 && height != 0) {
        return width!! * 1.0F / height!!
    }
    return 0.5625F
}

fun ColoringEntity.isFilled(): Boolean {
    colorRecord?.run {
        // A picture counts as filled only with at least areaCount records, at least one record,
        // and a record not marked deleted, so an areaCount of 0 with an empty list is not filled.
        if (recordList.size >= areaCount && recordList.isNotEmpty() && !isDelete) {
            return true
        }
    }
    return false
}

fun ColoringEntity.isFilledWithinLimit(): Boolean {
    colorRecord?.run {
        if (recordList.size >= areaCount && recordList.isNotEmpty() && !isDelete) {
          // A picture last updated at or after the start of today returns false even when fully
          // filled.
          return  updateTime < DateUtils.getTodayStartMillis()
        }
    }
    return false
}

fun ColoringEntity.hasTitle(): Boolean {
    return !TextUtils.isEmpty(this.eventInfo.uid)
}

/** A picture with special labels (its own look, e.g. a glow or texture). */
fun ColoringEntity.isSpecialStyle(): Boolean = labelMap.specialLabel.isNotEmpty()

fun ColoringEntity.isFree(): Boolean {
    return unlockModeList.isEmpty() || unlockModeList.contains("free")
}

fun ColoringEntity.isCompleted(): Boolean {
    // This is true only for equal, set and nonzero sizes, such as 1024 by 1024; no color record is
    // looked at.
    return height != null && width != null && width == height && (width != 0)
}

fun ColoringEntity.getUnlockType(): String {
    // "free" wins over every other mode, and coin plus incentive is matched before the single-mode
    // branches.
    return if (unlockModeList.isEmpty() || unlockModeList.contains("free")) {
        "free"
    } else if (unlockModeList.contains("coin") && unlockModeList.contains("incentive")) {
        "adandgem"
    } else if (unlockModeList.contains("incentive")) {
        "ad"
    } else if (unlockModeList.contains("coin")) {
        "gem"
    } else {
        "unknown"
    }
}

fun ColorRecord.getProgressPercent(): Int {
    return when {
        // A deleted or empty record gives 0 before areaCount is compared.
        recordList.isEmpty() || isDelete -> {
            0
        }
        recordList.size >= areaCount -> {
            100
        }
        else -> {
            // areaCount is larger than size here, so it is nonzero; the result is floored to at
            // least 1, so 1 of 300 areas gives 0.33, then 0, then 1, and 150 of 300 gives 50.
            max(1, ((recordList.size * 100).toFloat() / areaCount).toInt())
        }
    }
}

fun ColoringEntity.getEntityProgress(): Int {
    return colorRecord?.getProgressPercent() ?: 0
}

/**
 * Only catalog fields are copied; colorRecord, width and height stay as they were.
 */
fun ColoringEntity.copyFrom(coloringEntity: ColoringEntity) {
    difficulty = coloringEntity.difficulty
    drawingPriceUnit = coloringEntity.drawingPriceUnit
    labelMap = coloringEntity.labelMap
    name = coloringEntity.name
    price = coloringEntity.price
    resType = coloringEntity.resType
    thumbnailFile = coloringEntity.thumbnailFile
    gifFile = coloringEntity.gifFile
    eventInfo = coloringEntity.eventInfo
    author = coloringEntity.author
    finishFile = coloringEntity.finishFile
    unlockModeList = coloringEntity.unlockModeList
    zipFile = coloringEntity.zipFile
    zipEncrypt = coloringEntity.zipEncrypt
    finishedVideoUrl = coloringEntity.finishedVideoUrl
    finishedGifFile = coloringEntity.finishedGifFile
}

/**
 * The gif is used only when it is non-empty, the list gif setting is on and preferGif is true.
 */
fun ColoringEntity.getPreviewPath(preferGif: Boolean = true): String {
    return if (!TextUtils.isEmpty(gifFile) && FeedbackSettings.isListGifOpen() && preferGif) gifFile else thumbnailFile
}

fun ColoringEntity.getPreviewFile(): File {
    return ColoringFiles.getThumbnailFile(this)
}

fun ColoringEntity.getThumbFile(): File {
    return ColoringFiles.getFinishedImageFile(this)
}

fun ColoringEntity.getCoverUrl(preferGif: Boolean): String {
    return if (preferGif && !TextUtils.isEmpty(finishedGifFile) && FeedbackSettings.isListGifOpen()) {
        finishedGifFile
    } else {
        finishFile
    }
}

/**
 * The finished cover URL is used whatever the progress, the local finished image comes next, and
 * getThumbnailUri is the last resort.
 */
fun ColoringEntity.getCoverUri(preferGif: Boolean = true): Uri {
    val finishCoverPicUrl = getCoverUrl(preferGif)
    val thumbFile = getThumbFile()
    return when {
        finishCoverPicUrl.isNotEmpty() -> {
            Uri.parse(finishCoverPicUrl)
        }
        FileUtils.isFileExists(thumbFile) -> {
            Uri.fromFile(thumbFile)
        }
        else -> {
            getThumbnailUri(preferGif)
        }
    }
}

fun ColoringEntity.getThumbnailUri(preferGif: Boolean = true): Uri {
    val finishCoverPicUrl = getCoverUrl(preferGif)
    val thumbFile = getPreviewFile()
    return when {
        // Unlike getCoverUri, the finished cover is used here only at 100 percent progress.
        getEntityProgress() == 100 && finishCoverPicUrl.isNotEmpty() -> {
            Uri.parse(finishCoverPicUrl)
        }
        FileUtils.isFileExists(thumbFile) -> {
            Uri.fromFile(thumbFile)
        }
        else -> {
            val thumbnailRes = getPreviewPath(preferGif)
            Uri.parse(thumbnailRes)
        }
    }
}

fun ColoringEntity.getThumbnailInfo(): String {
    val file = getPreviewFile()
    return when {
        // The result is a string that changes with the content: finishFile when complete, the
        // preview file's byte length as text when it exists, and otherwise the preview path.
        getEntityProgress() == 100 && finishFile.isNotEmpty() -> {
            finishFile
        }
        FileUtils.isFileExists(file) -> {
            FileUtils.getLength(file).toString()
        }
        else -> {
            getPreviewPath()
        }
    }
}

fun ColoringEntity.loadThumbBitmap(): Bitmap? {
    val file = getThumbFile()
    return if (FileUtils.isFileExists(file)) {
        ImageUtils.getBitmap(file)
    } else {
        null
    }
}

fun ColoringEntity.deleteThumbnail() {
    FileUtils.delete(getPreviewFile())
}

/**
 * It must be called from a coroutine and returns the callback's result, or null when there is no
 * callback.
 */
suspend fun ColoringEntity.delete(callback: ((ColoringEntity) -> Unit)? = null): Unit? {
    val coloringEntity = this
    // The record is reset and saved as deleted and unsynced instead of being removed, so
    // getProgressPercent reports 0 for it afterwards.
    coloringEntity.colorRecord?.let {
        it.isDelete = true
        it.isSync = false
        // 颜色记录删除后要清理已用的统计
        it.fillingTime = 0L
        it.usePropTimes = 0
        it.useMagicTimes = 0
        it.recordList = arrayListOf()
        ColorRecordDBHelper.saveRecord(it, true)
    }
    // The record is detached only after it is saved, so the refresh and the event below see the
    // picture without progress.
    coloringEntity.colorRecord = null
    // 同步删除掉截图
    coloringEntity.deleteThumbnail()
    ColoringRepository.refreshColoringState(coloringEntity)
    ColorRecordDBHelper.clearLastOpenColorId()
    EventBus2.post(ColoringSelection(coloringEntity))
    // The callback runs on the main dispatcher, after every step above has finished.
    return withContext(Dispatchers.Main) {
        callback?.invoke(coloringEntity)
    }
}
