/*
 * Exposes a ListHead scope and whether the task is still active.
 */
package app.sync

interface TaskHandle {
    val scope: ListHead
    fun isActive(): Boolean
}
