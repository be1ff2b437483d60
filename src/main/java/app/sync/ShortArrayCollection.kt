/*
 * Presents a ShortArray as a read-only Collection of UShort, as an inline value class around the
 * same array. Each member delegates to a static helper in the companion, which also offers index
 * reads and writes and construction on raw arrays.
 */
package app.sync

import java.util.NoSuchElementException

@JvmInline
value class ShortArrayCollection(val storage: ShortArray) : Collection<UShort> {
    override val size: Int get() = sizeOfStorage(storage)
    /**
     * The UShort is reinterpreted bit for bit, so 65535u is looked up as -1.
     */
    override fun contains(element: UShort): Boolean = containsValue(element.toShort())
    fun containsValue(element: Short): Boolean = containsShort(storage, element)
    override fun containsAll(elements: Collection<UShort>): Boolean = containsAllShorts(storage, elements)
    override fun isEmpty(): Boolean = isEmptyStorage(storage)
    override fun iterator(): Iterator<UShort> = iteratorOf(storage)

    override fun toString(): String = toStringStorage(storage)

    companion object Companion {
        inline fun containsShort(storage: ShortArray, element: Short): Boolean = element in storage
        // The cast to Collection<*> and the 'is UShort' check make an element of another type,
        // which erased generics can let through, answer false instead of failing.
        inline fun containsAllShorts(storage: ShortArray, elements: Collection<UShort>): Boolean = (elements as Collection<*>).all { it is UShort && containsShort(storage, it.toShort()) }
        inline fun getShortAt(storage: ShortArray, index: Int): UShort = storage[index].toUShort()
        inline fun sizeOfStorage(storage: ShortArray): Int = storage.size
        inline fun isEmptyStorage(storage: ShortArray): Boolean = storage.size == 0
        inline fun iteratorOf(storage: ShortArray): Iterator<UShort> = ShortArrayIterator(storage)
        inline fun setShortAt(storage: ShortArray, index: Int, value: Short) { storage[index] = value }

        inline fun wrap(storage: ShortArray): ShortArrayCollection = ShortArrayCollection(storage)
        inline fun createStorage(size: Int): ShortArray = constructStorage(ShortArray(size))
        inline fun constructStorage(storage: ShortArray): ShortArray = storage

        // Prints the raw signed values, so an element read as 65535u appears as -1.
        inline fun toStringStorage(storage: ShortArray) = "UShortArray(storage=${storage.contentToString()})"
    }

    class ShortArrayIterator(private val array: ShortArray) : Iterator<UShort> {
        override fun hasNext() = index < array.size
        private var index = 0
        override fun next() = nextShort()
        /**
         * Past the end, it throws NoSuchElementException with the index as its message.
         */
        fun nextShort() = if (index < array.size) array[index++].toUShort() else throw NoSuchElementException(index.toString())
    }

}
