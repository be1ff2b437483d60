/*
 * Stores an EventInfo property in one string column as JSON, using the shared Moshi instance both
 * to write it and to read it back.
 */
package com.ralrilor.game.pbn.db.convert

import app.sync.MoshiHolder
import com.ralrilor.game.pbn.modules.home.dao.EventInfo
import io.objectbox.converter.PropertyConverter

class EventInfoConverter : PropertyConverter<EventInfo, String> {
    override fun convertToDatabaseValue(value: EventInfo?): String {
        return MoshiHolder.moshi.adapter(EventInfo::class.java).toJson(value)
    }

    /**
     * A null column or a JSON null both fall back to a default EventInfo().
     */
    override fun convertToEntityProperty(s: String?): EventInfo {
        if (s != null) {
            return MoshiHolder.moshi.adapter(EventInfo::class.java).fromJson(s)
                ?: EventInfo()
        }
        return EventInfo()
    }
}
