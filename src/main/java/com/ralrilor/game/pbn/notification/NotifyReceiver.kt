/*
 * Receives the broadcast for a scheduled notification and passes the intent to
 * NotificationScheduler on an IO thread, so onReceive returns without doing that work itself.
 */
package com.ralrilor.game.pbn.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.sync.NotificationScheduler
import com.blankj.utilcode.util.ThreadUtils

class NotifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.w("LocalNotifyManager", "收到要展示的通知的消息了========")
        // onReceive does not wait for this task to finish. The task always returns true, and
        // onSuccess ignores the result.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                NotificationScheduler.handleNotificationIntent(intent)
                return true
            }

            override fun onSuccess(result: Boolean?) {}
        })
    }
}
