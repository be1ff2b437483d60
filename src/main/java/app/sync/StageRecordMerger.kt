package app.sync

import com.ralrilor.game.pbn.modules.journey.db.StageRecord

class StageRecordMerger : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val records = StageRecordRepository.findRecordsWithDefault(userId)
        val result = mutableMapOf<String, StageRecord>()
        val toRemove = mutableListOf<StageRecord>()
        for (record in records) {
            if (result.containsKey(record.getStageKey())) {
                val currentStage = result[record.getStageKey()]!!
                // The kept record stays if it has more stars, or equal stars and no later completeTime.
                // So 3 stars at 100 is kept over 2 stars at 50, and an exact tie keeps the first
                // seen.
                if (currentStage.getStars() > record.getStars() || (currentStage.getStars() == record.getStars() && currentStage.getCompleteTime() <= record.getCompleteTime())) {
                    toRemove.add(record)
                    continue
                }
                // the new record is better: it replaces the kept one
                toRemove.add(currentStage)
                result[record.getStageKey()] = record
            } else {
                result[record.getStageKey()] = record
            }
        }

        // Every kept record is written back under this userId.
        result.forEach { entry -> entry.value.setUserId(userId) }
        if (result.values.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(result.values)
        }
        if (toRemove.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.remove(toRemove)
        }
    }
}
