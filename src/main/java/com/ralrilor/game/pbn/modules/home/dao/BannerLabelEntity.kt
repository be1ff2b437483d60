/*
 * Holds one banner label record for Moshi, with the same nine fields as BannerEventEntity, and
 * serves it to app.sync: dataKey is bannerUrl, and resultPair names the first empty required
 * field.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerLabelEntity : AppKeys, ResultPairSource {
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""
    var bannerTitle = ""
    var bannerConfigs : BannerConfig = BannerConfig()
    var bannerLink = ""
    override var bannerPopup = BannerPopup()
    /**
     * Mapped to the JSON key uid.
     */
    @Json(name = "uid") var bannerUid = ""
    var bannerUrl = ""

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    override val dataKey: String get() {
        return bannerUrl
    }

    /**
     * Unlike BannerEventEntity, bannerType is checked second and the config check uses activityUid
     * rather than eventId; with bannerType and activityUid both empty the result is (false,
     * "bannerType").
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
