/*
 * Builds an explicit Intent for the given receiver class that carries the notification id under
 * the extra key notifyID.
 */
package com.ralrilor.game.pbn.modules.billing.ui.notify

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.notification.NotifyCleanReceiver

class NotifyCleanIntent(notifyId: Int, val context: Context, receiverClass: Class<NotifyCleanReceiver>) :
    Intent(context, receiverClass) {

    init {
        putExtra("notifyID", notifyId)
    }
}
