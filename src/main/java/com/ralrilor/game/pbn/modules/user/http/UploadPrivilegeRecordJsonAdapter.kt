/*
 * Reads and writes UploadPrivilegeRecord as a flat JSON object whose four keys match the property
 * names. fromJson gathers each recognised key into a nullable local, rejects explicit nulls and
 * skips unknown keys. It then applies only the keys it saw to a default-constructed record. toJson
 * always emits all four keys in alphabetical order, with one String adapter shared by actionCode
 * and userUid and one Long adapter shared by both timestamps.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadPrivilegeRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPrivilegeRecord>() {
    /**
     * The index in this list is the number selectName returns, and the when branches in fromJson
     * depend on it, so keep the two in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionCode",
        "expiredTimestamp",
        "receiveTimestamp",
        "userUid",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "actionCode",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "expiredTimestamp",
    )

    override fun fromJson(reader: JsonReader): UploadPrivilegeRecord {
        var actionCode: String? = null
        var expiredTimestamp: Long? = null
        var receiveTimestamp: Long? = null
        var userUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds a JsonDataException naming the field and the reader's
                // path, so {"actionCode":null} fails instead of leaving the empty default.
                0 -> actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actionCode",
                    "actionCode",
                    reader,
                )

                1 -> expiredTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiredTimestamp",
                    "expiredTimestamp",
                    reader,
                )

                2 -> receiveTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "receiveTimestamp",
                    "receiveTimestamp",
                    reader,
                )

                3 -> userUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userUid",
                    "userUid",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is already consumed, and skipping its value as well leaves the
                    // reader on the next name, whether that value is a scalar, an array or an
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only receiveTimestamp 100 yields that timestamp, with
        // expiredTimestamp 0 and both strings empty.
        return UploadPrivilegeRecord().apply {
            this.actionCode = actionCode ?: this.actionCode
            this.expiredTimestamp = expiredTimestamp ?: this.expiredTimestamp
            this.receiveTimestamp = receiveTimestamp ?: this.receiveTimestamp
            this.userUid = userUid ?: this.userUid
        }
    }

    /**
     * Passing null throws, so callers that may hold null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: UploadPrivilegeRecord?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, value_.actionCode)
        writer.name("expiredTimestamp")
        longAdapter.toJson(writer, value_.expiredTimestamp)
        writer.name("receiveTimestamp")
        longAdapter.toJson(writer, value_.receiveTimestamp)
        writer.name("userUid")
        stringAdapter.toJson(writer, value_.userUid)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the output length: 21 prefix characters, 21 for UploadPrivilegeRecord and
     * 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("UploadPrivilegeRecord").append(')')
        }
}
