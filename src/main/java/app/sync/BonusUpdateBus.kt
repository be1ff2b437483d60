package app.sync

import com.ralrilor.game.pbn.modules.daily.http.DailyBonusData

/**
 * Hands the daily check-in state that DailyViewModel loads to the screens that registered for it
 * (DailySignInDialog). Listeners are keyed by their owner, so one owner holds one listener.
 */
object BonusUpdateBus {
    val instance: BonusUpdateBus
        get() = this

    interface Listener {
        fun onBonusUpdated(bonusData: DailyBonusData)
    }

    private val listeners = LinkedHashMap<Any, Listener>()

    fun register(owner: Any, listener: Listener) {
        listeners[owner] = listener
    }

    fun unregister(owner: Any) {
        listeners.remove(owner)
    }

    /** Call on the main thread: each listener is called in the order it registered. */
    fun post(bonusData: DailyBonusData) {
        listeners.values.toList().forEach { it.onBonusUpdated(bonusData) }
    }
}
