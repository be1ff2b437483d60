/*
 * Describes a callable with no parameters, a void return type and a null default value. Its call
 * always throws UnsupportedOperationException and never returns.
 */
package app.sync

import java.lang.reflect.Type

internal object VoidCallable : CallableSpec {
    override val parameterTypes: List<Type> = emptyList()
    override fun call(args: Array<Any?>): Nothing =
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    override val returnType: Type = Void.TYPE
    override val defaultValue: Any? = null
}
