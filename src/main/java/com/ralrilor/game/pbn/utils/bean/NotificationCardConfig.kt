/*
 * Notification switches for four day periods, a night_code string and a heart limit; the getters
 * return these fields unchanged, and omitted JSON keys take the defaults shown.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NotificationCardConfig(
    var morning: Boolean = true,
    var noon: Boolean = true,
    var afternoon: Boolean = true,
    var night: Boolean = false,
    var night_code: String = "",
    var heart_limit_count: Int = 20
) {
    fun isMorningEnabled() = morning

    fun isNoonEnabled() = noon

    fun isAfternoonEnabled() = afternoon

    fun isNightEnabled() = night

    fun getFillHeartLimit() = heart_limit_count

}
