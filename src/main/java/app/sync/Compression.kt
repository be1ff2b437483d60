/*
 * Each function reads the whole decompressed stream into memory, then decodes it with the named
 * charset.
 */
package app.sync

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream

/** Decompresses gzip or zlib bytes into text in the given charset. */
object Compression {

    /**
     * Charset.forName throws on an unknown name; data that is not gzip fails with an IOException.
     */
    fun gunzip(bytes: ByteArray, charsetName: String): String =
        GZIPInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charset.forName(charsetName)) }

    fun inflate(bytes: ByteArray, charsetName: String): String =
        InflaterInputStream(ByteArrayInputStream(bytes)).use { String(it.readBytes(), Charset.forName(charsetName)) }
}
