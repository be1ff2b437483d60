/*
 * Removes duplicate colour records for one user or guest so that each coloringId keeps a single
 * record. The records are walked in order, and a LinkedHashMap holds the current winner for each
 * id. Each winner is stamped with user_id and stored, and every losing record is removed from the
 * same box.
 */
package app.sync

import com.ralrilor.game.pbn.db.ColorRecordDBHelper
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/*
如果存在的时候，保留最新的记录，

 */
class ColorRecordSyncer : CoroutineTask() {
    override suspend fun execute(user_id: String) {
        val records = ColorRecordDBHelper.getRecordsForUserOrGuest(user_id)
        val filter = LinkedHashMap<String, ColorRecord>()
        val delete = ArrayList<ColorRecord>()
        for (record in records) {
            if (filter.containsKey(record.coloringId)) {
                // The newer createTime wins, and a tie goes to the newer updateTime. For example,
                // with A at create 5 and update 7 seen first and B at create 5 and update 9, A is
                // deleted and B is kept; on a full tie the earlier record stays.
                if (filter[record.coloringId]!!.createTime > record.createTime
                    || filter[record.coloringId]!!.createTime == record.createTime && filter[record.coloringId]!!.updateTime >= record.updateTime
                ) {
                    delete.add(record)
                } else {
                    delete.add(filter[record.coloringId]!!)
                    filter[record.coloringId] = record
                }
            } else {
                filter[record.coloringId] = record
            }
        }
        for (record in filter) {
            record.value.userId = user_id
        }
        // Both steps are skipped silently when the box store is null.
        if (filter.values.isNotEmpty())
            BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.put(filter.values)
        if (delete.isNotEmpty()) {
            BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.remove(delete)
        }
    }
}
