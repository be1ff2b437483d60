package app.sync

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of the per-record-type sync handlers that SyncDataHelper runs: each type downloads its
 * records page by page, then uploads the local ones not yet sent. The flags keep one download and
 * one upload per handler at a time.
 */
abstract class SyncTask {
    private val downloading = AtomicBoolean(false)
    private val uploading = AtomicBoolean(false)
    private val downloadTimestamp = AtomicLong(-1L)

    abstract suspend fun downloadData(pageToken: String? = null, userId: String)

    abstract suspend fun uploadData(userId: String)

    fun downloadingFlag(): AtomicBoolean = downloading

    fun uploadingFlag(): AtomicBoolean = uploading

    fun canDownload(): Boolean = !downloading.get()

    fun canUpload(): Boolean = !uploading.get()

    fun downloadTimestamp(): AtomicLong = downloadTimestamp

    fun pageSize(): Int = PAGE_SIZE

    fun uploadLimit(): Long = PAGE_SIZE.toLong()

    companion object {
        private const val PAGE_SIZE = 100
    }
}
