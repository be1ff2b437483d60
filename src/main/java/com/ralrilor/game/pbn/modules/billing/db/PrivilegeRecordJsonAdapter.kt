/*
 * Fills a new PrivilegeRecord from six JSON keys, using a String adapter for the three ids and a
 * primitive Long adapter for the three timestamps. It writes the same six keys back in the same
 * order.
 */
package com.ralrilor.game.pbn.modules.billing.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The privilege records as the server keeps them (SyncApi's privilege list and save). The local
 * id and sync flag are not part of the JSON.
 */
internal class PrivilegeRecordJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeRecord>() {
    /**
     * The index of each name here is its branch in fromJson; the trailing comma lets a new name be
     * appended last without shifting the others.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userUid",
        "actionCode",
        "dataId",
        "receiveTimestamp",
        "expiredTimestamp",
        "syncTimestamp",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userUid")

    /**
     * All three timestamps share this adapter, and a JSON null for any of them fails with a
     * JsonDataException.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "receiveTimestamp")

    override fun fromJson(reader: JsonReader): PrivilegeRecord {
        // Keys absent from the JSON keep the values the PrivilegeRecord constructor gives, so an
        // object holding only userUid still yields a record.
        val result = PrivilegeRecord()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result.userUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userUid", "userUid", reader)
                1 -> result.actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
                2 -> result.dataId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataId", "dataId", reader)
                3 -> result.receiveTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiveTimestamp", "receiveTimestamp", reader)
                4 -> result.expiredTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredTimestamp", "expiredTimestamp", reader)
                5 -> result.syncTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops a nested object or array whole, so an unknown key of any
                    // shape costs one pass of the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PrivilegeRecord?) {
        if (value_ == null) {
            // There is no null output; callers that may hold null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userUid")
        stringAdapter.toJson(writer, value_.userUid)
        writer.name("actionCode")
        stringAdapter.toJson(writer, value_.actionCode)
        writer.name("dataId")
        stringAdapter.toJson(writer, value_.dataId)
        writer.name("receiveTimestamp")
        longAdapter.toJson(writer, value_.receiveTimestamp)
        writer.name("expiredTimestamp")
        longAdapter.toJson(writer, value_.expiredTimestamp)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value_.syncTimestamp)
        writer.endObject()
    }

    /**
     * The capacity 37 only sizes the builder: "GeneratedJsonAdapter(" is 21 characters,
     * "PrivilegeRecord" 15 and ")" 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PrivilegeRecord").append(')')
    }
}
