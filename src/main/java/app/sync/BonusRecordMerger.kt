package app.sync

import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord

/**
 * Moves the daily check-ins kept on this device to the user; a check-in at the same moment is
 * kept once.
 */
class BonusRecordMerger : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val keep = LinkedHashMap<Long, ClockInRecord>()
        val remove = mutableListOf<ClockInRecord>()
        for (record in ClockInDao.getRecordsForUserAndDefault(userId)) {
            if (keep.containsKey(record.clockInTimestamp)) remove.add(record) else keep[record.clockInTimestamp] = record
        }
        keep.values.forEach { it.userId = userId }
        if (keep.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(ClockInRecord::class.java)?.put(keep.values)
        if (remove.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(ClockInRecord::class.java)?.remove(remove)
    }
}
