/*
 * Shows the daily reward on the fragment only while its view is alive. Otherwise it does nothing
 * and leaves the progress holder untouched.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.ProgressHolder

suspend fun showDoubleRewardCoroutine(
    fragment: FillColorFinishedFragment,
    magicCount: Int,
    bulbCount: Int,
    progressHolder: ProgressHolder
) {
    if (fragment.isViewAlive()) {
        fragment.callShowDailyReward(magicCount, bulbCount, progressHolder)
    }
}
