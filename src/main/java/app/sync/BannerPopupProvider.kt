/*
 * Answers AppKeys and ResultPairSource with fixed values; each bannerPopup read builds a new
 * BannerPopup, and resultPair is always false.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.BannerPopup

class BannerPopupProvider : AppKeys, ResultPairSource{

    override val bannerPopup: BannerPopup get() {
        return BannerPopup()
    }

    override val resultPair: Pair<Boolean, String> get() {
        return Pair(false, "BannerErrorEntity")
    }

    override val dataKey: String get() {
       return ""
    }

}
