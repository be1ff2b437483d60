package app.sync

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.ralrilor.game.pbn.modules.achievement.bean.AchievementBean
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord

/**
 * The afternoon tip cards (achievement, continue, easily): each "count" picks one text variant,
 * read once so title and subtitle agree; texts, pictures and targets are the afternoon
 * notification's (NotificationContent), the targets marked as opened from a card.
 */
object CardNotifyHelper {
    fun achieveCount(): Int = NotificationContent.randomIndex()
    fun achieveTitle(index: Int): String = NotificationContent.getAchieveTitle(index)
    fun achieveSubtitle(index: Int): String = NotificationContent.getAchieveContent(index)
    fun buildAchieveBitmap(context: Context, achievements: List<AchievementBean>): Bitmap? =
        NotificationContent.getAchieveBitmap(context, achievements)
    fun detailIntent(context: Context): Intent =
        NotificationContent.getAchieveIntent(context).putExtra("source", "source_notify_card")

    fun continueCount(): Int = NotificationContent.randomContinueIndex()
    fun continueTitle(index: Int): String = NotificationContent.getContinueTitle(index)
    fun continueSubtitle(index: Int): String = NotificationContent.getContinueContent(index)
    fun continueBitmap(progress: Int): Bitmap = NotificationContent.getProgressBitmap(progress)

    /** Without a record the card opens the gallery. */
    fun continueIntent(context: Context, record: ColorRecord?): Intent =
        (record?.let { NotificationContent.getContinueIntent(context, it) } ?: NotificationContent.getMainIntent(context))
            .putExtra("source", "source_notify_card")

    fun easilyCount(): Int = NotificationContent.randomEasilyIndex()
    fun easilyTitle(index: Int): String = NotificationContent.getEasilyTitle(index)
    fun easilySubtitle(index: Int): String = NotificationContent.getEasilyContent(index)
    fun easilyIntent(context: Context): Intent =
        NotificationContent.getMainIntent(context).putExtra("source", "source_notify_card")
}
