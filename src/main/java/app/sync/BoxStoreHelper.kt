package app.sync

import com.ralrilor.game.pbn.modules.events.db.EventDao

/** Store-wide steps that touch several boxes at once. */
object BoxStoreHelper {

    /**
     * The user finished every picture of the event: in one transaction all the event's drawing
     * records get the finish time.
     */
    fun transactionFinishJoinEventFlow(url: String, eventId: String, userId: String) {
        val store = BoxStoreHolder.boxStore ?: return
        store.runInTx {
            EventDao.updateEventReceiveTime(userId, eventId, Clock.now())
        }
        Logger.log("finish event $eventId ($url) for $userId")
    }
}
