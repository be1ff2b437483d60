/*
 * Holds a banner's timestamps, type, link, uid, config, popup, title and url. It maps its own
 * field names onto the interface members, with dataKey reading url and bannerPopup reading popup.
 */
package com.ralrilor.game.pbn.modules.home.dao

import app.sync.AppKeys
import kotlin.Pair
import app.sync.ResultPairSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type Banner out link entity.
 *
 */


@JsonClass(generateAdapter = true)
class BannerOutLinkEntity : AppKeys, ResultPairSource {

    var createTime: Long = 0L

    var updateTime: Long = 0L

    var type: String = ""

    var link: String = ""

    /**
     * Serialized under the JSON key uid.
     */
    @Json(name = "uid")
    var bannerUid: String = ""

    var config: BannerConfig = BannerConfig();

    var popup: BannerPopup = BannerPopup();

    var title: String = ""

    var url: String = ""

    override val dataKey: String get() {
        return url
    }

    override val bannerPopup: BannerPopup get() {
        return popup
    }

    // First value tells whether the required fields are set; second names the first missing one.
    override val resultPair: Pair<Boolean, String> get() {
        // Checks stop at the first empty value and report banner-prefixed names. For example, url
        // "x" with an empty type gives (false, "bannerType"), even though the field is named type.
        if(url.isEmpty()) {
            return Pair<Boolean, String>(false, "bannerUrl")
        }
        if(type.isEmpty()) {
            return Pair<Boolean, String>(false, "bannerType")
        }
        if(link.isEmpty()){
            return Pair<Boolean, String>(false, "bannerLink")
        }

        return Pair<Boolean, String>(true, "")
    }
}
