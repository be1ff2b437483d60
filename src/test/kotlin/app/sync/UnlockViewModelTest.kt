/*
 * Drives UnlockViewModel.unlockWithClickGuard on a bare FragmentActivity for locked pictures. A
 * gem-priced picture is refused with NotEnoughGemsActivity on a short balance and otherwise paid
 * through UnlockByCoinDialog. An ad-unlocked picture shows UnlockDrawingDialog unless VipManager
 * holds a current subscription. Balances are set through UserSession.editUserInfo's coin field and
 * read back as credit.
 */
package app.sync

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.ui.FillColorActivity
import com.ralrilor.game.pbn.modules.fillcolor.dialog.UnlockByCoinDialog
import com.ralrilor.game.pbn.modules.fillcolor.ui.NotEnoughGemsActivity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.VipManager
import com.ralrilor.game.pbn.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a locked picture: gems (refused on a short balance, else the price is paid) or, for ads, the offer; a VIP skips ads. */
@RunWith(RobolectricTestRunner::class)
class UnlockViewModelTest {
    @Test
    fun aGemPictureCostsItsPriceAndIsRefusedOnAShortBalance() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = UnlockViewModel()
        val uid = UserSession.uid
        val picture = ColoringEntity().apply { coloringId = "pbn-boat"; price = 30; unlockModeList = arrayOf("coin") }

        // 10 gems against a price of 30: the call opens NotEnoughGemsActivity at once and the
        // balance stays at 10.
        UserSession.editUserInfo { it.coin = 10 }
        viewModel.unlockWithClickGuard(activity, picture, false, {}, uid)
        assertEquals(NotEnoughGemsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(10, UserSession.credit)

        UserSession.editUserInfo { it.coin = 100 }
        // lastClickTime is reset to 0 before a repeated call on the same view model, so the click
        // guard lets the call through.
        viewModel.lastClickTime = 0L
        viewModel.unlockWithClickGuard(activity, picture, false, {}, uid)
        // The pay dialog is added through a fragment transaction, so the looper is idled before
        // looking for it.
        shadowOf(Looper.getMainLooper()).idle()
        val payDialog = activity.supportFragmentManager.fragments.filterIsInstance<UnlockByCoinDialog>().single()
        // Tapping ll_exchange confirms payment. The deduction arrives asynchronously, so the loop
        // polls for up to 5 s.
        payDialog.requireDialog().findViewById<View>(R.id.ll_exchange).performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (UserSession.credit != 70 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 100 minus the price of 30 leaves 70.
        assertEquals(70, UserSession.credit)
        // canUnlock turns false once the picture has been paid for.
        assertFalse(UnLockHelper.canUnlock(picture, uid))
    }

    @Test
    fun anAdPictureIsOfferedToOthersAndOpensAtOnceForAVip() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewModel = UnlockViewModel()
        val picture = ColoringEntity().apply { coloringId = "pbn-ad"; unlockModeList = arrayOf("incentive") }
        viewModel.unlockWithClickGuard(activity, picture, false, {}, UserSession.uid)
        shadowOf(Looper.getMainLooper()).idle()
        // No activity is started for a user without VIP; the offer dialog is shown instead and
        // dismissed before the VIP case.
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.supportFragmentManager.fragments.filterIsInstance<UnlockDrawingDialog>().single().dismiss()

        // A purchase with purchaseState 0, made now, is applied; the picture must then open
        // directly in FillColorActivity.
        VipManager.applyPurchase(Purchase("""{"productId":"colortime_1_month","purchaseTime":${System.currentTimeMillis()},"purchaseState":0}""", ""))
        try {
            viewModel.lastClickTime = 0L
            viewModel.unlockWithClickGuard(activity, picture, false, {}, UserSession.uid)
            assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        } finally {
            // reset() runs in finally so the VIP state does not carry into other tests.
            VipManager.reset()
        }
    }

    /** With no ad to show, the offer's gem button, tapped, takes the gems the offer names and opens the picture. */
    @Test
    fun theAdOffersGemButtonPaysForThePicture() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picture = ColoringEntity().apply { coloringId = "pbn-ad-gems"; unlockModeList = arrayOf("incentive") }
        UserSession.editUserInfo { it.coin = 100 }
        UnlockViewModel().unlockWithClickGuard(activity, picture, false, {}, UserSession.uid)
        shadowOf(Looper.getMainLooper()).idle()
        // separatorStart is the view this test taps as the offer's gem button.
        val pay = activity.supportFragmentManager.fragments.filterIsInstance<UnlockDrawingDialog>().single()
            .requireDialog().findViewById<View>(R.id.separatorStart)
        val time = SystemClock.uptimeMillis()
        // A down then an up at (1,1), 50 ms apart, is delivered through dispatchTouchEvent as a
        // tap.
        pay.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        pay.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The expected balance comes from RemoteConfigManager.rewardUnlockGems rather than a fixed
        // number, so it follows whatever gem cost the config holds.
        val paid = 100 - RemoteConfigManager.rewardUnlockGems.toInt()
        // The wait covers both the deduction and the launch. peekNextStartedActivity leaves the
        // intent in place for the assertion below to take.
        settle { UserSession.credit == paid && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(paid, UserSession.credit)
        assertEquals(FillColorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
