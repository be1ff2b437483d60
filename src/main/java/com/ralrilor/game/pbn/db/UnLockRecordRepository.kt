package com.ralrilor.game.pbn.db

import app.sync.BoxStoreHolder
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecordInfo
import io.objectbox.query.QueryBuilder

/**
 * The user's unlock records (kind 1 by an ad, 2 by the free pass, 3 by stones). When boxStore is
 * null, reads return nothing and writes do nothing.
 */
object UnLockRecordRepository {

    /** The newest record of this kind for the coloring and user, or null. */
    fun findRecentRecord(coloringId: String, unlockType: Int, userId: String): UnLockRecord? =
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.query()
            ?.equal(UnLockRecordInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(UnLockRecordInfo.unlockTypeProperty, unlockType.toLong())
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(UnLockRecordInfo.unlockTimeProperty)
            ?.build()?.findFirst()

    /** Any record of this kind for the coloring and user, or null. */
    fun findRecordByColoring(coloringId: String, unlockType: Int, userId: String): UnLockRecord? =
        findRecentRecord(coloringId, unlockType, userId)

    /** The user's records of one kind (by default the stone unlocks). */
    fun getRecordsByKind(userId: String, unlockType: Int = 3): List<UnLockRecord> =
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.query()
            ?.equal(UnLockRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(UnLockRecordInfo.unlockTypeProperty, unlockType.toLong())
            ?.build()?.find() ?: emptyList()

    fun saveRecords(records: List<UnLockRecord>) {
        if (records.isEmpty()) return
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.put(records)
    }

    /** Replaces the user's record of the same coloring and kind, or adds the record. */
    fun upsertRecord(record: UnLockRecord, userId: String) {
        findRecentRecord(record.coloringId, record.unlockType, userId)?.let { record.id = it.id }
        BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.put(record)
    }
}
