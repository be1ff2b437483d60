/*
 * An open banner model that Moshi reads with "uid" mapped to bannerUid. Beyond the fields of
 * BannerSubscribe, it carries a link, a BannerConfig and two Long timestamps. Its validity check
 * also requires bannerLink to be filled.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
open class BannerWebEntity: AppKeys, ResultPairSource {
    /**
     * bannerType
     */
    var bannerType: String = ""
    var bannerLink: String = ""
    var bannerTitle: String = ""
    var bannerConfigs: BannerConfig = BannerConfig()

    /**
     * bannerPopup
     */
    override var bannerPopup: BannerPopup = BannerPopup()
    /**
     * Both timestamps default to 0 when never set.
     */
    var createTime: Long = 0
    var updateTime: Long = 0

    @Json(name = "uid")
    var bannerUid: String = ""

    /**
     * bannerUrl
     */
    var bannerUrl: String = ""

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    /**
     * Keyed by bannerUrl, so an unset URL gives an empty key.
     */
    override val dataKey: String get() {
        return bannerUrl
    }

    /**
     * Tests bannerUrl, then bannerType, then bannerLink, and reports the first empty one. With
     * only bannerLink empty, the result is (false, "bannerLink"); with none empty, it is (true,
     * "").
     */
    override val resultPair: Pair<Boolean, String> get() {
        val msg = when {
            bannerUrl.isEmpty() -> "bannerUrl" to false
            bannerType.isEmpty() -> "bannerType" to false
            bannerLink.isEmpty() -> "bannerLink" to false
            else -> "" to true
        }
        return Pair(msg.second, msg.first)
    }

}
