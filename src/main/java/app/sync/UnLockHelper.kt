/*
 * Decides whether a coloring still needs unlocking, using its unlock modes and the user's stored
 * unlock records, and writes new unlock records. Both writers save the records on the calling
 * thread. Then, on an IO coroutine, they add the new unlock count to the Unlock achievement. For
 * entries with a nonzero achieveTargetTime, they save the codes and levels and post a
 * ShowAchieveHintEvent. New records start unsynced, with syncTimestamp 0.
 */
package app.sync

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrilor.game.pbn.db.UnlockRecordRepository
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecord
import com.ralrilor.game.pbn.modules.ads.dao.UnLockRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.sync.EventBus2 as EventBus

object UnLockHelper {
    enum class UnlockType {
        free, coin, vip, incentive;
    }

    public fun isCoinUnlock(coloringEntity: ColoringEntity): Boolean {
        return coloringEntity.unlockModeList.isNotEmpty() && coloringEntity.unlockModeList.contains(
            UnlockType.coin.name
        )
    }

    public fun isIncentiveUnlock(coloringEntity: ColoringEntity): Boolean {
        return coloringEntity.unlockModeList.isNotEmpty() && coloringEntity.unlockModeList.contains(
            UnlockType.incentive.name
        )
    }

    public fun canUnlock(coloringEntity: ColoringEntity, userId: String): Boolean {
        var canUnlock = false
        if (isCoinUnlock(coloringEntity) || isIncentiveUnlock(coloringEntity)) {

            // 已有涂色记录的作品不需要解锁
            try {
                // A coloring with at least one recordList entry returns false. An exception while
                // reading it is swallowed, and the mode checks below still run.
                val colorRecord = coloringEntity.colorRecord
                colorRecord?.let {
                    if (it.recordList.size>0) {
                        return false
                    }
                }
            } catch (e: Exception) {
            }

            val recentUnLockRecord =
                UnlockRecordRepository.findRecentRecord(coloringEntity.coloringId, 1, userId)
            val unLockByStone =
                UnlockRecordRepository.findRecordByColoring(coloringEntity.coloringId, 3, userId)
            val unlockModeList = coloringEntity.unlockModeList
            // Both modes together and incentive alone follow one rule: there must be no recent
            // type-1 record and no type-3 record. Coin alone checks only type 3, so a type-1
            // record does not block it.
            if (unlockModeList.contains(UnlockType.incentive.name) && unlockModeList.contains(
                    UnlockType.coin.name
                )) {
                return recentUnLockRecord == null && unLockByStone == null
            }
            if (unlockModeList.contains(UnlockType.incentive.name)) {
                return recentUnLockRecord == null && unLockByStone == null
            }
            if (unlockModeList.contains(UnlockType.coin.name)) {
                return unLockByStone == null
            }
        }
        // Reached only when the list names neither coin nor incentive, so the result is false.
        return canUnlock
    }

    fun updateCoinUnlockRecord(unlockByStoneList: Array<String>, skipUpdate: Boolean, userId: String, callback: (() -> Unit)? = null) {
        val recordList = UnlockRecordRepository.getRecordsByKind(userId)
        // Holds the existing records keyed by coloringId, and ids already present are skipped. The
        // map is not updated inside the loop, so an id repeated in unlockByStoneList yields one
        // record per occurrence.
        val tempMap= recordList.associateBy { it.coloringId }
        val unlockRecordList = ArrayList<UnLockRecord>()
        unlockByStoneList.forEach { coloringId ->
            if (!tempMap.containsKey(coloringId)) {
                val record = UnLockRecord()
                record.coloringId = coloringId
                record.userId = userId
                record.unlockType = 3
                record.unlockTime = Clock.instance.currentTime()
                record.syncTimestamp = 0
                record.isSync = false
                unlockRecordList.add(record)
            }
        }
        // A failed save is reported to Crashlytics and not rethrown, so the achievement step below
        // still runs with the same list.
        try {
            UnlockRecordRepository.saveRecords(unlockRecordList)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // With skipUpdate set, the callback is never invoked.
        if(skipUpdate) return

        GlobalScope.launch(Dispatchers.IO) {
            // The callback is also not invoked when nothing new was created or when
            // saveAchievementRecord returns null. Otherwise it runs on Main after the achievement
            // step.
            if (unlockRecordList.isEmpty()) return@launch
            // Progress grows by the number of new records; for example, three new ids add 3.
            val unlockRecord = saveAchievementRecord(
                AchievementType.Unlock.value,
                unlockRecordList.size,
                userId
            ) ?: return@launch
            val unlockAchieveList = unlockRecord.filter {
                it.achieveTargetTime != 0L
            }
            if (unlockAchieveList.isNotEmpty()) {
                // Codes and levels are parallel lists: index i in each comes from the same
                // achievement record.
                val achieveCodeList = arrayListOf<String>()
                val unlockAchieveLevelList = arrayListOf<Int>()
                for (achieveRecord in unlockAchieveList) {
                    achieveCodeList.add(achieveRecord.code)
                    unlockAchieveLevelList.add(achieveRecord.level)
                }
                AchievementManager.saveProgressMap(achieveCodeList, unlockAchieveLevelList)
                EventBus.post(ShowAchieveHintEvent(achieveCodeList, unlockAchieveLevelList))
            }

            withContext(Dispatchers.Main){
                callback?.invoke()
            }
        }
    }


    public fun updateUnlockRecord(coloringId: String, unlockType: Int, userId: String) {
        val unLockRecord = UnLockRecord()
        unLockRecord.coloringId = coloringId
        unLockRecord.userId = userId
        unLockRecord.unlockType = unlockType
        unLockRecord.unlockTime = Clock.instance.currentTime()
        unLockRecord.syncTimestamp = 0
        unLockRecord.isSync = false
        // The upsert runs on the caller's thread; only the achievement work moves to IO.
        UnlockRecordRepository.upsertRecord(unLockRecord, userId)
        GlobalScope.launch(Dispatchers.IO) {
            // Type 2 unlocks are stored but never count toward the Unlock achievement.
            if (unlockType == 2)
                return@launch
            val unlockRecord = saveAchievementRecord(
                AchievementType.Unlock.value,
                1,
                userId
            ) ?: return@launch
            val unlockAchieveList = unlockRecord.filter {
                it.achieveTargetTime != 0L
            }
            if (unlockAchieveList.isEmpty())
                return@launch
            val achieveCodeList = arrayListOf<String>()
            val unlockAchieveLevelList = arrayListOf<Int>()
            for (achieveRecord in unlockAchieveList) {
                achieveCodeList.add(achieveRecord.code)
                unlockAchieveLevelList.add(achieveRecord.level)
            }
            AchievementManager.saveProgressMap(achieveCodeList, unlockAchieveLevelList)
            EventBus.post(ShowAchieveHintEvent(achieveCodeList, unlockAchieveLevelList))
        }
    }
}
