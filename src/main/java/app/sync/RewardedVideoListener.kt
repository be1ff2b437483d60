package app.sync

/**
 * 激励广告监听
 */
interface RewardedVideoListener : AdListener {
    /**
     * The only callback added on top of those inherited from AdListener.
     */
    fun onRewardedVideoClosed()
}
