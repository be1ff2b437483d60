package app.sync

/** Hears that a rewarded ad has loaded for an ad placement. */
abstract class AdLoadListener {
    open fun onAdLoaded(poiId: String) {}
}
