/*
 * Closeable byte source: read takes a Buffer2 and a byteCount and returns a Long, and timeout
 * gives its Timeout.
 */
package app.sync

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    @Throws(IOException::class)
    fun read(sink: Buffer2, byteCount: Long): Long
    fun timeout(): Timeout
    @Throws(IOException::class)
    override fun close()
}
