/*
 * Checks the two notifications for a colouring challenge stored in the box: the reminder alarm set
 * for a running challenge's end, and the card posted for one that has ended. Setup signs in as u5,
 * grants POST_NOTIFICATIONS and empties the ColoringActivityInfo box, and challenge then stores
 * one challenge c1 for u5 with the given end time. The first test reads the next alarm from the
 * AlarmManager shadow; the second polls the NotificationManager shadow until the card appears.
 */
package com.ralrilor.game.pbn.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import app.sync.BoxStoreHolder
import app.sync.ChallengeNotifier
import app.sync.UserSession
import com.ralrilor.game.pbn.modules.activity.ui.ColoringActivityInfo
import com.ralrilor.game.pbn.notification.activity.ActivityCardNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The colouring-challenge notifications: the reminder alarm at the end, and the card once it has ended. */
@RunWith(RobolectricTestRunner::class)
class ChallengeNotificationTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signedInWithNotificationsAllowed() {
        // The same userId that the records written by challenge carry.
        UserSession.updateUserInfo { openID = "o-5"; userId = "u5" }
        // Granted through the application shadow, so a permission check before posting passes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Empties the box so that only the challenge each test stores is present.
        BoxStoreHolder.boxStore!!.boxFor(ColoringActivityInfo::class.java).removeAll()
    }

    /**
     * Runs after every test, even a failed one.
     */
    @After
    fun signOut() = UserSession.clearUserInfo()

    /**
     * put inserts a new record, and with the box emptied in setup each test holds exactly one
     * challenge.
     */
    private fun challenge(endTime: Long) = BoxStoreHolder.boxStore!!.boxFor(ColoringActivityInfo::class.java)
        .put(ColoringActivityInfo().apply { userId = "u5"; activityId = "c1"; activityName = "Spring"; this.endTime = endTime })

    @Test
    fun aRunningChallengeSetsItsReminderForItsEndWhenTheCardCanShow() {
        // In its last hour: a reminder set in the past would fire at once and re-arm itself until the end.
        val end = System.currentTimeMillis() + 1_800_000L
        challenge(end)
        // Reads the stored challenge, which has not yet ended, and schedules its reminder.
        ChallengeNotifier.showReminderIfNeeded(app)
        // The !! fails the test if no alarm was scheduled.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm fires exactly at the challenge's end, 1,800,000 ms (30 minutes) from now.
        assertEquals(end, alarm.triggerAtTime)
        // The PendingIntent's shadow keeps the Intent it wraps, so its extra and its target can be
        // checked.
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals("com.ralrilor.game.pbn.notification.coloring_activity", broadcast.getStringExtra("notify_type"))
        assertEquals("com.ralrilor.game.pbn.notification.NotifyReceiver", broadcast.component!!.className)
    }

    @Test
    fun anEndedUnclaimedChallengePostsItsCard() {
        // Ended one second ago, so its card is due.
        challenge(System.currentTimeMillis() - 1_000L)
        // The card may be posted from another thread, so the loop below waits up to 10 seconds,
        // sleeping 20 ms and draining the main looper each round.
        ActivityCardNotification().checkAndNotify()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Looks up the posted card by its id; the !! fails the test when nothing was posted under
        // that id.
        val posted = manager.getNotification(1016)!!
        assertEquals("ColorTime_Activity_Notify", posted.channelId)
        // The card's tap intent asks for the LocalColoringActivity page.
        assertEquals("LocalColoringActivity", shadowOf(posted.contentIntent).savedIntent.getStringExtra("page"))
    }
}
