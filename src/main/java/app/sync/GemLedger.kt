/*
 * Keeps a local ObjectBox ledger of gem (stone) changes, one GemEntity per change, tagged with a
 * user id and an action code string. The record methods all funnel into insertRecord, which saves
 * each entry unsynced with a zero sync timestamp; listUnsyncedRecords and getLatestTimestamp serve
 * the sync side, and saveEntity or saveEntities write back changed records. A sum_history record
 * holds a running total that syncSumHistory only raises, reassignToUser moves default-uid records
 * to a real user, and fixZeroPaddingSum sets the user's coin balance from the ledger. A null
 * BoxStoreHolder.boxStore skips writes and makes queries return fallback values.
 */
package app.sync

import android.util.Log
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.gem.db.GemEntityInfo
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import io.objectbox.query.QueryBuilder
import app.sync.Logger as AppLog
import app.sync.UserSession as UserManager

/**
 * Singleton with no fields, so all state lives in the store and calls affect each other only
 * through what earlier calls have written.
 */
object GemLedger {

    /** Records creating a team and using significant stones. */
    fun recordCreateTeamStone(userId: String) {
        // The amount is fixed at -900 whatever the caller holds, and no event id is stored, so
        // repeated calls add separate records.
        insertRecord(-900, userId, StoneAction.action_stone_create_team.name)
    }

    /** Returns false if a VIP daily or become-VIP record was received today. */
    fun hasNoActiveVip(): Boolean {
        // There is no user filter, so a VIP record of any user in the store counts.
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // The or() joins the two action-code conditions, so either the daily VIP code or the
        // become-VIP code matches, compared case-insensitively.
        val records = query
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_stone_add_vip_daily.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.or()
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_stone_add_become_vip.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (records != null) {
            for (entity in records) {
                // The check uses receiveTimestamp, not syncTimestamp, so a record received
                // yesterday but synced today does not count.
                if (DateUtils.isToday(entity.receiveTimestamp)) return false
            }
        }
        // Also reached when the store is null, so a missing store reads as no VIP record today.
        return true
    }

    /** Returns true if no record exists for this user, action code and event. */
    fun isEventUnclaimed(userId: String, actionCode: String, eventId: String): Boolean {
        // User, action code and event id must all match; a record of the same event under another
        // action code leaves the event unclaimed.
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        val existing = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.actionUid, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        // A null result, which comes from a null store, also counts as unclaimed, so a caller may
        // grant the reward again in that case.
        return existing == null || existing.isEmpty()
    }

    /** Reassigns default-user records to a real user, filtering duplicate sum_history. */
    fun reassignToUser(userId: String) {
        // Only records still owned by the default uid are moved; records of other users are left
        // untouched.
        val entities = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.userId, UserManager.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (entities != null) {
            // Seeded from the target user's existing sum_history so that at most one such record
            // ends up owned by that user. Example: the target has none and the default uid holds
            // two sum_history records; the first is moved and sets the flag, and the second is
            // skipped.
            var targetHasSum = hasUserSumHistory(userId)
            for (record in entities) {
                if (record.actionCode == StoneAction.action_sum_history.name) {
                    // A skipped record keeps the default uid and is written back unchanged by the
                    // batch put below.
                    if (targetHasSum) continue
                    targetHasSum = true
                }
                record.userId = userId
                // Clearing the sync stamp and flag makes each moved record show up again in
                // listUnsyncedRecords under its new owner.
                record.syncTimestamp = 0L
                record.isSync = false
            }
            // One batch put covers every fetched record, whether it was moved or not.
            BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(entities)
        }
    }

