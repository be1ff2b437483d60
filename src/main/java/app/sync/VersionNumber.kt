/*
 * Version number made of integer parts. It can check itself against a fixed baseline and be read
 * from a stream.
 */
package app.sync

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class VersionNumber(vararg numbers: kotlin.Int) : BaseVersion(*numbers.copyOf(numbers.size)) {
    fun isCompatible(): Boolean {
        return isCompatibleWith(BASELINE_VERSION)
    }

    companion object {
        @JvmField
        val BASELINE_VERSION = VersionNumber(1, 0, 7)

        init {
            // An empty version is created while the class is initialized and not kept
            VersionNumber()
        }

        @Throws(IOException::class)
        fun readVersion(stream: InputStream): VersionNumber {
            val input = DataInputStream(stream)
            // The stream holds a count followed by that many ints; a count of zero or less gives
            // an empty range and so an empty version.
            val numbers = (1..input.readInt()).map { input.readInt() }.toIntArray()
            return VersionNumber(*numbers)
        }
    }
}
