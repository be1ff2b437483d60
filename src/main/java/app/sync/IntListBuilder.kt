/*
 * Appends ints after the given starting data and grows storage as needed; array returns a copy
 * trimmed to count.
 */
package app.sync

internal class IntListBuilder(bufferWithData: IntArray) : ArrayBuilder<IntArray>() {
    private var buffer: IntArray = bufferWithData
    private var count = buffer.size

    init {
        setCapacity(10)
    }

    override fun setCapacity(newCapacity: Int) {
        if (buffer.size < newCapacity) {
            // Grows to the larger of the request and double the size: 3 slots needing 10 become
            // 10, and 10 needing 11 become 20.
            val newSize = maxOf(newCapacity, buffer.size * 2)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun getSize(): Int = count

    fun append(element: Int) {
        // grows the buffer by the base class's default requirement
        setCapacity()
        buffer[getSize()] = element
        count++
    }

    override val array: IntArray
        get() = buffer.copyOf(getSize())
}
