/*
 * Stores and queries unlock records in the ObjectBox store held by BoxStoreHolder, keyed by user
 * id, unlock type and coloring id, with user ids always matched case-insensitively. Records move
 * between the default user id and a real one by rewriting userId, and each move, like an update in
 * upsertRecord, clears syncTimestamp and isSync so the row shows up again in getUnsyncedRecords.
 * When no box store is available, reads return null or an empty list and writes do nothing.
 */
package com.ralrilor.game.pbn.db

import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecordInfo

import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession

import io.objectbox.query.QueryBuilder

import java.util.ArrayList

/**
 * 极简 ObjectBox 解锁记录工具类
 */
object UnlockRecordRepository {

    /**
     * 将默认账号下的解锁记录归属于指定账号
     */
    fun claimGuestRecords(userId: String) {
        // Finds every row still owned by the default user id; if the store is null the chain
        // yields null and nothing is written.
        val boxStore = BoxStoreHolder.boxStore
        val records = boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, UserSession.DEFAULT_USER_ID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (records != null) {
            records.forEach {
                it.userId = userId
                // Zeroing syncTimestamp and clearing isSync marks the moved rows as unsynced under
                // their new owner.
                it.syncTimestamp = 0
                it.isSync = false
            }
            val boxStore = BoxStoreHolder.boxStore
            val recordBox = boxStore?.boxFor(UnLockRecord::class.java)
            // All changed rows are written back in a single put call.
            recordBox?.put(records)
        }
    }

    /**
     * 将指定账号下的解锁记录转移给默认账号
     */
    fun releaseToGuest(userId: String) {
        val boxStore = BoxStoreHolder.boxStore
        val box = boxStore?.boxFor(UnLockRecord::class.java)
        val records = box?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        // The reverse of claimGuestRecords: rows of userId are handed to the default id and marked
        // unsynced the same way.
        if (records != null) {
            records.forEach {
                it.userId = UserSession.DEFAULT_USER_ID
                it.syncTimestamp = 0
                it.isSync = false
            }
            val boxStore = BoxStoreHolder.boxStore
            val recordBox = boxStore?.boxFor(UnLockRecord::class.java)
            recordBox?.put(records)
        }
    }

    /**
     * Returns the first row matching all three keys, or null when none matches or the store is
     * null; the Int type is widened to Long for the query.
     */
    fun findRecordForUser(
        userId: String,
        unlockType: Int,
        coloringId: String
    ): UnLockRecord? {
        val boxStore = BoxStoreHolder.boxStore
        val box = boxStore?.boxFor(UnLockRecord::class.java)
        return box?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.unlockTypeProperty, unlockType.toLong())
            ?.and()
            ?.equal(UnLockRecordInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }

    /**
     * 获取指定用户及默认账号下的所有解锁记录
     */
    fun getRecordsForUser(userId: String): List<UnLockRecord> {
        // Matches rows of either userId or the default user id, so guest unlocks are included;
        // returns an empty ArrayList when the store is null.
        return BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.`in`(UnLockRecordInfo.userIdProperty, arrayOf(userId, UserSession.DEFAULT_USER_ID),QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find() ?: ArrayList()
    }

    fun getRecentUnlocks(userId: String): List<UnLockRecord> {
        //查询最近24小时内的解锁记录
        val records = BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.unlockTypeProperty, 1)
            ?.build()
            ?.find()
        // Keeps records no older than 86,400,000 ms (24 × 60 × 60 × 1000); with the clock at
        // 100,000,000 the cutoff is 13,600,000, so a record unlocked at 13,599,999 is dropped.
        return records?.filter {
            return@filter it.unlockTime >= Clock.currentTimeMillis() - 86400000
        } ?: emptyList()

    }

    /**
     * Returns this user's rows whose unlockType equals 3, or an empty list when the store is null.
     */
    fun getRecordsByKind(userID: String): List<UnLockRecord> {
        return BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userID, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.unlockTypeProperty, 3)
            ?.build()
            ?.find() ?: ArrayList()
    }

    /**
     * Uses the same three keys as findRecordByColoring but loads every match and returns the first
     * one unlocked within the last 24 hours, or null if none is that recent.
     */
    fun findRecentRecord(coloringId: String, unlockType: Int, userId: String): UnLockRecord? {
        val boxStore = BoxStoreHolder.boxStore
        val box = boxStore?.boxFor(UnLockRecord::class.java)
        return box?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.unlockTypeProperty, unlockType.toLong())
            ?.and()
            ?.equal(UnLockRecordInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?.firstOrNull {
                return@firstOrNull it.unlockTime >= Clock.currentTimeMillis() - 86400000
            }
    }

    /** 按同步时间排序后取首条记录的同步时间，没有记录时返回 0 */
    fun getLatestCount(userId: String): Long {
        // Ordered descending, so this gives the largest syncTimestamp among the user's rows.
        return BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.order(UnLockRecordInfo.syncTimestampProperty, QueryBuilder.DESCENDING)
            ?.build()
            ?.findFirst()?.syncTimestamp ?: 0L
    }

    /**
     * Exact lookup that upsertRecord relies on to decide between insert and update; null when
     * nothing matches or the store is null.
     */
    fun findRecordByColoring(
        coloringId: String,
        unlockType: Int,
        userId: String
    ): UnLockRecord? {
        return BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.unlockTypeProperty, unlockType.toLong())
            ?.and()
            ?.equal(UnLockRecordInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }

    /** 查询本地尚未同步的解锁记录，第二个参数为最多返回的条数 */
    fun getUnsyncedRecords(userId: String, watermarkTimestamp: Long): List<UnLockRecord> {
        // Selects this user's rows with isSync false, the state the move and upsert methods leave
        // behind; an empty list comes back when the store is null.
        return BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(UnLockRecordInfo.isSyncProperty, false)
            ?.build()
            ?.find(0, watermarkTimestamp) ?: ArrayList()
    }

    /** 按同步时间重置所有记录的同步状态 */
    fun normalizeAllRecords() {
        // Loads every record regardless of user and writes each one back with its own put call.
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.query()
            ?.build()
            ?.find()?.forEach { record ->
                record.isSync = record.syncTimestamp > 0
                // Cleared only after isSync was derived from it: a row with syncTimestamp 5000
                // ends with isSync true and 0, one with 0 ends false and 0; swapping the two lines
                // would make every row false.
                record.syncTimestamp = 0
                BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.put(record)
            }
    }

    /**
     * 保存单条解锁记录
     */
    fun saveRecord(unLockRecord: UnLockRecord) {
        // ObjectBox put inserts when the entity id is 0 and otherwise overwrites the stored row
        // with that id.
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.put(unLockRecord)
    }

    fun saveRecords(unlockRecordList: List<UnLockRecord>) {
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
            ?.put(unlockRecordList)
    }

    fun upsertRecord(unLockRecord: UnLockRecord, userId: String) {
        // The lookup uses the record's coloringId and unlockType together with the userId
        // argument, not the record's own userId field.
        val findRecord = findRecordByColoring(unLockRecord.coloringId, unLockRecord.unlockType, userId)
        if (findRecord == null) {
            // With no match, the passed record is stored as given, its sync fields left as the
            // caller set them.
            BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
                ?.put(unLockRecord)
        } else {
            // Only the time and type are copied onto the stored row, which counts as unsynced
            // again; its other fields keep their stored values.
            findRecord.unlockTime = unLockRecord.unlockTime
            findRecord.unlockType = unLockRecord.unlockType
            findRecord.syncTimestamp = 0
            findRecord.isSync = false
            BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)
                ?.put(findRecord)
        }
    }

}
