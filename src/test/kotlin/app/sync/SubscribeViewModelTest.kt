/*
 * Walks SubscribeViewModel through following and unfollowing one album id, with records kept in an
 * ObjectBox box that is emptied after each test. subscribeState emits a pair; await reads it and
 * then resets the state to null, so each wait sees only the next emission. A second view model
 * stands for a later visit and must read the stored choice back from the box.
 */
package app.sync

import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecord
import com.ralrilor.game.pbn.modules.discovery.db.SubscribeRecordDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Following an album or artist: the choice is stored for the sync and read back on the next visit. */
@RunWith(RobolectricTestRunner::class)
class SubscribeViewModelTest {

    @After
    fun clearSubscriptions() {
        BoxStoreHolder.boxStore!!.boxFor(SubscribeRecord::class.java).removeAll()
    }

    /**
     * Polls for up to 5 s, idling the main looper so values posted from background work are
     * delivered. The !! throws if nothing arrived.
     */
    private fun SubscribeViewModel.await(): Pair<Boolean, Boolean> {
        val deadline = System.currentTimeMillis() + 5_000
        while (subscribeState.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Resetting to null lets the next await tell a new emission from the one just read.
        return subscribeState.value!!.also { subscribeState.value = null }
    }

    @Test
    fun aSubscriptionIsKeptForTheNextVisitAndCanBeDropped() {
        Utils.getApp()
        val uid = UserSession.uid
        // Also cleared first, so records from other test classes do not change the starting state.
        clearSubscriptions()
        val viewModel = SubscribeViewModel()
        viewModel.loadSubscribeState(uid, "theme-garden")
        assertEquals(true to false, viewModel.await())

        viewModel.changeSubscribe(false, uid, "theme-garden", "album")
        assertEquals(false to true, viewModel.await())
        // The new subscription is stored with isSync false, ready for the next sync to send it.
        assertEquals(false, SubscribeRecordDao.findRecord(uid, "theme-garden")!!.isSync)

        val nextVisit = SubscribeViewModel()
        nextVisit.loadSubscribeState(uid, "theme-garden")
        // A fresh view model reads the stored record and reports a different pair than before any
        // subscription.
        assertEquals(true to true, nextVisit.await())

        nextVisit.changeSubscribe(true, uid, "theme-garden", "album")
        assertEquals(false to false, nextVisit.await())
        // After the change, exactly one record remains for the user: nothing is added and nothing
        // is deleted.
        assertEquals(1, SubscribeRecordDao.getUserRecords(uid).size)
    }
}
