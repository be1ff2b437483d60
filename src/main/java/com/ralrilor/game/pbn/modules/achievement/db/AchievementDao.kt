/*
 * Stores and reads per-user achievement progress records and open-app timestamps in the ObjectBox
 * store held by BoxStoreHolder, and joins them to the achievement definitions that
 * AchievementManager.loadBeans returns. Records are matched to definitions by code plus level, and
 * user ids are mostly compared case-insensitively. The writers check stored completeCount against
 * each level's targetCount, then advance or create records: the two saveAchievementRecord
 * overloads do this by an amount, and saveAchievementRecordList does it one step at a time. Every
 * writer resets syncTime to 0 and isSync to false, so getLimitedRecords later sees the record as
 * unsynced. Other functions move default-uid data to a signed-in user, stamp receive times and
 * rewrite old open-app records; most reads fall back to an empty list or 0 when the store is null.
 */
package com.ralrilor.game.pbn.modules.achievement.db

import app.sync.AchievementManager
import app.sync.AchievementType
import app.sync.BoxStoreHolder
import app.sync.Clock
import app.sync.DateUtils
import app.sync.EventBus2
import app.sync.ShowAchieveHintEvent
import app.sync.UserSession
import app.sync.ValueHolder2 as ValueHolder
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import io.objectbox.query.QueryBuilder
import kotlin.math.min

/**
 * Returns the user's records whose achieveTargetTime is above 0, set once a level's target was
 * reached, newest receiveTime first; the sync flags are not part of this filter.
 */
suspend fun getUnsyncedRecords(userId: String): MutableList<AchievementRecord> {
    return BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.greater(AchievementRecordInfo.achieveTargetTimeProperty, 0L)
        ?.orderDesc(AchievementRecordInfo.receiveTimeProperty)
        ?.build()?.find() ?: mutableListOf()
}

/**
 * Lists definitions whose record reached its target after timestamp and has receiveTime 0; the
 * output keeps the bean order, not the query order.
 */
suspend   fun getAchieveFromTime(
    timestamp: Long, userId: String
): MutableList<AchievementBean> {
    val beans = AchievementManager.loadBeans()
    val records = BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.greater(AchievementRecordInfo.achieveTargetTimeProperty, timestamp)
        ?.equal(AchievementRecordInfo.receiveTimeProperty, 0)

        ?.orderDesc(AchievementRecordInfo.receiveTimeProperty)
        ?.build()?.find()
    val recordMap = mutableMapOf<String, AchievementRecord>()
     records?.forEach {
        // Key is code text followed by level, e.g. code "paint" with level 2 gives "paint2"; later
        // records with the same key replace earlier ones.
        recordMap[it.code + it.level] = it
    }
    val after = mutableListOf<AchievementBean>()
    beans?.forEach {
        // Every bean's record is overwritten, with null when it has no match, and
        // null?.receiveTime == 0L is false, so unmatched beans are left out.
        it.record = recordMap[it.code + it.level]

        if (it.record?.receiveTime == 0L) {

            after.add(it)
        }
    }
    return after
}

/**
 * Attaches the user's records to every definition and repairs them on the way, saving each repair
 * at once; returns all beans, or an empty list when none load.
 */
suspend   fun getAllAchievement(userId: String): MutableList<AchievementBean> {
    val beans = AchievementManager.loadBeans()
    val records = getRecordsByUser(userId)
    val recordMap = mutableMapOf<String, AchievementRecord>()
    records.forEach {
        recordMap[it.code + it.level] = it
    }
    beans?.forEach {
        it.record = recordMap[it.code + it.level]
        val record = it.record
        record?.let { record ->
            if (record.completeCount < record.targetCount) {
                /**
                 * A record for the next level proves this one was finished, e.g. level 1 at 3/5
                 * with a level 2 record present becomes 5/5.
                 */
                if (recordMap[it.code + (it.level + 1)] != null) {
                    record.completeCount = record.targetCount
                    record.syncTime=0L
                    record.isSync = false
                    saveRecord(record)
                }
            }
            /**
             * Runs after the fill-in above, so a record completed there also gets its
             * achieveTargetTime stamped in the same pass.
             */
            if (record.completeCount == record.targetCount && record.achieveTargetTime == 0L) {
                record.achieveTargetTime = Clock.now()
                record.syncTime=0L
                record.isSync = false
                saveRecord(record)
            }
        }
    }
    return beans?.toMutableList() ?: mutableListOf()
}

