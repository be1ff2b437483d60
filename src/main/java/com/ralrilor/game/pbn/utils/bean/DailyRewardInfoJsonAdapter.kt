package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Converts DailyRewardInfo to and from a JSON object with the integer keys magics and bulbs.
 * Reading decodes known keys with one shared Int adapter, skips the rest and builds the object at
 * the closing brace. Writing always emits magics, then bulbs.
 */
class DailyRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DailyRewardInfo>() {
    private val options = JsonReader.Options.of(
        "magics", "bulbs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
                                                             "magics")

    override fun fromJson(reader: JsonReader): DailyRewardInfo {
        // Missing keys leave 0, so {"bulbs":3} reads as magics 0 and bulbs 3.
        var magics: Int? = 0
        var bulbs: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value; a JSON null or a non-integer such as 2.5 fails
            // the read.
            when (reader.selectName(options)) {
                0 -> magics = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("magics", "magics", reader)
                1 -> bulbs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bulbs", "bulbs", reader)
               -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Negative counts pass through unchanged here; isValid is what rejects them.
        return DailyRewardInfo(
            magics = magics ?: 0,
            bulbs = bulbs ?: 0)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, `value`: DailyRewardInfo?) {
        // A null object cannot be written without the nullSafe() wrapper.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("magics")
        intAdapter.toJson(writer, `value`.magics)
        writer.name("bulbs")
        intAdapter.toJson(writer, `value`.bulbs)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DailyRewardInfo" + ")"
    }
}
