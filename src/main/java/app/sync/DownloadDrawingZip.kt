package app.sync

import com.ralrilor.game.pbn.fill.ColorFiller
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

/**
 * Downloads a drawing package (a zip of the encoded files a, b, c, d) and unpacks it into the
 * picture's resource folder, on its own thread. The listener hears from that thread:
 * onStart, onProgress (0..100), then onSuccess, or onError with
 * [ERROR_BAD_URL], [ERROR_HTTP], [ERROR_BAD_ZIP], [ERROR_NETWORK] or [ERROR_OTHER].
 * After [cancel] the listener hears nothing more and a half-written folder is left for the next
 * check of the resources to reject.
 */
class DownloadDrawingZip {

    interface Listener {
        fun onStart()

        fun onProgress(progress: Int)

        fun onError(code: Int, e: Exception)

        fun onSuccess()
    }

    @Volatile
    private var canceled = false

    fun start(coloringId: String, colorFiller: ColorFiller, zipUri: String?, resDirPath: String, listener: Listener) {
        Thread({ run(zipUri, resDirPath, listener) }, "DownloadDrawingZip-$coloringId").start()
    }

    fun cancel() {
        canceled = true
    }

    private fun run(zipUri: String?, resDirPath: String, listener: Listener) {
        if (canceled) return
        listener.onStart()
        val url = try {
            URL(zipUri)
        } catch (e: Exception) {
            listener.onError(ERROR_BAD_URL, e)
            return
        }
        try {
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            try {
                val code = connection.responseCode
                if (code != HttpURLConnection.HTTP_OK) {
                    listener.onError(ERROR_HTTP, IOException("HTTP $code for $zipUri"))
                    return
                }
                val total = connection.contentLengthLong
                val dir = File(resDirPath)
                dir.mkdirs()
                val counting = CountingStream(connection.inputStream) { read ->
                    if (total > 0 && !canceled) listener.onProgress((read * 100 / total).toInt())
                }
                var files = 0
                ZipInputStream(counting).use { zip ->
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        if (canceled) return
                        if (entry.isDirectory) continue
                        // only the file's own name: no entry writes outside the folder
                        FileOutputStream(File(dir, File(entry.name).name)).use { zip.copyTo(it) }
                        files++
                    }
                }
                if (canceled) return
                if (files == 0) {
                    listener.onError(ERROR_BAD_ZIP, ZipException("no files in $zipUri"))
                    return
                }
                listener.onProgress(100)
                listener.onSuccess()
            } finally {
                connection.disconnect()
            }
        } catch (e: ZipException) {
            if (!canceled) listener.onError(ERROR_BAD_ZIP, e)
        } catch (e: IOException) {
            if (!canceled) listener.onError(ERROR_NETWORK, e)
        } catch (e: Exception) {
            if (!canceled) listener.onError(ERROR_OTHER, e)
        }
    }

    private class CountingStream(private val source: java.io.InputStream, private val onRead: (Long) -> Unit) :
        java.io.FilterInputStream(source) {
        private var count = 0L
        private var lastPercentStep = -1L

        override fun read(): Int = super.read().also { if (it >= 0) advance(1) }

        override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) advance(it.toLong()) }

        private fun advance(n: Long) {
            count += n
            // report about every 16 KiB
            if (count / 16384 != lastPercentStep) {
                lastPercentStep = count / 16384
                onRead(count)
            }
        }
    }

    companion object {
        /** The package address is missing or not a URL. */
        const val ERROR_BAD_URL = 109

        /** The server did not answer 200. */
        const val ERROR_HTTP = 102

        /** The answer is not a zip, or an empty one. */
        const val ERROR_BAD_ZIP = 103

        /** The connection failed or broke off: a failed download task, as MapDownloader reports it (115 is the screen's "no disk space"). */
        const val ERROR_NETWORK = 101

        const val ERROR_OTHER = 200

        private const val TIMEOUT_MS = 15000
    }
}
