/*
 * Property delegate whose value starts as null. Reading it before any set throws
 * IllegalStateException naming the property, and each later set replaces the value.
 */
package app.sync

import kotlin.reflect.KProperty

class LateInitProperty<T : Any> : PropertyDelegate<Any?, T> {


    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
                ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
