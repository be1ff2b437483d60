/*
 * Lists six states, NOT_PREPARED through RELEASE, in declaration order.
 */
package app.sync

enum class PlayerState {
    NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE

}
