/*
 * Stores a list of strings in one column as '|'-joined text and splits it back on read.
 */
package com.ralrilor.game.pbn.db.convert

import io.objectbox.converter.PropertyConverter

class StringList2StringConverter : PropertyConverter<List<String>, String> {

    override fun convertToDatabaseValue(value: List<String>?): String {
        if (value == null || value.isEmpty()) {
            return ""
        } else {
            return value.joinToString("|")
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<String> {
        if (databaseValue.isNullOrEmpty()) {
            return arrayListOf()
        } else {
            // Split keeps empty pieces, so "a||b" reads back as ["a", "", "b"]. Items are not
            // escaped, so ["a|b", "c"] reads back as three items.
            val split = databaseValue.split("|")
            val result = arrayListOf<String>()
            split.forEach { result.add(it) }
            return result
        }
    }
}
