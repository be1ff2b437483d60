/*
 * Holds a banner's link, type, title, timing, popup and config, with the JSON key uid mapped to
 * bannerUid, and is keyed by bannerUrl.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerAlbumEntity : AppKeys, ResultPairSource {
    var createTime: Long = 0
    var bannerLink: String = ""
    var updateTime: Long = 0
    override var bannerPopup: BannerPopup = BannerPopup()
    var bannerType: String = ""
    var bannerTitle: String = ""

    @Json(name = "uid")
    var bannerUid: String = ""
    var bannerConfigs: BannerConfig = BannerConfig()
    var bannerUrl: String = ""


    fun getPopup(): BannerPopup = bannerPopup
    override val dataKey: String get() = bannerUrl
    /**
     * Checks the fields in order and reports the first empty one. For example, a set URL with an
     * empty type gives (false, "bannerType"); only when all three are set does it give (true, "").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> Pair(false, "bannerUrl")
            bannerType.isEmpty() -> Pair(false, "bannerType")
            bannerConfigs.activityUid.isEmpty() -> Pair(false, "bannerConfigs.activityUid")
            else -> Pair(true, "")
        }
    }
}
