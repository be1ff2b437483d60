/*
 * Suspending step that clears the achievement manager's progress map whenever it is run.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.AchievementManager

object LoginStateCoroutine {
    suspend fun run() {
        AchievementManager.clearProgressMap()
    }
}
