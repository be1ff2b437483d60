/*
 * Lets ValueGetter and ValueProvider back delegated properties, where each read calls invoke().
 */
package app.sync

import kotlin.reflect.KProperty

public inline operator fun <T> ValueGetter<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

public inline operator fun <T> ValueProvider<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
