/*
 * ObjectBox entity for one user's record of an event, holding its name, stamp and corner URLs,
 * drawing count and price. A positive eventRecordTimestamp is what EventDao.isEventActive treats
 * as active.
 */
package com.ralrilor.game.pbn.modules.events.db

import app.sync.UserSession
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class EventRecord(@Id var id: Long = 0) {
    /**
     * Takes the current session's uid when the object is constructed, so a record built without
     * setting userId belongs to that user.
     */
    var userId: String = UserSession.uid
    var eventId: String = ""
    var name: String = ""
    var stampUrl: String = ""
    var drawingNum: Int = 0
    var price: Int = 0
    var eventRecordTimestamp: Long = 0
    var cornerUrl: String = ""


    /**
     * Compares every field except id, so two records with the same contents but different store
     * ids are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventRecord) return false
        if (userId != other.userId) return false
        if (eventId != other.eventId) return false
        if (name != other.name) return false
        if (stampUrl != other.stampUrl) return false
        if (drawingNum != other.drawingNum) return false
        if (price != other.price) return false
        if (eventRecordTimestamp != other.eventRecordTimestamp) return false
        if (cornerUrl != other.cornerUrl) return false
        return true
    }

    /**
     * Folds the same fields as equals with the 17/31 scheme, so equal records get equal hash
     * codes; the Long timestamp goes through its own hashCode.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + userId.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + stampUrl.hashCode()
        result = 31 * result + drawingNum
        result = 31 * result + price
        result = 31 * result + eventRecordTimestamp.hashCode()
        result = 31 * result + cornerUrl.hashCode()
        return result
    }
}
