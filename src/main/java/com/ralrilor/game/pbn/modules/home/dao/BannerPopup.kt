package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BannerPopup {
    var isPopup: Boolean = false// popup开启 true开启 false 未开启
    var popupIcon: String = ""// icon 图片
    /**
     * Nullable, unlike popupIcon, so a JSON null is stored instead of rejected.
     */
    var popupGifIcon: String? = ""//icon gif

    var popupBanner: String = ""    //bannerUrl
    var popupGifBanner:String? = ""// gif banner
}
