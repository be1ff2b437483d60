/*
 * A Handle that also exposes its parent node and a child-cancellation callback returning a
 * Boolean.
 */
package app.sync

interface ChildHandler : Handle {
    fun childCancelled(cause: Throwable): Boolean

    val parent: ParentNode
}
