// Stand-in for ObjectBox (io.objectbox:objectbox-kotlin): its native library is not served for Linux on Arm.
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.Property
import io.objectbox.query.QueryBuilder

/** The box of the entity class T. */
inline fun <reified T> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)

/** Matches objects whose property equals one of the values. */
fun <T> QueryBuilder<T>.inValues(
    property: Property<T>, values: Array<String>, stringOrder: QueryBuilder.StringOrder
): QueryBuilder<T> = `in`(property, values, stringOrder)
