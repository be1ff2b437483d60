/*
 * Represents a property read with two inputs, a receiver and a second value, that can also be
 * invoked as a two-argument function. Invoking the property or its getter goes through getValue,
 * which calls the getter that is created once on first access. delegateMember uses publication
 * safety, so concurrent first reads may run computeDelegateMember more than once, but all of them
 * see one stored result.
 */
package app.sync

import java.lang.reflect.Member

class PropertyImpl<D, E, out V>(
    container: DeclarationContainer,
    descriptor: FunctionDescriptor
) : PropertyBase<V>(container, descriptor), Function2<D, E, V> {

    private val getterLazy = LazyValues.lazy { PropertyGetter(this) }

    private val delegateMember: Lazy<Member?> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { computeDelegateMember() }

    override val getter: PropertyGetter<D, E, V> get() = getterLazy()

    override fun invoke(receiver: D, value: E): V = getValue(receiver, value)

    class PropertyGetter<D, E, out V>(override val property: PropertyImpl<D, E, V>) : PropertyBase.Getter<V>(),
        Function2<D, E, V> {
        override fun invoke(receiver: D, value: E): V = property.getValue(receiver, value)
    }

    fun getValue(receiver: D, value: E): V = getter.call(receiver, value)
}
