/*
 * Reads and writes PrivilegeRecord rows in the shared ObjectBox store, matching uids and action
 * codes case-insensitively. Every call goes through BoxStoreHolder.boxStore. When that store is
 * null, a call does nothing or returns an empty list, zero or null. bindToUser hands default-uid
 * records to a real user and clears their sync flag, so getUnsyncedRecords returns them again for
 * that user.
 */
package com.ralrilor.game.pbn.modules.billing.db

import app.sync.BoxStoreHolder
import app.sync.UserSession
import io.objectbox.query.QueryBuilder

object PrivilegeRecordDao {

    /** The name PrivilegeManager and PrivilegeSyncTask reach the dao by. */
    val instance: PrivilegeRecordDao
        get() = this

    /**
     * Moves every default-uid record to userId and marks it unsynced, then writes the batch back
     * in one put. Nothing happens if the store is null or no record matches.
     */
    fun bindToUser(userId: String) {
        BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java).run {
            this?.query()?.equal(
                    PrivilegeRecordInfo.userUidProperty,
                    UserSession.defaultUid,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    ?.build()
                    ?.find()?.apply {
                        forEach {
                            it.userUid = userId
                            it.isSync = false
                        }
                        // Each entity keeps its non-zero id, so put overwrites the existing rows
                        // instead of adding new ones.
                        BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.put(this)
                    }
        }
    }

    /**
     * Empties the whole LocalPrivilegeRecord box, for every user, not only the current one.
     */
    fun clearLocalRecords() {
        BoxStoreHolder.boxStore?.boxFor(LocalPrivilegeRecord::class.java)?.removeAll()
    }

    /**
     * Returns records still owned by UserSession.defaultUid, not by any signed-in uid. A null
     * store gives a fresh empty list.
     */
    fun getUserRecords(): List<PrivilegeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.query()
                ?.equal(
                        PrivilegeRecordInfo.userUidProperty,
                        UserSession.defaultUid,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                ?.build()
                ?.find() ?: ArrayList<PrivilegeRecord>()
    }

    /**
     * Sorts the user's records by syncTimestamp descending and takes the first. The result is 0
     * when the user has no records or the store is null.
     */
    fun getLastSyncTime(userId: String): Long {
        return BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.query()
                ?.equal(PrivilegeRecordInfo.userUidProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.orderDesc(PrivilegeRecordInfo.syncTimestampProperty)
                ?.build()
                ?.findFirst()?.syncTimestamp ?: 0
    }

    /**
     * Picks the matching record that expires last: with expiries 100 and 250 stored, the 250 row
     * is returned.
     */
    fun findRecord(userId: String, actionCode: String): PrivilegeRecord? {
        return BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.query()
                ?.equal(PrivilegeRecordInfo.userUidProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.and()
                ?.equal(PrivilegeRecordInfo.actionCodeProperty, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.orderDesc(PrivilegeRecordInfo.expiredTimestampProperty)
                ?.build()
                ?.findFirst()
    }

    /**
     * Only records received at goodExpiredTime qualify, and the latest expiry among them wins.
     * Null when none match.
     */
    fun findRecordByTimestamp(userId: String, actionCode: String, goodExpiredTime: Long): PrivilegeRecord? {
        return BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.query()
                ?.equal(PrivilegeRecordInfo.userUidProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.and()
                ?.equal(PrivilegeRecordInfo.actionCodeProperty, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.and()
                ?.equal(PrivilegeRecordInfo.receiveTimestampProperty, goodExpiredTime)
                ?.orderDesc(PrivilegeRecordInfo.expiredTimestampProperty)
                ?.build()
                ?.findFirst()
    }

    /**
     * Returns at most limit unsynced records for userId, starting at offset 0, with no explicit
     * ordering.
     */
    fun getUnsyncedRecords(userId: String, limit: Long): List<PrivilegeRecord> {
        return BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.query()
                ?.equal(PrivilegeRecordInfo.userUidProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                ?.and()
                ?.equal(PrivilegeRecordInfo.isSyncProperty, false)
                ?.build()?.find(0, limit) ?: ArrayList<PrivilegeRecord>()
    }

    /**
     * ObjectBox put inserts when id is 0 and otherwise overwrites the row with that id.
     */
    fun saveRecord(record: PrivilegeRecord) {
        BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.put(record)
    }

    fun saveRecords(recordList: List<PrivilegeRecord>){
        BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.put(recordList)
    }

    /**
     * Performs the same put as saveRecord.
     */
    fun updateRecord(record: PrivilegeRecord) {
        BoxStoreHolder.boxStore?.boxFor(PrivilegeRecord::class.java)?.put(record)
    }
}
