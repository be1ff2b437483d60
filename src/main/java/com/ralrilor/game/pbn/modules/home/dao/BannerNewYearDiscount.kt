/*
 * Holds a discount banner's type, title, popup, config, uid and url, and implements the dataKey,
 * bannerPopup and resultPair members of its interfaces, with dataKey reading bannerUrl.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import kotlin.Pair
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type Banner new year discount.
 *
 */


@JsonClass(generateAdapter = true)
class BannerNewYearDiscount : AppKeys, ResultPairSource {

    var bannerType: String = ""

    var bannerTitle: String = ""

    override var bannerPopup = BannerPopup();
    
    var bannerConfigs: BannerConfig = BannerConfig();

    /**
     * Read and written under the JSON key uid rather than bannerUid.
     */
    @Json(name = "uid")
    var bannerUid: String = ""

    var bannerUrl: String = ""

    override val dataKey: String get() {
        return bannerUrl
    }

    fun getPopupData(): BannerPopup {
        return bannerPopup
    }

    // First value tells whether the required fields are set; second names the first missing one.
    override val resultPair: Pair<Boolean, String> get() {
        // Checks run in order and stop at the first empty value, so a set bannerUrl with an empty
        // bannerType gives (false, "bannerType"). An empty eventId is reported under the name
        // activityId.
        if(bannerUrl.isEmpty()) {
            return Pair<Boolean, String>(false, "bannerUrl")
        }
        if(bannerType.isEmpty()) {
            return Pair<Boolean, String>(false, "bannerType")
        }
        if(bannerConfigs.eventId.isEmpty()){
            return Pair<Boolean, String>(false, "activityId")
        }

        return Pair<Boolean, String>(true, "")
    }
}
