package app.sync

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.time.Duration

/** The shared countdown: each listener gets the time left every second, then the end once. */
@RunWith(RobolectricTestRunner::class)
class CountDownManagerTest {

    @Test
    fun ticksUntilTheEndTimeThenFinishesOnce() {
        val ticks = mutableListOf<String>()
        var finished = 0
        val listener = object : CountDownManager.CountDownListener {
            override fun onTick(time: Long) {
                ticks += CountDownManager.getInstance().formatTime(time)
            }

            override fun onFinish() {
                finished++
            }
        }
        val ref = WeakReference<CountDownManager.CountDownListener>(listener)
        CountDownManager.getInstance().setEndTime(System.currentTimeMillis() + 1_500).addListener(ref)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("00:00:02", ticks.last())
        Thread.sleep(1_600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, finished)
        CountDownManager.getInstance().removeListener(ref)
    }
}
