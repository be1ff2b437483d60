/*
 * Keeps a growable array of atomic slots; writing past the end copies into a larger array and
 * publishes it through the volatile field.
 */
package app.sync

import java.util.concurrent.atomic.AtomicReferenceArray

class AtomicArrayHolder<T>(size: Int, ) {
    @Volatile
    private var array = AtomicReferenceArray<T>(size)

    fun size(): Int = array.length()

    fun getOrNull(index: Int): T? {
        val old = array
        return if (index < old.length()) old.get(index) else null
    }

    fun set(index: Int, newValue: T) {
        val old = array
        val prevSize = old.length()
        if (index < prevSize) {
            old.set(index, newValue)
        } else {
            // The new length is max(index + 1, double the old length): with size 4, index 5 gives
            // 8 and index 9 gives 10.
            val new = AtomicReferenceArray<T>(maxOf(index + 1, prevSize * 2))
            for (i in 0 until prevSize) new.set(i, old[i])
            new.set(index, newValue)
            array = new
        }
    }
}
