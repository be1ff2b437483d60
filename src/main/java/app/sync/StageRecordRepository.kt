/*
 * Keeps per-user stage records in an ObjectBox store reached through BoxStoreHolder and supports
 * syncing them. reassignUser moves records from the default user to a real one, the find methods
 * read them by user, by scene index and stage, or in unsynced batches, and the save methods write
 * them back. When the store is null, reads return null, an empty list or 0, and writes do nothing.
 * User ids always match case-insensitively.
 */
package app.sync

import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.journey.db.StageRecordEntityInfo
import io.objectbox.query.QueryBuilder

object StageRecordRepository {

    /**
     * 将仍属于默认用户的关卡记录重新绑定到指定用户，并清零同步时间戳、标记为未同步。
     */
    fun reassignUser(userId: String) {
        // Only records still owned by DEFAULT_UID change; each is marked unsynced with timestamp 0
        // so it uploads again under the new user, and the whole list is written in one put.
        val stageBox = BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
        stageBox?.query()
            ?.equal(StageRecordEntityInfo.userIdProperty, UserSession.DEFAULT_UID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?.onEach {
                it.setUserId(userId)
                it.setSyncTimestamp(0L)
                it.setSync(false)
            }
            ?.let { BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(it) }
    }

    /**
     * 查找该用户的所有关卡记录
     */
    fun findRecords(userId: String): List<StageRecord>? {
        return BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
            ?.query()
            ?.equal(StageRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
    }

    /**
     * Includes records still under DEFAULT_UID alongside the user's own, and returns an empty list
     * instead of null when the store is missing.
     */
    fun findRecordsWithDefault(userId: String): List<StageRecord> {
        return BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
            ?.query()
            ?.`in`(StageRecordEntityInfo.userIdProperty, arrayOf(userId, UserSession.DEFAULT_UID), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?:ArrayList()
    }

    /**
     * 按同步时间戳降序取该用户第一条记录的同步时间戳，没有记录时返回 0
     */
    fun getHighestStage(userId: String): Long {
        return BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)
            ?.query()
            ?.equal(StageRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(StageRecordEntityInfo.syncTimestampProperty)
            ?.build()
            ?.findFirst()?.getSyncTimestamp() ?: 0L
    }

    /**
     * 查找关卡记录
     */
    fun findRecord(userId: String, index: Int, stage: Int): StageRecord? {
        // index and stage are widened to Long to match the properties; if several records match,
        // findFirst returns just one.
        return BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.query()
            ?.equal(StageRecordEntityInfo.sceneIndexProperty, index.toLong())
            ?.and()
            ?.equal(StageRecordEntityInfo.stageProperty, stage.toLong())
            ?.and()
            ?.equal(StageRecordEntityInfo.userIdProperty, userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }


    /**
     * 查找未同步的关卡记录
     */
    fun findUnfinishedRecords(userId: String, count: Long): List<StageRecord> {
        // find(0, count) means offset 0 and limit count, so with count 50 and 120 unsynced records
        // only 50 come back.
        return BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.query()
            ?.equal(StageRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(StageRecordEntityInfo.isSyncProperty, false)
            ?.build()
            ?.find(0,count) ?:ArrayList()
    }

    /**
     * Walks the records of every user and puts each one separately: timestamp 1700 ends synced
     * with 0, timestamp 0 ends unsynced.
     */
    fun resetAllRecords() {
        BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.query()
            ?.build()
            ?.find()
            ?.forEach {
                // 有同步时间戳的记录标记为已同步，然后清零同步时间戳
                it.setSync(it.getSyncTimestamp() > 0)
                it.setSyncTimestamp(0)
                BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(it)
            }
    }

    /**
     * One put call for the whole list; records with an existing id are updated, others inserted.
     */
    fun saveRecords(recordList: List<StageRecord>) {
        BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(recordList)
    }

    fun saveRecord(stageRecord: StageRecord) {
        BoxStoreHolder.boxStore?.boxFor(StageRecord::class.java)?.put(stageRecord)
    }
}
