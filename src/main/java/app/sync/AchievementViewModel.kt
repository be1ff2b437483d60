/*
 * Keeps a user's achievement progress in step with the stored records and hands the results to
 * observers through LiveData. Load methods read every achievement bean for a user and fill in
 * missing receive times on lower levels. They then post one of three results: grouped counts,
 * records from getUnsyncedRecords, or pairs of an unclaimed level with the next level. Save
 * methods pass a count for an achievement type to the record store; when a level's target is
 * reached, they store the code/level progress and post a hint event. A one-time migration builds
 * records from finished colorings and unlock history when the user has none yet. All work runs in
 * viewModelScope on Dispatchers.IO, so results arrive through postValue, and achievementMap is
 * filled only after loadAchievementData finishes.
 */
package app.sync

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrilor.game.pbn.db.ColoringRepository
import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.achievement.bean.CustomAchievementBean
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.getAllAchievement
import com.ralrilor.game.pbn.modules.achievement.db.getRecordsByUser
import com.ralrilor.game.pbn.modules.achievement.db.getUnsyncedRecords
import com.ralrilor.game.pbn.modules.achievement.db.hasOpenAppExpired
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecordList
import com.ralrilor.game.pbn.modules.achievement.db.saveRecordCollection
import com.ralrilor.game.pbn.modules.achievement.db.saveRecordList
import com.ralrilor.game.pbn.modules.achievement.db.setOpenAppValue
import com.ralrilor.game.pbn.modules.achievement.db.updateAchievementTimeToNow
import com.ralrilor.game.pbn.modules.home.dao.ThemeCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Triple

class AchievementViewModel : ViewModel() {

    /**
     * Holds a Triple of three values: the number of reached levels across all groups, the eight
     * groups in fixed display order, and the index of the first group with a reached but unclaimed
     * level (or -1).
     */
    val achievementLiveData: MutableLiveData<Triple<Int, List<CustomAchievementBean>, Int>> by lazy { MutableLiveData() }

    /**
     * Adds the bean to its group and sets the group's counters to level + 1 for a claimed or a
     * reached record. Each match overwrites the counter, so the bean's place in the list decides
     * the final value. Returns true only when completeCount has met targetCount, and false when
     * the bean has no record.
     */
    private suspend fun accumulateAchievement(achievementBean: CustomAchievementBean, it: AchievementBean): Boolean {
        achievementBean.achievementList.add(it)
        var isAchievement = false
        it.record?.let {
            if (it.receiveTime > 0) {
                achievementBean.achievementReceivedCount = it.level + 1
            }
            if (it.completeCount >= it.targetCount) {
                achievementBean.achievementCount = it.level + 1
                isAchievement = true
            }
        }
        return isAchievement
    }

