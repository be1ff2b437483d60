/*
 * Stores per-user piggy-bank records in ObjectBox, and every query matches user ids
 * case-insensitively. Each writer finds a record through findRecordByUserId, changes its counts or
 * owner, clears isSync and puts it back, which leaves the change pending for a later sync. Records
 * held under UserManager.defaultUid act as guest data: findUserRecords returns them with the
 * user's own, and transferGuestRecords moves them to a real id. When BoxStoreHolder.boxStore is
 * null, writes are skipped and lookups give null, an empty list or zero.
 */
package com.ralrilor.game.pbn.modules.piggybank.db

import app.sync.BoxStoreHolder
import app.sync.Clock as TimeProvider
import app.sync.UserSession as UserManager
import io.objectbox.query.QueryBuilder

object PiggyBankStore {
    suspend fun upsertRecord(
        userId: String,
        stones: Int,
        guestStones: Int
    ): PiggyBankRecord {
        // An unknown user gets a new record that exists only in memory until the put below.
        val localRecord =
            findRecordByUserId(userId)
                ?: PiggyBankRecord().also { it.userId = userId }

        localRecord.addStones(stones, guestStones)
        localRecord.recordUpdateTime = TimeProvider.currentTime()
        localRecord.isSync = false
        // If no store is open, the put is skipped, but the updated record is still returned.
        BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(localRecord)
        return localRecord
    }

    suspend fun transferGuestRecords(userId: String) {
        BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.query()
            ?.equal(
                PiggyBankRecordInfo.userIdProperty,
                UserManager.defaultUid,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()
            ?.find()?.let {
                // Reassigned records are marked unsynced so they are sent again under the new
                // owner, and all matches are saved in one batch put.
                it.onEach { record ->
                    record.userId = userId
                    record.isSync = false
                }
                BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(it)
            }
    }

    fun resetRecord(userId: String) {
        val localRecord =
            findRecordByUserId(userId)
        // Unknown users are ignored rather than given an empty record.
        if (localRecord != null) {
            localRecord.stoneCount = 0
            localRecord.guestStoneCount = 0
            localRecord.isSync = false
            localRecord.recordUpdateTime = TimeProvider.currentTime()
            BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(localRecord)

        }
    }

    fun findUserRecords(userId: String): List<PiggyBankRecord> {
        return BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.query()
            ?.`in`(
                PiggyBankRecordInfo.userIdProperty,
                arrayOf(userId, UserManager.defaultUid),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()?.find()
            ?: mutableListOf()
    }

    /**
     * Returns the syncTimestamp of this user's record with the highest syncTimestamp, or 0 when
     * nothing matches or no store is open.
     */
    fun getCoinCount(userId: String): Long {
        val count = BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.query()
            ?.equal(
                PiggyBankRecordInfo.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.orderDesc(PiggyBankRecordInfo.syncTimestampProperty)
            ?.build()?.findFirst()
        return count?.syncTimestamp ?: 0L
    }

    /**
     * Unlike upsertRecord, a newly created record is not stored here, so callers persist it
     * through saveRecord.
     */
    suspend fun findOrCreateRecord(userId: String): PiggyBankRecord =
        findRecordByUserId(userId) ?: PiggyBankRecord().also {
            it.userId = userId
        }

    suspend fun saveRecord(record: PiggyBankRecord) {
        BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(record)
    }


    private fun findRecordByUserId(
        userId: String
    ): PiggyBankRecord? {
        return BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.query()
            ?.equal(
                PiggyBankRecordInfo.userIdProperty,
                userId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()?.findFirst()
    }
}
