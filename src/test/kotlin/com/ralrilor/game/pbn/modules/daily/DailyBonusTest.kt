package com.ralrilor.game.pbn.modules.daily

import android.os.Looper
import app.sync.BonusUpdateBus
import app.sync.DailyViewModel
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.daily.db.ClockInDao
import com.ralrilor.game.pbn.modules.daily.db.ClockInRecord
import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The daily bonus state that DailyViewModel hands to the check-in dialogs, from the user's clock-in records. */
@RunWith(RobolectricTestRunner::class)
class DailyBonusTest {

    @After
    fun signOut() = UserSession.clearUserInfo()

    private fun load(viewModel: DailyViewModel): DailyBonusData {
        var got: DailyBonusData? = null
        BonusUpdateBus.register(this, object : BonusUpdateBus.Listener {
            override fun onBonusUpdated(bonusData: DailyBonusData) { got = bonusData }
        })
        viewModel.loadDailyBonusData(true)
        val deadline = System.currentTimeMillis() + 5_000
        while (got == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        BonusUpdateBus.unregister(this)
        return got!!
    }

    private fun claimed(user: String, daysAgo: Int, days: Int) = ClockInDao.saveRecords(listOf(ClockInRecord().apply {
        userId = user
        clockInTimestamp = System.currentTimeMillis() - daysAgo * 86_400_000L
        clockInTimezone = TimeZone.getDefault().id
        daysClockIn = days
    }))

    @Test
    fun todaysClaimIsOfferedOnceThenTheStreakGoesOnTheNextDay() {
        UserSession.updateUserInfo { userId = "u-bonus-1" }
        val viewModel = DailyViewModel()
        val fresh = load(viewModel)
        assertEquals(listOf(0, 1, 8), listOf(fresh.daysClockIn, fresh.dayForClockIn, fresh.signInRewardInfoList.size))
        // not claimed and the bonus dialog not shown today: the red dot shows
        assertEquals(Pair(true, false), viewModel.pairLiveData.value)
        // the claim writes today's record: the day is done and not offered again
        ClockInDao.addRecord(UserSession.uid, 1)
        val done = load(viewModel)
        assertEquals(listOf(1, 1), listOf(done.daysClockIn, done.dayForClockIn))
        assertEquals(Pair(false, true), viewModel.pairLiveData.value)

        // claimed yesterday as day 3: today is day 4; two days missed: back to day 1
        UserSession.updateUserInfo { userId = "u-bonus-2" }
        claimed("u-bonus-2", 1, 3)
        assertEquals(listOf(3, 4), load(viewModel).let { listOf(it.daysClockIn, it.dayForClockIn) })
        UserSession.updateUserInfo { userId = "u-bonus-3" }
        claimed("u-bonus-3", 3, 5)
        assertEquals(listOf(0, 1), load(viewModel).let { listOf(it.daysClockIn, it.dayForClockIn) })
    }
}
