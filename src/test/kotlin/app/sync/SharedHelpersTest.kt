/*
 * Unit checks for small shared helpers: Clock keeps running from a server timestamp, only
 * ApiSuccess yields data, and DateUtils counts days in a named zone and formats durations.
 */
package app.sync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SharedHelpersTest {

    @Test
    fun clockRunsOnFromTheServerTime() {
        // The server time is set an hour ahead, so now() must be at or past it and within 5 s of
        // it. The clock is then set back to device time so later tests see normal time.
        val server = System.currentTimeMillis() + 3_600_000L
        Clock.updateTimestamp(server)
        val now = Clock.now()
        assertTrue("now=$now server=$server", now >= server && now - server < 5_000L)
        Clock.updateTimestamp(System.currentTimeMillis())
    }

    @Test
    fun onlyASuccessGivesData() {
        assertEquals("x", ApiSuccess("x").dataOrNull())
        assertNull(ApiError(20201, "expired").dataOrNull())
        assertNull(ErrorResult<String>(RuntimeException()).unwrap())
    }

    @Test
    fun daysAreCountedInTheGivenZone() {
        // This rounds 1_700_000_000_000 down to midnight UTC and adds 23 h. Two hours later is
        // 01:00 on the next UTC day, so UTC counts 1 day. At GMT-05:00 the two instants are 18:00
        // and 20:00 on the same day, so the count is 0.
        val lateEvening = 1_700_000_000_000L - 1_700_000_000_000L % DateUtils.DAY_IN_MILLIS + 23 * 3_600_000L
        val nextMorning = lateEvening + 2 * 3_600_000L
        assertEquals(1, DateUtils.daysBetween(nextMorning, lateEvening, "UTC"))
        assertEquals(0, DateUtils.daysBetween(nextMorning, lateEvening, "GMT-05:00"))
        // 83_456 ms is 1 min 23.456 s, shown as minutes:seconds.hundredths with the thousandth
        // dropped.
        assertEquals("01:23.45", DateUtils.formatTime(83_456L))
    }
}
