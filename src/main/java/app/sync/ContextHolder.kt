/*
 * A TaskHandle for a ListHead scope that always reports inactive and prints debug text when DEBUG
 * is set.
 */
package app.sync

class ContextHolder(override val scope: ListHead):TaskHandle {
    override val isActive: Boolean
        get() = false

     override fun toString(): String = if(DEBUG) scope.toDebugString("New")else super.toString()
}
