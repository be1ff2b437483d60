/*
 * Feeds VipManager billing-library Purchase objects built from JSON, then checks its VIP flag,
 * level and expiry, and what verifySubscriptions reports to its callback.
 */
package com.ralrilor.game.pbn.modules.user

import app.sync.ResultCallback
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipManagerTest {

    /**
     * The Purchase constructor parses this JSON and keeps sig as the signature; only productId and
     * purchaseTime vary between calls.
     */
    private fun purchase(productId: String, time: Long) = Purchase(
        """{"orderId":"o1","productId":"$productId","purchaseTime":$time,"purchaseState":0,"purchaseToken":"t1"}""", "sig"
    )

    @Test
    fun monthlyPurchaseGivesVipUntilStoreReportsNoSubscription() {
        val time = 1_700_000_000_000L
        assertTrue(VipManager.applyPurchase(purchase("colortime_1_month", time)))
        assertTrue(VipManager.isVip)
        assertEquals(2, VipManager.getLevel())
        // A monthly product adds 30 days: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms after
        // purchaseTime.
        assertEquals(time + 30L * 24 * 60 * 60 * 1000, VipManager.expireTime)

        // The store lists no purchases any more: VIP ends and the listener hears "not subscribed".
        var reported: Triple<String, Boolean, Long>? = null
        // An empty purchase list means no subscriptions. notifyResult is captured so that what was
        // reported can be checked.
        VipManager.verifySubscriptions(emptyList(), object : ResultCallback {
            override fun notifyResult(result: String, success: Boolean, live: Long) {
                reported = Triple(result, success, live)
            }
        })
        assertEquals(Triple("", false, 0L), reported)
        assertFalse(VipManager.isVip)
    }

    @Test
    fun nonSubscriptionProductIsNotVip() {
        // applyPurchase returns false for a product that is not a subscription, and isVip stays
        // false.
        assertFalse(VipManager.applyPurchase(purchase("color_props_pack", 1L)))
        assertFalse(VipManager.isVip)
    }
}
