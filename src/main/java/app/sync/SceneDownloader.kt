package app.sync

import com.ralrilor.game.pbn.modules.journey.http.ResponseSceneInfo
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/** Told whether every scene package of a download run is in place. */
interface DownloadCallback {
    fun onSuccess()
    fun onFailure()
}

/**
 * Downloads the journey scenes' packages (zipFile: the scene's config.json and its picture) and
 * unpacks each into SceneLoadHelper.getSceneDir()/<scene uid>. Scenes already in place are skipped.
 * Runs on the calling thread.
 */
object SceneDownloader {

    private const val TIMEOUT_MS = 15_000

    fun download(scenes: List<ResponseSceneInfo>, callback: DownloadCallback) {
        for (scene in scenes) {
            if (SceneLoadHelper.isSceneFileReady(scene.uid)) continue
            val dir = File(SceneLoadHelper.getSceneDir(), scene.uid)
            try {
                unpack(scene.zipFile, dir)
            } catch (e: Exception) {
                Logger.log("scene ${scene.uid} download failed: ${e.message}")
                // A half-written folder would count as a broken scene on the next run.
                dir.deleteRecursively()
                callback.onFailure()
                return
            }
        }
        callback.onSuccess()
    }

    private fun unpack(zipUrl: String, dir: File) {
        val connection = URL(zipUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode} for $zipUrl")
            }
            dir.mkdirs()
            ZipInputStream(connection.inputStream).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (entry.isDirectory) continue
                    // only the file's own name: no entry writes outside the folder
                    FileOutputStream(File(dir, File(entry.name).name)).use { zip.copyTo(it) }
                }
            }
        } finally {
            connection.disconnect()
        }
    }
}
