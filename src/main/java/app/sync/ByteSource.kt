/*
 * Declares a sink contract: write a byte count from a Buffer, flush, close and expose a timeout,
 * with write, flush and close declared to throw IOException.
 */
package app.sync

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

internal interface ByteSource : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer?, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()

    /** Returns the timeout for this sink.  */
    fun timeout(): Timeout?

    @Throws(IOException::class)
    override fun close()
}