    /**
     * Sorts beans by code into eight fixed groups; a bean with any other code is dropped and not
     * counted. Example: a group at index 2 has levels 0 and 1 reached but only level 0 claimed. It
     * ends with achievementCount 2 and achievementReceivedCount 1, so the difference of 1 makes 2
     * the returned position if no earlier group qualifies.
     */
    private suspend fun convertAchievementList(it: List<AchievementBean>): Triple<Int, List<CustomAchievementBean>, Int> {
        var achievementCount = 0
        val result = mutableListOf<CustomAchievementBean>()
        val openAppAchievement = CustomAchievementBean("achieve_open_app")
        val coloringAchievement = CustomAchievementBean("achieve_complete_coloring")
        val shareAchievement = CustomAchievementBean("achieve_share_coloring")
        val unlockAchievement = CustomAchievementBean("achieve_unlock_coloring")
        val characterAchievement = CustomAchievementBean("achieve_complete_character")
        val scapeAchievement = CustomAchievementBean("achieve_complete_scape")
        val animalAchievement = CustomAchievementBean("achieve_complete_animal")
        val graphAchievement = CustomAchievementBean("achieve_complete_graph")

        // The order of these adds is the display order and the index space for the third Triple
        // value.
        result.add(openAppAchievement)
        result.add(coloringAchievement)
        result.add(shareAchievement)
        result.add(unlockAchievement)
        result.add(characterAchievement)
        result.add(scapeAchievement)
        result.add(animalAchievement)
        result.add(graphAchievement)

        it.forEach {
            var isAchievement = false
            when (it.code) {
                "achieve_open_app" -> {
                    isAchievement = accumulateAchievement(openAppAchievement, it)
                }

                "achieve_complete_coloring" -> {
                    isAchievement = accumulateAchievement(coloringAchievement, it)
                }

                "achieve_complete_animal" -> {
                    isAchievement = accumulateAchievement(animalAchievement, it)
                }

                "achieve_complete_graph" -> {
                    isAchievement = accumulateAchievement(graphAchievement, it)
                }

                "achieve_complete_character" -> {
                    isAchievement = accumulateAchievement(characterAchievement, it)
                }

                "achieve_complete_scape" -> {
                    isAchievement = accumulateAchievement(scapeAchievement, it)
                }

                "achieve_unlock_coloring" -> {
                    isAchievement = accumulateAchievement(unlockAchievement, it)
                }

                "achieve_share_coloring" -> {
                    isAchievement = accumulateAchievement(shareAchievement, it)
                }
            }
            if (isAchievement) {
                ++achievementCount
            }
        }
        // Returns at the first group whose reached levels outnumber its claimed ones; later groups
        // are not checked.
        result.forEachIndexed { position, achieveBean ->
            if (achieveBean.achievementCount - achieveBean.achievementReceivedCount > 0) {
                return Triple(achievementCount, result, position)
            }
        }
        return Triple(achievementCount, result, -1)
    }

    /**
     * Deletes the user's records whose completeCount is strictly above targetCount and that have
     * no reach time; nothing is removed when the box store is null.
     */
    private suspend fun removeCompletedRecords(userId: String) {
        val records = getRecordsByUser(userId).filter { it.completeCount > it.targetCount && it.achieveTargetTime == 0L }
        BoxStoreHolder.boxStore?.boxFor(AchievementRecord::class.java)?.remove(records)
    }

    /**
     * For each code, the first received bean met from the end of the list is kept as the
     * reference. Any bean of that code that comes earlier in the list, has a record and is not
     * received is gathered, given a receive time and saved. Received beans must carry a record,
     * since record!! is read.
     */
    private suspend fun saveAchievementRecords(list: List<AchievementBean>) {
        val timeMap = mutableMapOf<String, Long>()
//        a、领取时间是否填充
//        b、同一code下成就是否有重复
        val removeRecords = mutableMapOf<String, MutableList<AchievementRecord>>()
        val filterCompleteRecord = mutableMapOf<String, AchievementRecord>()

        // Example: levels 0, 1 and 2 of one code where only level 2 is received. Level 2 becomes
        // the reference, and levels 1 and 0 are gathered and take level 2's receiveTime. timeMap
        // is overwritten on every received bean, so it ends with the time of the received bean
        // that comes first in list order.
        list.reversed().forEach {
            if (it.isReceiveAward && !filterCompleteRecord.containsKey(it.code)) {
                filterCompleteRecord[it.code] = it.record!!
            } else if (it.record == null || !filterCompleteRecord.containsKey(it.code) || it.isReceiveAward) {
            } else {
                if (!removeRecords.containsKey(it.code)) {
                    removeRecords[it.code] = mutableListOf()
                }
                removeRecords[it.code]?.add(it.record!!)
            }

            if (it.isReceiveAward) {
                timeMap[it.code] = it.record!!.receiveTime
            }
        }
        // Only the gathered records are passed on; received records, and codes with nothing
        // received, are left as they are.
        saveRecordCollection(removeRecords.flatMap { entry ->
            entry.value.onEach {
                timeMap[entry.key]?.let { time -> it.receiveTime = time }
            }
        })
    }

