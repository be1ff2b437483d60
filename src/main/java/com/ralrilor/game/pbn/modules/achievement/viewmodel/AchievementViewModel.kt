/*
 * Reads and updates a user's achievement progress and publishes it to the UI through LiveData.
 * Achievement entries are grouped into eight fixed category cards, claimed records are listed by
 * receive time, and chosen code/level pairs are resolved against the bundled achievement JSON. The
 * first time a user has no achievement records, they are back-filled from existing coloring and
 * unlock history. Events such as sharing or opening the app advance progress. Work runs in
 * viewModelScope, and records whose receiveTime is nonzero are synced through
 * AchievementSyncHelper and announced on the EventBus.
 */
package com.ralrilor.game.pbn.modules.achievement.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.bean.CustomAchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.AchieveOpenAppEntity
import com.ralrilor.game.pbn.modules.achievement.db.AchieveOpenAppEntity_ as AchieveOpenAppEntityMeta
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord_ as AchievementRecordMeta
import com.ralrilor.game.pbn.modules.achievement.db.ShareColoringEntity
import com.ralrilor.game.pbn.modules.achievement.db.ShareColoringEntityMeta
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord_ as UnLockRecordMeta
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord_ as ColorRecordMeta
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.Types
import common.AchievementEvent
import common.AchievementRepository
import common.AchievementSyncHelper
import common.ColorRecordFilters
import app.sync.DateUtils
import app.sync.MoshiHolder as JsonHelper
import app.sync.BoxStoreHolder
import common.ResourceReader
import app.sync.Clock as TimeManager
import common.findAllEqual
import common.findFirstEqual
import common.toColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import io.objectbox.query.QueryBuilder

class AchievementViewModel : ViewModel() {
    /**
     * The Triple holds three values: how many entries have count at or above targetCount, the
     * eight grouped cards, and the index of the first card with more completed than received
     * levels. The index is -1 when no card qualifies.
     */
    val achievementData by lazy {
        MutableLiveData<Triple<Int, List<CustomAchievementBean>, Int>>()
    }

    /**
     * Holds the user's records with a nonzero receiveTime, in the order the query in
     * getAchieveBySortReceive returns them.
     */
    val sortReceiveTimeData by lazy {
        MutableLiveData<List<AchievementRecord>>()
    }

    /**
     * Holds the beans matched by getSpecifyAchieveBeanListByCode, in the order of the requested
     * code list.
     */
    val specifyAchieveData by lazy {
        MutableLiveData<List<AchievementBean>>()
    }

    /**
     * Keyed by code. Because associateBy keeps the last entry for a repeated key, each code maps
     * to its last bean in the repository list. It stays empty until getAchievementData has run,
     * and is then replaced whole from the IO thread.
     */
    var achievementMap: Map<String, AchievementBean> = mutableMapOf()

    /**
     * Builds the cards in a fixed order, so the returned index refers to that order. Each bean
     * with one of the eight known codes is added to its card, and other codes are dropped and not
     * counted. For example, a card whose beans give achievementCount 3 and
     * achievementReceivedCount 2 has 3 - 2 = 1 > 0. If it is the first such card, its position
     * becomes the third Triple value.
     */
    private fun convertAchievementList(achievementList: List<AchievementBean>):Triple<Int, List<CustomAchievementBean>, Int> {
        var achievementCount = 0
        val customList = mutableListOf<CustomAchievementBean>()
        val customOpenApp = CustomAchievementBean("achieve_open_app")
        val finishColoring = CustomAchievementBean("achieve_complete_coloring")
        val achieve_share = CustomAchievementBean("achieve_share_coloring")
        val achieve_unlock_coloring = CustomAchievementBean("achieve_unlock_coloring")
        val achieve_complete_character = CustomAchievementBean("achieve_complete_character")
        val achieve_complete_scape = CustomAchievementBean("achieve_complete_scape")
        val achieve_complete_animal = CustomAchievementBean("achieve_complete_animal")
        val achieve_complete_graph = CustomAchievementBean("achieve_complete_graph")
        customList.add(customOpenApp)
        customList.add(finishColoring)
        customList.add(achieve_share)
        customList.add(achieve_unlock_coloring)
        customList.add(achieve_complete_character)
        customList.add(achieve_complete_scape)
        customList.add(achieve_complete_animal)
        customList.add(achieve_complete_graph)
        achievementList.forEach {
            // The when yields whether this bean's record reached its target, and only that result
            // feeds the total count.
            val isUnlock = when (it.code) {
                "achieve_open_app" -> {
                    updateCustomAchievementBean(customOpenApp, it)
                }
                "achieve_complete_coloring" -> {
                    updateCustomAchievementBean(finishColoring, it)
                }
                "achieve_complete_scape" -> {
                    updateCustomAchievementBean(achieve_complete_scape, it)
                }
                "achieve_complete_animal" -> {
                    updateCustomAchievementBean(achieve_complete_animal, it)
                }
                "achieve_complete_character" -> {
                    updateCustomAchievementBean(achieve_complete_character, it)
                }
                "achieve_share_coloring" -> {
                    updateCustomAchievementBean(achieve_share, it)
                }
                "achieve_unlock_coloring" -> {
                    updateCustomAchievementBean(achieve_unlock_coloring, it)
                }
                "achieve_complete_graph" -> {
                    updateCustomAchievementBean(achieve_complete_graph, it)
                }
                else -> {
                    false
                }
            }
            if (isUnlock) achievementCount++

        }
        // Returns -1 when every card has no more completed levels than received ones.
        val findIndex = customList.indexOfFirst {
            it.achievementCount - it.achievementReceivedCount > 0
        }
        return Triple(achievementCount, customList, findIndex)
    }

