package app.sync

import android.os.Handler
import com.facebook.GraphRequest

class ProgressTracker(
    private val handler: Handler?,
    private val request: GraphRequest
) {
    private val threshold: Long = AppConfig.getThreshold()
    private var currentBytes: Long = 0
    private var lastReportedBytes: Long = 0
    private var extraBytes: Long = 0

    /**
     * Adds bytes to the current count and reports progress if the threshold is exceeded.
     *
     * @param bytes The number of bytes to add.
     */
    fun addBytes(bytes: Long) {
        currentBytes += bytes

        // Check if the threshold is exceeded or if the current count exceeds the extra bytes
        if (currentBytes >= lastReportedBytes + threshold || currentBytes >= extraBytes) {
            reportProgress()
        }
    }

    /**
     * Adds extra bytes to the total byte count.
     *
     * @param bytes The number of extra bytes to add.
     */
    fun addExtraBytes(bytes: Long) {
        // The accumulated extraBytes is the total passed to onProgress.
        extraBytes += bytes
    }

    /**
     * Reports the current progress to the callback if the current byte count has increased since the last report.
     */
    fun reportProgress() {
        if (currentBytes > lastReportedBytes) {
            val callback = request.callback
            // Nothing is sent until a positive total exists and the callback accepts progress;
            // lastReportedBytes moves only when a report is sent.
            if (extraBytes > 0 && callback is GraphRequest.OnProgressCallback) {
                // Copied so a posted callback sees the counts as they were at post time.
                val progress = currentBytes
                val total = extraBytes
                handler?.post {
                    callback.onProgress(progress, total)
                } ?: run {
                    callback.onProgress(progress, total)
                }
                lastReportedBytes = currentBytes
            }
        }
    }
}
