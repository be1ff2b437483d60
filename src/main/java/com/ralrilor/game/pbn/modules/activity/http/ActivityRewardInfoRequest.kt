/*
 * Moshi-serialized request body carrying a single activity identifier.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityRewardInfoRequest {
    var activityUid:String = ""
}
