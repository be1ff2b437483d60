/*
 * Converts UploadEventsRecord to and from a JSON object with the keys drawingUid, eventId,
 * eventReceiveTime and timestamp. Two delegates cover all four fields: one reads and writes the
 * strings, the other the Long times. fromJson collects the values, then lays them over a new
 * record whose defaults are empty strings and zeros. toJson writes every key in the order of the
 * options list.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadEventsRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadEventsRecord>() {
    /**
     * The names are in alphabetical order, and index i here is branch i in fromJson, so inserting
     * a key means renumbering the later branches.
     */
    val options: JsonReader.Options = JsonReader.Options.of("drawingUid", "eventId", "eventReceiveTime", "timestamp")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "drawingUid")
    val timeAdapter = moshi.adapter<Long>(java.lang.Long.TYPE, emptySet(), "eventReceiveTime")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadEventsRecord" + ')'
    }

    override fun fromJson(reader: JsonReader): UploadEventsRecord? {
        var drawingUid: String? = null
        var eventId: String? = null
        var eventReceiveTime: Long? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> drawingUid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawingUid", "drawingUid", reader)
                1 -> eventId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                2 -> eventReceiveTime = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventReceiveTime", "eventReceiveTime", reader)
                // An explicit null fails with a JsonDataException naming the field and the reader
                // path, rather than becoming 0.
                3 -> timestamp = timeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the record's defaults.
        return UploadEventsRecord().apply {
            this.drawingUid = drawingUid ?: this.drawingUid
            this.eventId = eventId ?: this.eventId
            this.eventReceiveTime = eventReceiveTime ?: this.eventReceiveTime
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    override fun toJson(writer: JsonWriter, record: UploadEventsRecord?) {
        if (record == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output keys match the names fromJson recognises, so writing a record and reading it
        // back reproduces all four fields.
        writer.beginObject()
        writer.name("drawingUid")
        stringAdapter.toJson(writer, record.drawingUid)
        writer.name("eventId")
        stringAdapter.toJson(writer, record.eventId)
        writer.name("eventReceiveTime")
        timeAdapter.toJson(writer, record.eventReceiveTime)
        writer.name("timestamp")
        timeAdapter.toJson(writer, record.timestamp)
        writer.endObject()
    }
}
