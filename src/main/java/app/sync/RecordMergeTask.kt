/*
 * Deduplicates one user's puzzle records in a single pass, keyed by activityAndColoringId. Each
 * key keeps one winner and every loser goes to a delete list. Winners are then stamped with the
 * userId and written back, and losers are removed through the ObjectBox box. No database work
 * happens when BoxStoreHolder.boxStore is null.
 */
package app.sync

import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import io.objectbox.BoxStore

/**
 * 按 activityAndColoringId 去重指定用户的记录：保留完成时间最晚的一条并写入 userId，其余的删除
 */
internal class RecordMergeTask : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val recordsToKeep = mutableMapOf<String, PuzzleRecordEntity>()
        val recordsToDelete = mutableListOf<PuzzleRecordEntity>()
        PuzzleRecordStore.findRecordsByUser(userId).forEach {
            if (!recordsToKeep.containsKey(it.activityAndColoringId)) {
                // 第一次出现的记录
                recordsToKeep[it.activityAndColoringId] = it
            } else {
                // 已有记录时保留完成时间较晚的一条
                val other = recordsToKeep[it.activityAndColoringId]!!
                // Example: A with finishedTime 100, then B with 200: B is kept and A deleted. On a
                // tie the strict < keeps the record seen first.
                if (other.finishedTime < it.finishedTime) {
                    recordsToDelete.add(other)
                    recordsToKeep[it.activityAndColoringId] = it
                } else {
                    recordsToDelete.add(it)
                }
            }
        }
        // 统一替换 ID
        recordsToKeep.forEach { (_, v) -> v.userId = userId }
        // Both writes are skipped when the box store is null.
        if (recordsToKeep.values.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.put(recordsToKeep.values)
        }
        if (recordsToDelete.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.remove(recordsToDelete)
        }
    }
}
