/*
 * Reads and writes SubscribeRecord rows through the shared ObjectBox store, and every user id
 * comparison ignores case. Each call goes through BoxStoreHolder.boxStore. When that store is
 * null, queries return an empty list, null or 0, and writes do nothing. Records kept under
 * UserSession.defaultUid can be moved to a real user with reassignRecords. Because that clears
 * isSync, getUnsyncedRecords then returns them for that user. getSyncTimestamp reports the newest
 * syncTimestamp stored for a user.
 */
package com.ralrilor.game.pbn.modules.discovery.db

import app.sync.BoxStoreHolder
import app.sync.UserSession
import io.objectbox.query.QueryBuilder

object SubscribeRecordDao {

    // Moves the records stored under the default uid to the given user and marks them as not synced
    fun reassignRecords(userId: String){
        BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.query()
            ?.equal(SubscribeRecordEntityInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find()?.let {
                for (item in it){
                    item.userId = userId
                    // Clearing the flag is what makes each moved record reappear in
                    // getUnsyncedRecords for the new user.
                    item.isSync = false
                }
                // All moved records are written back in one put call.
                BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.put(it)
            }
    }

    // Records of the given user together with those still stored under the default uid
    fun getRecordsForUser(userId: String): List<SubscribeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)
            ?.query()?.`in`(SubscribeRecordEntityInfo.userIdProperty,arrayOf(userId, UserSession.defaultUid),QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: arrayListOf()
    }

    fun getUserRecords(userId: String): List<SubscribeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.query()
            ?.equal(SubscribeRecordEntityInfo.userIdProperty,userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)?.build()?.find() ?: arrayListOf()
    }

    /**
     * Sorts the user's records by syncTimestamp, newest first, and takes the first one, so the
     * result is the largest stored value. With no records, or no store, it is 0.
     */
    fun getSyncTimestamp(userId: String): Long{
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)
            ?.query()?.equal(SubscribeRecordEntityInfo.userIdProperty,userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(SubscribeRecordEntityInfo.syncTimestampProperty)
            ?.build()?.findFirst()?.syncTimestamp ?: 0L
    }

    /**
     * Both ids match without regard to case. If several rows match, findFirst returns only one of
     * them.
     */
    fun findRecord(userId: String, drawingGroupId: String): SubscribeRecord? {
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.query()
            ?.equal(SubscribeRecordEntityInfo.userIdProperty,userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(SubscribeRecordEntityInfo.drawingGroupIdProperty,drawingGroupId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.findFirst()
    }

    /**
     * The two conditions are combined with AND by default. offset and limit go straight to find,
     * so offset 20 with limit 10 gives the 21st to 30th subscribed record.
     */
    fun getSubscribedPage(offset: Long, limit: Long,userId: String): List<SubscribeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.query()
            ?.equal(SubscribeRecordEntityInfo.userIdProperty,userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(SubscribeRecordEntityInfo.isSubscribeProperty, 1)?.build()?.find(offset,limit) ?: arrayListOf()
    }

    /**
     * Always reads from position 0, so the returned batch only moves on once earlier records are
     * saved with isSync set to true.
     */
    fun getUnsyncedRecords(userId: String, limit: Long): List<SubscribeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.query()
            ?.equal(SubscribeRecordEntityInfo.userIdProperty,userId,QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(SubscribeRecordEntityInfo.isSyncProperty, false)?.build()?.find(0,limit) ?: arrayListOf()
    }

    /**
     * put inserts a record whose id is 0 and assigns it an id. Otherwise it replaces the row with
     * that id.
     */
    fun saveRecord(subscribeRecord: SubscribeRecord) {
        BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.put(subscribeRecord)
    }

    fun saveRecords(subscribeRecordList: List<SubscribeRecord>){
        BoxStoreHolder.boxStore?.boxFor(SubscribeRecord::class.java)?.put(subscribeRecordList)
    }

}
