/*
 * Deduplicates the user's welfare records by colorId. It keeps the record with the smallest
 * receiveTime, stamps it with userId and writes it back, then deletes the rest from the same box;
 * with no box store, nothing is written.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.WelfareEntity
import com.ralrilor.game.pbn.modules.home.dao.findByUserIdOrDefault

/**
 * Keeps one received welfare picture per colorId (the earliest received) for the user.
 */
class WallpaperRecordMerger : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val keep = LinkedHashMap<String, WelfareEntity>()
        val remove = mutableListOf<WelfareEntity>()
        for (record in findByUserIdOrDefault(userId)) {
            val kept = keep[record.colorId]
            if (kept == null) {
                keep[record.colorId] = record
            } else if (kept.receiveTime > record.receiveTime) {
                remove.add(kept)
                keep[record.colorId] = record
            } else {
                remove.add(record)
            }
        }
        keep.values.forEach { it.userId = userId }
        if (keep.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.put(keep.values)
        if (remove.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(WelfareEntity::class.java)?.remove(remove)
    }
}
