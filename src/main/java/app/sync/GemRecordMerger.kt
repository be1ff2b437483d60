package app.sync

import com.ralrilor.game.pbn.modules.gem.db.GemEntity

/**
 * Moves the gem records kept on this device to the user; a record downloaded twice (same dataId)
 * is kept once.
 */
class GemRecordMerger : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val seen = HashSet<String>()
        val keep = mutableListOf<GemEntity>()
        val remove = mutableListOf<GemEntity>()
        for (record in GemLedger.listUserGems(userId)) {
            if (record.dataId.isNotEmpty() && !seen.add(record.dataId)) {
                remove.add(record)
            } else {
                record.userId = userId
                keep.add(record)
            }
        }
        if (keep.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(keep)
        if (remove.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.remove(remove)
    }
}
