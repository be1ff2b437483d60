/*
 * Cleans up a user's event and drawing records so each key keeps a single record. execute runs the
 * event pass first, then the drawing pass. Each pass loads the records and groups them by key in a
 * linked map. It stamps the kept records with the user id and puts them into the shared
 * BoxStoreHolder store. The records that lost are then removed from that store.
 */
package app.sync

import com.ralrilor.game.pbn.modules.events.db.EventDao
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord

class EventSyncTask : CoroutineTask() {
    override suspend fun execute(userId: String) {
        syncEventRecords(userId)
        syncDrawingRecords(userId)
    }

    // Keeps one record per key for the user and removes the duplicates from the store
    fun syncDrawingRecords(userId: String) {
        val drawingRecords = EventDao.getDrawingRecordsWithDefaultUser(userId)
        val needDeleted = mutableListOf<EventDrawingRecord>()
        val userMap = linkedMapOf<String, EventDrawingRecord>()
        drawingRecords.forEach {
            val key = it.uniqueKey
            if (!userMap.containsKey(key)) {
                userMap[key] = it
            } else {
                val record = userMap[key]!!
                // A stored record is replaced by an incoming one with an earlier eventReceiveTime,
                // or else by one with an earlier drawingTimestamp. Otherwise the incoming record
                // is dropped. Example: kept (receive 5, draw 9) against incoming (5, 3): 5 > 5
                // fails, 9 > 3 holds, so the incoming one is kept.
                if ((record.eventReceiveTime > it.eventReceiveTime)) {
                    needDeleted.add(record)
                    userMap[key] = it
                } else if (record.drawingTimestamp > it.drawingTimestamp) {
                    needDeleted.add(record)
                    userMap[key] = it
                } else
                    needDeleted.add(it)
            }
        }

        // Every surviving record gets this userId, whatever user id it was loaded with.
        userMap.forEach { (_, v) ->
            v.userId = userId
        }
        // Both writes are skipped when boxStore is null. Survivors are put before the losers are
        // removed.
        if (userMap.values.isNotEmpty())
            BoxStoreHolder.boxStore?.run {
                boxFor(EventDrawingRecord::class.java)?.put(userMap.values)
            }
        if (needDeleted.isNotEmpty())
            BoxStoreHolder.boxStore?.run {
                boxFor(EventDrawingRecord::class.java)?.remove(needDeleted)
            }
    }

    // Keeps the newest record per event for the user and removes the older ones from the store
    fun syncEventRecords(userId: String) {
        val eventRecords = EventDao.getEventRecordsWithDefaultUser(userId)
        val needDeleted = mutableListOf<EventRecord>()
        val userMap = linkedMapOf<String, EventRecord>()
        eventRecords.forEach {
            if (!userMap.containsKey(it.eventId)) {
                userMap[it.eventId] = it
            } else {
                // Only a strictly newer eventRecordTimestamp replaces the stored record. On a tie,
                // the first record seen stays and the later one is deleted.
                if (userMap[it.eventId]!!.eventRecordTimestamp < it.eventRecordTimestamp) {
                    needDeleted.add(userMap[it.eventId]!!)
                    userMap[it.eventId] = it
                } else
                    needDeleted.add(it)
            }
        }
        userMap.forEach { (_, v) ->
            v.userId = userId
        }
        if (userMap.values.isNotEmpty())
            BoxStoreHolder.boxStore?.run {
                boxFor(EventRecord::class.java)?.put(userMap.values)
            }
        if (needDeleted.isNotEmpty())
            BoxStoreHolder.boxStore?.run {
                boxFor(EventRecord::class.java)?.remove(needDeleted)
            }
    }


}
