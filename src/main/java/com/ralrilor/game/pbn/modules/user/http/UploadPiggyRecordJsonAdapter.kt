/*
 * Converts UploadPiggyRecord to and from a JSON object whose keys differ from the property names:
 * recordUpdateTime maps to updateTime, stoneCount to coinCount and syncTimestamp to createTime.
 * fromJson collects each known key into a nullable local and then copies only the keys it saw onto
 * a newly constructed record, so absent keys keep the constructor's values. toJson writes all
 * three keys every time, and one Long adapter serves both timestamps.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadPiggyRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPiggyRecord>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering or inserting a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "recordUpdateTime",
        "stoneCount",
        "syncTimestamp",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "recordUpdateTime",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "stoneCount",
    )

    override fun fromJson(reader: JsonReader): UploadPiggyRecord {
        var recordUpdateTime: Long? = null
        var stoneCount: Int? = null
        var syncTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of being stored, and a repeated key overwrites the
                // earlier value held in the local.
                0 -> recordUpdateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "recordUpdateTime",
                    "recordUpdateTime",
                    reader,
                )

                1 -> stoneCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "stoneCount",
                    "stoneCount",
                    reader,
                )

                2 -> syncTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "syncTimestamp",
                    "syncTimestamp",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"stoneCount":5,"extra":1} sets coinCount to 5, skips extra, and leaves
        // updateTime and createTime at whatever UploadPiggyRecord() assigns.
        return UploadPiggyRecord().apply {
            this.updateTime = recordUpdateTime ?: this.updateTime
            this.coinCount = stoneCount ?: this.coinCount
            this.createTime = syncTimestamp ?: this.createTime
        }
    }

    override fun toJson(writer: JsonWriter, value_: UploadPiggyRecord?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("recordUpdateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("stoneCount")
        intAdapter.toJson(writer, value_.coinCount)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value_.createTime)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 for
     * UploadPiggyRecord and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("UploadPiggyRecord").append(')')
        }
}
