/*
 * Exercises CoinViewModel's finished-picture reward flow against the shared UserSession and the
 * gems box. Before each test, the user's openID and credit are saved and a reward limit of 15
 * stones per drawing is set; after each test, both are restored and the limit is cleared. One test
 * shows the reward dialog, claims it, and checks the credit, the new gems record and the dialog's
 * closing. The other clears openID and checks that rewardCoin calls back without opening either
 * reward dialog.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.sync.BoxStoreHolder
import app.sync.GemLedger
import app.sync.RewardLimitManager
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.fillcolor.dialog.ChooseCoinRewardDialog
import com.ralrilor.game.pbn.modules.fillcolor.dialog.CoinRewardDialog
import com.ralrilor.game.pbn.modules.gem.db.GemEntity
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.user.http.RewardLimitCheck
import com.ralrilor.game.pbn.settle
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The coin reward of a finished picture: claiming grants the stones with their gems record; without login nothing opens. */
@RunWith(RobolectricTestRunner::class)
class CoinViewModelTest {
    /**
     * The dialogs are shown through this activity's supportFragmentManager, which is where the
     * tests look for them.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val picture = ColoringEntity().apply { coloringId = "pbn-coin" }
    /**
     * The values saved here are written back in restoreUser, so the login and credit changes made
     * in the tests do not carry over.
     */
    private var openId = ""
    private var coins = 0

    @Before
    fun saveUser() {
        openId = UserSession.userInfo.openID
        coins = UserSession.credit
        // The limit of 15 matches the amount passed to showCoinRewardDialog below.
        RewardLimitManager.rewardLimitCheck = RewardLimitCheck().apply { stoneAddByDrawing = 15 }
    }

    @After
    fun restoreUser() {
        RewardLimitManager.rewardLimitCheck = null
        UserSession.editUserInfo { it.openID = openId; it.coin = coins }
    }

    @Test
    fun claimingTheRewardAddsTheStonesAndTheGemsRecordThenCloses() {
        // Starting from 40 coins with a 15-stone reward, the expected total is 40 + 15 = 55.
        UserSession.editUserInfo { it.openID = "coin-player"; it.coin = 40 }
        var done = false
        CoinViewModel().showCoinRewardDialog(picture, activity, UserSession.userInfo, 15,
            CoinViewModel.RewardAction.action_stone_add_draw, false) { done = true }
        // Idling the main looper lets the dialog's fragment transaction run before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CoinRewardDialog>().single()
        assertEquals("+15", dialog.requireDialog().findViewById<TextView>(R.id.tv_coin_increase_count).text.toString())
        val total = dialog.requireDialog().findViewById<TextView>(R.id.tv_coin_total)

        dialog.requireDialog().findViewById<View>(R.id.ll_coin_receive).performClick()
        settle { UserSession.credit == 55 }
        assertEquals(55, UserSession.credit)
        // The record is found by the picture's coloringId stored as drawingUid, and it is expected
        // not yet synced.
        val record = GemLedger.listUserRecords(UserSession.uid).first { it.drawingUid == "pbn-coin" }
        assertEquals(CoinViewModel.RewardAction.action_stone_add_draw.name to 15, record.actionCode to record.stoneAdd)
        assertFalse(record.isSync)
        // The record is removed from the shared box so that later tests do not find it.
        BoxStoreHolder.boxStore?.boxFor(GemEntity::class.java)?.remove(record)

        // Three seconds of looper time are advanced before the total label, the callback and the
        // dialog's closing are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("55", total.text.toString())
        assertTrue(done)
        assertFalse(dialog.isShowing())
    }

    @Test
    fun withoutLoginNoDialogOpensAndTheCallerGoesOn() {
        // An empty openID counts as not logged in.
        UserSession.editUserInfo { it.openID = "" }
        var done = false
        CoinViewModel().rewardCoin(picture, activity) { done = true }
        settle { done }
        assertTrue(done)
        // Neither CoinRewardDialog nor ChooseCoinRewardDialog may have been added.
        assertTrue(activity.supportFragmentManager.fragments.none { it is CoinRewardDialog || it is ChooseCoinRewardDialog })
    }
}
