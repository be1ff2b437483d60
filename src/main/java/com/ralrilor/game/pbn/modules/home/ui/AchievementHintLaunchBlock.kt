/*
 * Suspends while passing each emission of the store's hint flow to an AchievementHintCollector for
 * the fragment.
 */
package com.ralrilor.game.pbn.modules.home.ui

import shared.AchievementHintStore

class AchievementHintLaunchBlock(private val fragment: HomeFragment) {
    suspend fun run() {
        AchievementHintStore.hintFlow().collect(AchievementHintCollector(fragment))
    }
}
