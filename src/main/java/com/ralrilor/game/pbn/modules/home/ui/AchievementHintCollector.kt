/*
 * When an emitted achievement map contains "achieve_open_app", opens AchievementHintActivity with
 * the store's current hint map and then marks the hint as shown.
 */
package com.ralrilor.game.pbn.modules.home.ui

import android.content.Context
import com.ralrilor.game.pbn.modules.achievement.ui.AchievementHintActivity
import kotlinx.coroutines.flow.FlowCollector
import shared.AchievementHintStore

class AchievementHintCollector(private val fragment: HomeFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val achievements = value as Map<*, *>?
        if (achievements != null && achievements.containsKey("achieve_open_app")) {
            fragment.context?.let { ctx ->
                val completedAchievements = AchievementHintStore.hintFlow().value as Map<*, *>
                AchievementHintActivity.start(ctx, completedAchievements)
            }
            // This runs even when the fragment has no context, so the hint is marked shown without
            // the activity opening.
            AchievementHintStore.onHintShown()
        }
    }
}
