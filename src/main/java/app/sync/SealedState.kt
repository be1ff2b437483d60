/*
 * Defines a closed set of four singleton states, all extending SealedBase through SealedState.
 */
package app.sync

sealed class SealedState: SealedBase() {
    object StartLevel: SealedState()
    object IdleState: SealedState()
    object ActiveState: SealedState()
    object PausedState: SealedState()
}
