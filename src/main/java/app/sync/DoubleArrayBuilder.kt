/*
 * Appends doubles to a growing buffer seeded with a given array and returns trimmed copies.
 */
package app.sync

class DoubleArrayBuilder(
    bufferWithData: DoubleArray): ArrayBuilder<DoubleArray>() {

    private var buffer: DoubleArray = bufferWithData
    override var size = bufferWithData.size
        private set
    override fun setCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            // Grows to at least double the current size: a 3-slot buffer asked for 10 becomes 10,
            // and one of 8 asked for 9 becomes 16.
            buffer = buffer.copyOf(capacity.coerceAtLeast(buffer.size * 2))
        }
    }

    init {
        setCapacity(10)
    }

    fun append(x: Double) {
        setCapacity()
        buffer[size++] = x
    }

    override fun getArray(): DoubleArray {
        return buffer.copyOf(size)
    }
}
