/*
 * ObjectBox entity for one user's achievement record: its code, level, target and completed
 * counts, plus receive, target-reached and sync times and a sync flag.
 */
package com.ralrilor.game.pbn.modules.achievement.db

import app.sync.UserSession
import io.objectbox.annotation.Entity

@Entity
class AchievementRecord(
    var id: Long = 0L,
) {
    var code:String = ""
    var userId:String = UserSession.uid
    var isSync:Boolean = false
    var receiveTime:Long = 0L
    var syncTime:Long = 0L
    var level:Int = 0
    var targetCount:Int = 0
    var completeCount:Int = 0
    var achieveTargetTime:Long = 0L
}
