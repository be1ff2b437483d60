package app.sync

/**
 * 激励广告监听
 */
interface RewardedVideoListener {
    /** The ad is shown; [hasPlaybackStarted] tells whether its video began. */
    fun a(hasPlaybackStarted: Boolean)

    fun onRewardedVideoClosed()

    /** The ad's reward is earned. */
    fun b()

    fun onAdClick()

    /** The ad could not be shown: [code] and [message] from the ad SDK. */
    fun d(code: Int, message: String)
}
