/*
 * Cancels a shown notification when a broadcast carries its ID in the "notifyID" extra.
 */
package com.ralrilor.game.pbn.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.sync.Logger

class NotifyCleanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.tag("notification").log("NotifyCleanReceiver onReceive===================")
        // A missing intent or extra becomes -1, and only positive IDs are cancelled.
        val notifyID = intent?.getIntExtra("notifyID", -1) ?: -1
        if (notifyID > 0) {
            // Throws if the context is null.
            NotificationManagerCompat.from(context!!).cancel(notifyID)
        }
    }
}
