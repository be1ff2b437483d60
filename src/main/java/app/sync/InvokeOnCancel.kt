/*
 * Wraps a cancellation callback as a BaseSharedHolder and passes each handled error cause to it.
 */
package app.sync

internal class InvokeOnCancel(private val onCancellation: (Throwable) -> Unit) : BaseSharedHolder() {
    override fun handleError(cause: Throwable) = onCancellation.invoke(cause)
    override fun toString() = "InvokeOnCancel[${onCancellation.classSimpleName}@$hexAddress]"
}
