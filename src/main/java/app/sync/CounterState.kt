package app.sync

/**
 * Mutable holder; every field starts at zero.
 */
class CounterState {
    var timeMillis: Long = 0L

    var level: Int = 0

    var score: Int = 0

    /** DailyActivity's names for a month header: its month, the days filled and the days in it. */
    val time: Long get() = timeMillis

    var finishCount: Int
        get() = score
        set(value) { score = value }

    val totalCount: Int get() = level
}
