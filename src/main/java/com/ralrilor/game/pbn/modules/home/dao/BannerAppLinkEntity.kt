/*
 * Holds a banner's link, type, title, timing, popup and config data, with the JSON key uid mapped
 * to bannerUid, and is keyed by bannerUrl.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerAppLinkEntity : AppKeys, ResultPairSource {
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
     * Reports the first empty required field, checking in the order URL, type, link, then
     * bannerConfigs.app. For example, a banner with everything but a link gives (false,
     * "bannerLink").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> Pair(false, "bannerUrl")
            bannerType.isEmpty() -> Pair(false, "bannerType")
            bannerLink.isEmpty() -> Pair(false, "bannerLink")
            bannerConfigs.app.isEmpty() -> Pair(false, "bannerConfigs.app")
            else -> Pair(true, "")
        }
    }
}
