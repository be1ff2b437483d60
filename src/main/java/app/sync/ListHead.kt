package app.sync

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.LockFreeLinkedListHead

/**
 * Head of a linked list of [TaskNode]s; always reports itself as active.
 */
class ListHead : LockFreeLinkedListHead(), TaskHandle {
    /**
     * The head serves as its own scope.
     */
    override fun getScope(): ListHead = this
    /**
     * A list head reports itself as active unconditionally.
     */
    override val isActive: Boolean get() = true

    override fun toString(): String =
        if (DebugMode.isEnabled()) toDebugString("Active") else super.toString()

    fun toDebugString(state: String): String {
        val builder = StringBuilder()
        builder.append("List{")
        builder.append(state)
        builder.append("}[")
        var first = true
        var node = next as LockFreeLinkedListNode
        // Walk the circular list until it returns to this head
        while (node != this) {
            if (node is TaskNode) {
                // The separator goes before every printed entry except the first.
                if (first) {
                    first = false
                } else {
                    builder.append(", ")
                }
                builder.append(node)
            }
            node = node.nextNode
        }
        builder.append("]")
        return builder.toString()
    }
}
