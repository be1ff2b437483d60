/*
 * Appends booleans after the initial buffer contents, which already count toward size, and array
 * returns a copy trimmed to size.
 */
package app.sync

class BooleanArrayBuilder(
    bufferWithData: BooleanArray
) : ArrayBuilder<BooleanArray>() {
    var data = bufferWithData

    init {
        @Suppress("LeakingThis")
        setCapacity(10)
    }

    override var size: Int = bufferWithData.size
        private set

    override fun setCapacity(i: Int) {
        if (data.size < i) {
            // Grows to at least double: with 3 slots, setCapacity(10) gives max(10, 6) = 10.
            data = data.copyOf(i.coerceAtLeast(data.size * 2))
        }
    }

    fun append(element: Boolean) {
        ensureExtraCapacity()
        data[size++] = element
    }

    override val array: BooleanArray
        get() = data.copyOf(size)
}
