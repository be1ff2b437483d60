/*
 * A mutable record whose two times are set to Clock.now() each time an instance is constructed.
 */
package com.ralrilor.game.pbn.modules.user.http

import app.sync.Clock
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadCollectionRecord {
    var status = 0
    var actionCode: String = ""
    var actionUid: String = ""
    var recordCreateTime = Clock.now()
    var recordUpdateTime = Clock.now()
}
