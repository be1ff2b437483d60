/*
 * Checks PrivilegeManager's two flags. hasAdFree follows purchases passed to
 * MainViewModel.grantPurchasePrivileges. hasMagicPack follows PrivilegeRecord rows in the store
 * and their expiry measured against Clock.now().
 */
package app.sync

import com.android.billingclient.api.Purchase
import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Privileges: a bought ad-free SKU lifts ads at once; a stored pack record counts until it expires. */
@RunWith(RobolectricTestRunner::class)
class PrivilegeManagerTest {
    /**
     * PrivilegeManager is a shared object, so its purchases are cleared after each test to keep a
     * granted ad-free out of other tests.
     */
    @After
    fun forget() = PrivilegeManager.clearPurchases()

    @Test
    fun aBoughtAdFreeLiftsAdsAndAStoredPackCountsUntilItExpires() {
        PrivilegeManager.clearPurchases()
        assertFalse(PrivilegeManager.hasAdFree)
        // The Purchase is built from its JSON with an empty signature. A purchaseState of 0 marks
        // it as purchased in the billing library.
        MainViewModel().grantPurchasePrivileges(listOf(Purchase("""{"productId":"${BillingManager.SKU_AD_FREE}","purchaseState":0}""", "")))
        assertTrue(PrivilegeManager.hasAdFree)

        val box = BoxStoreHolder.boxStore!!.boxFor(PrivilegeRecord::class.java)
        box.removeAll()
        assertFalse(PrivilegeManager.hasMagicPack)
        val pack = PrivilegeRecord().apply { actionCode = StoneAction.action_stone_buy_unlimit_magic_pack.name; expiredTimestamp = Clock.now() + 60_000 }
        box.put(pack)
        assertTrue(PrivilegeManager.hasMagicPack)
        // The same row is rewritten with an expiry one millisecond before now, so the pack no
        // longer counts.
        box.put(pack.apply { expiredTimestamp = Clock.now() - 1 })
        assertFalse(PrivilegeManager.hasMagicPack)
    }
}