/**
 * No ordering is applied; results come back in the store's default order.
 */
fun getRecordsByUser(userId: String): MutableList<AchievementRecord> {
    return BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find() ?: mutableListOf()
}

/**
 * Same query as getRecordsByUser, but for UserSession.defaultUid.
 */
fun getRecordsOfCurrentUser(): MutableList<AchievementRecord> {
    return BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(
            AchievementRecordInfo.userIdProperty,
            UserSession.defaultUid,

            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        ?.build()
        ?.find() ?: mutableListOf()
}

/**
 * Returns the highest syncTime among the user's records, or 0 when there are none; records just
 * changed by a writer carry syncTime 0.
 */
suspend   fun getLatestRecordTime(userId: String): Long {
    val record = BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(AchievementRecordInfo.syncTimeProperty)
        ?.build()
        ?.findFirst()
    // A record with syncTime 0 means the user has nothing with a recorded sync time, so the result
    // is 0 as if no records existed.
    return record?.syncTime ?: 0L
}

/**
 * Reads lastOpenAppTime from the first matching entity, or 0 when none exists.
 */
suspend   fun getOpenAppValue(userId: String): Long {
    return BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)
        ?.query()
        ?.equal(AchieveOpenAppEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.findFirst()?.lastOpenAppTime ?: 0L
}

/**
 * Matches both the given user and the default uid; with no store it returns one
 * default-constructed entity instead of an empty list.
 */
suspend   fun getOpenAppEntities(userId: String): List<AchieveOpenAppEntity> {
    return BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)
        ?.query()
        ?.`in`(AchieveOpenAppEntityInfo.userIdProperty, arrayOf(userId,UserSession.defaultUid), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.find() ?: listOf(AchieveOpenAppEntity())
}

/**
 * Returns up to count of the user's records with isSync false, starting at offset 0 in the store's
 * default order.
 */
fun getLimitedRecords(count: Long,userId: String): MutableList<AchievementRecord> {
    return BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(AchievementRecordInfo.isSyncProperty, false)
        ?.build()?.find(0, count) ?: mutableListOf()
}

/**
 * Touches every record of every user, and each one ends with syncTime 0 and isSync false; records
 * are put back one at a time.
 */
fun resetAllRecords() {
    BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.query()?.build()?.find()?.forEach {
        it.isSync = it.syncTime>0
        it.syncTime = 0L
        it.isSync=false
        BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(it)

    }
}

/**
 * Rewrites stored open-app records into the current level layout for users whose data does not
 * match the loaded definitions.
 */
suspend   fun handleOldOpenAppAchievementData() {
    val allAchievement = AchievementManager.loadBeans()
    if (allAchievement.isNullOrEmpty()) return
    val openAppAchievements =
        allAchievement.filter { it.code == AchievementType.OpenApp.value }
    // Definitions are indexed by targetCount; if two share a target, the later one wins.
    val openAppAchievementMap = openAppAchievements.associateBy { it.targetCount }
    // nothing to migrate unless an open-app achievement with a target count of 2 exists
    if (openAppAchievementMap[2] == null) return
    val record =
        BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.query(
            AchievementRecordInfo.codeProperty.equal(AchievementType.OpenApp.value)
        )?.build()?.find()
    if (record.isNullOrEmpty()) return
    // Records are split per user id so each user is migrated independently.
    val recordByUser = record.groupBy {
        it.userId
    }
    for (mutableList in recordByUser) {
        if (mutableList.value.isNotEmpty()) {
            // Uses the last record in the query's result order for this user.
            val lastData = mutableList.value.last()
            // Users whose last targetCount has no current definition are skipped.
            openAppAchievementMap[lastData.targetCount]?.level ?: continue
            // A level that already matches the definition for that target means the data is
            // current, so nothing is rewritten.
            if (openAppAchievementMap[lastData.targetCount]?.level == lastData.level) {
                continue
            }
            // The replacement is built before the old records are removed, and it is put only
            // after the removal.
            val newRecord = AchievementManager.addOpenAppRecord(mutableList.value, mutableList.key)
            BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.remove(mutableList.value)
            BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(newRecord)
        }
    }
}


/**
 * Returns DateUtils.isSameDay of the stored open time and now; with no entity a
 * default-constructed one is compared.
 */
suspend   fun hasOpenAppExpired(userId: String): Boolean {
    val findOpenApp = BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)
        ?.query()
        ?.equal(AchieveOpenAppEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()
        ?.findFirst() ?: AchieveOpenAppEntity()
    val current = Clock.now()
    return DateUtils.isSameDay(findOpenApp.lastOpenAppTime, current)
}

/**
 * put inserts or updates by id; when the store is null the call does nothing.
 */
suspend   fun saveRecord(record: AchievementRecord) {
    BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(record)
}

/**
 * Bulk form of saveRecord for any collection, used with map values.
 */
suspend   fun saveRecordCollection(records: Collection<AchievementRecord>) {
    BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(records)
}

/**
 * Bulk form of saveRecord for lists; an empty list writes nothing.
 */
suspend   fun saveRecordList(records: List<AchievementRecord>) {
    BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(records)
}

/**
 * Adds count progress to every level of one code and saves the changed records; returns null only
 * when no definitions load.
 */
suspend   fun saveAchievementRecord(
    code: String,
    count: Int, userId: String
): MutableList<AchievementRecord>? {
    val allAchievements = AchievementManager.loadBeans()
    val filter: List<AchievementBean> = allAchievements?.filter { it.code == code } ?: return null
    val storedAchievements: List<AchievementRecord> = BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.equal(AchievementRecordInfo.codeProperty, code, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(AchievementRecordInfo.levelProperty)
        ?.build()?.find() ?: mutableListOf()
    // Starts without a value, so the third branch's != false check passes the first time; branch
    // two sets it to true and branch three sets it to false after writing.
    var hasComplete:ValueHolder<Boolean> = ValueHolder<Boolean>()
    val needToSave = mutableListOf<AchievementRecord>()
    // Running total taken from the highest stored level. Example: completeCount 3 plus count 2
    // gives 5. With no stored record it is just count.
    val newTargetCount = storedAchievements.firstOrNull()
        ?.let { it.completeCount + count } ?: count
    // Levels are visited in definition order, and the first branch that matches each level decides
    // what happens to it.
    filter.forEachIndexed { _, achievement ->
        // 查找匹配的成就记录，没有则创建新的记录对象
        var storedAchievement: AchievementRecord =
            storedAchievements.findLast { it.level == achievement.level }
                ?: AchievementRecord().apply {
                    this.code = achievement.code
                    this.level = achievement.level
                    this.targetCount = achievement.targetCount
                }

        // 更新已完成的计数和日期
        when {
            // Exact hit: e.g. target 5, stored 3, count 2 gives 5, so the level is filled and
            // stamped now; the running total may also match it.
            storedAchievement.targetCount != storedAchievement.completeCount &&
                    (achievement.targetCount == storedAchievement.completeCount + count || achievement.targetCount == newTargetCount) -> {
                storedAchievement.completeCount = achievement.targetCount
                storedAchievement.achieveTargetTime = Clock.now()
                storedAchievement.syncTime= 0L
                storedAchievement.isSync=false
                needToSave.add(storedAchievement)
            }

            // Overshoot: target 5, stored 3, count 4 gives 7, which is capped at 5, and
            // hasComplete lets the next higher level take the running total.
            storedAchievement.targetCount != storedAchievement.completeCount &&
                    achievement.targetCount < (storedAchievement.completeCount + count)-> {
                storedAchievement.completeCount = achievement.targetCount
                storedAchievement.achieveTargetTime = Clock.now()
                storedAchievement.syncTime= 0L
                storedAchievement.isSync=false
                needToSave.add(storedAchievement)
                hasComplete.value = true
            }
            // Target still ahead: e.g. newTargetCount 7 on a level with target 10 stores 7 without
            // a time; after one write this branch stays off until branch two fires again.
            achievement.targetCount > (storedAchievement.completeCount + count) -> {
                if(hasComplete.value!=false){
                    storedAchievement.completeCount = newTargetCount
                    storedAchievement.syncTime= 0L
                    storedAchievement.isSync=false
                    needToSave.add(storedAchievement)
                    hasComplete.value = false
                }
            }

        }
    }

    // 保存更新后的记录
    saveRecordList(needToSave)
    // Only records that were changed or newly created are returned, and the same list was just
    // saved.
    return needToSave
}

/**
 * Same rules as the single-code version, applied to each code with its own amount; returns null
 * only when no definitions load.
 */
suspend   fun saveAchievementRecord(
    map: Map<String, Int>,
    userId: String
): MutableList<AchievementRecord>? {
    val allAchievements = AchievementManager.loadBeans()
    val filter: List<AchievementBean> = allAchievements?.filter { it.code in map }  ?: return null
    val storedAchievements: List<AchievementRecord> = BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.`in`(AchievementRecordInfo.codeProperty, map.keys.toTypedArray(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(AchievementRecordInfo.levelProperty)
        ?.build()?.find() ?: mutableListOf()
    val needToSave = mutableListOf<AchievementRecord>()
    for (entry in map) {
        val hasComplete=ValueHolder<Boolean>()
        // Like the single-code version, this takes the highest stored level of the code.
        // hasComplete is reset for each code.
        val newTargetCount = storedAchievements.find{it.code==entry.key}?.let { it.completeCount + entry.value } ?: entry.value
        // The label lets return@levels end the current code's levels and continue with the next
        // map entry.
        run levels@{
        filter.filter { it.code == entry.key }.forEachIndexed { _, achievement ->
        // 查找匹配的成就记录，没有则创建新的记录对象
        var storedAchievement: AchievementRecord =
            storedAchievements.findLast { it.code == achievement.code && it.level == achievement.level }
                ?: AchievementRecord().apply {
                            this.code = achievement.code
                            this.level = achievement.level
                            this.targetCount = achievement.targetCount
                }
        // 更新已完成的计数和日期
        when {
            storedAchievement.targetCount != storedAchievement.completeCount &&
                    (achievement.targetCount == storedAchievement.completeCount + entry.value || achievement.targetCount == newTargetCount) -> {
                storedAchievement.completeCount = achievement.targetCount
                storedAchievement.achieveTargetTime = Clock.now()
                storedAchievement.syncTime= 0L
                storedAchievement.isSync=false
                needToSave.add(storedAchievement)
                // After an exact hit, the code's higher levels are left unchanged.
                return@levels
            }

            storedAchievement.targetCount != storedAchievement.completeCount &&
                    achievement.targetCount < (storedAchievement.completeCount + entry.value)-> {
                storedAchievement.completeCount = achievement.targetCount
                storedAchievement.achieveTargetTime = Clock.now()
                storedAchievement.syncTime= 0L
                storedAchievement.isSync=false
                needToSave.add(storedAchievement)
                hasComplete.value = true
            }
            achievement.targetCount > (storedAchievement.completeCount + entry.value) -> {
                if(hasComplete.value!=false){
                    storedAchievement.completeCount = newTargetCount
                    storedAchievement.syncTime= 0L
                    storedAchievement.isSync=false
                    needToSave.add(storedAchievement)
                    hasComplete.value = false
                    // Only one level per code takes the running total, and the loop stops there.
                    return@levels
                }
            }

        }
        }
        }
    }

    // 保存更新后的记录
    saveRecordList(needToSave)
    // Returns the changed records for all codes together, in the order they were processed.
    return needToSave
}


/**
 * Advances each listed code by one step and returns the records changed per code; every record in
 * its working map is saved.
 */
suspend   fun saveAchievementRecordList(
    list: List<String>,
    userId: String
): MutableMap<String, AchievementRecord> {
    val allAchievements = AchievementManager.loadBeans()
    val filter: List<AchievementBean> = allAchievements?.filter { it.code in list }  ?: return mutableMapOf()
    val storedAchievements = BoxStoreHolder.boxStore
        ?.boxFor(AchievementRecord::class.java)?.query()
        ?.equal(AchievementRecordInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.and()
        ?.`in`(AchievementRecordInfo.codeProperty, list.toTypedArray(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.orderDesc(AchievementRecordInfo.levelProperty)
        ?.build()?.find() ?: mutableListOf()
    val map = mutableMapOf<String, AchievementRecord>()
    val needToSave = mutableMapOf<String, AchievementRecord>()
    // Records arrive sorted by level descending, so the first one kept per code is its highest
    // stored level.
    storedAchievements.forEach {
        if (it.code in list && !map.containsKey(it.code)) {
            map[it.code] = it
        }
    }
    list.forEach {
        // Codes with no stored record get a new record with only code set; its other fields keep
        // AchievementRecord's defaults.
        if (map[it] == null) {
            map[it] = AchievementRecord().apply {
                this.code = it
            }
        }
    }
    // Walks the definitions from last to first; the next level's target is read from filter[i +
    // 1], the bean that follows this one.
    for (i in filter.indices.reversed()) {
        val achievement = filter[i]

        // One more step would pass this level's target, e.g. target 5 with completeCount 5 gives 6
        // > 5.
        if (map[achievement.code]!=null&&(map[achievement.code]!!.completeCount + 1) > achievement.targetCount) {
            if (map[achievement.code]!!.level == achievement.level) {
                // At the top level the count keeps rising past the target, e.g. 5 becomes 6; the
                // record is saved through map but not returned.
                if (map[achievement.code]!!.level == achievement.maxLevel) {
                    var record = map[achievement.code]!!
                    record.completeCount = map[achievement.code]!!.completeCount + 1
                    record.syncTime=0L
                    record.isSync = false
                    map[achievement.code] = record
                    continue
                }
                // Otherwise the code moves up to a new record one level higher that carries the
                // stepped count, e.g. 6 at level 2 with level 2's target.
                var record = AchievementRecord().apply {
                    this.level = min((achievement.level + 1), achievement.maxLevel)
                    this.targetCount =
                        if (achievement.level >= achievement.maxLevel) achievement.targetCount else filter[i + 1].targetCount
                    this.completeCount = map[achievement.code]!!.completeCount + 1
                    this.syncTime=0L
                    this.isSync = false
                    this.code = achievement.code
                }
                // Replacing the map entry means the finished lower-level record is not saved
                // again.
                map[achievement.code] = record
                needToSave[achievement.code] = record
                continue
            }
        }

        // The step stays within the target, e.g. 4 of 5 becomes 5, and it is stamped only when it
        // lands exactly on the target.
        if (map[achievement.code]!=null&&(map[achievement.code]!!.completeCount +1 )<= achievement.targetCount) {
            if (map[achievement.code]!!.level == achievement.level) {
                map[achievement.code]?.let { record ->
                    record.level = achievement.level
                    record.targetCount = achievement.targetCount
                    record.completeCount = record.completeCount + 1
                    record.syncTime=0L
                    record.isSync = false
                    if (record.targetCount == record.completeCount) {
                        record.achieveTargetTime = Clock.now()
                    }
                    needToSave[achievement.code] = record
                }
            }

        }

    }
    // Saves every working record, including untouched new ones; the returned map holds only the
    // entries added to needToSave.
    saveRecordCollection(map.values)
    return needToSave
}

/**
 * Moves open-app entities and achievement records from the default uid to userId, then posts the
 * refresh event after both bulk writes.
 */
suspend   fun updateUserIdForAll(userId: String) {
    BoxStoreHolder.boxStore
        ?.boxFor(AchieveOpenAppEntity::class.java)?.query()
        ?.equal(AchieveOpenAppEntityInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find()?.onEach {
        it.userId = userId
    }?.let { BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)?.put(it) }
    BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)
        ?.query()?.equal(AchievementRecordInfo.userIdProperty, UserSession.defaultUid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.find()?.onEach {
        it.userId = userId
    }?.let { BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.put(it) }
    EventBus2.post(ShowAchieveHintEvent(updateData = true))
}


/**
 * Updates the user's first open-app entity, or creates one when none exists; value defaults to the
 * current time.
 */
suspend   fun setOpenAppValue(value: Long = Clock.now(),userId: String) {
    var lastOpenAppTime = BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)
        ?.query()?.equal(AchieveOpenAppEntityInfo.userIdProperty, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        ?.build()?.findFirst() ?: AchieveOpenAppEntity()
    lastOpenAppTime.lastOpenAppTime = value
    BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)?.put(lastOpenAppTime)
}

/**
 * Sets receiveTime for one code and level of the user and marks the record unsynced; it returns
 * quietly when no record matches.
 */
suspend   fun updateAchievementTime(code:String,level:Int,time:Long,userId: String){
    val query = BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)
        ?.query(
            AchievementRecordInfo.userIdProperty.equal(userId).and(AchievementRecordInfo.codeProperty.equal(code))
            .and(AchievementRecordInfo.levelProperty.equal(level)))
        ?.build()
        ?.findFirst()?:return
    query.receiveTime=time
    query.syncTime= 0L
    query.isSync=false
    saveRecord(query)
}

/**
 * Same as updateAchievementTime with the current time; a non-zero receiveTime drops the record
 * from getAchieveFromTime.
 */
suspend   fun updateAchievementTimeToNow(code:String,level:Int,userId: String){
    val query = BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)
        ?.query(
            AchievementRecordInfo.userIdProperty.equal(userId).and(AchievementRecordInfo.codeProperty.equal(code))
                .and(AchievementRecordInfo.levelProperty.equal(level)))
        ?.build()
        ?.findFirst()?:return
    query.receiveTime=Clock.now()
    query.syncTime= 0L
    query.isSync=false
    saveRecord(query)
}
