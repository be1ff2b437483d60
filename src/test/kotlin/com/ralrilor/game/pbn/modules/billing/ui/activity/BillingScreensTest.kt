package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.GemShopFragment
import app.sync.PrivilegeDialog
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.ui.activity.DiscountYearActivity.Companion.start
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity.Companion.start
import com.ralrilor.game.pbn.modules.user.VipManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The purchase screens against the billing stand-in, which never pays. */
@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {

    /** ToastUtils shows its text in a view of its own, so the text is read from that view. */
    private fun latestToastText(): String? =
        (ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message))?.text?.toString()

    private fun host() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun yearSubscriptionIsRefusedAndTheUserStaysWithoutVip() {
        val host = host()
        host.start("SubsActivity", 60_000L)
        val activity = Robolectric.buildActivity(DiscountYearActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        activity.binding.imageView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.billingUnavailable), latestToastText())
        assertFalse(VipManager.isVip)
        assertEquals(0, VipManager.getLevel())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun buyingGemsInTheMallAddsNothing() {
        val host = host()
        host.start()
        val activity = Robolectric.buildActivity(GemMallActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shop = activity.supportFragmentManager.fragments.filterIsInstance<GemShopFragment>().firstOrNull()
        assertNotNull(shop)
        val before = UserSession.credit

        shop!!.binding.gemPriceText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchase_fail_toast), latestToastText())
        assertEquals(before, UserSession.credit)
    }

    @Test
    fun thePrivilegeDialogsBuyButtonConfirmsTheExchange() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var code = -1
        val dialog = PrivilegeDialog().apply { setResultListener { resultCode, _ -> code = resultCode } }
        dialog.show(host.supportFragmentManager, "privilegeDialog")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.dialog!!.findViewById<View>(R.id.divider_view_3).performClick()
        assertEquals(1, code)
    }
}
