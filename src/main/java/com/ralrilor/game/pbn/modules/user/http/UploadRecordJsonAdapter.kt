/*
 * Serializes UploadRecord to a JSON object with five keys that match its property names, and
 * parses such objects back. fromJson walks the object once, storing each recognised key in a
 * nullable local, failing on explicit nulls and skipping unknown names. It then builds a new
 * UploadRecord and replaces only the defaults for the keys it saw. Because the record's timestamps
 * default to TimeProvider.currentTime(), a payload without createTime or updateTime gets those
 * calls' values, not zero. toJson always writes all five keys and delegates processInfo to Moshi's
 * ProcessInfo adapter.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadRecord>() {
    /**
     * selectName returns the index in this list, which is why the when branches run 0 to 4 in the
     * same alphabetical order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createTime",
        "drawingUid",
        "isFinished",
        "processInfo",
        "updateTime",
    )

    /**
     * This adapter is shared by createTime and updateTime, and the name argument does not tie it
     * to one field.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "createTime",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "drawingUid",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isFinished",
    )

    private val processInfoAdapter: JsonAdapter<ProcessInfo> = moshi.adapter(
        ProcessInfo::class.java,
        emptySet(),
        "processInfo",
    )

    override fun fromJson(reader: JsonReader): UploadRecord {
        var createTime: Long? = null
        var drawingUid: String? = null
        var isFinished: Boolean? = null
        var processInfo: ProcessInfo? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime",
                    "createTime",
                    reader,
                )

                1 -> drawingUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "drawingUid",
                    "drawingUid",
                    reader,
                )

                // Moshi accepts only a JSON true or false for a boolean, so a 0 or "true" here
                // fails with a data exception.
                2 -> isFinished = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isFinished",
                    "isFinished",
                    reader,
                )

                3 -> processInfo = processInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "processInfo",
                    "processInfo",
                    reader,
                )

                4 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateTime",
                    "updateTime",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned, even when the
                    // unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"drawingUid":"a","isFinished":true} gives drawingUid "a", isFinished true, the
        // initializer's ProcessInfo, and both times from the constructor's currentTime() calls.
        return UploadRecord().apply {
            this.createTime = createTime ?: this.createTime
            this.drawingUid = drawingUid ?: this.drawingUid
            this.isFinished = isFinished ?: this.isFinished
            this.processInfo = processInfo ?: this.processInfo
            this.updateTime = updateTime ?: this.updateTime
        }
    }

    /**
     * A null record throws, so this adapter never writes a JSON null, and nullSafe() is needed to
     * allow one.
     */
    override fun toJson(writer: JsonWriter, value_: UploadRecord?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value_.drawingUid)
        writer.name("isFinished")
        booleanAdapter.toJson(writer, value_.isFinished)
        writer.name("processInfo")
        processInfoAdapter.toJson(writer, value_.processInfo)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    /**
     * 34 is the exact length: 21 for the prefix, 12 for UploadRecord and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("UploadRecord").append(')')
        }
}
