/*
 * Contract for factories that build a MainDispatcher from the list of all factories, with a load
 * priority and an optional error hint.
 */
package app.sync

import java.lang.reflect.InvocationTargetException

public interface DispatcherFactory {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    public fun createDispatcher(allFactories: List<DispatcherFactory>): MainDispatcher

    public fun getLoadPriority(): Int

    public fun hintOnError(): String?
}
