package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync.AppKeys
import kotlin.Pair
import app.sync.ResultPairSource

@JsonClass(generateAdapter = true)
class BannerPrivilege : AppKeys, ResultPairSource {

    var bannerType: String = ""
    var bannerTitle: String = ""  //名称
    override var bannerPopup: BannerPopup = BannerPopup()// popup弹窗
    @Json(name = "uid")
    var bannerUid: String = ""

    var bannerUrl: String = ""

    fun getPopup(): BannerPopup {
        return bannerPopup
    }

    /**
     * Entries with the same bannerUrl share one key.
     */
    override val dataKey: String get() {
        return bannerUrl
    }

    /**
     * bannerUrl is checked before bannerType, so when both are empty the pair names only
     * "bannerUrl". Pair(true, "") means both are set.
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
