/*
 * Converts ResponseDownloadEventRecordItem to and from a JSON object through Moshi. fromJson
 * matches each key against the options table and decodes its value with a String or Long adapter
 * fetched at construction. It holds each value in a local until the object ends, and only then
 * builds and fills a new item. toJson writes all six properties back under the same names in the
 * same order. JSON keys and property names coincide here, so no renaming takes place.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseDownloadEventRecordItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseDownloadEventRecordItem>() {
    // JSON keys; selectName returns the index into this list
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dataId", "drawingUid", "eventId", "eventReceiveTime",
        "syncTimestamp", "timestamp"
    )

    /**
     * The String adapter serves dataId, drawingUid and eventId; "dataId" only names the property
     * for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dataId")

    /**
     * Fetched for the primitive long type and shared by eventReceiveTime, syncTimestamp and
     * timestamp.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "eventReceiveTime")

    override fun fromJson(reader: JsonReader): ResponseDownloadEventRecordItem {
        reader.beginObject()

        // Nullable locals mark a key as not seen yet; if a key appears twice, the later value
        // wins.
        var dataId: String? = null
        var drawingUid: String? = null
        var eventId: String? = null
        var eventReceiveTime: Long? = null
        var syncTimestamp: Long? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            // Indexes follow the order of options: "eventId" gives 2, "timestamp" gives 5, and an
            // unknown key gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    dataId = stringAdapter.fromJson(reader)
                    // An explicit JSON null aborts the whole parse with an exception carrying the
                    // reader path, rather than falling back to a default.
                    if (dataId == null) {
                        throw Util.unexpectedNull(
                            "dataId", "dataId", reader
                        )
                    }
                }
                1 -> {
                    drawingUid = stringAdapter.fromJson(reader)
                    if (drawingUid == null) {
                        throw Util.unexpectedNull(
                            "drawingUid", "drawingUid", reader
                        )
                    }
                }
                2 -> {
                    eventId = stringAdapter.fromJson(reader)
                    if (eventId == null) {
                        throw Util.unexpectedNull(
                            "eventId", "eventId", reader
                        )
                    }
                }
                3 -> {
                    eventReceiveTime = longAdapter.fromJson(reader)
                    if (eventReceiveTime == null) {
                        throw Util.unexpectedNull(
                            "eventReceiveTime", "eventReceiveTime", reader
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
                5 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull(
                            "timestamp", "timestamp", reader
                        )
                    }
                }
                -1 -> {
                    // Skipping both name and value leaves the reader on the next key, so extra
                    // fields in the JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis keeps the constructor default for a key that never appeared, e.g. a missing
        // eventReceiveTime leaves 0.
        return ResponseDownloadEventRecordItem().apply {
            this.dataId = dataId ?: this.dataId
            this.drawingUid = drawingUid ?: this.drawingUid
            this.eventId = eventId ?: this.eventId
            this.eventReceiveTime = eventReceiveTime ?: this.eventReceiveTime
            this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseDownloadEventRecordItem?) {
        // Null input fails fast; the adapter must be wrapped with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value.drawingUid)
        writer.name("eventId")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("eventReceiveTime")
        longAdapter.toJson(writer, value.eventReceiveTime)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        // 53 matches the result length exactly: 21 for the prefix, 31 for the class name and 1 for
        // the parenthesis.
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(").append("ResponseDownloadEventRecordItem").append(')')
        return sb.toString()
    }
}
