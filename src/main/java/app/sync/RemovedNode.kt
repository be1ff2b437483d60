/*
 * Marks a lock-free linked list node as removed, printed as Removed[node].
 */
package app.sync

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal class RemovedNode(@JvmField val node: LockFreeLinkedListNode) {
    override fun toString(): String = "Removed[$node]"
}
