package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair as Pair2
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

    override val resultPair: Pair2<Boolean, String>
        get() = when {
            bannerType.isEmpty() -> Pair2(false, "bannerType")
            bannerConfigs?.todayDrawingVo?.resultPair?.first == true ->
                Pair2(true, "")
            else -> Pair2(false, "todayDrawingVo not available")
        }

    @JsonClass(generateAdapter = true)
    class RecommendConfigs {
        var todayDrawingVo: ColoringEntity? = ColoringEntity()
    }
}
