package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import app.sync.e14
import app.sync.qj2
import app.sync.yj2

@yj2(generateAdapter = true)
class BannerColorMemoryEntity : AppKeys, ResultPairSource {
    //共有字段
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""//必传字段
    var bannerLink = ""
    var bannerTitle = ""
    var bannerConfigs = BannerConfig()
    override var bannerPopup = BannerPopup()

    /**
     * Read from and written to the JSON key "uid".
     */
    @qj2(name = "uid")
    var bannerUid = ""
    var bannerUrl = ""  //用  bannerUrl 做唯一标识


    /**
     * Entities with the same bannerUrl produce the same key.
     */
    override val dataKey: String
        get() = bannerUrl

    /**
     * Checks bannerUrl, then bannerType, then bannerLink, and reports the first empty one. Unlike
     * the artist entity, bannerConfigs is not checked.
     */
    override fun getResultPair(): e14<Boolean, String> {
        return when {
            bannerUrl.isEmpty() -> {
                e14(false, "bannerUrl")
            }
            bannerType.isEmpty() -> {
                e14(false, "bannerType")
            }
            bannerLink.isEmpty() -> {
                e14(false, "bannerLink")
            }

            else -> {
                e14(true, "")
            }
        }
    }
}
