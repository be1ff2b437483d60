/*
 * Holds the daily challenge data read from a JSON response: counters and times as Long values,
 * display strings such as banner URLs, gradient colors, name and title, and a nested
 * ColoringEntity and ActivityRewardInfo. Every property starts with a non-null default (zero, an
 * empty string or a new nested object), so the adapter can leave any key missing from the response
 * at that default.
 */
package com.ralrilor.game.pbn.modules.activity.daily.http

import com.squareup.moshi.JsonClass
import com.ralrilor.game.pbn.modules.home.dao.ActivityRewardInfo
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity

/**
 * Asks Moshi for a dedicated adapter, which it finds as ResponseDailyChallengeInfoJsonAdapter;
 * that adapter needs this no-argument constructor and the mutable vars.
 */
@JsonClass(generateAdapter = true)
class ResponseDailyChallengeInfo{
    
    
    /**
     * resetTime
     */
    
    var resetTime:Long=0
    /**
     * finishedCount
     */
    
    var finishedCount:Long=0
    /**
     * challengeCount
     */
    
    var challengeCount:Long=0
    /**
     * historyFinishedTimes
     */
    
    var historyFinishedTimes:Long=0
    /**
     * todayChallengeCount
     */
    
    var todayChallengeCount:Long=0
    /**
     * limitTime
     */
    
    var limitTime:Long=0
    /**
     * uid
     */
    
    var uid:String=""
    /**
     * bannerUrl
     */
    
    var bannerUrl:String=""
    /**
     * name
     */
    
    var name:String=""
    /**
     * drawingInfo
     */
    
    var drawingInfo: ColoringEntity= ColoringEntity()
    /**
     * rewardInfo
     */
    
    var rewardInfo: ActivityRewardInfo= ActivityRewardInfo()
    /**
     * description
     */
    
    var description:String=""
    /**
     * headBannerUrl
     */
    
    var headBannerUrl:String=""
    /**
     * gradientColorStart
     */
    
    var gradientColorStart:String=""
    /**
     * gradientColorEnd
     */
    
    var gradientColorEnd:String=""
    /**
     * title
     */
    
    var title:String=""
}
