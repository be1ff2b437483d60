/*
 * Checks that the mine tab's in-progress and finished lists are built from the ColorRecord rows in
 * the box store. The test wipes both boxes, seeds three pictures and five records, and asks each
 * view model to load for user u1. It then polls both LiveData values through await until each has
 * published a list.
 */
package app.sync

import android.os.Looper
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine tab's two lists, through the view models its Process and Finished pages observe. */
@RunWith(RobolectricTestRunner::class)
class MineTabViewModelsTest {

    /**
     * Polls read every 20 ms for up to 5 seconds, idling the main looper each time so that posted
     * LiveData updates are delivered. A read that is still null at the deadline fails at the !!
     * with a NullPointerException rather than an assertion message.
     */
    private fun <T> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 5_000
        while (read() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return read()!!
    }

    @Test
    fun picturesInProgressAndFinishedOnesAreListedFromTheStore() {
        listOf(ColorRecord::class.java, ColoringEntity::class.java).forEach { BoxStoreHolder.boxStore!!.boxFor(it).removeAll() }
        BoxStoreHolder.box<ColoringEntity>()!!.put(listOf("half", "done", "older").map { ColoringEntity().apply { coloringId = it } })
        fun record(id: String, filled: Int, time: Long, user: String = "u1") = ColorRecord().apply {
            userId = user; coloringId = id; areaCount = 4; recordList = (1..filled).toList(); updateTime = time
        }
        // For u1, half has 2 of its 4 areas filled, so it is the only picture in progress. Done
        // and older have 4 of 4 filled and are listed newest update first, so done (20) comes
        // before older (5). The expected lists show that neither the u2 row nor the later done row
        // with 0 filled (an empty 1..0 range) puts a picture in progress.
        BoxStoreHolder.box<ColorRecord>()!!.put(listOf(record("half", 2, 10), record("done", 4, 20), record("older", 4, 5),
            record("half", 4, 30, user = "u2"), record("done", 0, 40)))
        val progress = ColoringProgressViewModel().also { it.loadProcessData("u1") }
        val finished = MineFinishedViewModel().also { it.getFinishData("u1") }
        assertEquals(listOf("half"), await { progress.liveData.value }.map { it.coloringId })
        assertEquals(listOf("done", "older"), await { finished.getFinishedLiveData().value }.map { it.coloringId })
    }
}
