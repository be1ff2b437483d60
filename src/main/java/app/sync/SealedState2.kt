/*
 * Two-state machine, Idle or Busy, as singleton subtypes of BaseState.
 */
package app.sync

sealed class SealedState2 : BaseState() {
    object Idle : SealedState2()
    object Busy : SealedState2()
}
