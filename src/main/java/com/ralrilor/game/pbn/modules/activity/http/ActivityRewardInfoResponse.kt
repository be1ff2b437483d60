/*
 * Moshi-mapped response describing a reward count and order for one activity.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityRewardInfoResponse {

    var rewardCount:Int = 0
    var order:Int = 0
    var activityUid:String = ""
    var activityName:String = ""
    var uid:String = ""

}
