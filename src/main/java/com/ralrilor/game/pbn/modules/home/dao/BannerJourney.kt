/*
 * Holds one banner journey record that Moshi maps through BannerJourneyJsonAdapter; dataKey is
 * bannerUrl, and resultPair names the first empty required field.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerJourney : AppKeys, ResultPairSource {
    var bannerType = ""
    var bannerTitle = ""
    override var bannerPopup = BannerPopup()
    /**
     * Read from and written to the JSON key uid.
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
     * bannerUrl is checked before bannerType, so with both empty the result is (false,
     * "bannerUrl").
     */
    override val resultPair: Pair<Boolean, String> get() {
        return when {
            bannerUrl.isEmpty() -> {
                Pair(false, "bannerUrl")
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
