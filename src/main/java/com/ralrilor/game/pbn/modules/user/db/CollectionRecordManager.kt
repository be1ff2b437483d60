/*
 * Stores per-user collection records in ObjectBox and holds the on-screen position of the last
 * collect action. Records are looked up by user, action code and action uid, and writes here clear
 * isSync so getUnsyncedRecords can later hand them out in batches. Every store access goes through
 * BoxStoreHolder.boxStore, so when it is null, writes are dropped and reads yield an empty list,
 * null or 0. setCollectPosition and reset share collectIndex, collectRect and pageName.
 * collectedStates caches completion flags per coloring id and is changed only by
 * refreshCollectedStates.
 */
package com.ralrilor.game.pbn.modules.user.db

import android.graphics.Rect
import android.view.View
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.UserSession
import app.sync.copyFrom
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import io.objectbox.query.QueryBuilder

object CollectionRecordManager {
    /**
     * -1 means no collect position is set; reset puts this value back.
     */
    var collectIndex = -1

    val collectRect = Rect()

    var pageName = ""

    val collectedStates = mutableMapOf<String, Boolean>()

    /**
     * Stores the view's screen bounds, e.g. a view at (100, 200) measuring 50x40 gives the rect
     * (100, 200, 150, 240); before the view is measured, width and height are 0, so the rect is a
     * single point.
     */
    fun setCollectPosition(index: Int, collectView: View, pageName: String) {
        collectIndex = index
        this.pageName = pageName
        val location = intArrayOf(0, 0)
        collectView.getLocationOnScreen(location)
        val startX = location[0]
        val startY = location[1]
        val endX = startX + collectView.measuredWidth
        val endY = startY + collectView.measuredHeight
        collectRect.set(startX, startY, endX, endY)
    }

    fun reset() {
        collectIndex = -1
        collectRect.setEmpty()
        pageName = ""
    }

    /**
     * Inserts or updates through the box; nothing is written when the store is null.
     */
    fun saveRecord(collectionRecord: CollectionRecord) {
        BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.put(collectionRecord)
    }

    fun saveRecords(recordList: List<CollectionRecord>) {
        BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.put(recordList)
    }

    /**
     * 转移本地记录到用户帐户
     */
    fun transferRecordsToUser(userId: String) {
        // Moves every record owned by the default uid to userId and clears isSync so they are
        // uploaded again under the new owner; the uid match ignores case.
        BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
            ?.onEach {
                it.userId = userId
                it.isSync = false
            }?.let {
                BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.put(it)
            }
    }

    /**
     * Returns the user's records together with those still under the default uid, or an empty
     * mutable list when the store is missing.
     */
    fun getUserRecords(userId: String) =
        (BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()?.`in`(
            CollectionRecordInfo.userId,
            arrayOf(userId, UserSession.defaultUid),
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.build()?.find()) ?: mutableListOf<CollectionRecord>()

    /**
     * 获取用户指定动作下状态为 2 的记录，按更新时间倒序
     */
    fun getCompletedRecords(userId: String, actionCode: String): List<CollectionRecord> {
        // Status is compared as the number 2, and results come newest first by updateTime.
        return (BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(CollectionRecordInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(CollectionRecordInfo.status, 2L)
            ?.orderDesc(CollectionRecordInfo.updateTime)
            ?.build()
            ?.find()) ?: emptyList()
    }

    /**
     * find(0, limit) caps the result at limit records from the start, so callers read unsynced
     * records in batches.
     */
    fun getUnsyncedRecords(userId: String, limit: Long): MutableList<CollectionRecord> {
        return (BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(CollectionRecordInfo.isSync, false)
            ?.build()
            ?.find(0, limit)) ?: mutableListOf<CollectionRecord>()
    }

    /**
     * Returns the first record matching all three keys, each compared ignoring case, or null.
     */
    fun findRecord(userId: String, actionCode: String, actionUid: String) =
        BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(CollectionRecordInfo.actionCode, actionCode, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(CollectionRecordInfo.actionUid, actionUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.findFirst()

    fun refreshCollectedStates(userId: String, list: List<ColoringEntity>) {
        // An empty list returns before any query is built, leaving the cache unchanged.
        if (list.isEmpty()) return
        val coloringIds = list.map { it.coloringId }.toTypedArray()
        // If the store is missing, the method returns here and collectedStates keeps its old
        // entries.
        val records = BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(CollectionRecordInfo.actionCode, ActionType.action_drawing.name, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.`in`(CollectionRecordInfo.actionUid, coloringIds, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find() ?: return
        // Ids without a completed record are removed, so a flag set earlier is cleared once the
        // record is no longer complete.
        list.forEach { coloring ->
            val record = records.find { it.actionUid == coloring.coloringId }
            if (record?.isCompleted == true) {
                collectedStates[coloring.coloringId] = true
            } else {
                collectedStates.remove(coloring.coloringId)
            }
        }
    }

    /**
     * Reads the highest syncTimestamp among the user's records; 0 when there are none or no store.
     */
    fun getLatestProgress(userId: String): Long {
        return BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.query()
            ?.equal(CollectionRecordInfo.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(CollectionRecordInfo.syncTimestamp)
            ?.build()
            ?.findFirst()?.syncTimestamp ?: 0
    }

    fun collectColoring(userId: String, index: Int, coloringEntity: ColoringEntity) : CollectionRecord {
        val actionUid = coloringEntity.coloringId
        val actionCode = ActionType.action_drawing.name
        // Reuses the existing record for this coloring or starts a new one keyed by user, drawing
        // action and coloring id.
        val collectRecord = findRecord(userId, actionCode, actionUid) ?: CollectionRecord().apply {
            this.userId = userId
            this.actionCode = actionCode
            this.actionUid = actionUid
        }
        // The index argument becomes the status; getCompletedRecords treats status 2 as completed.
        collectRecord.status = index
        collectRecord.isSync = false
        collectRecord.updateTime = Clock.instance.now()
        BoxStoreHolder.boxStore?.boxFor(CollectionRecord::class.java)?.put(collectRecord)

        // The coloring is also saved locally; an existing entity takes the new fields and is put
        // back, so the stored object is updated rather than a second one added.
        val existing = ColoringRepository.findColoringById(coloringEntity.coloringId)
        if (existing == null) {
            BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(coloringEntity)
        } else {
            existing.copyFrom(coloringEntity)
            BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(existing)
        }
        return collectRecord
    }
}
