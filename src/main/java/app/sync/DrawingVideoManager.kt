package app.sync

import com.ralrilor.game.pbn.base.MyApplication
import com.ralrilor.game.pbn.modules.fillcolor.data.DrawingVideoInfo
import java.io.File

/**
 * Keeps each coloring's finished video under the app's files dir ("drawing_video/<id>.mp4") and
 * downloads the ones not there yet.
 */
object DrawingVideoManager {

    /** The video info of a coloring that has a video URL; null when it has none. */
    fun findInfo(coloringId: String, url: String?): DrawingVideoInfo? {
        if (url.isNullOrEmpty()) return null
        val fileName = "$coloringId.mp4"
        val file = File(File(MyApplication.getAppContext().filesDir, "drawing_video"), fileName)
        return DrawingVideoInfo(
            coloringId = coloringId,
            downloadUrl = url,
            fileName = fileName,
            filePath = file.absolutePath,
            isVideoFinish = file.exists() && file.length() > 0
        )
    }

    /** Downloads every video in [infos] that is not finished yet, one after another. */
    suspend fun saveInfos(infos: List<DrawingVideoInfo>) {
        for (info in infos) {
            if (info.isVideoFinish) continue
            FinishedVideoDownloader.download(info.downloadUrl, info.filePath)
            info.isVideoFinish = File(info.filePath).exists()
        }
    }
}
