/*
 * Shows the daily check-in reward using the activity's current magic and bulb amounts, then
 * records a click event carrying the number of check-in days.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.EventTracker

class CheckinRewardCoroutine(
    private val activity: MainActivity,
) {
    fun run() {
        MainActivity.showCheckinReward(
            activity,
            MainActivity.getDailyMagic(activity),
            MainActivity.getDailyBulbs(activity)
        )
        EventTracker.trackClickView(
            "checkin",
            "checkin_getreward",
            mapOf("checkin_days" to MainActivity.getCheckinDays(activity)),
        )
    }
}
