/*
 * Checks the choice offered after a sign-in: whether the guest's piggy bank records join the
 * signed-in account or stay apart. Setup signs in as a fresh uid, stores one guest record and one
 * account record, and registers a listener that collects every SyncEvent posted on EventBus2.
 * choose drives LoginEmptyActivity.onResult, builds the activity it starts, taps a button in the
 * SyncSelectDialog that activity shows, and pumps the main looper until a SyncEvent arrives. Each
 * test then checks the stored merge flag and the records that remain.
 */
package com.ralrilor.game.pbn.modules.user.ui

import android.os.Looper
import app.sync.BoxStoreHolder
import app.sync.EventBus2
import app.sync.SyncEvent
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.db.KeyValueStore
import com.ralrilor.game.pbn.modules.piggybank.db.PiggyBankRecord
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** After a sign-in the user chooses whether the guest's data joins the account (LoginEmptyActivity + SyncSelectDialog). */
@RunWith(RobolectricTestRunner::class)
class SyncSelectDialogTest {
    /**
     * Filled by onSync; choose waits until it holds at least one event.
     */
    private val events = mutableListOf<SyncEvent>()
    private val listener = object {
        @Subscribe
        fun onSync(event: SyncEvent) {
            events.add(event)
        }
    }
    /**
     * Read again on each access, so it uses whatever store BoxStoreHolder holds at that moment;
     * the !! throws if no store is open.
     */
    private val piggyBanks get() = BoxStoreHolder.boxStore!!.boxFor(PiggyBankRecord::class.java)

    /** A user the stand-in has no records of, so no earlier test's uploads come back. */
    private val uid = "u-${System.nanoTime()}"

    /** This test's records: an earlier test's sync may still be writing its own user's. */
    private fun mine() = piggyBanks.all.filter { it.userId == uid || it.userId == UserSession.defaultUid }.map { it.userId to it.stoneCount }

    @Before
    fun signedInWithAGuestPiggyBank() {
        // Makes this test's uid the session's user, with openID and token built from it, so the
        // activity sees a signed-in user.
        UserSession.updateUserInfo { openID = "o-$uid"; accessToken = "t-1"; userId = uid }
        // Empties the box so records from other tests don't change what mine returns.
        piggyBanks.removeAll()
        // The guest record has 5 stones and the account record 3, so a merge should leave a single
        // uid record of 5 + 3 = 8.
        piggyBanks.put(listOf(PiggyBankRecord().apply { userId = UserSession.defaultUid; stoneCount = 5 },
            PiggyBankRecord().apply { userId = uid; stoneCount = 3 }))
        // From here on, onSync receives each SyncEvent posted while the test runs.
        EventBus2.register(listener)
    }

    /**
     * JUnit runs this even when the test fails, so a finished test's listener never stays
     * registered on EventBus2.
     */
    @After
    fun unregister() = EventBus2.unregister(listener)

    /** Taps a button of the dialog that the activity opens and waits for the SyncEvent. */
    private fun choose(buttonId: Int): Boolean {
        // The same values 1, false and 4 are expected back below as the SyncEvent's syncMode,
        // includeCloud and gameCount.
        LoginEmptyActivity.onResult(1, false, 4)
        // The application shadow records the intent that onResult started instead of launching it,
        // so it is read back here and handed to buildActivity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup runs the activity through create, start and resume, so its dialog is in place when
        // get returns.
        val activity = Robolectric.buildActivity(LoginEmptyActivity::class.java, intent).setup().get()
        // If no fragment has this tag, the lookup gives null and the cast throws, failing the
        // test.
        val dialog = activity.supportFragmentManager.findFragmentByTag("SyncSelectDialog") as SyncSelectDialog
        // The button lives in the window of the Dialog that the fragment built, so it is looked up
        // there.
        dialog.dialog!!.findViewById<android.view.View>(buttonId).performClick()
        // The sync may finish on another thread, so this polls for up to 5 seconds, sleeping 10 ms
        // and running queued main-looper work each round.
        val deadline = System.currentTimeMillis() + 5_000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one event is expected; this also fails when the deadline passed with none.
        assertEquals(listOf("1 false 4"), events.map { "${it.syncMode} ${it.includeCloud} ${it.gameCount}" })
        // True when the activity has called finish after the choice; both tests expect it.
        return activity.isFinishing
    }

    @Test
    fun syncNowMergesTheGuestsCoinsIntoTheAccount() {
        assertTrue(choose(R.id.tv_sync_now))
        // The false default makes a missing key fail the check.
        assertTrue(KeyValueStore.getBoolean("select_merge_data", false))
        // Only the account's record is left, holding 3 + 5 = 8.
        assertEquals(listOf(uid to 8), mine())
    }

    @Test
    fun notNowKeepsTheGuestsDataApart() {
        assertTrue(choose(R.id.tv_not_sync))
        // The true default makes a missing key fail the check.
        assertFalse(KeyValueStore.getBoolean("select_merge_data", true))
        // Both records stay as seeded; comparing as sets leaves the box's order out of it.
        assertEquals(setOf(UserSession.defaultUid to 5, uid to 3), mine().toSet())
    }
}
