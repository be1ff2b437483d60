package app.sync

import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.getRecordsByUser
import com.ralrilor.game.pbn.modules.achievement.db.getRecordsOfCurrentUser

/**
 * Merges the guest's achievement records into the user's: per code and level the record with the
 * higher completeCount stays.
 */
class ScoreRecordMerger : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val keep = LinkedHashMap<String, AchievementRecord>()
        val remove = mutableListOf<AchievementRecord>()
        // The guest's query finds the user's own rows again when the user is the guest.
        for (record in (getRecordsByUser(userId) + getRecordsOfCurrentUser()).distinctBy { it.id }) {
            val key = "${record.code}_${record.level}"
            val kept = keep[key]
            if (kept == null) {
                keep[key] = record
            } else if (kept.completeCount < record.completeCount) {
                remove.add(kept)
                keep[key] = record
            } else {
                remove.add(record)
            }
        }
        keep.values.forEach { it.userId = userId }
        if (keep.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(keep.values)
        if (remove.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.remove(remove)
    }
}
