/*
 * Subscription data class for Moshi code generation; every property defaults to an empty string or
 * zero.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseSubscribe(
    var drawingGroupId: String = "",
    var subscribeTime: Long = 0L,
    var syncTimestamp: Long = 0L,
    var isSubscribe: Int = 0,
    var type: String = ""
)
