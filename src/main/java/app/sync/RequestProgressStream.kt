/*
 * Discards written bytes and only counts them, charging each count to the GraphRequest most
 * recently passed to execute. A ProgressTracker for that request is created when its first bytes
 * arrive and is then reused. Bytes written while no request is current are dropped and not
 * counted.
 */
package app.sync

import android.os.Handler
import com.facebook.GraphRequest
import java.io.OutputStream

class RequestProgressStream(private val handler: Handler): OutputStream(), GraphRequestExecutor {
    var processedBytes = 0
        private set
    private val progressMap: MutableMap<GraphRequest, ProgressTracker> = HashMap()
    private var currentRequest: GraphRequest? = null
    private var currentProgress: ProgressTracker? = null

    /**
     * A null request clears the current request, so later writes are dropped until another request
     * is set.
     */
    override fun execute(request: GraphRequest?) {
        currentRequest = request
        currentProgress = if (request != null) {
            progressMap[request]
        } else {
            null
        }
    }

    fun addBytes(bytes: Long) {
        val request = currentRequest ?: return
        currentProgress = currentProgress ?: ProgressTracker(handler, request).also {
            progressMap[request] = it
        }
        currentProgress?.addExtraBytes(bytes)
        processedBytes += bytes.toInt()
    }

    fun getProgressMap(): Map<GraphRequest, ProgressTracker> = progressMap

    /**
     * Each write overload counts the bytes it is given and stores none of them.
     */
    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        addBytes(count.toLong())
    }

    override fun write(oneByte: Int) {
        addBytes(1L)
    }
}
