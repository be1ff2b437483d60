/*
 * Holds the gems, magics and bulbs amounts, each defaulting to 0, and checks that none of them is
 * negative.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

/**
 *  @description：新用户奖励
 *  @parameter：
 *  {"gems": 0, "magics": 0, "bulbs": 0}
 *
 */

@JsonClass(generateAdapter = true)
class NewUserRewardInfo(
    var gems: Int = 0,
    var magics: Int = 0,
    var bulbs: Int = 0,
) {
    fun isAllNonNegative() = this.gems >= 0 && magics >= 0 && bulbs >= 0
}