    /**
     * Fills receive times first, so the records read by getUnsyncedRecords already carry them.
     */
    fun loadAchieveBySortReceive(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = getAllAchievement(userId)
            saveAchievementRecords(list)
            val tmpFixList = getUnsyncedRecords(userId)
            recordLiveData.postValue(tmpFixList)
        }
    }

    /**
     * Stale records are removed before the read, so neither the list nor the posted groups include
     * them.
     */
    fun loadAchievementData(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
//            1、删除完成数超过目标数且无达成时间的记录
            removeCompletedRecords(userId)
//            2、查询所有成就
            val list = getAllAchievement(userId)
            // Receive times are set on the same record objects the beans hold, so the conversion
            // below already sees them.
            saveAchievementRecords(list)
            val convertList = convertAchievementList(list)
            achievementLiveData.postValue(convertList)

            // Assigned on the IO thread after the post. With several beans per code, associateBy
            // keeps the last one, so the map holds one level per code.
            achievementMap = list.associateBy {
                it.code
            }.toMutableMap()
        }
    }

    /**
     * Runs in the caller's coroutine context. The event key joins code and level with an
     * underscore: code achieve_share_coloring at level 2 gives achieve_share_coloring_2.
     */
    suspend fun updateAchievementReceiveTime(code: String, level: Int, userId: String) {
        updateAchievementTimeToNow(code, level, userId)
        EventBus2.post(ShowAchieveHintEvent(addReceiveImg = code + "_" + level))
    }

    /**
     * For the open-app type, the work stops when hasOpenAppExpired reports true; otherwise
     * setOpenAppValue marks the day before counting. Other types are counted on every call.
     */
    fun saveAchievementByType(type: String, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (type == AchievementType.OpenApp.value) {
                if (hasOpenAppExpired(userId)) {
                    return@launch
                }
                setOpenAppValue(userId = userId)
            }
            // A null result from the store ends the work with no event.
            var result: List<AchievementRecord> = saveAchievementRecord(type, 1, userId) ?: return@launch
            result = result.filter { it.achieveTargetTime != 0L }
            if (result.isEmpty()) {
                return@launch
            }
            // Only records with a nonzero reach time produce a hint; codes and levels stay
            // parallel by index.
            val showCodeList = result.map { it.code }
            val levelList = result.map { it.level }
            AchievementManager.saveProgressMap(showCodeList, levelList)
            EventBus2.post(ShowAchieveHintEvent(showCodeList, levelList))
        }
    }

    /** Counts the day's app opening for the current user (once a day, see saveAchievementByType). */
    fun checkAchievement() = saveAchievementByType(AchievementType.OpenApp.value, UserSession.getUserId())

    /**
     * The result is read per requested type in typeList order, so the hint lists follow that
     * order, and a type listed twice is added twice. No event is posted when no record has a reach
     * time.
     */
    fun saveAchievementList(typeList: List<String>, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = saveAchievementRecordList(typeList, userId)
            val showCodeList = mutableListOf<String>()
            val levelList = mutableListOf<Int>()
            typeList.forEach {
                val record = result[it]
                if (record != null && record.achieveTargetTime != 0L) {
                    showCodeList.add(record.code)
                    levelList.add(record.level)
                }
            }
            if (showCodeList.isEmpty()) {
                return@launch
            }
            AchievementManager.saveProgressMap(showCodeList, levelList)
            EventBus2.post(ShowAchieveHintEvent(showCodeList, levelList))
        }
    }

    /**
     * Replaced only by loadAchievementData and empty until its first run finishes; callers can
     * read it but not assign it.
     */
    var achievementMap: MutableMap<String, AchievementBean> = mutableMapOf()
        private set
    /**
     * For each requested code in order, pairs every reached but unclaimed level with the next bean
     * of that code, or null for the final one. The lambda is true when the index is below size -
     * 1. In a group of three, index 0 gives (bean0, bean1) and index 2 gives (bean2, null). Codes
     * with no beans add nothing.
     */
    fun loadCompleteNoReceiveByCode(codeList: MutableList<String>, userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = getAllAchievement(userId)
            val map = list.groupBy { it.code }
            val resultList = codeList.flatMap {
                val isLast = { position: Int, allList: List<AchievementBean> ->
                    position < allList.size - 1
                }
                map[it]?.mapIndexed { index, bean ->
                    if (bean.isComplete && !bean.isReceiveAward) {
                        val pair = if (isLast(index, map[it]!!)) {
                            Pair(bean, map[it]?.get(index + 1))
                        } else {
                            Pair(bean, null)
                        }
                        return@mapIndexed pair
                    }
                    return@mapIndexed null
                }?.filterNotNull().orEmpty()
            }
            pairLiveData.postValue(resultList)
        }
    }

    val achievementData: MutableLiveData<List<AchievementBean>> by lazy { MutableLiveData() }

    /** The levels named by the parallel lists (code at i, level at i), in that order; unknown pairs are skipped. */
    fun loadAchievements(codeList: List<String>, levelList: List<Int>) {
        // A null bean list posts an empty list. zip stops at the shorter of the two lists, and for
        // a repeated code/level pair firstOrNull takes the first match.
        viewModelScope.launch(Dispatchers.IO) {
            val beans = AchievementManager.loadBeans().orEmpty()
            achievementData.postValue(codeList.zip(levelList).mapNotNull { (code, level) ->
                beans.firstOrNull { it.code == code && it.level == level }
            })
        }
    }

    /**
     * Posted by loadAchieveBySortReceive.
     */
    val recordLiveData: MutableLiveData<List<AchievementRecord>> by lazy { MutableLiveData() }
    /**
     * Posted by loadCompleteNoReceiveByCode; the second element is the next bean of the same code,
     * or null.
     */
    val pairLiveData: MutableLiveData<List<Pair<AchievementBean, AchievementBean?>>> by lazy { MutableLiveData() }

    /**
     * Unlock times from both sources go into one unsorted list, kind records first and recent
     * unlocks after. The reach time is therefore the entry at that position in this combined
     * order. Each bean is passed together with the bean before it, so appendAchievementRecord can
     * hold back a level whose lower level is not reached.
     */
    private suspend fun mergeUnlockColor(userId: String): List<AchievementRecord> {
        val result = mutableListOf<AchievementRecord>()
        val list = UnlockRecordRepository.getRecordsByKind(userId)
        val social = UnlockRecordRepository.getRecentUnlocks(userId)
        if (list.isEmpty() && social.isEmpty()) {
            return result
        }
        val groupBy = mutableListOf<Long>()
        val allList = AchievementManager.loadBeans() ?: return result
        list.forEach {
            groupBy.add(it.unlockTime)
        }
        social.forEach {
            groupBy.add(it.unlockTime)
        }
        var lastAchieveBean: AchievementBean? = null
        allList.forEach {
            appendAchievementRecord(it, lastAchieveBean, AchievementType.Unlock.value, groupBy, result)
            lastAchieveBean = it
        }
        return result
    }

    /**
     * Each finished coloring adds its update time to the overall list and to every theme list
     * whose label it carries, so one picture with two labels counts toward both. Every finished
     * coloring must have a colorRecord. Each bean goes through all five calls, but only the call
     * whose type equals the bean's code appends a record.
     */
    private suspend fun mergeColorRecord(userId: String): MutableList<AchievementRecord> {
        val list = mutableListOf<AchievementRecord>()
        val finishList = ColoringRepository.loadFinishedColorings(userId)
        if (finishList.isEmpty()) {
            return list
        }
        val animalList = mutableListOf<Long>()
        val characterList = mutableListOf<Long>()
        val graphList = mutableListOf<Long>()
        val scapeList = mutableListOf<Long>()
        val colorRecordList = mutableListOf<Long>()

        val achievementBeans = AchievementManager.loadBeans() ?: return list
        var coloringAchievement: AchievementBean? = null
        finishList.forEach {
            colorRecordList.add(it.colorRecord!!.updateTime)
            val themeList = it.labelMap.contentLabel
            if (themeList.contains(ThemeCategory.Animal.value)) {
                animalList.add(it.colorRecord!!.updateTime)
            }
            if (themeList.contains(ThemeCategory.Character.value)) {
                characterList.add(it.colorRecord!!.updateTime)
            }
            if (themeList.contains(ThemeCategory.Graph.value)) {
                graphList.add(it.colorRecord!!.updateTime)
            }
            if (themeList.contains(ThemeCategory.Scape.value)) {
                scapeList.add(it.colorRecord!!.updateTime)
            }
        }
        achievementBeans.forEach {
            appendAchievementRecord(it, coloringAchievement, AchievementType.Coloring.value, colorRecordList, list)
            appendAchievementRecord(it, coloringAchievement, AchievementType.Animal.value, animalList, list)
            appendAchievementRecord(it, coloringAchievement, AchievementType.Character.value, characterList, list)
            appendAchievementRecord(it, coloringAchievement, AchievementType.Graph.value, graphList, list)
            appendAchievementRecord(it, coloringAchievement, AchievementType.Scape.value, scapeList, list)
            // The previous bean is tracked whatever its code; the gate in appendAchievementRecord
            // applies only when that bean shares the target code.
            coloringAchievement = it
        }
        return list
    }

    /**
     * Builds one record for a bean of the target code and relies on beans being ordered by code
     * and rising level. Example with targets 5, 10 and 20 and seven times: the target-5 level gets
     * completeCount 5 and time finishList[4]. The next, non-top level gets 7 and no time. The one
     * after is skipped because 7 < 10.
     */
    private suspend fun appendAchievementRecord(
        achieveBean: AchievementBean,
        lastAchieveBean: AchievementBean?,
        targetType: String,
        finishList: MutableList<Long>,
        list: MutableList<AchievementRecord>,
    ) {
        if (achieveBean.code != targetType || finishList.isEmpty()) {
            return
        }

        // 上一级同类成就未达到目标数时，不生成当前级的记录
        if (null != lastAchieveBean && lastAchieveBean.code == targetType && finishList.size < lastAchieveBean.targetCount) {
            return
        }

        val record = AchievementRecord()
        record.code = achieveBean.code
        record.level = achieveBean.level
        // At the top level the count is not capped, so it can exceed targetCount; lower levels
        // stop at targetCount.
        record.completeCount = if (achieveBean.level >= achieveBean.maxLevel) {
            finishList.size
        } else {
            minOf(achieveBean.targetCount, finishList.size)
        }
        record.targetCount = achieveBean.targetCount
        // The reach time is the entry at targetCount - 1. With target 5 that is finishList[4],
        // at every level, the top one included. A stored time of 0 is
        // replaced by the current time, so a reached level never keeps 0.
        if (record.completeCount >= record.targetCount) {
            record.achieveTargetTime =
                finishList[record.targetCount - 1].let { if (it == 0L) Clock.now() else it }
        }
        list.add(record)
    }

    /**
     * 根据用户userId同步已有数据到成就同步数据库
     */
    fun mergeColorRecordData2AchievementDB(userId: String) {
        // Runs only for a user with no stored records at all, so it acts once per user; coloring
        // records are added before unlock records. Nothing is saved and no event is posted when
        // both sources give nothing.
        viewModelScope.launch(Dispatchers.IO) {
            if (getRecordsByUser(userId).isNotEmpty()) {
                return@launch
            }
            val recordList = mutableListOf<AchievementRecord>()
            recordList.addAll(mergeColorRecord(userId))
            recordList.addAll(mergeUnlockColor(userId))
            if (recordList.isEmpty()) {
                return@launch
            }
            saveRecordList(recordList)
            EventBus2.post(ShowAchieveHintEvent(updateData = true))
        }
    }
}
