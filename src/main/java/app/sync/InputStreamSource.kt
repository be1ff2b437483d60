/*
 * Adapts an InputStream to Source. Each read checks the timeout, copies bytes into the sink's tail
 * segment, and adds them to the sink's size.
 */
package app.sync

import java.io.IOException
import java.io.InputStream

internal open class InputStreamSource(
    val input: InputStream,
    val timeout: Timeout
) : Source {

    override fun read(sink: Buffer2, byteCount: Long): Long {
        if (byteCount == 0L) return 0L
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // The copy is capped at the tail's free room; for example, limit 8000 and byteCount
            // 1000 copy at most 192 bytes.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // At end of stream, a tail holding no data is unlinked from the sink and returned
                // to the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.setSize(sink.size() + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            if (isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout() = timeout

    override fun toString() = "source($input)"
}
