/*
 * Looks up whether an activity reward was already claimed and shows its dialog on the main
 * dispatcher unless both the free flag is set and an entry exists.
 */
package com.ralrilor.game.pbn.modules.home.ui

import app.sync.ActivityReward
import app.sync.ColoringActivityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RewardDialogCheck(val reward: ActivityReward, val freeDicEnable: Boolean, val fragment: HomeFragment) {

    suspend fun run() {
        // Queried before the flag is looked at
        val claimed = ColoringActivityDao.hasClaimedEntries(reward.activityId, reward.activityCode)
        // Example: freeDicEnable true and claimed true skips the dialog; any other combination
        // shows it.
        if (!freeDicEnable || !claimed) {
            withContext(Dispatchers.Main) {
                RewardDialogShow(fragment, reward).run()
            }
        }
    }
}
