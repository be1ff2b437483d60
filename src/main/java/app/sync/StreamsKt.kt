package app.sync

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies chars from this reader to the given [out] writer.
 *
 * @return the number of chars copied.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // Long counter, so totals past Int.MAX_VALUE chars do not wrap.
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // Stops only when read returns -1 at end of stream; the writer is never flushed or closed
    // here.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads the contents of the [Reader] as a String and returns it.
 */
fun Reader.readText(): String {
    val stringBuilderWriter = StringWriter()
    // Reads to end of stream without closing this reader.
    copyTo(stringBuilderWriter)
    return stringBuilderWriter.toString()
}
