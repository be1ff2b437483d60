/*
 * Copies a collection into an array by walking its iterator instead of trusting size, so a
 * collection whose contents change during the copy still yields exactly the elements seen. Both
 * functions start from a size-based capacity, trim when the iterator ends early, and grow by about
 * half when it runs past the end.
 */
package app.sync

private val EMPTY_ARRAY = arrayOf<Any?>()

fun <T> Collection<T>.toArray(): Array<Any?> {
    if (size == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    // Sized from size; if the iterator yields fewer elements, the result is trimmed to the count
    // seen, e.g. size 5 with 3 elements returns length 3.
    var a = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        a[i] = it.next()
        i++
        if (i >= a.size) {
            if (!it.hasNext()) {
                return a
            }
            val oldCapacity = a.size
            // Grows by about 1.5x, e.g. 4 becomes (13 >>> 1) = 6; if the multiplication overflows,
            // the result may not exceed the old size, which the next branch handles.
            val newCapacity: Int = (oldCapacity * 3 + 1).ushr(1)
            if (newCapacity <= oldCapacity) {
                if (oldCapacity >= 2147483645) throw OutOfMemoryError()
                a = a.copyOf(2147483645)
            } else {
                a = a.copyOf(newCapacity)
            }
        } else {
            if (!it.hasNext()) {
                return a.copyOf(i)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toTypedArray(array: Array<out T>): Array<T> {
    if (size == 0) {
        if (array.size > 0)
            (array as Array<T?>)[0] = null
        return array as Array<T>
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.size > 0)
            (array as Array<T?>)[0] = null
        return array as Array<T>
    }
    var result: Array<T> = if (size <= array.size)
        array as Array<T>
    else
        java.lang.reflect.Array.newInstance(
            array.javaClass.componentType,
            size
        ) as Array<T>
    var index = 0
    while (true) {
        result[index++] = it.next()
        if (index >= result.size) {
            if (!it.hasNext()) {
                return result
            }
            var newCapacity: Int = (result.size * 3 + 1).ushr(1)
            if (newCapacity <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newCapacity = 2147483645
            }
            result = result.copyOf(newCapacity) as Array<T>
        } else {
            if (!it.hasNext()) {
                // When the caller's array was reused and has spare room, a null written after the
                // last element marks the end instead of trimming.
                if (result === array) {
                    (array as Array<T?>)[index] = null
                    return array as Array<T>
                } else {
                    return result.copyOf(index) as Array<T>
                }
            }
        }
    }
}
