/*
 * Reads and writes BannerConfig as JSON with Moshi over six keys: four strings, one Long and one
 * Int. fromJson keeps each recognised value in a nullable local and throws if any key carries JSON
 * null. It then builds a BannerConfig and overwrites only the properties whose keys appeared.
 * toJson always emits all six keys, using the same names as the options table. The three child
 * adapters are fetched once, when the adapter is constructed.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerConfig>() {
    /**
     * The index order, activityUid 0 through year 5, must match the when branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("activityUid",
        "app", "dataSetCode", "endTime", "eventId", "year")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activityUid")

    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "endTime")

    /**
     * year is read with JsonReader.nextInt, so a value such as 2.5 or 3000000000 fails the parse
     * because it cannot be held exactly in an Int.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "year")

    override fun fromJson(reader: JsonReader): BannerConfig? {
        var activityUid: String? = null
        var app: String? = null
        var dataSetCode: String? = null
        var endTime: Long? = null
        var eventId: String? = null
        var year: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending, so it is consumed first and its value,
                    // of any shape, skipped after.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, since each branch simply
                    // reassigns its local.
                    activityUid = stringAdapter.fromJson(reader)
                    if (activityUid == null) {
                        // The error names the property and JSON key, which are identical here, and
                        // carries the reader path.
                        throw Util.unexpectedNull("activityUid", "activityUid", reader)
                    }
                }
                1 -> {
                    app = stringAdapter.fromJson(reader)
                    if (app == null) {
                        throw Util.unexpectedNull("app", "app", reader)
                    }
                }
                2 -> {
                    dataSetCode = stringAdapter.fromJson(reader)
                    if (dataSetCode == null) {
                        throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                    }
                }
                3 -> {
                    endTime = longAdapter.fromJson(reader)
                    if (endTime == null) {
                        throw Util.unexpectedNull("endTime", "endTime", reader)
                    }
                }
                4 -> {
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw Util.unexpectedNull("eventId", "eventId", reader)
                    }
                }
                5 -> {
                    year = intAdapter.fromJson(reader)
                    if (year == null) {
                        throw Util.unexpectedNull("year", "year", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys keep the config's defaults
        val result = BannerConfig()
        result.activityUid = activityUid ?: result.activityUid
        result.app = app ?: result.app
        result.dataSetCode = dataSetCode ?: result.dataSetCode
        result.endTime = endTime ?: result.endTime
        result.eventId = eventId ?: result.eventId
        result.year = year ?: result.year
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerConfig?) {
        // Null is rejected before beginObject, so the writer receives no tokens.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activityUid")
        stringAdapter.toJson(writer, value.activityUid)
        writer.name("app")
        stringAdapter.toJson(writer, value.app)
        writer.name("dataSetCode")
        stringAdapter.toJson(writer, value.dataSetCode)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("year")
        intAdapter.toJson(writer, value.year)
        writer.endObject()
    }

    /**
     * 34 is the label's exact length: 21 for the prefix, 12 for BannerConfig and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
            .append("BannerConfig")
            .append(')')
    }
}
