/*
 * Fetches a URL on the IO dispatcher and streams the body to disk. Exceptions are recorded to
 * Crashlytics instead of reaching the caller.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Downloads the finished-picture video into [outputFile]; a failed download leaves no file. */
object FinishedVideoDownloader {
    /**
     * One client, created on first use and reused by every download.
     */
    private val client by lazy { OkHttpClient() }

    suspend fun download(url: String, outputFile: String) = withContext(Dispatchers.IO) {
        val target = File(outputFile)
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // With an error status or no body, nothing is written.
                if (!response.isSuccessful || body == null) return@use
                // Creates any missing folders before the file is opened.
                target.parentFile?.mkdirs()
                target.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
        } catch (e: Exception) {
            // Removes a partly written file after a failure during the copy.
            target.delete()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
