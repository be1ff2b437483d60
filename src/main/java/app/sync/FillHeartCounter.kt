package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

/**
 * Today's count of hearts-refilled cards, which FillHeartCardNotification raises; a count left
 * from an earlier day starts again at 0.
 */
object FillHeartCounter {
    fun getCount(): Int {
        if (!DateUtils.isToday(KeyValueStore.getLong("last_fill_heart_notify_time", 0))) {
            KeyValueStore.putInt("today_fill_heart_notify_count", 0)
            return 0
        }
        return KeyValueStore.getInt("today_fill_heart_notify_count", 0)
    }
}
