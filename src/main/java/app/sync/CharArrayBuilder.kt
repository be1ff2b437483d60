package app.sync

/**
 * Growable char buffer that starts with the given data and doubles its capacity when full.
 */
class CharArrayBuilder(
    private var buffer: CharArray
) : ArrayBuilder<CharArray>() {

    /**
     * The starting chars count as content; appends go after them.
     */
    override var size: Int = buffer.size

    init {
        // An empty starting buffer grows to 10.
        ensureCapacity(10)
    }

    fun append(c: Char) {
        ensureCapacity()
        buffer[size++] = c
    }

    override fun ensureCapacity(capacity: Int) {
        if (buffer.size < capacity) {
            // Grows to at least double the current size: 10 becomes 20.
            buffer = buffer.copyOf(IntMath.max(capacity, buffer.size * 2))
        }
    }

    override fun build(): CharArray {
        // Returns a copy trimmed to size.
        return buffer.copyOf(size)
    }
}
