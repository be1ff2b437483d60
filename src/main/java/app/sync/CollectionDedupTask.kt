/*
 * Reduces a user's collection records to one per key, then saves every kept record with its userId
 * set and deletes the discarded ones. A null box store skips both writes.
 */
package app.sync

import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager

class CollectionDedupTask : CoroutineTask() {

    override suspend fun execute(userId: String) {
        val collectionRecords = CollectionRecordManager.getUserRecords(userId)
        val removeRecords = mutableListOf<CollectionRecord>()
        val saveRecords = mutableMapOf<String, CollectionRecord>()

        // Keeps the most recently updated record per key; the others are removed
        for (record in collectionRecords) {
            if (!saveRecords.containsKey(record.key)) {
                saveRecords[record.key] = record
                continue
            }
            val oldRecord = saveRecords[record.key]!!
            // On equal updateTime the record seen first stays and the later one is removed; for
            // example, times 5 and 5 keep the first.
            if (oldRecord.updateTime < record.updateTime) {
                removeRecords.add(saveRecords[record.key]!!)
                saveRecords[record.key] = record
                continue
            }
            removeRecords.add(record)
        }

        for (entry in saveRecords) {
            // Kept records are saved even when they had no duplicate, so each one is rewritten
            // with this userId.
            entry.value.userId = userId
        }

        if (saveRecords.values.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.put(saveRecords.values)
        }
        if (removeRecords.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.remove(removeRecords)
        }
    }
}
