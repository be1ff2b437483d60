/*
 * Checks each merge task that runs at sign-in. Each test seeds an ObjectBox box with guest rows
 * (UserSession.defaultUid) and rows for u1, runs the task with execute("u1"), and reads the whole
 * box back. stored clears the box before putting the rows, so each test starts from exactly the
 * rows it lists. after returns every row of the requested type, including rows of other users.
 * Each test fixes which row wins when the guest and u1 clash on the same key.
 */
package app.sync

import com.ralrilor.game.pbn.modules.billing.db.PrivilegeRecord
import com.ralrilor.game.pbn.modules.events.db.EventDrawingRecord
import com.ralrilor.game.pbn.modules.events.db.EventRecord
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.journey.db.StageRecord
import com.ralrilor.game.pbn.modules.puzzle.entity.PuzzleRecordEntity
import com.ralrilor.game.pbn.modules.user.db.CollectionRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The merge jobs run at sign-in: the guest's records and the user's end up as one set under the user. */
@RunWith(RobolectricTestRunner::class)
class SyncTasksTest {

    private val guest = UserSession.defaultUid

    /**
     * reified T picks the box by row type; removeAll first makes the seed exact.
     */
    private inline fun <reified T> stored(vararg rows: T): List<T> {
        val box = BoxStoreHolder.boxStore!!.boxFor(T::class.java)
        box.removeAll()
        box.put(rows.toList())
        return rows.toList()
    }

    /**
     * runBlocking waits for the suspending execute to finish, so the box read afterwards shows the
     * merged result.
     */
    private inline fun <reified T> after(task: CoroutineTask): List<T> {
        runBlocking { task.execute("u1") }
        return BoxStoreHolder.boxStore!!.boxFor(T::class.java).all
    }

    private fun stage(user: String, stars: Int, time: Long) = StageRecord().apply { setUserId(user); setSceneIndex(1); setStage(2); setStars(stars); setCompleteTime(time) }

    @Test
    fun stageRecordsKeepTheBetterRunOfEachStage() {
        // The guest's run on stage 1-2 (3 stars, time 100) replaces u1's (2 stars, time 50). u2's
        // row is filtered out of the check.
        stored(stage(guest, 3, 100), stage("u1", 2, 50), stage("u2", 3, 10))
        val kept = after<StageRecord>(StageRecordMerger()).filter { it.getUserId() == "u1" }
        assertEquals(listOf(3 to 100L), kept.map { it.getStars() to it.getCompleteTime() })
    }

    @Test
    fun puzzleRecordsKeepTheLatestFinish() {
        fun rec(user: String, t: Long) = PuzzleRecordEntity().apply { userId = user; activityId = "a"; coloringId = "c"; finishedTime = t }
        // The guest's finishes at 9 and 7 and u1's at 5 collapse into one u1 row with the latest
        // time, 9.
        stored(rec(guest, 9), rec("u1", 5), rec(guest, 7))
        assertEquals(listOf("u1" to 9L), after<PuzzleRecordEntity>(RecordMergeTask()).map { it.userId to it.finishedTime })
    }

    @Test
    fun collectionsKeepTheLatestUpdatePerKey() {
        fun rec(user: String, uid: String, t: Long) = CollectionRecord().apply { userId = user; actionCode = "like"; actionUid = uid; updateTime = t }
        // The key joins actionCode and actionUid, as in like_p1. For p1 the guest's update at 4
        // beats u1's at 1, and p2 moves over to u1.
        stored(rec("u1", "p1", 1), rec(guest, "p1", 4), rec(guest, "p2", 2))
        val kept = after<CollectionRecord>(CollectionDedupTask())
        assertEquals(setOf("u1 like_p1 4", "u1 like_p2 2"), kept.map { "${it.userId} ${it.key} ${it.updateTime}" }.toSet())
    }

    @Test
    fun colorRecordsKeepTheNewestOfEachPicture() {
        fun rec(user: String, created: Long, updated: Long) = ColorRecord().apply { userId = user; coloringId = "pic"; createTime = created; updateTime = updated }
        // The result keeps updateTime 30 even though one u1 row has 99. That row has the oldest
        // createTime, 5, and of the two rows created at 10 the guest's later update wins.
        stored(rec(guest, 10, 30), rec("u1", 10, 20), rec("u1", 5, 99))
        assertEquals(listOf("u1" to 30L), after<ColorRecord>(ColorRecordSyncer()).map { it.userId to it.updateTime })
    }

    @Test
    fun privilegesKeepTheLaterExpiryUnlessTheUsersOneIsSynced() {
        fun rec(user: String, code: String, expires: Long, synced: Boolean) =
            PrivilegeRecord().apply { userUid = user; actionCode = code; expiredTimestamp = expires; isSync = synced }
        // For no_ad the guest's expiry of 100 beats u1's unsynced 50, leaving one row. For magic,
        // u1's row is already synced, so it stays at 50, and the guest's 100 is kept beside it
        // under u1: three rows in all.
        stored(rec(guest, "no_ad", 100, false), rec("u1", "no_ad", 50, false), rec(guest, "magic", 100, false), rec("u1", "magic", 50, true))
        val kept = after<PrivilegeRecord>(PrivilegeSyncTask()).map { "${it.userUid} ${it.actionCode} ${it.expiredTimestamp}" }
        assertEquals(setOf("u1 no_ad 100", "u1 magic 100", "u1 magic 50"), kept.toSet())
    }

    @Test
    fun eventRecordsKeepTheNewestAndDrawingsTheEarliest() {
        stored(EventRecord().apply { userId = guest; eventId = "e"; eventRecordTimestamp = 8 }, EventRecord().apply { userId = "u1"; eventId = "e"; eventRecordTimestamp = 3 })
        fun drawing(user: String, received: Long) = EventDrawingRecord().apply { userId = user; eventId = "e"; drawingUid = "d"; eventReceiveTime = received }
        stored(drawing("u1", 6), drawing(guest, 2))
        // The event record keeps the newer timestamp, the guest's 8, now under u1.
        assertEquals(listOf("u1" to 8L), after<EventRecord>(EventSyncTask()).map { it.userId to it.eventRecordTimestamp })
        // The drawing keeps the earlier receive time, the guest's 2, now under u1.
        assertEquals(listOf("u1" to 2L), BoxStoreHolder.boxStore!!.boxFor(EventDrawingRecord::class.java).all.map { it.userId to it.eventReceiveTime })
    }
}
