/*
 * Reads and writes ClockInRecord rows in the ObjectBox store held by BoxStoreHolder, and compares
 * user ids ignoring case. New clock-ins start unsynced. updateSyncStatuses turns a positive
 * syncTimestamp into isSync true and then clears the timestamp. reassignUserId moves records kept
 * under UserSession.defaultUid to a real user and marks them unsynced again. When the store is
 * null, writes do nothing and reads return an empty list, null or 0L.
 */
package com.ralrilor.game.pbn.modules.daily.db

import app.sync.AppUtils
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession
import io.objectbox.kotlin.boxFor
import io.objectbox.kotlin.inValues
import io.objectbox.query.QueryBuilder

object ClockInDao {
    /**
     * Writes all records in one put: records with id 0 get new ids, and the others overwrite their
     * rows.
     */
    fun saveRecords(unlockRecordList: List<ClockInRecord>) {
        BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()?.put(unlockRecordList)
    }

    /** Stores a clock-in of [userId] now, as day [days] of the streak, to be synced later. */
    fun saveCheckIn(userId: String, days: Int) {
        saveRecords(listOf(ClockInRecord().apply {
            this.userId = userId
            clockInTimestamp = Clock.now()
            clockInTimezone = AppUtils.getTimeZoneId()
            daysClockIn = days
        }))
    }

    /**
     * Covers every user's records and saves each one separately. A positive syncTimestamp gives
     * isSync true, and zero or less gives false even if it was true before. Example: syncTimestamp
     * 1700 ends as isSync true with syncTimestamp 0.
     */
    fun updateSyncStatuses() {
        BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()?.query()?.build()?.find()
            ?.forEach { unlockRecord ->
                // syncTimestamp 大于 0 的记录将 isSync 设置为 true
                unlockRecord.isSync = unlockRecord.syncTimestamp > 0
                // 重置 syncTimestamp
                unlockRecord.syncTimestamp = 0L
                // 保存更新后的记录回数据库
                BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()?.put(unlockRecord)
            }
    }

    /**
     * Keeps only records whose isSync is false.
     */
    fun getUnsyncedRecords(userId: String, lastSyncTimestamp: Long): List<ClockInRecord> {
        return BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()?.equal(ClockInRecord_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(ClockInRecord_.isSync, false)?.build()
            ?.find(0, lastSyncTimestamp) ?: ArrayList()
    }

    /**
     * Sorted newest first, so findFirst returns the user's most recent clock-in, or null if the
     * user has none.
     */
    fun findFirstRecordOfFirstDay(userId: String): ClockInRecord? {
        return BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()?.equal(ClockInRecord_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.order(ClockInRecord_.clockInTimestamp, QueryBuilder.DESCENDING)
            ?.build()?.findFirst()
    }

    /**
     * Returns 0L when the user has no records or the store is missing.
     */
    fun getLatestSyncTimestamp(userId: String): Long {
        // 获取最新的同步时间
        val latestSync = BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()?.equal(ClockInRecord_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(ClockInRecord_.syncTimestamp)
            ?.build()?.findFirst()

        return latestSync?.syncTimestamp ?: 0L
    }

    /**
     * Matches both ids in one query, so each record appears once even if the two ids are equal.
     */
    fun getRecordsForUserAndDefault(userId: String): List<ClockInRecord> {
        // 获取所有 userId 和 UserSession.defaultUid 的记录
        return BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()?.inValues(ClockInRecord_.userId, arrayOf(userId, UserSession.defaultUid), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find() ?: ArrayList()
    }

    fun getRecordsForUser(userId: String): List<ClockInRecord> {
        return BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()?.equal(ClockInRecord_.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find() ?: ArrayList()
    }

    /**
     * Like saveCheckIn, but takes the time from Clock.utcMillis() and sets the unsynced state
     * explicitly.
     */
    fun addRecord(userId: String, daysClockIn: Int) {
        val newRecord = ClockInRecord().apply {
            clockInTimestamp = Clock.utcMillis()
            clockInTimezone = AppUtils.instance.getTimeZoneId()
            this.daysClockIn = daysClockIn
            this.userId = userId
            syncTimestamp = 0L
            isSync = false
        }
        BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()?.put(newRecord)
    }

    /**
     * The found objects are changed in place, so a later getUnsyncedRecords picks them up.
     */
    fun reassignUserId(userId: String) {
        // 查找所有 userId 为 UserSession.defaultUid 的记录
        val defaultUidRecords = BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()
            ?.query()
            ?.equal(ClockInRecord_.userId, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find()?.map {
                it.apply { this.userId = userId }.apply {
                    this.syncTimestamp = 0
                    this.isSync = false
                }
            }
        if (defaultUidRecords != null) {
            // 批量覆盖记录到指定的 userId
            BoxStoreHolder.boxStore?.boxFor<ClockInRecord>()?.put(defaultUidRecords)
        }
    }
}
