/*
 * Holds the daily display mode; isMix is true only when display equals "mix", so null or empty
 * reads false.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DailyConfigs() {

    companion object {

        const val MIX = "mix"

    }

    /**
     * 展示模式
     */
    var display: String? = ""

    val isMix: Boolean
        get() = display == MIX
}
