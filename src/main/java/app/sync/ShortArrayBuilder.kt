/*
 * Accumulates shorts in a growable buffer that starts with a given array's contents, and returns a
 * copy trimmed to the filled length.
 */
package app.sync

import java.util.Arrays

internal class ShortArrayBuilder(bufferWithData: ShortArray) : ArrayBuilder<ShortArray?>() {
    private var buffer: ShortArray
    private var size: Int
    override fun getSize(): Int = size
    /**
     * Grows to the larger of the required size and double the current size: a 10-slot buffer that
     * needs 11 becomes 20.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = Arrays.copyOf(
            buffer,
            IntMath.atLeast(requiredCapacity, buffer.size * 2)
        )
    }

    fun append(element: Short) {
        ensureCapacity()
        buffer[size++] = element
    }

    override val array: ShortArray
        get() = Arrays.copyOf(buffer, size)
    init {
        buffer = bufferWithData
        size = bufferWithData.size
        ensureCapacity(10)
    }
}
