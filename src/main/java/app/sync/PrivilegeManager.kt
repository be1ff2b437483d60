/*
 * Holds in-memory purchase state and answers whether ad removal, the unlimited magic and bulb
 * packs, and the special offer are active. Each flag checks the purchased-code cache first, then
 * falls back to an unexpired privilege record for the current user; the bulb pack is also granted
 * by VIP. markPurchased adds a code and persists the ad-free result, and clearPurchases empties
 * the cache.
 */
package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeAction
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecordDao
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import com.ralrilor.game.pbn.modules.user.VipManager

object PrivilegeManager {
    // 购买订单编码
    private val purchasedCodes: MutableMap<String, Boolean> = linkedMapOf()

    // 是否已取消广告 优先看是否开通广告权益
    val hasAdFree: Boolean
        get() = when {
            isCodePurchased(PrivilegeAction.action_privilege_ad.name) -> true
            // The expression is true when there is no record or the record has expired, which
            // yields false; only an unexpired record reaches the else branch and yields true.
            PrivilegeRecordDao.findRecord(UserSession.uid, StoneAction.action_stone_buy_no_ad.name)?.let { DateUtils.isNotExpired(it.expiredTimestamp) } != true -> false
            else -> true
        }

    // 无限道具开通
    val hasMagicPack: Boolean
        get() = when {
            PrivilegeManager.isCodePurchased(PrivilegeAction.action_privilege_magic.name) -> true
            PrivilegeRecordDao.findRecord(UserSession.uid, StoneAction.action_stone_buy_unlimit_magic_pack.name)?.let { DateUtils.isNotExpired(it.expiredTimestamp) } != true -> false
            else -> true
        }

    // 无限灯泡开通
    val hasBulbPack: Boolean
        get() = when {
            VipManager.isVip -> true
            PrivilegeManager.isCodePurchased(PrivilegeAction.action_privilege_bulb.name) -> true
            PrivilegeRecordDao.findRecord(UserSession.uid, StoneAction.action_stone_buy_unlimit_bulb_pack.name)?.let { DateUtils.isNotExpired(it.expiredTimestamp) } != true -> false
            else -> true
        }

    val hasSpecialOffer: Boolean
        get() = isCodePurchased(PropRewardAction.PropSpecialOffer.actionName)

    fun isCodePurchased(code: String): Boolean {
        // Only the presence of a key matters, and stored values are always true.
        return purchasedCodes[code] != null
    }

    fun clearPurchases() {
        purchasedCodes.clear()
    }

    fun markPurchased(code: String) {
        purchasedCodes[code] = true
        // This runs after the insert, so marking the ad code stores true, while any other code
        // stores whatever hasAdFree currently resolves to.
        KeyValueStore.instance.putBoolean("last_inapp", hasAdFree)
    }
}
