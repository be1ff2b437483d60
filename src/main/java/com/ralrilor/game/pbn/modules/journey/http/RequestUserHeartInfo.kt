package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestUserHeartInfo {
    /**
     * Stays -1 when the JSON has no operateType key.
     */
    var operateType = -1
    var strengthCount : Int = 0
}
