package app.sync

import android.content.Context
import android.content.Intent

/** Texts and target of the welfare tip card: the welfare texts of the afternoon card, opening the gift picture. */
object WelfareCardHelper {
    fun randomIndex(): Int = NotificationContent.randomWelfareIndex()

    fun title(index: Int): String = NotificationContent.getWelfareTitle(index)

    fun description(index: Int): String = NotificationContent.getWelfareContent(index)

    fun buildDetailIntent(context: Context, coloringId: String): Intent =
        NotificationContent.getColoringIntent(context, coloringId).putExtra("source", "source_notify_card")
}
