package app.sync

/**
 * The screens' way to show rewarded ads. No ad network is started in this build: an ad asked for
 * is never ready, so the callback hears at once that it closed without a reward.
 */
class AdManager private constructor() {
    private val callbacks = mutableListOf<AdCallback>()

    fun showRewardAd(callback: AdCallback) {
        callbacks.add(callback)
        callback.onAdReady(false)
        callbacks.remove(callback)
        callback.onAdClosed(false)
    }

    /** Drops the callbacks still waiting, as a screen does when it goes away. */
    fun release() {
        callbacks.clear()
    }

    private val userIdCallbacks = mutableListOf<UserIdCallback>()

    fun removeListener(callback: UserIdCallback) {
        userIdCallbacks.remove(callback)
    }

    /** Drops the rewarded-ad callbacks still waiting for a result. */
    fun clearRewardState() {
        callbacks.clear()
    }

    /** No interstitial is ever loaded here, so there is no interstitial state to drop. */
    fun clearInterstitialState() = Unit

    companion object {
        private val holder by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = holder
    }
}
