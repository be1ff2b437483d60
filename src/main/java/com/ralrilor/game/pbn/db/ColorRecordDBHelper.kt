/*
 * Stores and queries per-user coloring progress records in an ObjectBox box and keeps
 * PaintingProgress and event listeners in step with the changes. Records belong either to a
 * signed-in user id or to UserManager.DEFAULT, and bindUser and unbindUser move them between the
 * two, marking each one unsynced. A cached last-opened record is loaded once, from the id held in
 * KeyValue, through initLastOpenRecord. Both getLastOpenRecord and initLastOpenRecord share the
 * initStarted flag, so the lookup runs again only when reset is true.
 */
package com.ralrilor.game.pbn.db

import android.text.TextUtils
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.ColoringSelection
import app.sync.EventBus2
import app.sync.Logger
import app.sync.PaintingProgress
import app.sync.UserSession as UserManager
import com.ralrilor.game.pbn.db.KeyValueStore as KeyValue
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecordEntityInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import io.objectbox.query.QueryBuilder

object ColorRecordDBHelper {

    /**
     * Holds the result of the last initLastOpenRecord run; it stays null when no id was stored or
     * the record is missing or deleted.
     */
    private var lastOpenRecord: ColorRecord? = null
    /**
     * Set once loading starts and cleared only by a reset, so later calls to getLastOpenRecord
     * return the cached value without a new query.
     */
    private var initStarted = false

    /**
     * Moves every record held by the guest id to userId, matching the id case-insensitively, and
     * flags each one for sync.
     */
    fun bindUser(userId: String) {
        val list = BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, UserManager.DEFAULT, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        list?.forEach {
            it.userId = userId
            it.isSync = false
        }
        // Writes the records straight to the box, so PaintingProgress.batchUpdate does not run
        // here as it does in unbindUser.
        BoxStoreHolder.box<ColorRecord>()?.put(list)
    }

    fun clearLastOpenColorId() {
        KeyValue.putString("last_open_colorid", "")
    }

    /**
     * Hands the user's records back to the guest id and flags them unsynced; saveRecords then
     * persists them and refreshes the progress.
     */
    fun unbindUser(userId: String) {
        val list = BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        list?.forEach {
            it.userId = UserManager.DEFAULT
            it.isSync = false
        }
        list?.let { saveRecords(it) }
    }

    fun getRecordsByUser(userId: String): List<ColorRecord> {
        return BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find() ?: arrayListOf()
    }

