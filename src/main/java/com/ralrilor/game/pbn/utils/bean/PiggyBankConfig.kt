/*
 * Piggy bank settings; isValid is true only when onceReward is at least 1 and maxCount is
 * positive.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PiggyBankConfig(
        var maxCount: Int = 5000,
        var onceReward: Int = 1
) {
    val isValid get() = onceReward >= 1 && maxCount>0
}
