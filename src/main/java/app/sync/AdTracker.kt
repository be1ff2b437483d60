package app.sync

/** The rewarded-ad funnel of each scene (offer clicked, ad shown, reward earned), reported through EventTracker. */
object AdTracker {
    /** The user asked for the ad; [adAvailable] tells whether one could be shown. */
    fun logRewardClick(adAvailable: Boolean, scene: String) {
        EventTracker.trackEvent("ad_reward_click", mapOf("scene" to scene, "ad_available" to adAvailable))
    }

    fun logRewardShow(scene: String) {
        EventTracker.trackEvent("ad_reward_show", mapOf("scene" to scene))
    }

    fun logRewardComplete(scene: String) {
        EventTracker.trackEvent("ad_reward_complete", mapOf("scene" to scene))
    }

    /** An ad of [adType] (interstitial unless told) could be shown in [scene]; [adAvailable] tells whether one was ready. */
    fun logInterstitialOpportunity(scene: String, adAvailable: Boolean, adType: Int = 3) {
        EventTracker.trackEvent("ad_interstitial_opportunity", mapOf("scene" to scene, "ad_available" to adAvailable, "ad_type" to adType))
    }

    fun logInterstitialShow(scene: String, adType: Int) {
        EventTracker.trackEvent("ad_interstitial_show", mapOf("scene" to scene, "ad_type" to adType))
    }
}
