/*
 * Presents a ByteArray as a Collection of UByte, converting with toUByte on each read and toByte
 * on each write, so UByte 200 is stored as byte -56. The constructor keeps the given array itself,
 * so writes through set show up in it.
 */
package app.sync

inline class UnsignedByteArray constructor(val storage: ByteArray) : Collection<UByte> {

    constructor(size: Int) : this(ByteArray(size))

    class ReadOnlyByteIterator(val storage: ByteArray) : UByteIterator() {
        private var index = 0
        override fun nextUByte(): UByte {
            // Throws, naming the index, once every element has been read.
            if (index < storage.size) return storage[index++].toUByte()
            else throw NoSuchElementException(index.toString())
        }

        override fun hasNext(): Boolean = index < storage.size
    }

    public operator fun get(index: Int): UByte = storage[index].toUByte()

    public operator fun set(index: Int, value: UByte): Unit {
        storage[index] = value.toByte()
    }

    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.size == 0
    override fun iterator(): Iterator<UByte> = ReadOnlyByteIterator(storage)
    /**
     * Compares signed bytes, so UByte 255 matches a stored -1.
     */
    override fun contains(element: UByte): Boolean = storage.contains(element.toByte())

    /**
     * Checks if the specified collection contains all elements of this collection.
     */
    override fun containsAll(elements: Collection<UByte>): Boolean =
            (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"
}
