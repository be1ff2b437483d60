/*
 * Reads and writes the event and drawing-progress entities in the ObjectBox store held by
 * BoxStoreHolder. Each method gets a box and then either builds a query or puts entities. When no
 * store is present, every method does nothing or returns an empty list, null or 0. String filters
 * on user, event and drawing ids compare case-insensitively, so "Ab" matches "ab". Drawing records
 * carry a sync flag and a sync timestamp: resets, inserts, transfers and upserts leave them
 * unsynced, and getRecentDrawingRecords and findLatestSyncTimestamp read them back.
 */
package com.ralrilor.game.pbn.modules.events.db

import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession as UserManager
import io.objectbox.query.QueryBuilder

object EventDao {

    /**
     * Clears the sync state of every stored drawing record.
     */
    fun resetSyncState() {
        // Loads every drawing record with no filter, then writes each one back separately through
        // saveDrawingRecord, so there is one put per record rather than one batch.
        BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)
            ?.query()
            ?.build()
            ?.find()
            ?.forEach {
                it.isSync = it.syncTimestamp > 0
                // Whatever the record held before, it ends with syncTimestamp 0 and isSync false,
                // so getRecentDrawingRecords offers it again and findLatestSyncTimestamp no longer
                // counts it.
                it.syncTimestamp = 0
                it.isSync = false
                saveDrawingRecord(it)
            }
    }


    /**
     * Batch put: entities with id 0 are inserted and get new ids, and the others replace the
     * stored entity with that id.
     */
    fun saveEventRecords(eventRecordList: List<EventRecord>) {
        BoxStoreHolder.boxStore?.boxFor<EventRecord>(EventRecord::class.java)?.put(eventRecordList)
    }

    fun saveDrawingRecords(eventDrawingRecordList: List<EventDrawingRecord>) {
        BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(eventDrawingRecordList)
    }

    /**
     * Returns at most [defaultMaxLimit] records of the user that are not synced yet.
     */
    fun getRecentDrawingRecords(userId: String, defaultMaxLimit: Long): List<EventDrawingRecord> {
        // find(0, limit) starts at offset 0 and returns up to limit results. No order is set, so
        // the store decides which records fill the limit. A missing store yields an empty mutable
        // list.
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.run {
                equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                and()
                equal(EventDrawingRecordEntityInfo.isSyncProperty, false)
                build()
            }?.find(0, defaultMaxLimit) ?: mutableListOf()
    }

    fun addDrawingRecordIfAbsent(eventId: String, drawingUid: String, userID: String) {

        // Looks the record up by event, drawing and user; any existing match, synced or not,
        // leaves the store untouched.
        val find = findDrawingRecordByEvent(eventId, drawingUid, userID)
        if (find != null) return
        val drawingRecord = EventDrawingRecord().apply {
            userId = userID
            this.eventId = eventId
            this.drawingUid = drawingUid
            // A new record is stamped with the current Clock time and starts unsynced, so
            // getRecentDrawingRecords picks it up.
            drawingTimestamp = Clock.now()
            syncTimestamp = 0
            isSync = false
        }
        BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(drawingRecord)
    }

    /**
     * Single put: inserts when id is 0 and otherwise overwrites the stored record with that id;
     * resetSyncState routes each record through here.
     */
    fun saveDrawingRecord(record: EventDrawingRecord) {
        BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(record)
    }

    fun saveEventRecord(record: EventRecord) {
        BoxStoreHolder.boxStore?.boxFor<EventRecord>(EventRecord::class.java)?.put(record)
    }

    /**
     * Returns every record of this user for one event, with both ids matched case-insensitively.
     */
    fun getDrawingRecordsByEvent(eventId: String, userId: String): List<EventDrawingRecord> {
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.eventIdProperty, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?: emptyList()
    }

    fun getDrawingRecordsByUser(userId: String): List<EventDrawingRecord> {
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?: emptyList()
    }

    /**
     * Drawing records of the user or of the default user.
     */
    fun getDrawingRecordsWithDefaultUser(userId: String): List<EventDrawingRecord> {
        // The in-condition matches either id, so a user sees drawings stored under the default id
        // as well as their own; when userId equals defaultUid, only that one id is searched.
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.`in`(
                EventDrawingRecordEntityInfo.userIdProperty,
                arrayOf(userId, UserManager.defaultUid),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()
            ?.find()
            ?: mutableListOf()
    }

    fun getEventRecordsByUser(userId: String): List<EventRecord> {
        return BoxStoreHolder.boxStore?.boxFor<EventRecord>(EventRecord::class.java)?.query()?.equal(
            EventRecordEntityInfo.userIdProperty,
            userId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.build()?.find()
            ?: emptyList()
    }

    /**
     * Event records of the user or of the default user.
     */
    fun getEventRecordsWithDefaultUser(userId: String): List<EventRecord> {
        return BoxStoreHolder.boxStore?.boxFor<EventRecord>(EventRecord::class.java)
            ?.query()
            ?.`in`(
                EventRecordEntityInfo.userIdProperty,
                arrayOf(userId, UserManager.defaultUid),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            )
            ?.build()
            ?.find()
            ?: mutableListOf()
    }

    /**
     * An event counts as active only when a record exists for this event and user and its
     * eventRecordTimestamp is positive; a record with timestamp 0 returns false.
     */
    fun isEventActive(userId: String, eventId: String): Boolean {
        val record = findEventRecord(eventId, userId)
        return record != null && record.eventRecordTimestamp > 0
    }


    /**
     * Returns the first record matching user, event and drawing; no order is set, so if several
     * match, the query does not fix which one comes back.
     */
    fun findDrawingRecordByEvent(eventId: String, drawingUid: String, userId: String): EventDrawingRecord? {
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.eventIdProperty, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.drawingUidProperty, drawingUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }

    /**
     * Runs the same three-way query as findDrawingRecordByEvent but takes userId first rather than
     * last, so callers must watch the argument order.
     */
    fun findDrawingRecord(userId: String, eventId: String, drawingUid: String): EventDrawingRecord? {
        return BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.eventIdProperty, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.drawingUidProperty, drawingUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }

    fun findEventRecord(eventId: String, userId: String): EventRecord? {
        return BoxStoreHolder.boxStore?.boxFor<EventRecord>(EventRecord::class.java)?.query()
            ?.equal(EventRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventRecordEntityInfo.eventIdProperty, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()
    }

    /**
     * Sorts this user's drawing records by syncTimestamp, highest first, and takes the top one, so
     * timestamps 0, 150 and 90 give 150; no records or no store gives 0.
     */
    fun findLatestSyncTimestamp(userId: String): Long {
        val result = BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(
            EventDrawingRecord::class.java
        )?.query()?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(EventDrawingRecordEntityInfo.syncTimestampProperty)?.build()?.findFirst()
        return result?.syncTimestamp ?: 0
    }

    /**
     * Moves the default user's drawing records to [userId] and marks them as not synced.
     */
    fun transferDrawingRecordsToUser(userId: String) {
        // Only records whose userId matches defaultUid case-insensitively are moved.
        val records = BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, UserManager.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (records != null) {
            // Clearing the sync fields leaves the moved records unsynced under their new owner, so
            // getRecentDrawingRecords for userId returns them.
            records.forEach {
                it.userId = userId
                it.syncTimestamp = 0
                it.isSync = false

            }
            // All changed records are written in one batch put after the loop.
            BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(records)
        }
    }

    /**
     * Sets the receive time of all drawing records of the given user and event.
     */
    fun updateEventReceiveTime(userId: String, eventId: String, timestamp: Long) {
        val records = BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)
            ?.query()
            ?.equal(EventDrawingRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(EventDrawingRecordEntityInfo.eventIdProperty, eventId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        if (records != null) {
            records.forEach {
                // Only eventReceiveTime changes; the sync flags and all other fields keep their
                // values.
                it.eventReceiveTime = timestamp
            }
            BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(records)
        }
    }

    /**
     * Inserts the drawing record if it is missing, otherwise updates its receive time;
     * the record is always marked as not synced.
     */
    fun upsertDrawingRecord(eventId: String, drawingUid: String, receiveTime: Long, userId: String) {
        val find = findDrawingRecordByEvent(eventId, drawingUid, userId)
        // A new record takes both timestamps from receiveTime, while a found one keeps its id, so
        // the put below updates it in place.
        val item = find ?: EventDrawingRecord().apply {
            this.userId = userId
            this.eventId = eventId
            this.drawingUid = drawingUid
            this.drawingTimestamp = receiveTime
            eventReceiveTime = receiveTime
        }
        item.apply {
            eventReceiveTime = receiveTime
            // This matters only for a found record: a drawingTimestamp of 0 with receiveTime 500
            // becomes 500, while an existing 300 is kept.
            if (drawingTimestamp <= 0) {
                drawingTimestamp = receiveTime
            }
            syncTimestamp = 0
            isSync = false
        }
        BoxStoreHolder.boxStore?.boxFor<EventDrawingRecord>(EventDrawingRecord::class.java)?.put(item)
    }
}
