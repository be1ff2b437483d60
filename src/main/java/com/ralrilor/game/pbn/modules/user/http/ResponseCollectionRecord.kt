/*
 * Holds one collection record read from JSON: a status, creation, update and sync times, an
 * optional ColoringEntity and two action strings.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseCollectionRecord {
    var status = 0
    var recordCreateTime = 0L
    var recordUpdateTime = 0L
    var syncTimestamp = 0L
    var drawingInfo: ColoringEntity? = null
    var actionCode = ""
    var actionUid = ""
}
