/*
 * Keeps a gem ledger and the session user's coin count in step. Most methods write one entry
 * through GemLedger and then apply the same change to coin through UserSession.editUserInfo, in
 * that order. Deductions pass the negated amount to the ledger but subtract the positive amount
 * from coin, so callers always pass positive values. Methods without a userId parameter use
 * UserSession.uid. The total methods at the end replace coin with a figure taken from the ledger
 * instead of adjusting it.
 */
package app.sync

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.gem.db.StoneAction

object GemRewardManager {
    /**
     * With amount 30 the ledger receives -30 and coin drops by 30; a negative argument would
     * credit both instead.
     */
    fun deductGems(userId: String, amount: Int, eventId: String) {
        GemLedger.recordActivityConsume(-amount, userId, eventId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    fun addActivityRewardGems(userId: String, amount: Int, eventId: String) {
        // Credits only when isEventUnclaimed returns true for this user, action name and eventId;
        // when it returns false, neither the ledger nor coin changes.
        if (GemLedger.isEventUnclaimed(userId, StoneAction.action_activity_reward.name, eventId)) {
            GemLedger.recordActivityReward(amount, userId, eventId)
            UserSession.editUserInfo { it.coin += amount }
        }
    }

    fun addFirstRewardGems(userId: String, amount: Int, eventId: String) {
        if (GemLedger.isEventUnclaimed(userId, StoneAction.action_activity_first_reward.name, eventId)) {
            GemLedger.recordActivityFirstReward(amount, userId, eventId)
            UserSession.editUserInfo { it.coin += amount }
        }
    }

    /**
     * Unlike the activity rewards, there is no claim check here, so each call records and credits
     * again.
     */
    fun addEventGems(userId: String, amount: Int, eventId: String, dailyChallengeId: Long) {
        GemLedger.recordDailyChallengeReward(amount, userId, eventId, dailyChallengeId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun addMatchGameGems(userId: String, amount: Int, eventId: String, startTime: Long) {
        GemLedger.recordMatchGameReward(amount, userId, eventId, startTime)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun addCachedGems(amount: Int) {
        val userId = UserSession.uid
        GemLedger.recordPurchaseStone(amount, userId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun addCachedGemsRecord(amount: Int) {
        val userId = UserSession.uid
        GemLedger.recordSpecialStone(amount, userId)
        UserSession.editUserInfo { it.coin += amount }
    }

    /**
     * The 20 appears twice, once for the ledger and once for coin, so both must change together.
     */
    fun addTwentyGems() {
        val userId = UserSession.uid
        GemLedger.recordWatchAdStone(20, userId)
        UserSession.editUserInfo { it.coin += 20 }
    }

    /**
     * Writes to the ledger only and leaves coin untouched, and does nothing once hasAnySumHistory
     * returns true.
     */
    fun grantNewUserGems(userId: String) {
        if (!GemLedger.hasAnySumHistory()) {
            GemLedger.recordSumHistory(RemoteConfigManager.instance.newUserReward.gems, userId)
            Logger.e("remote_config").e("获得了新用户宝石奖励")
        }
    }

    /**
     * Zero or negative amounts are ignored entirely, with no ledger entry.
     */
    fun addUserGems(amount: Int, userId: String) {
        if (amount > 0) {
            GemLedger.recordLoginStone(amount, userId)
            UserSession.editUserInfo { it.coin += amount }
        }
    }

    fun deductEventGems(userId: String, amount: Int, eventId: String) {
        GemLedger.recordMatchGameConsume(-amount, userId, eventId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    fun addRecordGems(userId: String, amount: Int, eventId: String, dailyChallengeId: Long) {
        GemLedger.recordDailyChallengeReward(amount, userId, eventId, dailyChallengeId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun addOrderGems(userId: String, amount: Int, orderId: String) {
        GemLedger.recordPiggyBank(amount, userId, orderId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun deductColoringGems(userId: String, amount: Int, eventId: String, coloringId: String) {
        GemLedger.recordPuzzleConsume(-amount, userId, eventId, coloringId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    fun addColoringGems(userId: String, amount: Int, eventId: String, coloringId: String) {
        GemLedger.recordPuzzleReward(amount, userId, eventId, coloringId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun addAlbumGems(amount: Int, eventId: String, userId: String) {
        if (amount > 0) {
            GemLedger.recordStampStone(amount, userId, eventId)
            UserSession.editUserInfo { it.coin += amount }
        }
    }

    /**
     * Returns early for a non-positive amount or when hasNoActiveVip returns false; otherwise the
     * toast shows before the ledger write and coin update.
     */
    fun addGemsWithToast(amount: Int, userId: String) {
        if (amount <= 0) return
        if (!GemLedger.hasNoActiveVip()) return
        ToastUtils.showShort(R.string.congratulations_to_get_daily_vip_coin)
        GemLedger.recordVipDailyStone(amount, userId)
        UserSession.editUserInfo { it.coin += amount }
    }

    fun deductRecordGems(userId: String, amount: Int, eventId: String) {
        GemLedger.recordDailyChallengeConsume(-amount, userId, eventId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    fun deductAlbumGems(userId: String, amount: Int, albumId: String) {
        GemLedger.recordStoneAlbum(-amount, userId, albumId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    fun deductColoringRecordGems(userId: String, amount: Int, coloringId: String) {
        GemLedger.recordStoneDrawing(-amount, userId, coloringId)
        UserSession.editUserInfo { it.coin -= amount }
    }

    /**
     * Records a default total only when the user has no sum history yet; coin is not changed here.
     */
    fun syncGemTotal(amount: Int, userId: String) {
        if (!GemLedger.hasUserSumHistory(userId)) {
            GemLedger.recordSumHistoryDefault(amount, userId)
        }
    }

    /**
     * Sets coin to the value from sumAndClearGems instead of adding to it; the logged stack trace
     * shows which caller triggered the overwrite.
     */
    fun logGemTotal(userId: String) {
        val total = GemLedger.sumAndClearGems(userId)
        Logger.e("sum_history")
            .e("updateCount totalGemCount is $total  \n ${Log.getStackTraceString(Throwable())}")
        UserSession.editUserInfo {
            it.coin = total
        }
    }

    /**
     * logGemTotal runs only when syncSumHistory returns true, so coin is replaced only in that
     * case.
     */
    fun refreshGemTotal(force: Boolean, amount: Int, userId: String) {
        if (GemLedger.syncSumHistory(force, amount, userId)) {
            logGemTotal(userId)
        }
    }

    /**
     * Coin always drops by 900, while recordStoneUseHeart receives no amount, so the ledger side
     * decides its own figure.
     */
    fun deductFixedGems() {
        val userId = UserSession.uid
        GemLedger.recordStoneUseHeart(userId)
        UserSession.editUserInfo { it.coin -= 900 }
    }
}
