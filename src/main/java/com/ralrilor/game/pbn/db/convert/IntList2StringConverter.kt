/*
 * Stores a list of ints in one string column by joining them with '|' and splitting them back
 * apart on read.
 */
package com.ralrilor.game.pbn.db.convert

import android.text.TextUtils
import io.objectbox.converter.PropertyConverter

class IntList2StringConverter : PropertyConverter<List<Int>, String> {

    override fun convertToDatabaseValue(value: List<Int>?): String {
        // Null and empty lists both store as "" and read back as an empty list, so a null list
        // comes back as an empty one.
        if (value == null || value.isEmpty()) {
            return ""
        } else {
            return buildString {
                value.forEachIndexed { index, it ->
                    append(it.toString())
                    // The separator goes only between items, so [3, 14, 7] becomes "3|14|7" with
                    // no trailing '|'.
                    if (index < value.size - 1) {
                        append("|")
                    }
                }
            }
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        if (!TextUtils.isEmpty(databaseValue)) {
            val split = databaseValue!!.split("|")
            val result = arrayListOf<Int>()
            // Each piece goes through toInt(), so a piece that is not a whole number throws
            // NumberFormatException.
            split.forEach { result.add(it.toInt()) }
            return result
        } else {
            return arrayListOf()
        }
    }
}
