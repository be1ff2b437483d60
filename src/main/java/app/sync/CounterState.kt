package app.sync

/**
 * Mutable holder; every field starts at zero.
 */
class CounterState {
    var timeMillis: Long = 0L

    var level: Int = 0

    var score: Int = 0
}
