/*
 * Converts UploadClockInRecord to and from a JSON object whose keys differ from its property
 * names: clockInTimestamp maps to clockInTime, clockInTimezone to clockInDate and daysClockIn to
 * streakDays. fromJson stores each recognised value in a local nullable and skips unknown keys. It
 * then copies those values onto a newly built record, so absent keys leave that record's defaults
 * in place. toJson always writes all three keys. The three delegate adapters are taken from Moshi
 * once, in the constructor, and both directions reuse them.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadClockInRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadClockInRecord>() {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches in fromJson depend on this exact order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("clockInTimestamp", "clockInTimezone", "daysClockIn")
    val clockInTimestampAdapter = moshi.adapter<Long>(java.lang.Long.TYPE, emptySet(), "clockInTimestamp")
    val clockInTimezoneAdapter = moshi.adapter<String>(String::class.java, emptySet(), "clockInTimezone")
    val daysClockInAdapter = moshi.adapter<Int>(java.lang.Integer.TYPE, emptySet(), "daysClockIn")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadClockInRecord" + ')'
    }

    override fun fromJson(reader: JsonReader): UploadClockInRecord? {
        var clockInTimestamp: Long? = null
        var clockInTimezone: String? = null
        var daysClockIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws a JsonDataException naming the
                // field, instead of falling back to the default; only an absent key keeps the
                // default.
                0 -> clockInTimestamp = clockInTimestampAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clockInTimestamp", "clockInTimestamp", reader)
                1 -> clockInTimezone = clockInTimezoneAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("clockInTimezone", "clockInTimezone", reader)
                2 -> daysClockIn = daysClockInAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("daysClockIn", "daysClockIn", reader)
                -1 -> {
                    // Both the name and its value must be skipped so that the reader stays
                    // positioned on the next key; unknown keys are ignored rather than failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the record's defaults.
        return UploadClockInRecord().apply {
            this.clockInTime = clockInTimestamp ?: this.clockInTime
            this.clockInDate = clockInTimezone ?: this.clockInDate
            this.streakDays = daysClockIn ?: this.streakDays
        }
    }

    override fun toJson(writer: JsonWriter, record: UploadClockInRecord?) {
        if (record == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clockInTimestamp")
        clockInTimestampAdapter.toJson(writer, record.clockInTime)
        writer.name("clockInTimezone")
        clockInTimezoneAdapter.toJson(writer, record.clockInDate)
        writer.name("daysClockIn")
        daysClockInAdapter.toJson(writer, record.streakDays)
        writer.endObject()
    }
}
