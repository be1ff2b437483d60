/*
 * Wraps the standard library's set builder. build casts its argument, so it accepts only a set
 * made by createSetBuilder.
 */
package app.sync

import java.util.Collections
import kotlin.collections.builders.SetBuilder

fun <E> build(builder: Set<E>): Set<E> {
    return (builder as SetBuilder<E>).build()
}

fun <E> createSetBuilder(size: Int): MutableSet<E> {
    return SetBuilder(size)
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}
