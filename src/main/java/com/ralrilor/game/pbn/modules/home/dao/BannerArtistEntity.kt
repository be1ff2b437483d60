/*
 * Holds an artist banner's fields, filled from JSON by its adapter, and through its two interfaces
 * exposes bannerUrl as its data key plus a check that names the first missing required field.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerArtistEntity : AppKeys, ResultPairSource {
    //共有字段
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""//必传字段
    var bannerLink = ""
    var bannerConfigs = BannerConfig()
    var bannerTitle = ""
    override var bannerPopup = BannerPopup()

    @Json(name = "uid")
    var bannerUid = ""
    var bannerUrl = ""  //用  bannerUrl 做唯一标识


    override val dataKey: String
        get() = bannerUrl

    /**
     * Tests bannerUrl, bannerType, then bannerConfigs.activityUid and reports only the first empty
     * one; an empty url and type give (false, "bannerUrl"), while all set gives (true, "").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> {
                Pair(false, "bannerUrl")
            }
            bannerType.isEmpty() -> {
                Pair(false, "bannerType")
            }

            bannerConfigs.activityUid.isEmpty() -> {
                Pair(false, "bannerConfigs.activityUid")
            }

            else -> {
                Pair(true, "")
            }
        }
    }
}