    /**
     * Returns the user's records together with guest records in a single query.
     */
    fun getRecordsForUserOrGuest(userId: String): List<ColorRecord> {
        return BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.`in`(ColorRecordEntityInfo.userIdProperty, arrayOf(userId, UserManager.DEFAULT), QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find() ?: arrayListOf()
    }

    suspend fun getRecordForEntity(entity: ColoringEntity, userId: String): ColorRecord? {
        return findRecord(entity.coloringId, userId)
    }

    suspend fun findRecord(coloringId: String, userId: String): ColorRecord? {
        val list = BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(ColorRecordEntityInfo.coloringIdProperty, coloringId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.build()
            ?.find()
        // When several records share one coloring for this user, the first one the query returns
        // is kept and the rest are deleted.
        val record = list?.firstOrNull()
        // 同一作品存在多条记录时只保留第一条
        if (!list.isNullOrEmpty() && list.size > 1) {
            val needRemoveList = list.drop(1)
            BoxStoreHolder.box<ColorRecord>()?.remove(needRemoveList)

            // After duplicates are removed, posts a ColoringSelection for the coloring, if it
            // still exists, so listeners can refresh.
            ColoringRepository.findColoringById(coloringId)?.let {
                EventBus2.post(ColoringSelection(it))
            }
        }
        return record
    }


    /**
     * Returns the highest syncTimestamp among the user's records, or 0 when the user has none.
     */
    fun getMaxSortValue(userId: String): Long {
        return BoxStoreHolder.box<ColorRecord>()
            ?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.orderDesc(ColorRecordEntityInfo.syncTimestampProperty)
            ?.build()
            ?.findFirst()
            ?.syncTimestamp ?: 0
    }

    fun findRecentIncompleteRecord(userId: String): ColorRecord? {
        // 86400000 ms is 24 hours. With now = 100,000,000 the cutoff is 13,600,000.
        val lastListTime = Clock.instance.now() - 86400000L
        BoxStoreHolder.box<ColorRecord>()?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(ColorRecordEntityInfo.isDeleteProperty, false)
            ?.orderDesc(ColorRecordEntityInfo.updateTimeProperty)
            ?.build()
            ?.find()
            ?.forEach {
                // Rows arrive newest update first, so the first record that was updated within the
                // window and has fewer recorded fills than areas is returned.
                if(it.updateTime>=lastListTime && it.recordList.size<it.areaCount){
                    return it
                }
            }
        return null
    }

    /**
     * 获取最近最近打开的页面
     * @param userId 当前用户id
     * @return 最近打开的页面
     */
    suspend fun getLastOpenRecord(userId: String): ColorRecord? {
        if (!initStarted) {
            initLastOpenRecord(false, userId)
        }
        return lastOpenRecord
    }

    fun getRecordsInTimeRange(endTime: Long, userId: String): List<ColorRecord> {
        return BoxStoreHolder.box<ColorRecord>()?.query()
            ?.equal(ColorRecordEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            ?.and()
            ?.equal(ColorRecordEntityInfo.isSyncProperty, false)
            ?.build()
            ?.find(0, endTime) ?: arrayListOf()
    }

    fun resetAllRecords() {
        val list = BoxStoreHolder.box<ColorRecord>()?.query()?.build()?.find()
        list?.forEach {
            // A record with syncTimestamp 5 becomes isSync true with timestamp 0; one with
            // timestamp 0 becomes isSync false. Each record is saved on its own.
            it.isSync = it.syncTimestamp>0
            it.syncTimestamp = 0
            BoxStoreHolder.box<ColorRecord>()?.put(it)
        }
    }

    /**
     * 设置时间
     *
     * @param colorRecord   填色记录
     * @param addedTime     增加的时间
     */
    fun addProgress(colorRecord: ColorRecord, addedTime: Long) {
        // Unlike saveRecord, this leaves isSync and updateTime unchanged.
        colorRecord.fillingTime = colorRecord.fillingTime + addedTime
        BoxStoreHolder.box<ColorRecord>()?.put(colorRecord)
        PaintingProgress.updateProgress(colorRecord)
    }

    /**
     * 初始化最近打开的记录
     * @param reset 是否重新设置
     * @param userId 用户id
     */
    suspend fun initLastOpenRecord(reset: Boolean, userId: String) {
        if (reset) initStarted = false
        if (!initStarted) {
            initStarted = true

            // An empty stored id leaves lastOpenRecord null.
            val lastOpenColoringId = KeyValue.getString("last_open_colorid", "")
            lastOpenRecord = null
            if (!TextUtils.isEmpty(lastOpenColoringId)) {
                val curRecord = findRecord(lastOpenColoringId, userId)
                // Accepts the record only if it exists and isDelete is false.
                if (curRecord?.isDelete?.not() ?: false) {
                    lastOpenRecord = curRecord
                }
            }
        }
        // After a reset, the stored id is erased, so the next reset finds nothing, while the
        // record just loaded stays cached.
        if (reset) {
            clearLastOpenColorId()
        }
    }

    /**
     * 刷新数据库,批量更新进度
     * @param colorRecordList 需要的record
     */
    fun saveRecords(colorRecordList: List<ColorRecord>) {
        BoxStoreHolder.box<ColorRecord>()?.put(colorRecordList)
        PaintingProgress.batchUpdate(colorRecordList)
    }

    /**
     * 更新进度
     * @param colorRecord 需要的item
     * @param refreshUpdateTime 是否更新时间
     */
    fun saveRecord(colorRecord: ColorRecord, refreshUpdateTime: Boolean) {
        // Every save marks the record unsynced, whether or not updateTime is refreshed.
        if (refreshUpdateTime) {
            colorRecord.updateTime = Clock.instance.now()
        }
        Logger.e("log_login").e("更新填色记录，userid is ${colorRecord.userId}")
        colorRecord.isSync = false
        BoxStoreHolder.box<ColorRecord>()?.put(colorRecord)
        PaintingProgress.updateProgress(colorRecord)
    }
}
