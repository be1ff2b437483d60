/*
 * Holds the primary and secondary reward amounts, both defaulting to 0, with a check that neither
 * is negative.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

/**
 *  @description：普通奖励(主要奖励+额外奖励)
 *  @parameter：
 *  {"primary":0,"secondary":0}
 *
 */

@JsonClass(generateAdapter = true)
class NormalRewardInfo(
    var primary: Int = 0,
    var secondary: Int = 0,
){
    fun isNonNegative()=this.primary>=0&&this.secondary>=0
}
