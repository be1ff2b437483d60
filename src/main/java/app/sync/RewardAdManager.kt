package app.sync

/**
 * One rewarded-ad slot shared by the screens: whether an ad is ready (SubscriptionManager), who
 * waits for one to load, and who hears the one being shown (AdManager).
 */
class RewardAdManager private constructor() {
    @set:JvmName("assignLoadListener")
    var loadListener: AdLoadListener? = null
    var showListener: AdCallback? = null

    fun isAdReady(): Boolean = SubscriptionManager.getInstance().isRewardReady()

    fun setLoadListener(listener: AdLoadListener?) {
        loadListener = listener
    }

    fun showAd(listener: AdCallback) {
        showListener = listener
        AdManager.getInstance().showRewardAd(listener)
    }

    object Holder {
        val instance = RewardAdManager()
    }
}
