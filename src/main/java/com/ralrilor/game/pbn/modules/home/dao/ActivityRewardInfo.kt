/*
 * Holds stone, magic-prop and tip-prop reward counts, each defaulting to zero.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActivityRewardInfo {
    var stoneCount: Int = 0
    var magicPropCount: Int = 0
    var tipPropCount: Int = 0
}
