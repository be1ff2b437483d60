/*
 * Three states a suspension can be in: suspended, undecided, resumed.
 */
package app.sync

enum class SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED,
    ;
}
