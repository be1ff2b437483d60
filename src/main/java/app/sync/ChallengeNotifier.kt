/*
 * Schedules a challenge-end reminder for the signed-in user's active coloring activity while it is
 * still running. It also builds the launch intent and title for such a notification, and the
 * intent opens the splash screen with extras that name the target page and activity.
 */
package app.sync

import android.content.Context
import com.ralrilor.game.pbn.modules.splash.ui.SplashActivity

object ChallengeNotifier {

    fun showReminderIfNeeded(context: Context) {
        if (!UserSession.hasAccessToken()) return
        val uid = UserSession.uid
        val coloringActivity = ColoringActivityDao.findActiveInfo(uid, false)

        // An activity whose end time has already passed never triggers a reminder.
        if (coloringActivity != null && coloringActivity.endTime > Clock.currentTimestamp()) {
            // 发送通知
            val cycle = ChallengeEndReminder(coloringActivity.endTime)
            val notifierId = 9
            cycle.send(context, notifierId, false)
        }
    }

    /**
     * 结束时间提醒 挑战赛结束提醒
     */
    fun buildIntent(
        context: Context, activityId: String, activityName: String,
    ): android.content.Intent {
        val intent = android.content.Intent(context, SplashActivity::class.java)
        intent.putExtra("page", "LocalColoringActivity")
        intent.putExtra("source", "source_notify_card")
        intent.putExtra("notifyScene", "challengeend")
        intent.putExtra("activityId", activityId)
        intent.putExtra("activityName", activityName)
        // Needed when the intent is started from a non-activity context such as a notification.
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    fun buildTitle(activityName: String): String {
        return ResourceStringProvider.getString(
            2131952523,
            activityName
        )
    }
}
