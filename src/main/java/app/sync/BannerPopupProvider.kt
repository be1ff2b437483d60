package app.sync

import com.ralrilor.game.pbn.modules.home.dao.BannerPopup

class BannerPopupProvider : AppKeys, ResultPairSource{

    /**
     * Returns a new default BannerPopup on every call.
     */
    override fun getBannerPopup(): BannerPopup {
        return BannerPopup()
    }

    /**
     * Always reports failure, with the fixed tag "BannerErrorEntity".
     */
    override fun getResultPair(): Pair<Boolean, String> {
        return Pair(false, "BannerErrorEntity")
    }

    override fun getDataKey(): String {
       return ""
    }

}
