/*
 * Carries three identifier strings, empty by default, and a timestamp set from
 * Clock.currentTimeMillis() when an instance is constructed.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass
import app.sync.Clock

@JsonClass(generateAdapter = true)
class GemsActionInfo {
    var timestamp: Long = Clock.currentTimeMillis()
    var albumUid: String =""
    var stampUid: String =""
    var actionUid: String =""
}
