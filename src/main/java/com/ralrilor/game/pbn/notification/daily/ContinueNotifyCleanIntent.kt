/*
 * Builds an intent for NotifyCleanReceiver that carries a notification id under the "notifyID"
 * extra.
 */
package com.ralrilor.game.pbn.notification.daily

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver

class ContinueNotifyCleanIntent constructor(notifyId: Int, context: Context, cls: Class<NotifyCleanReceiver>) : Intent(context, cls) {

    init {

        putExtra("notifyID", notifyId)
    }
}
