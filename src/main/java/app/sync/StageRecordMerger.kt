package app.sync

import com.ralrilor.game.pbn.modules.journey.db.StageRecord

class StageRecordMerger : CoroutineTask() {
    override suspend fun mergeStageRecords(userId: String) {
        val records = StageRecordRepository.findRecordsWithDefault(userId)
        val result = mutableMapOf<String, StageRecord>()
        val toRemove = mutableListOf<StageRecord>()
        for (record in records) {
            if (result.containsKey(record.stageKey)) {
                val currentStage = result[record.stageKey]!!
                // The kept record stays only if it has no fewer stars and no later completeTime.
                // So 3 stars at 100 is replaced by 2 stars at 50, and an exact tie keeps the first
                // seen.
                if (currentStage.stars >= record.stars && currentStage.completeTime <= record.completeTime) {
                    toRemove.add(record)
                    continue
                }
                // the new record is better: it replaces the kept one
                toRemove.add(currentStage)
                result[record.stageKey] = record
            } else {
                result[record.stageKey] = record
            }
        }

        // Every kept record is written back under this userId.
        result.forEach { entry -> entry.value.userId = userId }
        if (result.values.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(result.values)
        }
        if (toRemove.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.remove(toRemove)
        }
    }
}