    /**
     * The bean is appended even when it has no record, so cards list every level. A null record
     * counts nothing and returns false. A record with unlockTime > 0 raises the received count. A
     * count at or above targetCount raises the completed count and returns true. For example,
     * count 5, targetCount 5 and unlockTime 0 gives completed +1, received unchanged, and true.
     */
    private fun updateCustomAchievementBean(
        customAchievementBean: CustomAchievementBean,
        achievementBean: AchievementBean
    ): Boolean {
        customAchievementBean.achievementList.add(achievementBean)
        val record = achievementBean.record
            ?: return false
        if (record.unlockTime > 0) {
            customAchievementBean.achievementReceivedCount++
        }
        if (record.count >= record.targetCount) {
            customAchievementBean.achievementCount++
            return true
        }
        return false
    }

    fun getAchieveBySortReceive(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The two conditions are combined with AND by default. The order flag 1 is
            // QueryBuilder.DESCENDING, so the most recently received records come first. When no
            // box store is available, an empty list is posted.
            val list = BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.query()?.apply {
                equal(AchievementRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                notEqual(AchievementRecordMeta.receiveTime, 0L)
                order(AchievementRecordMeta.receiveTime, 1)
            }?.build()?.find() ?: mutableListOf()
            sortReceiveTimeData.postValue(list)
        }
    }

