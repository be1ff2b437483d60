/*
 * Converts ResponseDownloadClockInRecordItem to and from a JSON object through Moshi. fromJson
 * reads the object key by key and picks a branch through the options table. It decodes each value
 * with a Long, String or Int adapter fetched once at construction, then copies the results onto a
 * new item. toJson writes the same five keys back from the item's properties.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseDownloadClockInRecordItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseDownloadClockInRecordItem>() {
    // JSON keys; selectName returns the index into this list
    private val options: JsonReader.Options = JsonReader.Options.of(
        "clockInTimestamp", "clockInTimezone", "dataId", "daysClockIn",
        "syncTimestamp"
    )

    /**
     * One Long adapter decodes both clockInTimestamp and syncTimestamp; the last argument is only
     * the property name Moshi uses in error messages.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "clockInTimestamp")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "clockInTimezone")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "daysClockIn")

    override fun fromJson(reader: JsonReader): ResponseDownloadClockInRecordItem {
        reader.beginObject()

        // Each local stays null until its key appears, so a key missing from the JSON leaves the
        // item's constructor default in place below.
        var clockInTimestamp: Long? = null
        var clockInTimezone: String? = null
        var dataId: String? = null
        var daysClockIn: Int? = null
        var syncTimestamp: Long? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, e.g. "daysClockIn" gives 3, and any
            // unlisted key gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    clockInTimestamp = longAdapter.fromJson(reader)
                    // A JSON null is not stored: unexpectedNull builds an exception naming the
                    // property and the reader path.
                    if (clockInTimestamp == null) {
                        throw Util.unexpectedNull(
                            "clockInTimestamp", "clockInTimestamp", reader
                        )
                    }
                }
                1 -> {
                    clockInTimezone = stringAdapter.fromJson(reader)
                    if (clockInTimezone == null) {
                        throw Util.unexpectedNull(
                            "clockInTimezone", "clockInTimezone", reader
                        )
                    }
                }
                2 -> {
                    dataId = stringAdapter.fromJson(reader)
                    if (dataId == null) {
                        throw Util.unexpectedNull(
                            "dataId", "dataId", reader
                        )
                    }
                }
                3 -> {
                    daysClockIn = intAdapter.fromJson(reader)
                    if (daysClockIn == null) {
                        throw Util.unexpectedNull(
                            "daysClockIn", "daysClockIn", reader
                        )
                    }
                }
                4 -> {
                    syncTimestamp = longAdapter.fromJson(reader)
                    if (syncTimestamp == null) {
                        throw Util.unexpectedNull(
                            "syncTimestamp", "syncTimestamp", reader
                        )
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both skipName and
                    // skipValue are needed before the loop can read the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys land on differently named properties: clockInTimestamp to timestamp,
        // clockInTimezone to recordDate, dataId to recordId, daysClockIn to count, syncTimestamp
        // to updateTime.
        return ResponseDownloadClockInRecordItem().apply {
            this.timestamp = clockInTimestamp?:this.timestamp
            this.recordDate = clockInTimezone?:this.recordDate
            this.recordId = dataId?:this.recordId
            this.count = daysClockIn?:this.count
            this.updateTime = syncTimestamp?:this.updateTime
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseDownloadClockInRecordItem?) {
        // A null item is refused here; wrapping the adapter in nullSafe() is the route for writing
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, so the output carries all five fields even when they
        // hold defaults.
        writer.beginObject()
        writer.name("clockInTimestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("clockInTimezone")
        stringAdapter.toJson(writer, value.recordDate)
        writer.name("dataId")
        stringAdapter.toJson(writer, value.recordId)
        writer.name("daysClockIn")
        intAdapter.toJson(writer, value.count)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 55 is the exact length of the result: 21 characters of prefix, 33 of class
        // name and one closing parenthesis.
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("ResponseDownloadClockInRecordItem").append(')')
        return sb.toString()
    }
}
