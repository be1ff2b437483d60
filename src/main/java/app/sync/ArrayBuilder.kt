package app.sync

/**
 * Base class for array builders. [Array] is the type of array it builds.
 */
@PublishedApi
internal abstract class ArrayBuilder<Array> {
    /**
     * Returns the current size of the collection being built.
     */
    abstract val size: Int

    /**
     * Ensures that this collection has capacity to store at least [requiredCapacity] elements.
     */
    abstract fun setCapacity(requiredCapacity: Int)

    /**
     * Requests capacity for [index] elements, by default one more than the current [size].
     */
    protected fun ensureCapacity(index: Int = size + 1) {
        // By default this reserves room for one more element before a write at index size.
        setCapacity(index)
    }

    /**
     * Builds an array.
     */
    abstract fun build(): Array
}
