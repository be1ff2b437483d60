package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair as Pair2
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerJourney : AppKeys, ResultPairSource {
    var bannerType = ""
    var bannerTitle = ""
    var bannerPopup = BannerPopup()
    /**
     * Mapped to the JSON key "uid".
     */
    @Json(name = "uid") var bannerUid = ""
    var bannerUrl = ""

    override fun getPopup(): BannerPopup {
        return bannerPopup
    }

    override fun getDataKey(): String {
        return bannerUrl
    }

    /**
     * Only bannerUrl and bannerType are required; the first empty one is named, bannerUrl checked
     * before bannerType.
     */
    override fun getResultPair(): Pair2<Boolean, String> {
        return when {
            bannerUrl.isEmpty() -> {
                Pair2(false, "bannerUrl")
            }
            bannerType.isEmpty() -> {
                Pair2(false, "bannerType")
            }
            else -> {
                Pair2(true, "")
            }
        }
    }
}
