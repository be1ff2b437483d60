package app.sync

import java.util.Collections

/**
 * The set must come from createSetBuilder; any other Set throws ClassCastException.
 */
fun <E> build(builder: Set<E>): Set<E> {
    return (builder as m05<E>).h()
}

fun <E> createSetBuilder(size: Int): MutableSet<E> {
    return m05(size)
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}
