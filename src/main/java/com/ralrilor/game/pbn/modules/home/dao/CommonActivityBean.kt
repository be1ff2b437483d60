/*
 * Holds one activity entry parsed from JSON by a Moshi generated adapter, which uses the
 * constructor defaults for any keys that are absent. Equality, hashing and toString are written by
 * hand over the same ten constructor properties. As a result, two beans built from the same
 * payload compare equal and print alike.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommonActivityBean(var bannerUrl: String = "",
                         var name: String = "",
                         var totalDays: Int = 0,
                         var uid: String = "",
                         var limitTime: Long = 0,
                         var rewardInfo: ActivityRewardInfo = ActivityRewardInfo(),
                         var gradientColorStart: String = "",
                         var gradientColorEnd: String = "",
                         var drawingInfo: ActivityDrawingInfo = ActivityDrawingInfo(),
                         var resetTime: Long = 0) {

    /**
     * Marked transient so Moshi neither reads nor writes it. It is also left out of equals,
     * hashCode and toString, so setting it never changes a bean's identity.
     */
    @Transient
    var transientTag: String = ""
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonActivityBean) return false

        if (bannerUrl != other.bannerUrl) return false
        if (name != other.name) return false
        if (totalDays != other.totalDays) return false
        if (uid != other.uid) return false
        if (limitTime != other.limitTime) return false
        if (rewardInfo != other.rewardInfo) return false
        if (gradientColorStart != other.gradientColorStart) return false
        if (gradientColorEnd != other.gradientColorEnd) return false
        if (drawingInfo != other.drawingInfo) return false
        if (resetTime != other.resetTime) return false

        return true
    }

    /**
     * Long fields go through hashCode because they cannot be added to the Int result directly. The
     * set of fields hashed matches the set that equals compares.
     */
    override fun hashCode(): Int {
        var result = bannerUrl.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + totalDays
        result = 31 * result + uid.hashCode()
        result = 31 * result + limitTime.hashCode()
        result = 31 * result + rewardInfo.hashCode()
        result = 31 * result + gradientColorStart.hashCode()
        result = 31 * result + gradientColorEnd.hashCode()
        result = 31 * result + drawingInfo.hashCode()
        result = 31 * result + resetTime.hashCode()
        return result
    }

    /**
     * Prints only the constructor properties, in declaration order, with nested objects shown
     * through their own toString.
     */
    override fun toString(): String {
        return "CommonActivityBean(bannerUrl=$bannerUrl, name=$name, totalDays=$totalDays, uid=$uid, limitTime=$limitTime, rewardInfo=$rewardInfo, gradientColorStart=$gradientColorStart, gradientColorEnd=$gradientColorEnd, drawingInfo=$drawingInfo, resetTime=$resetTime)"
    }
}
