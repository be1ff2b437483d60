package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import app.sync.e14
import app.sync.qj2
import app.sync.yj2

/**
 * BannerArtistEntityJsonAdapter reads and writes this class.
 */
@yj2(generateAdapter = true)
class BannerArtistEntity : AppKeys, ResultPairSource {
    //共有字段
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""//必传字段
    var bannerLink = ""
    var bannerConfigs = BannerConfig()
    var bannerTitle = ""
    override var bannerPopup = BannerPopup()

    @qj2(name = "uid")
    var bannerUid = ""
    var bannerUrl = ""  //用  bannerUrl 做唯一标识


    /**
     * Entities with the same bannerUrl produce the same key.
     */
    override val dataKey: String
        get() = bannerUrl

    /**
     * Reports only the first empty field, checked in order: bannerUrl, bannerType, then
     * bannerConfigs.activityUid. When all are filled, the result is (true, "").
     */
    override fun getResultPair(): e14<Boolean, String> {
        return when {
            bannerUrl.isEmpty() -> {
                e14(false, "bannerUrl")
            }
            bannerType.isEmpty() -> {
                e14(false, "bannerType")
            }

            bannerConfigs.activityUid.isEmpty() -> {
                e14(false, "bannerConfigs.dataSetCode")
            }

            else -> {
                e14(true, "")
            }
        }
    }
}
