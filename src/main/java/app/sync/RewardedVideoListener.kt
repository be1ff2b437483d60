package app.sync

/**
 * 激励广告监听
 */
interface RewardedVideoListener {
    /** The ad is shown; [hasPlaybackStarted] tells whether its video began. */
    fun onAdResult(hasPlaybackStarted: Boolean)

    fun onRewardedVideoClosed()

    /** The ad starts. */
    fun onAdStarted()

    fun onAdClick()

    /** The ad could not be shown: [code] and [message] from the ad SDK. */
    fun onAdError(code: Int, message: String)
}
