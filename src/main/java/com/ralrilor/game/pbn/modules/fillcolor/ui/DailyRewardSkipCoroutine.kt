/*
 * Skips the daily reward step by only advancing the progress holder.
 */
package com.ralrilor.game.pbn.modules.fillcolor.ui

import app.sync.ProgressHolder

suspend fun dailyRewardSkipCoroutine(progressHolder: ProgressHolder) {
    progressHolder.proceed()
}
