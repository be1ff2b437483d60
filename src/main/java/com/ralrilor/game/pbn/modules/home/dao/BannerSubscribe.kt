package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair as Pair2
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerSubscribe: AppKeys, ResultPairSource {
    var bannerType: String = ""
    var bannerTitle: String = ""

    /**
     * bannerPopup
     */
    var bannerPopup: BannerPopup = BannerPopup()

    @Json(name = "uid")
    var bannerUid: String = ""

    /**
     * bannerUrl
     */
    var bannerUrl: String = ""

    /**
     * Gives out the same BannerPopup instance this object holds.
     */
    override fun getPopup(): BannerPopup {
        return bannerPopup
    }

    /**
     * bannerUrl doubles as the data key.
     */
    override fun getDataKey(): String {
        return bannerUrl
    }

    /**
     * Reports the first empty required field, checking bannerUrl before bannerType. With both
     * empty, the result is (false, "bannerUrl"); with neither empty, it is (true, "").
     */
    override fun getResultPair(): Pair2<Boolean, String> {
        val msg = when {
            bannerUrl.isEmpty() -> "bannerUrl" to false
            bannerType.isEmpty() -> "bannerType" to false
            else -> "" to true
        }
        return Pair2(msg.second, msg.first)
    }
}
