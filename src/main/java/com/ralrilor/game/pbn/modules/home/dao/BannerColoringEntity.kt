/*
 * Holds one coloring banner's settings, which Moshi maps to JSON. resultPair reports whether the
 * required values are filled, and dataKey gives the string that identifies the banner.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerColoringEntity : ResultPairSource, AppKeys {
    /**
     * 创建时间
     */
    var createTime: Long = 0

    /**
     * 更新时间
     */
    var updateTime: Long = 0

    var bannerType: String = ""

    /**
     * 涂色配置
     */
    var bannerConfigs: ColoringEntity = ColoringEntity()

    /**
     * 标题
     */
    var bannerTitle: String = ""

    override var bannerPopup: BannerPopup = BannerPopup()

    /**
     * banner配置
     */
    var bannerConfig: BannerConfig = BannerConfig()

    @Json(name = "uid")
    var bannerUid: String = ""

    var bannerUrl: String = ""

    /**
     * The checks run in order and stop at the first empty value, naming it. An empty bannerUrl
     * gives (false, "bannerUrl") even if bannerType is also empty, and all four filled gives
     * (true, "").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> Pair(false, "bannerUrl")
            bannerType.isEmpty() -> Pair(false, "bannerType")
            bannerConfigs.coloringId.isEmpty() -> Pair(false, "bannerConfigs.coloringId")
            bannerConfigs.zipFile.isEmpty() -> Pair(false, "bannerConfigs.zipFile")
            else -> Pair(true, "")
        }
    }

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    /**
     * A new entity has an empty key until bannerUrl is set.
     */
    override val dataKey: String get() {
        return bannerUrl
    }
}
