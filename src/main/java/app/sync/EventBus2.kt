package app.sync

import org.greenrobot.eventbus.EventBus

/** The app's event bus: greenrobot's default [EventBus]. */
object EventBus2 {

    @JvmStatic
    val instance: EventBus
        get() = EventBus.getDefault()

    @JvmStatic
    fun <T : Any> post(event: T) {
        EventBus.getDefault().post(event)
    }

    /** Posts [event] as sticky: it also reaches subscribers that register later. */
    @JvmStatic
    fun sync(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }
}