    /**
     * Pairs codeList[i] with levelList[i]. Codes past the end of levelList are ignored, and pairs
     * with no matching bean are skipped. If the JSON parses to null, nothing is posted.
     */
    fun getSpecifyAchieveBeanListByCode(codeList: List<String>, levelList: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            val achieveBeanStr = ResourceReader.readRawString(R.raw.achievement)
            val type = Types.newParameterizedType(List::class.java, AchievementBean::class.java)
            val achieveBeanList: List<AchievementBean> =
                JsonHelper.moshi.adapter<List<AchievementBean>>(type).fromJson(achieveBeanStr)
                    ?: return@launch
            val localMap =
                achieveBeanList.associateBy { it.code + it.level }
            val finalList = arrayListOf<AchievementBean>()
            codeList.forEachIndexed { index, it ->
                if (index < levelList.size) {
                    localMap[it + levelList[index]]?.apply {
                        finalList.add(this)
                    }
                }
            }
            specifyAchieveData.postValue(finalList)
        }
    }

    /**
     * Runs only for a user with no achievement records at all. Coloring history is merged first,
     * then unlock history. If neither produces a record, nothing is saved and no event is posted,
     * so a later call will try again.
     */
    fun mergeColorRecordData2AchievementDB(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val achievementSingle = AchievementRepository.getAchievementRecords(userId)
            if (achievementSingle.isNotEmpty()) return@launch
            val records = arrayListOf<AchievementRecord>()
            records.addAll(mergeColorRecord(userId))
            records.addAll(mergeUnlockColor(userId))
            if (records.isEmpty()) {
                return@launch
            }
            AchievementRepository.saveAchievementRecords(records)
            // The event is posted only after the records are saved, and it carries noAchieveRedDot
            // = true.
            EventBus.getDefault()
                .post(AchievementEvent(noAchieveRedDot = true))

        }
    }

    /**
     * Builds records for the code achieve_unlock_coloring from unlock history. All type-3 records
     * for the user count, but type-1 records count only within the last 24 hours. The collected
     * times are not sorted: every type-3 time comes first, then the type-1 times, so the receive
     * time chosen later depends on that order.
     */
    private suspend fun mergeUnlockColor(userId: String): MutableList<AchievementRecord> {
        val result = mutableListOf<AchievementRecord>()
        val unlockList =
            BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.query()?.apply {
                equal(UnLockRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                and()
                equal(UnLockRecordMeta.type, 3L)
            }?.build()?.find() ?: mutableListOf()
        val viewColorList =
            BoxStoreHolder.boxStore?.boxFor(UnLockRecord::class.java)?.query()?.apply {
                equal(UnLockRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                and()
                equal(UnLockRecordMeta.type, 1L)
            }?.build()?.find()?.filter {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, meaning records with time at or after
                // exactly one day before the current time.
                it.time >= TimeManager.currentTime() - 24 * 60 * 60 * 1000
            } ?: emptyList()
        if (unlockList.isEmpty() && viewColorList.isEmpty()) {
            return result
        }

        val unlockColorList1 = mutableListOf<Long>()
        unlockList.forEach {
            unlockColorList1.add(it.time)
        }
        viewColorList.forEach {
            unlockColorList1.add(it.time)
        }

        val achieveBeanStr = ResourceReader.readRawString(R.raw.achievement)
        val type = Types.newParameterizedType(List::class.java, AchievementBean::class.java)
        var prevBean: AchievementBean? = null
        val achieveBeanList: List<AchievementBean> =
            JsonHelper.moshi.adapter<List<AchievementBean>>(type).fromJson(achieveBeanStr)
                ?: return result
        // prevBean is only the immediately preceding JSON entry. The previous-level gate in
        // getAchieveListFromColoringRecord therefore applies when the levels of one code sit next
        // to each other in the JSON.
        achieveBeanList.forEach { item ->
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_unlock_coloring",
                unlockColorList1,
                result
            )
            prevBean = item
        }

        return result
    }

    /**
     * Turns unused, filtered color records into one entry per coloring. Ids that do not resolve to
     * a ColoringEntity are skipped. It then collects update times overall and per category, and
     * creates a record for every level of the five completion codes.
     */
    private suspend fun mergeColorRecord(userId: String): MutableList<AchievementRecord> {
        val result = mutableListOf<AchievementRecord>()
        val colorRecordDb =
            BoxStoreHolder.boxStore?.boxFor(ColorRecord::class.java)?.query()?.apply {
                equal(ColorRecordMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                and()
                equal(ColorRecordMeta.isUsed, false)
                filter(ColorRecordFilters.recordFilter)
                // With descending completeTime, keeping the first record per coloring below means
                // each coloring keeps its most recently completed record.
                order(ColorRecordMeta.completeTime, 1)
            }?.build()?.find() ?: mutableListOf()
        val colorIdRecord = mutableSetOf<String>()
        val coloringList = mutableListOf<ColoringEntity>()
        colorRecordDb.forEach { color ->
            val coloringId = color.coloringId
            val coloringInfo = coloringId.toColoringEntity() ?: return@forEach
            if (colorIdRecord.contains(coloringId)) return@forEach
            // 同一涂色有多条记录时只保留第一条
            colorIdRecord.add(coloringId)
            coloringInfo.colorRecord = color
            coloringList.add(coloringInfo)
        }
        // The sort by record id replaces the query's order. Later indexing into the time lists
        // uses this id order.
        if (coloringList.size > 1) {
            // 按照时间由小到大 升序排列
            coloringList.sortBy { it.colorRecord?.id }
        }
        if (coloringList.isEmpty()) {
            return result
        }

        val allColoringRecord = mutableListOf<Long>()
        val coloringAnimalRecord = mutableListOf<Long>()
        val coloringActorRecord = mutableListOf<Long>()
        val coloringPatternRecord = mutableListOf<Long>()
        val coloringScapeRecord = mutableListOf<Long>()

        val achieveBeanStr = ResourceReader.readRawString(R.raw.achievement)
        val type = Types.newParameterizedType(List::class.java, AchievementBean::class.java)
        var prevBean: AchievementBean? = null
        val achieveBeanList: List<AchievementBean> =
            JsonHelper.moshi.adapter<List<AchievementBean>>(type).fromJson(achieveBeanStr)
                ?: return result

        coloringList.forEach { coloringItem ->
            val colorRecord = coloringItem.colorRecord!!
            allColoringRecord.add(colorRecord.updateTime)
            // The checks match substrings of the category name and are independent. A coloring
            // whose category name contains more than one of these words is counted in each
            // matching list.
            if (coloringItem.category.name.contains("animal")) {
                coloringAnimalRecord.add(colorRecord.updateTime)
            }
            if (coloringItem.category.name.contains("character")) {
                coloringActorRecord.add(colorRecord.updateTime)
            }
            if (coloringItem.category.name.contains("pattern")) {
                coloringPatternRecord.add(colorRecord.updateTime)
            }
            if (coloringItem.category.name.contains("sights")) {
                coloringScapeRecord.add(colorRecord.updateTime)
            }
        }
        // Each of the five calls acts only when item.code equals its code, so at most one of them
        // adds a record for a given bean.
        achieveBeanList.forEach { item ->
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_complete_coloring",
                allColoringRecord,
                result
            )
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_complete_animal",
                coloringAnimalRecord,
                result
            )
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_complete_character",
                coloringActorRecord,
                result
            )
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_complete_graph",
                coloringPatternRecord,
                result
            )
            getAchieveListFromColoringRecord(
                item,
                prevBean,
                "achieve_complete_scape",
                coloringScapeRecord,
                result
            )
            prevBean = item
        }
        return result
    }

    /**
     * Acts only when item.code equals code and the time list is not empty. A level is skipped
     * while the list is shorter than the previous level's targetCount. For example, with 7 times
     * and levels with targets 5, 10 and 20, level 1 gets count 5 and receiveTime from index 4.
     * Level 2 passes the gate because 7 >= 5, and gets count 7 with no receive time because 7 <
     * 10. Level 3 is skipped because 7 < 10.
     */
    private fun getAchieveListFromColoringRecord(
        item: AchievementBean,
        prevBean: AchievementBean?,
        code: String,
        coloringAnimalRecord: List<Long>,
        result: MutableList<AchievementRecord>
    ) {
        if (item.code == code && coloringAnimalRecord.isNotEmpty()) {
            if (prevBean != null && prevBean.code == code) {
                if (coloringAnimalRecord.size < prevBean.targetCount) {
                    return
                }
            }
            val achievementRecord = AchievementRecord().apply {
                this.code = item.code
                this.level = item.level
                // Only the max level keeps the full size. Lower levels are capped at their target,
                // so surplus progress does not show above a level's goal.
                this.count = if (item.level >= item.maxLevel) {
                    coloringAnimalRecord.size
                } else {
                    coloringAnimalRecord.size.coerceAtMost(item.targetCount)
                }
                this.targetCount = item.targetCount
                // receiveTime is set only when this level's target is reached. Otherwise it keeps
                // the default from AchievementRecord().
                if (count >= targetCount) {
                    // Uses the entry at index targetCount-1, the one that reached the target. A
                    // zero entry is replaced with the current time.
                    this.receiveTime = coloringAnimalRecord[targetCount-1].let {if (it==0L) TimeManager.currentTime() else it}
                }
            }
            result.add(achievementRecord)
        }
    }
    /*
    * 单个成就领取
    * */
    suspend fun updateAchievementReceiveTime(code: String, level: Int,userId:String) {
        // The event is posted after the repository update returns. Its key joins code and level
        // with an underscore, for example achieve_open_app_3.
        AchievementRepository.updateReceiveTime(code, level,userId)
        EventBus.getDefault()
            .post(AchievementEvent(unlockAchieve = code + "_" + level))
    }


    fun getAchievementData(userId: String) {
        // Both the post and the map assignment happen on the IO thread, with the map assigned
        // after the LiveData post.
        viewModelScope.launch(Dispatchers.IO) {
            val achievementBeans =
                AchievementRepository.getAchievementList(userId)
            val converAchievementList = convertAchievementList(achievementBeans)
            achievementData.postValue(converAchievementList)

            val map = achievementBeans.associateBy { it.code }
            achievementMap = map.toMutableMap()
        }
    }

    fun saveAchievement(typeList: List<String>, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // recordMap is looked up by each entry of typeList. Only records found with a nonzero
            // receiveTime are added, so codeList and levelList stay aligned index by index.
            val recordMap = AchievementRepository.updateAchievementsProgress(typeList, userId)
            val codeList = arrayListOf<String>()
            val levelList = arrayListOf<Int>()
            typeList.forEach {
                val record = recordMap[it]
                if (record == null || record.receiveTime == 0L) return@forEach
                codeList.add(record.code)
                levelList.add(record.level)
            }
            // When no record qualifies, nothing is synced and no event is posted.
            if (codeList.isEmpty()) {
                return@launch
            }
            // The sync runs before the EventBus post.
            AchievementSyncHelper.syncAchievements(codeList, levelList)
            EventBus.getDefault()
                .post(AchievementEvent(codeList, levelList))
        }
    }

    fun saveAchievement(type: String, shareColorId: String = "", userId: String) {

        // This launch has no dispatcher argument, so it runs on viewModelScope's Main.immediate
        // dispatcher, unlike the IO launches above.
        viewModelScope.launch {

            // A coloring adds share progress only once per user. The first lookup stops early when
            // it returns a nonempty result. Otherwise, a ShareColoringEntity with the current time
            // is stored before progress is advanced.
            if (type == "achieve_share_coloring") {
                val share = BoxStoreHolder.boxStore?.boxFor(ShareColoringEntity::class.java)
                    ?.query()
                    ?.let {
                        it.equal(ShareColoringEntityMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        it.and()
                        it.findAllEqual(ShareColoringEntityMeta.coloringId, shareColorId, 1)
                    }
                if (share?.isNotEmpty() == true) {
                    return@launch
                }
                val savedShare = BoxStoreHolder.boxStore?.boxFor(ShareColoringEntity::class.java)
                    ?.query()
                    ?.let {
                        it.equal(ShareColoringEntityMeta.userId, userId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        it.and()
                        it.findFirstEqual(ShareColoringEntityMeta.coloringId, shareColorId, 1)
                    }
                // The entity is stored only when the second lookup also finds nothing. Progress is
                // then advanced below.
                if (savedShare == null) {
                    val shareColoringEntity = ShareColoringEntity().apply {
                        coloringId = shareColorId
                        this.userId = userId
                        shareTime = TimeManager.currentTime()
                    }
                    BoxStoreHolder.boxStore?.boxFor(ShareColoringEntity::class.java)?.put(shareColoringEntity)
                }
            }

            // Opening the app counts at most once per day. When no entity is stored for the user,
            // a fresh AchieveOpenAppEntity supplies the openTime compared with the current time.
            // On a new day the current time is saved before progress is advanced.
            if (type == "achieve_open_app") {
                val app = BoxStoreHolder.boxStore?.boxFor(AchieveOpenAppEntity::class.java)
                    ?.query()
                    ?.findFirstEqual(AchieveOpenAppEntityMeta.userId, userId, 1)
                val queryOpenApp = (app ?: AchieveOpenAppEntity())
                    .run {
                        DateUtils.isSameDay(openTime, TimeManager.currentTime())
                    }
                if (queryOpenApp) {
                    return@launch
                } else {
                    AchievementRepository.saveOpenAppTime(TimeManager.currentTime(), userId)
                }
            }
            // Advances progress by 1 for this type. Types other than share and open-app reach this
            // call without any checks.
            val queryAchievementRecord =
                AchievementRepository.updateAchievementProgress(type,1, userId)
            if (queryAchievementRecord?.isNotEmpty() == true) {
                // Only records with a nonzero receiveTime are synced and announced. An empty or
                // null result ends the coroutine without side effects.
                val list = queryAchievementRecord.filterNot { it.receiveTime == 0L }.toMutableList()
                if (list.isNotEmpty()) {
                    val codeList = mutableListOf<String>()
                    val levelList = mutableListOf<Int>()
                    list.forEach {
                        codeList.add(it.code)
                        levelList.add(it.level)
                    }
                    AchievementSyncHelper.syncAchievements(
                        codeList,
                        levelList
                    )
                    EventBus.getDefault()
                        .post(AchievementEvent(codeList, levelList))
                }
            }
        }
    }
}
