/*
 * Groups the user's unlock records by unlock type and colouring id and keeps the one with the
 * smallest unlockTime in each group. It stamps the kept records with userId, writes them back and
 * deletes the rest.
 */
package app.sync

import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord

/**
 * Keeps one unlock per drawing and unlock type (the earliest) for the user and removes the others.
 */
class ProgressSyncTask : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val records = UnlockRecordRepository.getRecordsForUser(userId)
        val keep = LinkedHashMap<String, UnLockRecord>()
        val remove = mutableListOf<UnLockRecord>()
        for (record in records) {
            val key = "${record.unlockType}_${record.coloringId}"
            val kept = keep[key]
            if (kept == null) {
                keep[key] = record
            } else if (kept.unlockTime > record.unlockTime) {
                remove.add(kept)
                keep[key] = record
            } else {
                remove.add(record)
            }
        }
        keep.values.forEach { it.userId = userId }
        // Both writes are skipped when the store is null.
        if (keep.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.put(keep.values)
        if (remove.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.remove(remove)
    }
}
