/*
 * Tests achievement records in the AchievementRecord box through the db functions,
 * AchievementViewModel, AchievementManager and the hint and detail dialogs. Each test starts from
 * an empty box and a cleared AchievementManager progress map and store, because these are shared
 * by everything running in the same process. A record holds a user, a code, a level, a completed
 * count, a target and reach, receive and sync times. Saving progress fills one level after another
 * and carries the full count on to the next level's record. Asynchronous results are awaited by
 * polling against a five-second deadline while the main looper runs.
 */
package com.ralrilor.game.pbn.modules.achievement

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.sync.AchievementManager
import app.sync.AchievementType
import app.sync.AchievementViewModel
import app.sync.BoxStoreHolder
import app.sync.UserSession
import com.ralrilor.game.pbn.R
import com.ralrilor.game.pbn.modules.achievement.db.AchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.getAllAchievement
import com.ralrilor.game.pbn.modules.achievement.db.getLatestRecordTime
import com.ralrilor.game.pbn.modules.achievement.db.getLimitedRecords
import com.ralrilor.game.pbn.modules.achievement.db.getRecordsByUser
import com.ralrilor.game.pbn.modules.achievement.db.getUnsyncedRecords
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecord
import com.ralrilor.game.pbn.modules.achievement.db.saveAchievementRecordList
import com.ralrilor.game.pbn.modules.achievement.db.saveRecordList
import com.ralrilor.game.pbn.modules.achievement.dialog.AchievementDetailDialog
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Achievements through AchievementDao and the view model that the achievement screen uses. */
@RunWith(RobolectricTestRunner::class)
class AchievementTest {
    private val coloring = AchievementType.Coloring.value

    /**
     * Builds a coloring record; the three times default to 0, which these tests treat as not
     * reached, not received and not synced.
     */
    private fun record(user: String, level: Int, complete: Int, target: Int, reached: Long = 0L, received: Long = 0L, sync: Long = 0L) =
        AchievementRecord().apply {
            userId = user; code = coloring; this.level = level; completeCount = complete; targetCount = target
            achieveTargetTime = reached; receiveTime = received; syncTime = sync
        }

    /**
     * Calls read every 20 ms, running the main looper in between, until it returns non-null or
     * five seconds pass; the final !! fails the test if nothing arrived.
     */
    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (read() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return read()!!
    }

    @Before
    fun emptyStore() {
        BoxStoreHolder.box<AchievementRecord>()!!.removeAll()
        AchievementManager.clearProgressMap()
        AchievementManager.store.value = emptyMap() // a coloring finished by an earlier test class leaves its counts here
    }

    @Test
    fun daoStoresRecordsAndQueriesThemByUserInOrder() = runBlocking {
        saveRecordList(listOf(record("u1", 0, 1, 1, reached = 10, received = 5, sync = 3),
            record("U1", 1, 5, 5, reached = 20, received = 9, sync = 8), record("u1", 2, 6, 10), record("u2", 0, 1, 1, reached = 1)))
        // Three records match "u1", so the "U1" record counts as the same user. Unsynced records
        // come back as level 1 and then level 0, without level 2, which has no reach time. 8 is
        // the largest sync time among the three.
        assertEquals(3, getRecordsByUser("u1").size)
        assertEquals(listOf(1, 0), getUnsyncedRecords("u1").map { it.level })
        assertEquals(8L, getLatestRecordTime("u1"))
        assertEquals(2, getLimitedRecords(2, "u1").size)
    }

    @Test
    fun progressPastSeveralTargetsFillsEachLevelAndCarriesTheRest() = runBlocking {
        // Six finishes against targets 1 and 5 fill level 0 at 1 and level 1 at 5; level 2 holds
        // all 6 and has no reach time yet.
        val saved = saveAchievementRecord(coloring, 6, "u1")!!
        assertEquals(listOf(1, 5, 6), saved.sortedBy { it.level }.map { it.completeCount })
        assertEquals(listOf(true, true, false), saved.sortedBy { it.level }.map { it.achieveTargetTime > 0 })
    }

    @Test
    fun eachFinishCountsOnTowardsTheNextTarget() = runBlocking {
        val uid = UserSession.uid // new records take the signed-in user
        repeat(3) { saveAchievementRecord(coloring, 1, uid) }
        // Three single finishes give level 0 a count of 1, reached, and level 1 a count of 3.
        assertEquals(listOf(1, 3), getRecordsByUser(uid).sortedBy { it.level }.map { it.completeCount })
    }

