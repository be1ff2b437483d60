/*
 * Mutable privilege record; its zero and empty defaults stand in for JSON keys that are absent.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadPrivilegeRecord {
    var receiveTimestamp: Long = 0
    var expiredTimestamp: Long = 0
    var actionCode: String = ""
    var userUid: String = ""
}
