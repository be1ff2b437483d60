/*
 * Holds one banner event record that Moshi reads and writes through BannerEventEntityJsonAdapter,
 * and serves it to the app.sync interfaces: dataKey is bannerUrl, and resultPair names the first
 * required field that is empty.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerEventEntity : AppKeys, ResultPairSource {
    var createTime: Long = 0
    var updateTime: Long = 0
    var bannerType = ""
    var bannerLink = ""
    var bannerTitle = ""
    override var bannerPopup = BannerPopup()
    /**
     * Read from and written to the JSON key uid, not bannerUid.
     */
    @Json(name = "uid") var bannerUid = ""
    var bannerUrl = ""
    var bannerConfigs : BannerConfig = BannerConfig()

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    override val dataKey: String get() {
        return bannerUrl
    }

    /**
     * Checks run top to bottom, so with bannerUrl and bannerType both empty the result is (false,
     * "bannerUrl"); (true, "") needs bannerUrl, bannerConfigs.eventId and bannerType all
     * non-empty.
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> {
                Pair(false, "bannerUrl")
            }
            bannerConfigs.eventId.isEmpty() -> {
                Pair(false, "bannerConfigs.eventId")
            }
            bannerType.isEmpty() -> {
                Pair(false, "bannerType")
            }
            else -> {
                Pair(true, "")
            }
        }
    }
}
