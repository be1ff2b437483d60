/*
 * ObjectBox entity that stores a last app-open time, with the user id defaulting to the session
 * uid.
 */
package com.ralrilor.game.pbn.modules.achievement.db

import app.sync.UserSession
import io.objectbox.annotation.Entity

@Entity
class AchieveOpenAppEntity(
    var id: Long = 0L,
) {
    var userId:String = UserSession.uid
    var lastOpenAppTime:Long = 0L
}
