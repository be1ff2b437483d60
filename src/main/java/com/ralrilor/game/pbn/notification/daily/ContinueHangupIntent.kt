/*
 * Builds the intent that opens ContinueCardNotifyTipActivity, carrying a possibly null colour
 * record. NEW_TASK lets the intent start the activity from a non-activity context.
 */
package com.ralrilor.game.pbn.notification.daily

import android.content.Context
import android.content.Intent
import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.notification.ui.ContinueCardNotifyTipActivity

class ContinueHangupIntent(record: ColorRecord?, context: Context, cls: Class<ContinueCardNotifyTipActivity>) : Intent(context, cls) {

    init {
        putExtra("key_color_record", record)
        // Assigning flags replaces any flags set earlier on this intent rather than adding to
        // them.
        flags = FLAG_ACTIVITY_NEW_TASK
    }
}
