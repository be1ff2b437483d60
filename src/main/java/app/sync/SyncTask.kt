package app.sync

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the per-record-type sync jobs that SyncDataHelper runs: each downloads the server's
 * records page by page, then uploads the local records not yet synced, a batch at a time.
 */
abstract class SyncTask {
    private val downloading = AtomicBoolean(false)
    private val uploading = AtomicBoolean(false)
    private val syncTimestamp = AtomicLong(-1L)

    abstract suspend fun downloadData(pageToken: String? = "", userId: String)

    abstract suspend fun uploadData(userId: String)

    fun downloadingFlag(): AtomicBoolean = downloading

    fun uploadingFlag(): AtomicBoolean = uploading

    /** The syncTimestamp a download pass asks from; negative until the first page sets it. */
    fun syncTimestampRef(): AtomicLong = syncTimestamp

    fun pageSize(): Int = PAGE_SIZE

    /** Records sent per upload request. */
    fun uploadLimit(): Long = UPLOAD_LIMIT

    /** A download starts only for a signed-in user and while no download of this type runs. */
    fun canDownload(): Boolean = UserSession.hasAccessToken() && !downloading.get()

    fun canUpload(): Boolean = UserSession.hasAccessToken() && !uploading.get()

    companion object {
        const val PAGE_SIZE = 100
        const val UPLOAD_LIMIT = 100L
    }
}
