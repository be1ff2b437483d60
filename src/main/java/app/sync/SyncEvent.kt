package app.sync

/**
 * A sign-in finished (one event, which the callers also name UserSyncEvent and SyncRewardEvent):
 * [syncMode] is the sign-in way, [includeCloud] true for a new account, [gameCount] the page.
 */
class SyncEvent(val syncMode: Int, val includeCloud: Boolean, val gameCount: Int) {
    /** A new account gets the login reward. */
    fun hasReward(): Boolean = includeCloud

    fun rewardType(): Int = gameCount
}
