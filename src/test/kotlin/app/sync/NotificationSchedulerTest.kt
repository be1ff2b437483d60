/*
 * Checks the daily notification chain through shadows of the system services.
 * NotificationScheduler should set one alarm per slot aimed at NotifyReceiver and start
 * WorkService. The tests also check the content intents of the posted cards and that the cards are
 * cleared when an activity opens. The last test covers the fill-heart slot, which the receiver
 * posts off the main thread and counts.
 */
package app.sync

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.ralrilor.game.pbn.notification.NotifyReceiver
import com.ralrilor.game.pbn.notification.morning.MorningCardNotification
import com.ralrilor.game.pbn.notification.noon.NoonCardNotification
import com.ralrilor.game.pbn.service.WorkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun eachDailySlotSetsAnAlarmThatWakesNotifyReceiverWithItsType() {
        // lastAlarmTime is shared scheduler state. It is set to 0 before scheduling so the result
        // does not depend on tests that ran earlier in the same process.
        NotificationScheduler.lastAlarmTime.set(0)
        NotificationScheduler.scheduleAlarms(app)
        // Each alarm's PendingIntent is unwrapped to the Intent it was built from. Only the
        // intents addressed to NotifyReceiver are kept, so other alarms the app sets do not count.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == "com.ralrilor.game.pbn.notification.NotifyReceiver" }
        // Comparing sets ignores order and repeats. It only requires that all four slot types
        // appear and that no other type does.
        assertEquals(
            listOf("morning", "noon", "afternoon", "night").map { "com.ralrilor.game.pbn.notification.$it" }.toSet(),
            alarms.map { it.getStringExtra("notify_type") }.toSet()
        )
    }

    @Test
    fun theKeepAliveStepStartsTheWorkService() {
        NotificationScheduler.startKeepAliveService()
        assertEquals(WorkService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun postedCardsOpenTheLauncherWithTheirPage() {
        // The permission is granted first so the cards are posted and can be read back from the
        // shadow manager by their ids.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        MorningCardNotification().showNotification()
        // The card's content intent is unwrapped to see what a tap on the morning card starts and
        // which page it carries.
        val morning = shadowOf(manager.getNotification(1010).contentIntent).savedIntent
        assertEquals("com.ralrilor.game.pbn.modules.splash.ui.SplashActivity", morning.component!!.className)
        assertEquals("LabelCode", morning.getStringExtra("page"))

        // showCheckInNotification is called with 2. Only the page and params that its tap carries
        // are compared.
        NoonCardNotification().showCheckInNotification(2)
        val noon = shadowOf(manager.getNotification(1011).contentIntent).savedIntent
        assertEquals("LocalMainTab" to "check_in", noon.getStringExtra("page") to noon.getStringExtra("params"))
    }

    @Test
    fun openingTheAppClearsTheCards() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        MorningCardNotification().showNotification()
        assertNotNull(manager.getNotification(1010))
        // Setting up any activity is expected to cancel the posted card, leaving nothing under its
        // id.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertEquals(null, manager.getNotification(1010))
    }

    @Test
    fun aFillHeartAlarmUnderTheDailyLimitPostsTheCardAndCountsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The receiver is called directly with the fillheart type rather than through an alarm.
        NotifyReceiver().onReceive(app, Intent().putExtra("notify_type", "com.ralrilor.game.pbn.notification.fillheart"))
        // The receiver hands the slot to an IO thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds, idling the main looper each time, until the card
        // is posted.
        while (manager.getNotification(1014) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val open = shadowOf(manager.getNotification(1014).contentIntent).savedIntent
        assertEquals("LocalMainTab" to "events", open.getStringExtra("page") to open.getStringExtra("params"))
        // A count of 1 shows that this single post was counted once toward the daily limit.
        assertEquals(1, FillHeartCounter.getCount())
    }
}
