package com.ralrilor.game.pbn.modules.achievement.bean

/** One achievement code with all its levels, and how many of them are reached and received. */
class CustomAchievementBean(val code: String) {
    val achievementList = mutableListOf<AchievementBean>()
    var achievementCount = 0
    var achievementReceivedCount = 0
}
