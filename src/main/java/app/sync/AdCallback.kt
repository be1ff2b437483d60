package app.sync

/** What a screen hears back from AdManager about one rewarded ad; every step does nothing unless overridden. */
abstract class AdCallback {
    open fun onAdReady(ready: Boolean) {}

    open fun onAdShown() {}

    open fun onAdRewarded(isReward: Boolean) {}

    open fun onAdClosed(rewarded: Boolean) {}
}
