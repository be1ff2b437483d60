/*
 * Records a finish reward of magic props for the current user, shows the reward dialog on the main
 * thread, and then logs an autoreward event.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import com.ralrilor.game.pbn.db.PropsRepository
import com.ralrilor.game.pbn.modules.user.PropRewardAction
import app.sync.EventTracker
import app.sync.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun receiveRewardCoroutine(count: Int, action: PropRewardAction, fragment: FillColorFinishedFragment) {
    // Runs before the dialog, which derives its starting value from the session magic count minus
    // count.
    PropsRepository.recordActionProps(UserSession.getUserId(), count, 0, action)
    withContext(Dispatchers.Main) {
        receiveRewardDialogCoroutine(fragment, count)
    }
    EventTracker.logEvent(fragment.getPageName(), "autoreward", mapOf("award" to "finish"))
}
