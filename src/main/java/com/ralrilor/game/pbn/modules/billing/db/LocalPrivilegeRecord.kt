/*
 * Stores a user's action code in ObjectBox, with the owner defaulting to the current session uid.
 */
package com.ralrilor.game.pbn.modules.billing.db

import app.sync.UserSession
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class LocalPrivilegeRecord @JvmOverloads constructor(@Id var id: Long = 0) {
    var userUid: String = UserSession.uid
    var actionCode: String = ""
}