    /** Records VIP daily reward significant stones. */
    fun recordVipDailyStone(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_vip_daily.name)
    }

    /** Records sum history using default action code. */
    fun recordSumHistoryDefault(stoneAdd: Int, userId: String) {
        // Writes a separate sum_history record without checking for an existing one, unlike
        // syncSumHistory, so a user can end up with several.
        insertRecord(stoneAdd, userId, StoneAction.action_sum_history.name)
    }

    /** Records special stone rewards. */
    fun recordSpecialStone(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_special.name)
    }

    /** Records stamp-related stone transactions. */
    fun recordStampStone(stoneAdd: Int, userId: String, stampUid: String) {
        // Only stampUid is filled; drawingUid and albumUid stay empty, which findDrawingEntity
        // must match exactly.
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_stamp.name, stampUid = stampUid)
    }

    /** Records puzzle-solving rewards. */
    fun recordPuzzleReward(stoneAdd: Int, userId: String, eventId: String, coloringId: String) {
        // actionUid carries the event id so isEventUnclaimed can later find this record by user,
        // action code and event.
        insertRecord(stoneAdd, userId, StoneAction.action_puzzle_reward.name, drawingUid = coloringId, actionUid = eventId)
    }

    /** Records puzzle-solving stone consumption. */
    fun recordPuzzleConsume(stoneAdd: Int, userId: String, eventId: String, coloringId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_puzzle_consume.name, drawingUid = coloringId, actionUid = eventId)
    }

    /** Records purchased stones. */
    fun recordPurchaseStone(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_purchase.name)
    }

    /** Records login-related stone earnings. */
    fun recordLoginStone(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_login.name)
    }

    /** Records using stones to skip/help waiting for heart. */
    fun recordStoneHeartHelp(userId: String) {
        // The amount is fixed at a positive 5 regardless of caller.
        insertRecord(5, userId, StoneAction.action_stone_heart_help.name)
    }

    /** Records drawing-related stone transactions. */
    fun recordStoneDrawing(stoneAdd: Int, userId: String, coloringId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_drawing.name, drawingUid = coloringId)
    }

    /** Records album-related stone transactions. */
    fun recordStoneAlbum(stoneAdd: Int, userId: String, albumUid: String) {
        // Only albumUid is filled; findDrawingEntity can match it together with the empty
        // drawingUid and stampUid.
        insertRecord(stoneAdd, userId, StoneAction.action_stone_album.name, albumUid = albumUid)
    }

    /** Records daily challenge rewards. */
    fun recordDailyChallengeReward(stoneAdd: Int, userId: String, eventId: String, receiveTimestamp: Long) {
        // A positive receiveTimestamp from the caller is kept as is, so findEntity and
        // deleteGemsByAction can target this record by that exact time.
        insertRecord(stoneAdd, userId, StoneAction.action_daily_challenge_reward.name, actionUid = eventId, receiveTimestamp = receiveTimestamp)
    }

    /** Records first-time activity rewards. */
    fun recordActivityFirstReward(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_activity_first_reward.name, actionUid = eventId)
    }

    /** Records activity reward stone transactions. */
    fun recordActivityReward(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_activity_reward.name, actionUid = eventId)
    }

    /** Records activity ticket/event stone consumption. */
    fun recordActivityConsume(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_activity_consume.name, actionUid = eventId)
    }

    /** Records spending 900 stones on hearts. */
    fun recordStoneUseHeart(userId: String) {
        // Always -900 whatever the user holds; no balance check happens here.
        insertRecord(-900, userId, StoneAction.action_stone_use_heart.name)
    }

    /** Inserts or updates the stone sum history record. */
    fun syncSumHistory(force: Boolean, stoneAdd: Int, userId: String): Boolean {
        val boxStore = BoxStoreHolder.boxStore
        // Looks up only this user's sum_history records; every match is compared below, not just
        // the first.
        val records = boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_sum_history.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        // Starts true so that the insert branch reports success without further bookkeeping.
        var updated = true
        if (records.isNullOrEmpty()) {
            // With no record yet, one is created only when force is false and stoneAdd is
            // positive; a forced call or a zero or negative amount creates nothing and returns
            // false.
            if (!force && stoneAdd > 0) {
                insertRecord(stoneAdd, userId, StoneAction.action_sum_history.name)
            } else {
                updated = false
            }
        } else {
            updated = false
            for (record in records) {
                // The stored total is only ever raised. Example: stored 300 with stoneAdd 500
                // becomes 500, is marked unsynced and the call returns true; stored 800 with
                // stoneAdd 500 is left alone and the call returns false.
                if (record.stoneAdd < stoneAdd) {
                    record.stoneAdd = stoneAdd
                    record.syncTimestamp = 0L
                    record.isSync = false
                    // Each raised record is saved at once rather than batched.
                    BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(record)
                    updated = true
                }
            }
        }
        return updated
    }

    /** Recomputes the user's stone total, adding a zero-padding record when it is negative. */
    fun fixZeroPaddingSum(userId: String) {
        val box = BoxStoreHolder.boxStore
        // Takes every record of the user, sum_history included, so the total is the plain sum of
        // all stoneAdd values.
        val records = box?.boxFor(GemEntity::class.java)
            ?.query()
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (records != null) {
            var total = 0
            var latestTime = 0L
            var correction = 0
            for (record in records) {
                total += record.stoneAdd
                // latestTime ends as the largest syncTimestamp and stays 0 when no record carries
                // a sync stamp.
                latestTime = maxOf(latestTime, record.syncTimestamp)
            }
            // A negative total is padded only when some record has a sync stamp; with all stamps
            // at 0 the else branch stores the negative total as the coin value.
            if (total < 0 && latestTime != 0L) {
                correction = total
                // The padding record offsets the deficit so the ledger sums to zero. Example:
                // records of +500 and -900 give total -400; the padding gets stoneAdd 400 and coin
                // is set to 0.
                val padding = GemEntity()
                padding.userId = userId
                padding.actionCode = PropRewardAction.LocalZeroPadding.actionName
                padding.receiveTimestamp = Clock.now()
                padding.syncTimestamp = 0L
                // Unlike insertRecord, the padding is marked as already synced, so
                // listUnsyncedRecords does not return it.
                padding.isSync = true
                if (total < 0) {
                    padding.stoneAdd = -total
                    correction = 0
                }
                // The user info gets the corrected coin value and the newest sync stamp before the
                // padding record is stored.
                UserManager.editUserInfo {
                    coin = correction
                    // Logs the total at error level together with a stack trace of this call site.
                    AppLog.tag("sum_history")
                        .e("localZeroPadding2222 gemsCount is " + total + "  \n " + Log.getStackTraceString(Throwable()))
                    gemSyncTimestamp = latestTime
                }
                BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(padding)
            } else {
                AppLog.tag("sum_history")
                    .e("localZeroPadding gemsCount is " + total + "  \n " + Log.getStackTraceString(Throwable()))
                UserManager.editUserInfo {
                    // Here the total is stored as is: zero or positive, or negative when
                    // latestTime is 0.
                    coin = total
                    gemSyncTimestamp = latestTime
                }
            }
        }
    }

    /** Records stones from buying a special offer. */
    fun recordBuySpecialOffer(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_buy_special_offer.name)
    }

    /** Records significant stones from piggy bank interaction. */
    fun recordPiggyBank(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_piggy_bank.name, actionUid = eventId)
    }

    /** Records significant stones obtained from a generic historical sum. */
    fun recordSumHistory(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_sum_history.name)
    }

    /** Records match game stone rewards. */
    fun recordMatchGameReward(stoneAdd: Int, userId: String, eventId: String, receiveTimestamp: Long) {
        insertRecord(stoneAdd, userId, StoneAction.action_match_game_reward.name, actionUid = eventId, receiveTimestamp = receiveTimestamp)
    }

    /** Records match game ticket/event stone consumption. */
    fun recordMatchGameConsume(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_match_game_consume.name, actionUid = eventId)
    }

    /** Records stone earnings from watching an ad. */
    fun recordWatchAdStone(stoneAdd: Int, userId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_stone_add_watchad.name)
    }

    /** Records daily challenge stone consumption. */
    fun recordDailyChallengeConsume(stoneAdd: Int, userId: String, eventId: String) {
        insertRecord(stoneAdd, userId, StoneAction.action_daily_challenge_consume.name, actionUid = eventId)
    }

    /** Returns true if the user has any stone sum history record. */
    fun hasUserSumHistory(userId: String): Boolean {
        // Returns false when the store is null, as no records are found.
        val boxStore = BoxStoreHolder.boxStore
        val records = boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_sum_history.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        return !records.isNullOrEmpty()
    }

    /** Returns true if any sum history record exists in the database. */
    fun hasAnySumHistory(): Boolean {
        val boxStore = BoxStoreHolder.boxStore
        // No user filter, so a sum_history record of any user, the default uid included, makes
        // this true.
        val records = boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_sum_history.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        return !records.isNullOrEmpty()
    }

    /** Returns the first stone sum history record of [userId], if any. */
    fun findSumHistory(userId: String): GemEntity? {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // findFirst returns one of possibly several sum_history records; no ordering is set, so
        // which one is not fixed by this query.
        val entity = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.actionCode, StoneAction.action_sum_history.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
        return entity
    }

    /**
     * Returns up to [limit] unsynced records of [userId].
     */
    fun listUnsyncedRecords(userId: String, limit: Long): List<GemEntity> {
        // Offset 0 with the limit, so repeated calls return the same first batch until those
        // records are marked synced and saved.
        val records = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.isSync, false)
            ?.build()
            ?.find(0, limit)
        // An empty list is returned when the store is null.
        return records ?: mutableListOf()
    }

    /** Returns the sum of stones over all records of [userId] and saves those records again. */
    fun sumAndClearGems(userId: String): Int {
        // Every record of the user is summed, including sum_history and any zero-padding entries.
        val records = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        var total = 0
        if (records != null) {
            for (record in records) {
                total += record.stoneAdd
            }
            // The records are stored again exactly as fetched; no field is changed here.
            BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(records)
        }
        return total
    }

    /** Persists an existing GemEntity record without modifying it. */
    fun saveEntity(gemEntity: GemEntity) {
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(gemEntity)
    }

    /** Persists a list of GemEntity records. */
    fun saveEntities(recordList: List<GemEntity>) {
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(recordList)
    }

    /**
     * Searches for an existing gem record by drawing, album and stamp details.
     */
    fun findDrawingEntity(userId: String, actionCode: String, drawingUid: String, albumUid: String, stampUid: String, stoneAdd: Int): GemEntity? {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // Consecutive equal() calls without and() are still joined with AND by ObjectBox, so all
        // six conditions must hold; an empty argument matches records stored with an empty field,
        // as insertRecord writes by default.
        val entity = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(GemEntityInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(GemEntityInfo.drawingUid, drawingUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.stoneAdd, stoneAdd.toLong())
            ?.and()
            ?.equal(GemEntityInfo.albumUid, albumUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.stampUid, stampUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
        return entity
    }

    /**
     * Searches for an existing gem record by receive timestamp and stone count.
     */
    fun findEntity(userId: String, actionCode: String, receiveTimestamp: Long, stoneAdd: Int): GemEntity? {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // receiveTimestamp must match exactly, so a record saved with Clock.now() is found only
        // with that same value; the conditions are all ANDed.
        val entity = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(GemEntityInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(GemEntityInfo.receiveTimestamp, receiveTimestamp)
            ?.and()
            ?.equal(GemEntityInfo.stoneAdd, stoneAdd.toLong())
            ?.build()
            ?.findFirst()
        return entity
    }

    /**
     * Returns the most recent sync timestamp among all stone records for [userId].
     */
    fun getLatestTimestamp(userId: String): Long {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // Ordering by syncTimestamp descending and taking the first yields the maximum; the result
        // is 0 when the user has no records or the store is null.
        val latestRecord = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(GemEntityInfo.syncTimestamp)
            ?.build()
            ?.findFirst()
        return latestRecord?.syncTimestamp ?: 0L
    }

    /**
     * Returns a page of the user's recent stone records, newest first.
     */
    fun listRecordsPage(offset: Long, limit: Long, userId: String): List<GemEntity> {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // Only records received strictly after DateUtils.daysBefore(Clock.now(), 6) are paged;
        // offset and limit apply after the newest-first ordering.
        val records = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.greater(GemEntityInfo.receiveTimestamp, DateUtils.daysBefore(Clock.now(), 6))
            ?.orderDesc(GemEntityInfo.receiveTimestamp)
            ?.build()
            ?.find(offset, limit)
        return records ?: mutableListOf()
    }

    /** Returns the user's records whose [GemEntityInfo.isSumData] is "1", newest first. */
    fun listActiveRecords(userId: String): List<GemEntity> {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // isSumData is compared as a string, case-insensitively, against "1".
        val records = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(GemEntityInfo.isSumData, "1", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(GemEntityInfo.receiveTimestamp)
            ?.build()
            ?.find()
        return records ?: mutableListOf()
    }

    /** Returns all stone records for [userId] sorted by receive timestamp descending. */
    fun listUserRecords(userId: String): List<GemEntity> {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        val records = query
            ?.equal(GemEntityInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(GemEntityInfo.receiveTimestamp)
            ?.build()
            ?.find()
        return records ?: mutableListOf()
    }

    /** Returns all stone records for [userId] and the default/offline user ID. */
    fun listUserGems(userId: String): List<GemEntity> {
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
        // in() matches either id, so records not yet moved by reassignToUser are returned
        // alongside the user's own.
        val records = query
            ?.`in`(GemEntityInfo.userId, arrayOf(userId, UserManager.defaultUid), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        return records ?: mutableListOf()
    }

    /** Deletes stone records matching the given action code and receive timestamp. */
    fun deleteGemsByAction(actionCode: String, receiveTimestamp: Long) {
        // There is no user filter, so matching records of every user are deleted.
        val query = BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.query()
            ?.equal(GemEntityInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.equal(GemEntityInfo.receiveTimestamp, receiveTimestamp)
            ?.build()
            ?.find()
        // Removes all fetched entities in one call.
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.remove(query)
    }

    /** Creates and inserts a new stone record into the local database. */
    fun insertRecord(
        stoneAdd: Int,
        userId: String,
        actionCode: String,
        drawingUid: String = "",
        albumUid: String = "",
        stampUid: String = "",
        actionUid: String = "",
        receiveTimestamp: Long = 0L
    ) {
        // Every new record starts unsynced with syncTimestamp 0, which is the state
        // listUnsyncedRecords selects on.
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.put(
            GemEntity().apply {
                this.actionCode = actionCode
                this.stoneAdd = stoneAdd
                this.userId = userId
                this.drawingUid = drawingUid
                this.albumUid = albumUid
                this.stampUid = stampUid
                this.actionUid = actionUid
                this.syncTimestamp = 0L
                this.isSync = false
                // A zero or negative timestamp falls back to Clock.now(); only the daily-challenge
                // reward, match-game reward and recordAction paths pass their own value.
                this.receiveTimestamp = if (receiveTimestamp <= 0L) Clock.now() else receiveTimestamp
            }
        )
    }

    /** Records a stone change for the given [action]. */
    fun recordAction(userId: String, stoneAdd: Int, action: String, receiveTimestamp: Long) {
        // The action code is any caller-supplied string rather than a fixed StoneAction name; a
        // receiveTimestamp of 0 or less becomes the current time.
        insertRecord(stoneAdd, userId, action, receiveTimestamp = receiveTimestamp)
    }
}
