/*
 * Reads and writes coloring pictures and per-user color records in an ObjectBox store reached
 * through BoxStoreHolder, and joins the two so each returned ColoringEntity carries a ColorRecord
 * in colorRecord. Most loaders first query ColorRecord rows for a user, then look up each record's
 * coloring by coloringId, keep one entry per id and sort newest update first. Write paths either
 * insert a new row or copy incoming fields onto the row already stored for that coloringId.
 * mergeColorings also posts a ColoringUpdatedEvent when it changed a stored row. With no store,
 * reads return empty or null and writes do nothing.
 */
package com.ralrilor.game.pbn.db

import android.text.TextUtils
import app.sync.BoxStoreHolder
import app.sync.copyFrom
import app.sync.ColoringUpdatedEvent
import app.sync.EventBus2
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecordEntityInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntityEntityInfo
import com.ralrilor.game.pbn.modules.user.db.ActionType
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import com.ralrilor.game.pbn.modules.user.db.CollectionRecordManager
import io.objectbox.query.QueryBuilder
import java.util.LinkedHashSet

object ColoringRepository {

    /**
     * A record counts as in progress when it has some entries but fewer than areaCount. For
     * example, with areaCount 120, a record with 45 entries is kept and one with 120 is not.
     * Records with an empty coloringId are also excluded.
     */
    suspend fun loadInProgressColorings(userId: String): List<ColoringEntity> {
        val dao = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)
        var list = dao?.query()?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(ColorRecordEntityInfo.isDeleteProperty, false)?.filter {
                it.recordList.size < it.areaCount && it.recordList.isNotEmpty() && !TextUtils.isEmpty(it.coloringId)
            }?.build()?.find()
        // A null store or box leaves list null, so it is replaced by an empty list and the method
        // returns no colorings.
        if (list == null) {
            list = ArrayList()
        }
        val set: MutableSet<String> = LinkedHashSet()
        val datas: MutableList<ColoringEntity> = ArrayList()
        for (record in list) {
            val id = record.coloringId
            val record1 = findColoringById(id)
            // Records whose coloring row is missing are dropped, and only the first record seen
            // for a coloringId is attached. Later records for that id are skipped.
            if (record1 != null && !set.contains(id)) {
                set.add(id)
                // This sets colorRecord on the loaded object only; nothing is written back to the
                // store here.
                record1.colorRecord = record
                datas.add(record1)
            }
        }
        if (datas.size > 1) {
            // Sorts newest first by the record's updateTime, so update times 100 and 300 come out
            // as 300, then 100. The !! cannot fail, because every entry had colorRecord set just
            // above.
            datas.sortWith { o1, o2 -> compareValues(o2.colorRecord!!.updateTime, o1.colorRecord!!.updateTime) }
        }
        return datas
    }

    /**
     * Matches coloringId case-insensitively and returns the first hit, or null when there is no
     * match or no store.
     */
    fun findColoringById(coloringId: String): ColoringEntity? =
        BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.query()?.equal(
            ColoringEntityEntityInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.build()?.findFirst()

    suspend fun loadFinishedColorings(userId: String): List<ColoringEntity> {
        val dao = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)
        var list = dao?.query()?.equal(ColorRecordEntityInfo.userIdProperty, userId,
            QueryBuilder.StringOrder.CASE_INSENSITIVE)?.and()?.equal(ColorRecordEntityInfo.isDeleteProperty, false)?.filter {
            // A record counts as finished when its entry count reaches areaCount. With areaCount
            // 120, that means 120 or more entries.
            it.recordList.size >= it.areaCount && it.recordList.isNotEmpty() && !TextUtils.isEmpty(it.coloringId)}
            ?.orderDesc(ColorRecordEntityInfo.updateTimeProperty)?.build()?.find()
        if (list == null) {
            list = ArrayList()
        }
        val set: MutableSet<String> = LinkedHashSet()
        val datas: MutableList<ColoringEntity> = ArrayList()
        for (record in list) {
            val id = record.coloringId
            val record1 = findColoringById(id)
            // The query rows arrive in descending updateTime order, so the record kept for each
            // coloringId is its newest one.
            if (record1 != null && !set.contains(id)) {
                set.add(id)
                record1.colorRecord = record
                datas.add(record1)
            }
        }
        if (datas.size > 1) {
            datas.sortWith { o1, o2 -> compareValues(o2.colorRecord!!.updateTime, o1.colorRecord!!.updateTime) }
        }
        return datas
    }


    /**
     * A record counts as started when it has any entries at all, whether or not it is finished.
     * Unlike the two loaders above, this one does not check coloringId for emptiness.
     */
    suspend fun loadStartedColorings(userId: String): List<ColoringEntity> {
        val dao = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)
        var list = dao?.query()?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()?.equal(ColorRecordEntityInfo.isDeleteProperty, false)
            ?.filter { it.recordList.isNotEmpty() }?.build()?.find()
        if (list == null) {
            list = ArrayList()
        }
        val set: MutableSet<String> = LinkedHashSet()
        val datas: MutableList<ColoringEntity> = ArrayList()
        for (record in list) {
            val id = record.coloringId
            val record1 = findColoringById(id)
            if (record1 != null && !set.contains(id)) {
                set.add(id)
                record1.colorRecord = record
                datas.add(record1)
            }
        }
        if (datas.size > 1) {
            datas.sortWith { o1, o2 -> compareValues(o2.colorRecord!!.updateTime, o1.colorRecord!!.updateTime) }
        }
        return datas
    }

    suspend fun saveColorings(list: List<ColoringEntity>) {
        // Stores the whole list in one put; each entity is inserted or updated according to its
        // own id.
        BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(list)
    }

    fun getColoringById(coloringId: String): ColoringEntity? =
        BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.query()?.equal(
            ColoringEntityEntityInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.build()?.findFirst()

    /**
     * An existing row keeps its stored object and id: the incoming fields are copied onto it and
     * it is put back. Only an unknown coloringId inserts the caller's object.
     */
    fun upsertColoring(coloringEntity: ColoringEntity) {
        val entity = getColoringById(coloringEntity.coloringId)
        if (entity == null) {
            BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(coloringEntity)
        } else {
            entity.copyFrom(coloringEntity)
            BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(entity)
        }
    }

    suspend fun refreshColoringState(entity: ColoringEntity) {
        // This filter runs in memory over every ColoringEntity row and compares coloringId
        // exactly, so case matters here, unlike the case-insensitive lookups elsewhere.
        var coloringEntity = BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.query()?.filter { isSameColoring(entity, it) }
            ?.build()?.find()?.firstOrNull()
        if (coloringEntity == null) {
            coloringEntity = entity
        }
        // Copying the stored id onto the incoming entity makes the put overwrite that row instead
        // of adding a second one. When nothing matches, the entity keeps its own id.
        entity.id = coloringEntity.id
        BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(entity)
    }

    private fun isSameColoring(entity: ColoringEntity, it: ColoringEntity): Boolean = it.coloringId == entity.coloringId

    suspend fun loadUserCompletedColorings(queryUserId: String): List<ColoringEntity> {
        val dao = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)
        // All ColorRecord rows are filtered in memory through isUserCompleted, so the userId match
        // here is exact rather than case-insensitive.
        var list = dao?.query()?.filter { isUserCompleted(queryUserId, it) }?.build()?.find()
        if (list == null) {
            list = ArrayList()
        }
        val datas: MutableList<ColoringEntity> = ArrayList()
        val set: MutableSet<String> = LinkedHashSet()
        for (record in list) {
            val id = record.coloringId
            val record1 = findColoringById(id)
            if (record1 != null && !set.contains(id)) {
                set.add(id)
                record1.colorRecord = record
                datas.add(record1)
            }
        }
        if (datas.size > 1) {
            datas.sortWith { o1, o2 -> compareValues(o2.colorRecord!!.updateTime, o1.colorRecord!!.updateTime) }
        }
        return datas
    }

    /**
     * Uses the same completion rule as loadFinishedColorings, adding an exact user check and
     * skipping deleted records.
     */
    fun isUserCompleted(
        queryUserId: String,
        it: ColorRecord
    ) = it.userId == queryUserId && it.recordList.size >= it.areaCount && it.recordList.isNotEmpty() && !TextUtils.isEmpty(it.coloringId) && !it.isDelete

    /**
     * Results follow the order of the drawing action records rather than update time, and no sort
     * is applied.
     */
    fun loadUserDrawings(userId: String): List<ColoringEntity> {
        // 获取所有绘制类型的记录
        val actions: Iterable<CollectionRecord> =
            CollectionRecordManager.getCompletedRecords(userId, ActionType.action_drawing.name)

        // 所有 actionUid 组成的数组
        val allActionStr = actions.map { it.actionUid }.toTypedArray()
        // Returning early skips the store queries entirely when the user has no drawing actions.
        if (allActionStr.isEmpty()) {
            return ArrayList()
        }

        // 查出所有是绘图类型的 ColoringEntity
        val allActionColorings = BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.query()?.`in`(
            ColoringEntityEntityInfo.coloringIdProperty, allActionStr, QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.build()?.find() ?: emptyList()

        // 所有 coloringId 组成的数组
        val allActionStr2 = allActionColorings.map { it.coloringId }.toTypedArray()
        if (allActionStr2.isEmpty()) {
            return ArrayList()
        }
        // 该用户这些涂色对应的未删除 ColorRecord
        val allActionColoringRecords = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.query()?.equal(
            ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.and()?.`in`(
            ColorRecordEntityInfo.coloringIdProperty, allActionStr2, QueryBuilder.StringOrder.CASE_INSENSITIVE
        )?.and()?.equal(ColorRecordEntityInfo.isDeleteProperty, false)?.build()?.find()

        // Yields one entity per action whose actionUid exactly equals a found coloringId; actions
        // with no match are dropped. An entity with no matching record keeps whatever colorRecord
        // it already had.
        val results: List<ColoringEntity> = actions.mapNotNull { record ->
            allActionColorings.firstOrNull { item ->
                item.coloringId == record.actionUid
            }?.let { coloringEntity ->
                allActionColoringRecords?.firstOrNull { item -> item.coloringId == coloringEntity.coloringId }
                    ?.let { coloringEntity.colorRecord = it }
                // As a side effect, each returned coloringId is marked true in the shared
                // collectedStates map.
                CollectionRecordManager.collectedStates[coloringEntity.coloringId] = true
                coloringEntity
            }
        }

        return results
    }


    /**
     * 插入或更新涂色数据，并绑定对应的涂色记录。
     * 更新了已存在的数据时会发出变化通知。
     *
     * @param local `true`，数据库中不存在的数据也会写入数据库；
     *      `false`，只更新数据库中已存在的数据。
     */
    suspend fun mergeColorings(
        coloringList: List<ColoringEntity>, local: Boolean = false, userId: String,
    ): List<ColoringEntity> {
        // The method works on its own copy of the caller's list.
        val coloringList = ArrayList(coloringList)
        val results = ArrayList<ColoringEntity>()
        val idList: MutableList<String> = ArrayList(coloringList.size)
        for (entity in coloringList) {
            idList.add(entity.coloringId)
        }
        val coloringDao = BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)
        // Scans every ColoringEntity row in memory, keeping those whose coloringId is exactly one
        // of the incoming ids.
        val coloringDatas: MutableList<ColoringEntity> = coloringDao?.query()?.filter { isInIdList(idList, it) }
            ?.build()?.find() ?: mutableListOf()
        val recordDao = BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)
        // Only this user's non-deleted records for the incoming ids are loaded. They are used
        // below to bind a record to each result.
        val recordDatas: MutableList<ColorRecord> = recordDao?.query()?.filter {
            isUserRecordInList(idList, userId, it)
        }?.build()?.find() ?: mutableListOf()
        var hasChanged = false
        for (coloringEntity in coloringList) {
            // sync the old state field.
            val storedEntity = coloringDatas.firstOrNull { item -> item.coloringId == coloringEntity.coloringId }
            val entity = if (storedEntity != null) {
                // Set for any stored match, even when copyFrom ends up changing no values.
                hasChanged = true
                storedEntity.copyFrom(coloringEntity)
                BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(storedEntity)
                storedEntity
            } else {
                // When local is false, a coloring not yet in the store is still returned but is
                // not saved.
                if (local) {
                    BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.put(coloringEntity)
                }
                coloringEntity
            }
            // obtain the bind record of 'entity'.
            recordDatas.firstOrNull { item ->
                item.coloringId == entity.coloringId
            }?.let { entity.colorRecord = it }
            // Each result carries the first of the user's matching records when one exists;
            // otherwise its colorRecord is left unchanged.
            results.add(entity)
        }
        if (hasChanged) {
            // At most one event is posted per call, however many stored rows were updated.
            EventBus2.post(ColoringUpdatedEvent())
        }
        return results
    }

    private fun isInIdList(
        idList: List<String?>,
        item: ColoringEntity?
    ): Boolean = idList.contains(item?.coloringId)

    private fun isUserRecordInList(
        idList: List<String?>,
        userId: String,
        item: ColorRecord
    ) = idList.contains(item.coloringId) && item.userId == userId && !item.isDelete

    /**
     * Returns only colorings with a non-null, non-empty finishedVideoUrl, or null when the store
     * is missing.
     */
    fun loadAllColorings(): List<ColoringEntity>? =
        BoxStoreHolder.boxStore?.boxFor(ColoringEntity::class.java)?.query()?.notNull(ColoringEntityEntityInfo.finishedVideoUrlProperty)
            ?.and()?.notEqual(ColoringEntityEntityInfo.finishedVideoUrlProperty, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()?.find()
}
