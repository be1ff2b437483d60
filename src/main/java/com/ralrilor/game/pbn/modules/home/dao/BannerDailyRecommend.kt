/*
 * Mirrors the daily banner record, but its bannerConfigs is a nested RecommendConfigs that holds
 * an optional ColoringEntity. resultPair passes only when bannerType is non-empty and that
 * ColoringEntity's own resultPair reports true.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerDailyRecommend : AppKeys, ResultPairSource {
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType :String = ""
    var bannerLink :String = ""
    var bannerTitle :String = ""
    var bannerConfigs : RecommendConfigs = RecommendConfigs()
    override var bannerPopup: BannerPopup = BannerPopup()
    @Json(name = "uid")
    var bannerUid : String = ""
    var bannerUrl :String = ""

    override val dataKey: String
        get() = bannerUrl

    override val resultPair: Pair<Boolean, String>
        get() = when {
            bannerType.isEmpty() -> Pair(false, "bannerType")
            // A null todayDrawingVo or a null inner resultPair makes this comparison false, so the
            // check falls through to the failure pair.
            bannerConfigs?.todayDrawingVo?.resultPair?.first == true ->
                Pair(true, "")
            else -> Pair(false, "todayDrawingVo not available")
        }

    @JsonClass(generateAdapter = true)
    class RecommendConfigs {
        var todayDrawingVo: ColoringEntity? = ColoringEntity()
    }
}
