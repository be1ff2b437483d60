/*
 * Reads and writes ResponseUploadScore as a JSON object whose finishedCount and rankNumber keys
 * map onto the object's first and second properties. One shared Int adapter handles both values.
 * Parsing rejects an explicit null, skips unknown keys, and leaves a property at its default when
 * its key is absent.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseUploadScoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseUploadScore>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for finishedCount and 1 for
     * rankNumber, which match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("finishedCount",
        "rankNumber")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "finishedCount")

    override fun fromJson(reader: JsonReader): ResponseUploadScore {
        var finishedCount: Int? = null
        var rankNumber: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, which sends it to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    finishedCount = intAdapter.fromJson(reader)
                    if (finishedCount == null) {
                        throw Util.unexpectedNull("finishedCount", "finishedCount", reader)
                    }
                }
                1 -> {
                    rankNumber = intAdapter.fromJson(reader)
                    if (rankNumber == null) {
                        throw Util.unexpectedNull("rankNumber", "rankNumber", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is built with its no-argument constructor, and only keys that were seen
        // overwrite it, so {"rankNumber":3} yields the default first and a second of 3.
        val result = ResponseUploadScore()
        result.first = finishedCount ?: result.first
        result.second = rankNumber ?: result.second
        return result
    }

    override fun toJson(writer: JsonWriter, value: ResponseUploadScore?) {
        // Null is refused rather than written as JSON null, so callers that need nullable output
        // must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finishedCount")
        intAdapter.toJson(writer, value.first)
        writer.name("rankNumber")
        intAdapter.toJson(writer, value.second)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResponseUploadScore").append(')')
    }
}
