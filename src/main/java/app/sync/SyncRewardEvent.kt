package app.sync

/** The daily bonus state after a sync: [coins] is 0 when there is nothing to collect. */
class SyncRewardEvent(private val coins: Int) {
    fun hasReward(): Boolean = coins > 0

    fun rewardType(): Int = coins
}
