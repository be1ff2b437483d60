/*
 * Holds a drawing group uid and a type, both required when parsed from JSON.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailInFindPageExtraObj(
    var drawingGroupUid: String, var type: String
)
