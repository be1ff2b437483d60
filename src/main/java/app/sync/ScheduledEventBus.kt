package app.sync

/**
 * Shows the full-screen ad of a placement and reports it to the listener that subscribed for it.
 * The ad SDK here is a stand-in that has no ads to show, so every subscription is answered at once
 * with the SDK's "no fill" error.
 */
class ScheduledEventBus private constructor() {
    private val listeners = mutableMapOf<String, RewardedVideoListener>()

    fun subscribe(placement: String, listener: RewardedVideoListener) {
        listeners[placement] = listener
        listeners.remove(placement)?.onAdError(-1, "no ad to show for $placement")
    }

    fun release() {
        listeners.clear()
    }

    companion object {
        private val bus = ScheduledEventBus()

        fun instance(): ScheduledEventBus = bus
    }
}
