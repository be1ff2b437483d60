/*
 * Persists a timed privilege grant in ObjectBox and maps it to JSON through a Moshi-generated
 * adapter. The owner defaults to the session uid at construction, and the sync flag starts false.
 */
package com.ralrilor.game.pbn.modules.billing.db

import app.sync.UserSession
import com.squareup.moshi.JsonClass
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
@JsonClass(generateAdapter = true)
class PrivilegeRecord @JvmOverloads constructor(@Id var id: Long = 0) {
    var userUid: String = UserSession.uid
    var actionCode: String = ""
    var dataId: String = ""
    var receiveTimestamp: Long = 0
    var expiredTimestamp: Long = 0
    var syncTimestamp: Long = 0
    var isSync: Boolean = false
}
