/*
 * Function that builds a new Accessor bound to the owning property on each call.
 */
package app.sync

class EntryFactory<T>(private val owner: LazyProperty<T>) : kotlin.jvm.functions.Function0<LazyProperty.Accessor<T>> {
    override fun invoke(): LazyProperty.Accessor<T> = LazyProperty.Accessor(owner)
}
