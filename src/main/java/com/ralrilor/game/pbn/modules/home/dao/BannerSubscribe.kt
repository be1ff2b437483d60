/*
 * Holds a banner that Moshi reads with the JSON key "uid" mapped to bannerUid. Through AppKeys and
 * ResultPairSource it exposes bannerUrl as its key and a check that the required fields are
 * filled.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerSubscribe: AppKeys, ResultPairSource {
    var bannerType: String = ""
    var bannerTitle: String = ""

    /**
     * bannerPopup
     */
    override var bannerPopup: BannerPopup = BannerPopup()

    @Json(name = "uid")
    var bannerUid: String = ""

    /**
     * bannerUrl
     */
    var bannerUrl: String = ""

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    /**
     * Returns an empty string while bannerUrl is unset.
     */
    override val dataKey: String get() {
        return bannerUrl
    }

    /**
     * Reports the first empty required field, checking bannerUrl before bannerType. It returns
     * (false, field name) or (true, ""); if both fields are empty, the result is (false,
     * "bannerUrl").
     */
    override val resultPair: Pair<Boolean, String> get() {
        val msg = when {
            bannerUrl.isEmpty() -> "bannerUrl" to false
            bannerType.isEmpty() -> "bannerType" to false
            else -> "" to true
        }
        // The when builds (name, flag), so the swap here puts the flag first.
        return Pair(msg.second, msg.first)
    }
}