    @Test
    fun passingTheLevelBelowTheTopStartsTheTopLevelAtItsOwnTarget() = runBlocking {
        saveRecordList(listOf(record("u1", 1, 5, 5)))
        val top = saveAchievementRecordList(listOf(coloring), "u1").getValue(coloring)
        // With level 1 full at 5 of 5, the top level comes back as level 2 with count 6 and target
        // 10.
        assertEquals(listOf(2, 6, 10), listOf(top.level, top.completeCount, top.targetCount))
    }

    @Test
    fun aLevelWithARecordOfTheNextLevelCountsAsReached() = runBlocking {
        saveRecordList(listOf(record("u1", 0, 0, 1), record("u1", 1, 2, 5)))
        // Level 0 holds only 0 of 1, but a level 1 record exists, so level 0 is reported complete
        // and is given a reach time.
        assertEquals(listOf(true, false, false), getAllAchievement("u1").filter { it.code == coloring }.map { it.isComplete })
        assertTrue(getRecordsByUser("u1").first { it.level == 0 }.achieveTargetTime > 0)
    }

    @Test
    fun levelReachedByProgressIsClaimableAndOvercountedRecordsAreRemoved() {
        val uid = UserSession.uid // new records take the signed-in user
        // A Share record at level 2 with 12 of a 10 target is overcounted; after the view model
        // saves, only coloring records remain for the user.
        BoxStoreHolder.box<AchievementRecord>()!!.put(record(uid, 2, 12, 10).apply { code = AchievementType.Share.value })
        val viewModel = AchievementViewModel()
        viewModel.saveAchievementByType(coloring, uid)
        // Store keys have the form code|level, and the value 0 marks a level that is reached but
        // not yet claimed.
        assertEquals(0, await { AchievementManager.store.value?.get("$coloring|0") })
        viewModel.loadAchievementData(uid)
        val data = await { viewModel.achievementLiveData.value }
        assertEquals(1, data.first)
        assertEquals(1, data.third)
        // The first and third parts of the loaded triple are both 1, and the second row of the
        // list has one achievement and none received.
        assertEquals(listOf(1, 0), data.second[1].let { listOf(it.achievementCount, it.achievementReceivedCount) })
        assertEquals(listOf(coloring, coloring), getRecordsByUser(uid).map { it.code })
    }

    @Test
    fun theHintDialogsReceiveButtonClaimsTheReachedLevel() {
        val uid = UserSession.uid
        runBlocking { saveRecordList(listOf(record(uid, 0, 1, 1, reached = 10))) }
        AchievementManager.store.value = mapOf("$coloring|0" to 0) // reached and not yet claimed
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // show is an extension on FragmentManager declared in AchievementHintDialog's companion,
        // and with brings it into scope.
        with(AchievementHintDialog) { host.supportFragmentManager.show(null, true) }
        val hint = await { host.supportFragmentManager.fragments.filterIsInstance<AchievementHintDialog>().firstOrNull() }
        // The receive button only exists once the dialog's view has been built, so it is awaited
        // too.
        await { hint.dialog?.findViewById<View>(R.id.tv_receive) }.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        // the claimed panel fades out before the level is stored as received
        while (getRecordsByUser(uid).none { it.code == coloring && it.level == 0 && it.receiveTime > 0 } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // idleFor moves the looper clock on by 100 ms each round, which lets the fade-out
            // finish so the receive time is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(getRecordsByUser(uid).any { it.code == coloring && it.level == 0 && it.receiveTime > 0 })
        // Dismissing the hint frees the home dialog queue so later tests can show their own
        // dialogs.
        hint.dismiss() // frees the home dialog queue for later tests
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The system builds a shown detail dialog anew with its activity (a turn of the screen), without crashing. */
    @Test
    fun theDetailDialogIsBuiltAnewWithItsActivity() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        AchievementDetailDialog(R.drawable.img_achievement_none, "Complete pictures 2", "Complete pictures: 5", "Complete pictures: 10", 5, 10)
            .show(host.get().supportFragmentManager, "detail")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // dialog under its tag; this requires that the dialog can be rebuilt without its
        // constructor arguments.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.get().supportFragmentManager.findFragmentByTag("detail") is AchievementDetailDialog)
    }
}
