/*
 * Checks that a subscription purchase applied locally through VipManager is revoked once
 * VerifySubsModel asks the server to verify it. The test applies the purchase, starts
 * verification, then sleeps and drains the Robolectric main looper until the model's LiveData
 * holds a result or ten seconds pass. It expects the result false to 0L and VIP status off.
 */
package com.ralrilor.game.pbn.modules.billing.viewmodel

import android.os.Looper
import com.android.billingclient.api.Purchase
import com.ralrilor.game.pbn.modules.user.VipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.GameServer

/** The billing stand-in never confirms a purchase: a subscription the device claims is cleared by the server's check. */
@RunWith(RobolectricTestRunner::class)
class VerifySubsModelTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun aSubscriptionTheServerDoesNotConfirmIsCleared() {
        val purchase = Purchase("""{"orderId":"o1","productId":"colortime_1_month","purchaseTime":1,"purchaseState":0,"purchaseToken":"t1"}""", "sig")
        // applyPurchase must report true so that VIP is on before verification starts; otherwise
        // the final isVip check would pass without showing anything.
        assertTrue(VipManager.applyPurchase(purchase))
        val model = VerifySubsModel()
        model.verifySubsData("colortime_1_month", "t1", true)
        val deadline = System.currentTimeMillis() + 10_000
        while (model.verifySubsData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false to 0L, model.verifySubsData.value)
        assertFalse(VipManager.isVip)
    }
}
