/*
 * Declares a byte sink that is both a BufferSink and a WritableByteChannel and exposes its
 * Buffer2. It offers writers for byte arrays, ByteString, UTF-8 text, single bytes, numbers and
 * whole Sources, along with emit, emitCompleteSegments and flush.
 */
package app.sync

import java.io.IOException
import java.nio.channels.WritableByteChannel

interface ChannelSink : BufferSink, WritableByteChannel {
    /**
     * The Buffer2 this sink exposes to callers.
     */
    val buffer: Buffer2

    @Throws(IOException::class)
    fun write(source: ByteArray): ChannelSink

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): ChannelSink

    @Throws(IOException::class)
    fun write(source: ByteString): ChannelSink

    @Throws(IOException::class)
    fun writeUtf8(string: String): ChannelSink

    @Throws(IOException::class)
    fun writeUtf8(string: String, beginIndex: Int, endIndex: Int): ChannelSink

    @Throws(IOException::class)
    fun writeAll(source: Source): Long

    @Throws(IOException::class)
    fun writeByte(b: Int): ChannelSink

    @Throws(IOException::class)
    fun writeShort(s: Int): ChannelSink

    @Throws(IOException::class)
    fun writeInt(i: Int): ChannelSink

    @Throws(IOException::class)
    fun writeDecimalLong(v: Long): ChannelSink

    @Throws(IOException::class)
    fun writeHexadecimalUnsignedLong(v: Long): ChannelSink

    @Throws(IOException::class)
    fun emit(): ChannelSink

    @Throws(IOException::class)
    fun emitCompleteSegments(): ChannelSink

    @Throws(IOException::class)
    override fun flush()
}
