/*
 * Wraps a Waiter event, which prints as WaiterEB(event).
 */
package app.sync

class WaiterEventHolder(@JvmField val event : Waiter) {
    override fun toString(): String {
        return "WaiterEB($event)"
    }
}
