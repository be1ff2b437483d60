/*
 * Merges a user's local prop records after a sync by grouping them by action code and cutting
 * duplicates with a rule chosen per action. Every rule adds records to be dropped to a shared
 * delete list and records to be kept to a shared save list. Most rules fold records received
 * before the group's sum record into that sum and mark the sum as unsynced. mergeProps then moves
 * the kept records to the local user id and removes the delete list before it puts the save list.
 */
package app.sync

import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.PropsEntity

/**
 * 道具数据同步合并逻辑
 */
class PropsSyncMerger: IPropsSyncMerger() {
    override suspend fun mergeProps(localUserId: String) {

        // 本地数据
        val localProps = PropsRepository.getPropsForUsers(localUserId)
        // Both lists gather results from every group and are written together once all groups are
        // merged.
        val deleteList = mutableListOf<PropsEntity>()
        val saveList = mutableListOf<PropsEntity>()

        // 分组
        val groups = mutableMapOf<String, MutableList<PropsEntity>>()
        // Each group keeps the order of localProps, and the dedup rules depend on that order
        // because a tie keeps the record seen first.
        localProps.forEach { props ->
            val group = groups.getOrPut(props.actionCode) { mutableListOf() }
            group.add(props)
        }

        // 按动作分别合并
        groups.forEach { (actionCode, list) ->

            when(actionCode) {

                // - 记录总和的合并规则：
                StoneAction.action_sum_history.name -> {
                    mergeSumHistory(list, deleteList, saveList)
                }

                // - 按照唯一id的合并规则：
                PropRewardAction.CompleteActivityReward.actionName -> {
                    mergeByOrderId(list, deleteList, saveList)
                }

                // - 按照日期去重的合并规则：
                PropRewardAction.DailyBonus.actionName,
                PropRewardAction.DailyBonusDouble.actionName -> {
                    mergeByDate(list, deleteList, saveList)
                }

                // - 其余记录：早于总和记录的并入总和
                else -> {
                    mergeUndated(list, deleteList, saveList)
                }

            }

        }

        // 修改user_id，插入新数据
        saveList.forEach { it.userId = localUserId }
        // Removal runs before the put. mergeSumHistory lists its surviving record in both lists,
        // so putting second stores it again.
        if (deleteList.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.remove(deleteList)
        if (saveList.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(PropsEntity::class.java)?.put(saveList)
    }

    /**
     * 按照日期去重合并，同一天只保留数值较高的一条
     */
    fun mergeByDate(
        list: MutableList<PropsEntity>,
        deleteList: MutableList<PropsEntity>,
        saveList: MutableList<PropsEntity>
    ) {
        // If several records in the group carry sum data, the last one seen becomes the sum
        // record.
        var sumRecord: PropsEntity? = null

        var dayMap = mutableMapOf<String, PropsEntity>()

        list.forEach { props ->
            if (props.isHasSumData()) {
                sumRecord = props
                return@forEach
            }
            // Records whose receiveTime formats to the same yyyyMMdd string compete for one slot
            // per day.
            val day = DateUtils.format(props.receiveTime, "yyyyMMdd")
            if (!dayMap.containsKey(day)) {
                dayMap[day] = props
            } else {
                // The weight counts one magic prop as ten bulbs. Magic 2 with bulb 3 gives 23 and
                // beats magic 1 with bulb 9 at 19; on a tie the record already held stays.
                val propsWeight = (props.magicProp  * 10) + props.bulbProp
                val oldWeight = (dayMap[day]!!.magicProp  * 10) + dayMap[day]!!.bulbProp
                if (oldWeight >= propsWeight) {
                    deleteList.add(props)
                } else {
                    deleteList.add(dayMap[day]!!)
                    dayMap[day] = props
                }
            }
        }

        // Example: sum magic 5, an older daily winner with magic 1 becomes sum magic 6 and the
        // winner is deleted. Winners received at or after the sum record's time are kept as they
        // are.
        if (sumRecord != null) {
            dayMap.values.forEach { props ->
                if (props.receiveTime < sumRecord!!.receiveTime) {
                    sumRecord!!.magicProp += props.magicProp
                    sumRecord!!.bulbProp += props.bulbProp
                    sumRecord!!.syncTimestamp = 0L
                    sumRecord!!.isSync = false
                    deleteList.add(props)
                } else {
                    saveList.add(props)
                }
            }
            // The sum record is saved even if nothing was folded into it.
            saveList.add(sumRecord!!)
        } else {
            saveList.addAll(dayMap.values)
        }
    }

    /**
     * 无日期的合并：早于总和记录的并入总和
     */
    fun mergeUndated(
        list: MutableList<PropsEntity>,
        deleteList: MutableList<PropsEntity>,
        saveList: MutableList<PropsEntity>
    ) {
        // These records are not deduplicated; each non-sum record is either folded into the sum or
        // kept.
        var sumRecord: PropsEntity? = null
        val list2 = mutableListOf<PropsEntity>()
        list.forEach { props ->
            if (props.isHasSumData()) {
                sumRecord = props
                return@forEach
            }
            list2.add(props)
        }

        if (sumRecord != null) {
            list2.forEach { props ->
                if (props.receiveTime < sumRecord!!.receiveTime) {
                    sumRecord!!.magicProp += props.magicProp
                    sumRecord!!.bulbProp += props.bulbProp
                    sumRecord!!.syncTimestamp = 0L
                    sumRecord!!.isSync = false
                    deleteList.add(props)
                } else {
                    saveList.add(props)
                }
            }
            saveList.add(sumRecord!!)
        } else {
            saveList.addAll(list2)
        }
    }

    /**
     * 按照唯一id的合并规则：
     *   - 先按照唯一id排重，重复的取高
     */
    fun mergeByOrderId(
        list: MutableList<PropsEntity>,
        deleteList: MutableList<PropsEntity>,
        saveList: MutableList<PropsEntity>
    ) {
        // Duplicates share the same getKey() value and are settled by the same weight and tie rule
        // as the daily merge.
        val keyMap = mutableMapOf<String, PropsEntity>()

        var sumRecord: PropsEntity? = null
        list.forEach { props ->
            if (props.isHasSumData()) {
                sumRecord = props
                return@forEach
            }
            if (!keyMap.containsKey(props.getKey())) {
                keyMap[props.getKey()] = props
            } else {
                val propsWeight = (props.magicProp  * 10) + props.bulbProp
                val oldWeight = (keyMap[props.getKey()]!!.magicProp  * 10) + keyMap[props.getKey()]!!.bulbProp
                if (oldWeight >= propsWeight) {
                    deleteList.add(props)
                } else {
                    deleteList.add(keyMap[props.getKey()]!!)
                    keyMap[props.getKey()] = props
                }
            }
        }

        // Same folding as the other rules: winners older than the sum record add their counts to
        // it and are deleted.
        if (sumRecord != null) {
            keyMap.values.forEach { props ->
                if (props.receiveTime < sumRecord!!.receiveTime) {
                    sumRecord!!.magicProp += props.magicProp
                    sumRecord!!.bulbProp += props.bulbProp
                    sumRecord!!.syncTimestamp = 0L
                    sumRecord!!.isSync = false
                    deleteList.add(props)
                } else {
                    saveList.add(props)
                }
            }
            saveList.add(sumRecord!!)
        } else {
            saveList.addAll(keyMap.values)
        }
    }

    /**
     * 记录总和的合并规则：
     *   - 取数值最大的记录；
     *   - 总和记录低于它时，用它的魔瓶、灯泡数值覆盖
     */
    fun mergeSumHistory(
        list: MutableList<PropsEntity>,
        deleteList: MutableList<PropsEntity>,
        saveList: MutableList<PropsEntity>
    ) {
        // Every record is queued for deletion first, and only the one added to saveList below
        // survives the remove-then-put in mergeProps.
        deleteList.addAll(list)

        var maxRecord: PropsEntity? = null
        var sumRecord: PropsEntity? = null
        // The first record starts as the maximum, and a later one replaces it only if its weight
        // is strictly higher.
        list.forEach { record ->
            if (maxRecord == null) {
                maxRecord = record
            }
            val recordWeight = (record.magicProp * 10) + record.bulbProp
            val maxRecordWeight = (maxRecord!!.magicProp * 10) + maxRecord!!.bulbProp
            if (maxRecordWeight < recordWeight) {
                maxRecord = record
            }
            if (record.isHasSumData()) {
                sumRecord = record
            }
        }

        if (maxRecord != null) {
            if (sumRecord != null) {
                val sumRecordWeight = (sumRecord!!.magicProp * 10) + sumRecord!!.bulbProp
                val maxRecordWeight = (maxRecord!!.magicProp * 10) + maxRecord!!.bulbProp
                // Example: sum magic 3 with bulb 0 weighs 30, a maximum of magic 2 with bulb 15
                // weighs 35, so the sum takes 2 and 15 and is marked unsynced.
                if (sumRecordWeight < maxRecordWeight) {
                    // 以最大的数值覆盖总和记录
                    sumRecord!!.magicProp = maxRecord!!.magicProp
                    sumRecord!!.bulbProp = maxRecord!!.bulbProp
                    sumRecord!!.syncTimestamp = 0L
                    sumRecord!!.isSync = false
                }
                saveList.add(sumRecord!!)
            } else {
                // Without a sum record, the heaviest record is kept unchanged.
                saveList.add(maxRecord!!)
            }
        }
    }

}
