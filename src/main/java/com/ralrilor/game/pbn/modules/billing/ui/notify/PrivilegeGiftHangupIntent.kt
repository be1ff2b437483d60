/*
 * Explicit Intent for the given activity class, flagged NEW_TASK so a non-activity context can
 * start it.
 */
package com.ralrilor.game.pbn.modules.billing.ui.notify

import android.content.Context
import android.content.Intent

class PrivilegeGiftHangupIntent(val context: Context, activityClass: Class<PrivilegeGiftTipActivity>) :
    Intent(context, activityClass) {

    init {
        flags = FLAG_ACTIVITY_NEW_TASK
    }
}
