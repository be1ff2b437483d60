/*
 * Holds a color-memory banner's fields, filled from JSON under the key names its properties
 * declare; bannerUrl serves as its data key, and a check names the first missing required field.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerColorMemoryEntity : AppKeys, ResultPairSource {
    //共有字段
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""//必传字段
    var bannerLink = ""
    var bannerTitle = ""
    var bannerConfigs = BannerConfig()
    override var bannerPopup = BannerPopup()

    @Json(name = "uid")
    var bannerUid = ""
    var bannerUrl = ""  //用  bannerUrl 做唯一标识


    override val dataKey: String
        get() = bannerUrl

    /**
     * Tests bannerUrl, bannerType, then bannerLink and stops at the first empty one; for example,
     * a set url with an empty type gives (false, "bannerType").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> {
                Pair(false, "bannerUrl")
            }
            bannerType.isEmpty() -> {
                Pair(false, "bannerType")
            }
            bannerLink.isEmpty() -> {
                Pair(false, "bannerLink")
            }

            else -> {
                Pair(true, "")
            }
        }
    }
}
