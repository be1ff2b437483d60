/*
 * Reads and writes PuzzleRecordEntity rows in the ObjectBox store, keyed by user, coloring and
 * puzzle id, with case-insensitive string matching. Every operation goes through
 * BoxStoreHolder.boxStore; when that store is null, each one does nothing and returns an empty
 * list, 0L or false. saveRecord adds records as unsynced with syncTimestamp 0,
 * listIncompleteRecords hands out unsynced ones, and saveRecords writes changed entities back.
 * transferRecords gives the default user's records to another user.
 */
package app.sync

import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity_
import io.objectbox.query.QueryBuilder.StringOrder.CASE_INSENSITIVE

object PuzzleRecordStore {
    /**
     * Moves the records of the default user to [userId] and marks them as not synced.
     */
    fun transferRecords(userId: String) {
        // Only records owned by UserSession.defaultUid are picked up. Clearing isSync makes each
        // one appear again in listIncompleteRecords for the new owner.
        val records = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()
                ?.equal(PuzzleRecordEntity_.userId, UserSession.defaultUid, CASE_INSENSITIVE)
                ?.build()
                ?.find()
        if (records != null) {
            records.forEach {
                it.userId = userId
                it.isSync = false
            }
            BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.put(records)
        }
    }

    /**
     * Returns the user's records together with the default user's records, so records not yet
     * transferred are included.
     */
    fun findRecordsByUser(userId: String): List<PuzzleRecordEntity> =
            BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()
                    ?.`in`(PuzzleRecordEntity_.userId, arrayOf(userId, UserSession.defaultUid), CASE_INSENSITIVE)
                    ?.build()
                    ?.find() ?: ArrayList()

    fun listUserRecords(userId: String): List<PuzzleRecordEntity> = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()
            ?.equal(PuzzleRecordEntity_.userId, userId, CASE_INSENSITIVE)
            ?.build()
            ?.find() ?: ArrayList()

    /**
     * Returns the newest syncTimestamp for the user, or 0L when the user has no records or the
     * store is null. Records saved by saveRecord count with a value of 0.
     */
    fun getLatestRecordValue(userId: String) = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()
            ?.equal(PuzzleRecordEntity_.userId, userId, CASE_INSENSITIVE)
            ?.orderDesc(PuzzleRecordEntity_.syncTimestamp)
            ?.build()
            ?.findFirst()?.syncTimestamp ?: 0L

    /**
     * Fetches at most limit unsynced records, starting at offset 0. For example, limit 50 with 120
     * pending returns 50.
     */
    fun listIncompleteRecords(limit: Long, userId: String): List<PuzzleRecordEntity> = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()
            ?.equal(PuzzleRecordEntity_.userId, userId, CASE_INSENSITIVE)
            ?.and()
            ?.equal(PuzzleRecordEntity_.isSync, false)
            ?.build()
            ?.find(0, limit) ?: ArrayList()

    /**
     * puzzleId is matched against activityId. Ids that differ only in case, such as "AB" and "ab",
     * still count as a match.
     */
    fun hasRecord(userId: String, puzzleId: String, coloringId: String): Boolean {
        val records = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()?.equal(PuzzleRecordEntity_.userId, userId, CASE_INSENSITIVE)
                ?.equal(PuzzleRecordEntity_.coloringId, coloringId, CASE_INSENSITIVE)
                ?.equal(PuzzleRecordEntity_.activityId, puzzleId, CASE_INSENSITIVE)
                ?.build()
                ?.find()
        return !(records == null || records.isEmpty())
    }

    /**
     * Stores a new unsynced record unless one already exists for the same user, coloring and puzzle.
     */
    fun saveRecord(coloringId: String, puzzleId: String, userId: String, index: Int) {
        val puzzleRecordEntity = BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.query()?.equal(PuzzleRecordEntity_.userId, userId, CASE_INSENSITIVE)
                ?.equal(PuzzleRecordEntity_.coloringId, coloringId, CASE_INSENSITIVE)
                ?.equal(PuzzleRecordEntity_.activityId, puzzleId, CASE_INSENSITIVE)
                ?.build()
                ?.findFirst()
        // A second call with the same three ids, in any letter case, leaves the existing record
        // untouched, including its index.
        if (puzzleRecordEntity != null) {
            return
        }
        val puzzleRecord = PuzzleRecordEntity().run {
            this.coloringId = coloringId
            this.activityId = puzzleId
            this.userId = userId
            this.finishedTime = Clock.currentTime()
            this.isSync = false
            this.index = index
            this.syncTimestamp = 0L
            this
        }
        BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.put(puzzleRecord)
    }

    fun saveRecords(list: List<PuzzleRecordEntity>) {
        BoxStoreHolder.boxStore?.boxFor(PuzzleRecordEntity::class.java)?.put(list)
    }
}
