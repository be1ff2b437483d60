/*
 * Drives the purchase screens under Robolectric with a billing layer that never completes a
 * purchase. Each purchase test opens its screen from a plain host activity's started intent,
 * clicks a buy control, and idles the main looper. It then checks the toast text and that VIP
 * state or credit did not change. One test instead seeds twenty gem records to check the records
 * list's empty-page view. Another checks that the privilege dialog's buy button reports result
 * code 1 to its listener.
 */
package com.ralrilor.game.pbn.modules.billing.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.sync.BoxStoreHolder
import app.sync.GemShopFragment
import app.sync.GemsViewModel
import app.sync.PrivilegeDialog
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.billing.ui.activity.DiscountYearActivity.Companion.start
import com.ralrilor.game.pbn.modules.billing.ui.activity.GemMallActivity.Companion.start
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.gem.db.StoneAction
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.settle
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

    /**
     * A bare Activity is enough to call the start extensions; their intents are read back with
     * nextStartedActivity.
     */
    private fun host() = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    @Test
    fun yearSubscriptionIsRefusedAndTheUserStaysWithoutVip() {
        val host = host()
        host.start("SubsActivity", 60_000L)
        val activity = Robolectric.buildActivity(DiscountYearActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        activity.binding.imageView.performClick()
        // The refusal toast is posted to the main looper, so the looper is idled before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the text is compared, read through latestToastText from the toast's own message
        // view.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.billingUnavailable), latestToastText())
        assertFalse(VipManager.isVip)
        assertEquals(0, VipManager.getLevel())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun buyingGemsInTheMallAddsNothing() {
        val host = host()
        host.start()
        // visible() makes the activity visible, and the idle that follows lets fragment
        // transactions run before the shop fragment is looked up.
        val activity = Robolectric.buildActivity(GemMallActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shop = activity.supportFragmentManager.fragments.filterIsInstance<GemShopFragment>().firstOrNull()
        assertNotNull(shop)
        // Credit is read just before the click, so any change comes from the purchase attempt
        // alone.
        val before = UserSession.credit

        shop!!.binding.gemPriceText.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchase_fail_toast), latestToastText())
        assertEquals(before, UserSession.credit)
    }

    /** Gem records filling exactly one page: the empty page that the list's load-more then gets leaves them shown, with no empty-page view over them. */
    @Test
    fun anEmptyLastPageOfGemRecordsKeepsTheRecordsShown() {
        val box = BoxStoreHolder.box<GemEntity>()!!
        // Earlier records of this user are removed first, so exactly twenty exist; with twenty
        // filling one page, the next load returns an empty page.
        box.remove(box.all.filter { it.userId == UserSession.uid })
        // receiveTimestamp 1 to 20 gives each record a distinct time.
        box.put((1..20).map { GemEntity().apply { userId = UserSession.uid; actionCode = StoneAction.action_stone_drawing.name; stoneAdd = 5; receiveTimestamp = it.toLong() } })
        val activity = Robolectric.buildActivity(GemsDetailActivity::class.java).setup().get()
        val records = ViewModelProvider(activity)[GemsViewModel::class.java]
        settle { records.gemPage().value != null }
        records.loadMoreGems(true)
        // Waits until the load-more result is the empty page, the case that must not show the
        // empty-page view.
        settle { records.gemPage().value?.list?.isEmpty() == true }
        // INVISIBLE is the value the screen leaves on the empty-page view when records are already
        // shown.
        assertEquals(View.INVISIBLE, activity.binding.llEmptyPage.visibility)
    }

    @Test
    fun thePrivilegeDialogsBuyButtonConfirmsTheExchange() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // -1 marks that the listener was never called; the click must set it to 1.
        var code = -1
        val dialog = PrivilegeDialog().apply { setResultListener { resultCode, _ -> code = resultCode } }
        dialog.show(host.supportFragmentManager, "privilegeDialog")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.dialog!!.findViewById<View>(R.id.divider_view_3).performClick()
        assertEquals(1, code)
    }
}
