package app.sync

import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankStore

/**
 * Adds the coins of every piggy bank kept on this device into one piggy bank of the user.
 */
class CoinRecordSyncTask : CoroutineTask() {
    override suspend fun execute(userId: String) {
        val records = PiggyBankStore.findUserRecords(userId)
        if (records.size < 2) {
            records.forEach { it.userId = userId }
            if (records.isNotEmpty()) BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(records)
            return
        }
        // The user's own record survives when there is one, otherwise the first one.
        val target = records.firstOrNull { it.userId.equals(userId, true) } ?: records.first()
        val others = records.filter { it !== target }
        others.forEach {
            target.stoneCount += it.stoneCount
            target.guestStoneCount += it.guestStoneCount
        }
        target.userId = userId
        target.isSync = false
        target.recordUpdateTime = Clock.now()
        BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.put(target)
        BoxStoreHolder.boxStore?.boxFor(PiggyBankRecord::class.java)?.remove(others)
    }
}
