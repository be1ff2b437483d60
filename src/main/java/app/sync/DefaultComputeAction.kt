/*
 * Function that computes the owner's value from its resolved source, with two null arguments.
 */
package app.sync

class DefaultComputeAction<T>(private val owner: LazyProperty<T>) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = owner.resolveValue(owner.resolveSource(), null, null)
}
