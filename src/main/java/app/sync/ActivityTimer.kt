package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

/**
 * Keeps the reset time of the time-limited activity that the gallery's first tab shows, as the
 * home response gave it.
 */
class ActivityTimer private constructor() {

    fun saveResetTime(resetTime: Long) {
        KeyValueStore.putLong(KEY_RESET_TIME, resetTime)
    }

    companion object {
        private const val KEY_RESET_TIME = "activity_reset_time"
        val instance: ActivityTimer by lazy { ActivityTimer() }
    }
}
