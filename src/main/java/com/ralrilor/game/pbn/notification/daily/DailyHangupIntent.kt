/*
 * Builds the intent that opens DailyCardNotifyTipActivity. NEW_TASK allows starting it outside an
 * activity context.
 */
package com.ralrilor.game.pbn.notification.daily

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.notification.ui.DailyCardNotifyTipActivity

class DailyHangupIntent(context: Context, cls: Class<DailyCardNotifyTipActivity>) : Intent(context, cls) {

    init {
        flags = FLAG_ACTIVITY_NEW_TASK
    }
}
