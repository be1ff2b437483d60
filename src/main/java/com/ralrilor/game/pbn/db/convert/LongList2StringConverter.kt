/*
 * Stores a list of longs in one string column as '|'-joined text and parses it back on read.
 */
package com.ralrilor.game.pbn.db.convert

import io.objectbox.converter.PropertyConverter

class LongList2StringConverter : PropertyConverter<List<Long>, String> {

    override fun convertToDatabaseValue(value: List<Long>?): String {
        if (value == null || value.isEmpty()) {
            return ""
        } else {
            return value.joinToString("|")
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Long> {
        if (databaseValue.isNullOrEmpty()) {
            return arrayListOf()
        } else {
            val split = databaseValue.split("|")
            val result = arrayListOf<Long>()
            // Pieces that toLongOrNull() cannot parse are skipped rather than throwing, so "5|x|9"
            // reads back as [5, 9].
            split.forEach { result.add(it.toLongOrNull()?:return@forEach) }
            return result
        }
    }
}
