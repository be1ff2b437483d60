/*
 * Provides null-tolerant comparison in which null sorts first, plus a natural-order comparator
 * cast to the caller's type.
 */
package app.sync

import java.util.Comparator

object ComparableUtils {

    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1

        return (a as Comparable<T>).compareTo(b)
    }

    @JvmStatic
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
}
