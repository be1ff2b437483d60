/*
 * Counts of magics and bulbs; isValid accepts them only when neither is negative.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyRewardInfo(var magics: Int=0, var bulbs: Int=0) {
    fun isValid():Boolean{
        return (magics>=0&&bulbs>=0)
    }
}
