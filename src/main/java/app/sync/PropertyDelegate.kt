/*
 * Contract for read-write Kotlin property delegates, giving getValue and setValue for use with by.
 */
package app.sync

import kotlin.reflect.KProperty

interface PropertyDelegate<in T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
