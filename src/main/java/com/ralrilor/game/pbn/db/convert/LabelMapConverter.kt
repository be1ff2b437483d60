/*
 * Stores a LabelMap property in one string column as JSON, using the shared Moshi instance both to
 * write it and to read it back.
 */
package com.ralrilor.game.pbn.db.convert

import app.sync.MoshiHolder
import com.ralrilor.game.pbn.modules.home.dao.LabelMap
import io.objectbox.converter.PropertyConverter

class LabelMapConverter : PropertyConverter<LabelMap, String> {
    override fun convertToDatabaseValue(value: LabelMap?): String {
        return MoshiHolder.moshi.adapter(LabelMap::class.java).toJson(value)
    }

    /**
     * A null column or a JSON null both fall back to a default LabelMap().
     */
    override fun convertToEntityProperty(s: String?): LabelMap {
        if (s != null) {
            return MoshiHolder.moshi.adapter(LabelMap::class.java).fromJson(s)
                ?: LabelMap()
        }
        return LabelMap()
    }
}
