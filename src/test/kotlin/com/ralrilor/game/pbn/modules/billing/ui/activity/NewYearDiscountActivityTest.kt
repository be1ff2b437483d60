/*
 * Opens NewYearDiscountActivity directly from createIntent with the offer id ny-2027. The tests
 * wait until the offer's three privilege rows arrive from GameServer, then check the title and the
 * 40% discount text. They also check what both purchase paths do when billing never pays.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.ui.activity.NewYearDiscountActivity.Companion.createIntent
import com.ralrilor.game.pbn.modules.user.VipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.GameServer
import com.ralrilor.game.pbn.settle

/** The New Year offer against the game-server stand-in (activities.json "discount") and the billing stand-in, which never pays. */
@RunWith(RobolectricTestRunner::class)
class NewYearDiscountActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            GameServer.startForApp()
        }
    }

    @Test
    fun theOfferShowsItsPrivilegesAndTheDiscountedYearIsNotPaid() {
        val intent = RuntimeEnvironment.getApplication().createIntent("ny-2027")
        val offer = Robolectric.buildActivity(NewYearDiscountActivity::class.java, intent).setup().get()
        // The list fills once the offer arrives, so a count of 3 also signals that the title and
        // discount text are set.
        settle { offer.binding.recyclerView.adapter?.itemCount == 3 }
        assertEquals("New Year offer", offer.binding.titleText.text.toString())
        // The expected text is built from the same string resource with "40%", so only the
        // percentage is checked, not the wording.
        assertEquals(offer.getString(R.string.promotion_off_size, "40%"), offer.binding.tvYearDiscount.text.toString())

        offer.binding.ivNewYearSub.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the yearly plan must leave the user without VIP and the screen open.
        assertFalse(VipManager.isVip)
        assertFalse(offer.isFinishing)
    }

    @Test
    fun aPrivilegesBuyButtonStartsItsPurchase() {
        val intent = RuntimeEnvironment.getApplication().createIntent("ny-2027")
        val offer = Robolectric.buildActivity(NewYearDiscountActivity::class.java, intent).setup().get()
        val list = offer.binding.recyclerView
        settle { list.adapter?.itemCount == 3 }
        // Measuring and laying the list out at 1080 by 4000 makes it bind its rows, so the holder
        // for position 0 exists before its button is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.divider).performClick()
        // the billing stand-in never pays
        settle { ShadowToast.getLatestToast() != null }
        // The toast is read from its own message view, as the purchase screens show their text
        // there.
        assertEquals(offer.getString(R.string.customer_purchase_failed),
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }
}
