/*
 * ObjectBox entity holding one row per shared coloring: the coloring id, the share time and the
 * user id that was current when the row was created.
 */
package com.ralrilor.game.pbn.modules.achievement.db

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.sync.UserSession

@Entity
class ShareColoringEntity(@Id var id: Long = 0) {

    var userId: String = UserSession.uid
    var coloringId: String = ""
    var shareTime: Long = 0

}
