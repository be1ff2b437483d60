/*
 * Reads and writes ActivityRewardInfo as a JSON object of three integer counts through one shared
 * int adapter. fromJson matches names against a fixed table, skips unknown keys and starts from a
 * zeroed object. toJson writes all three counts in the table's order.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityRewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityRewardInfo>() {
    /**
     * selectName returns the position of the name in this list, which the 0, 1 and 2 branches
     * below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("magicPropCount", "stoneCount", "tipPropCount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "magicPropCount")

    /**
     * 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ActivityRewardInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivityRewardInfo {
        var magicPropCount: Int? = null
        var stoneCount: Int? = null
        var tipPropCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a count throws rather than leaving the count unset.
            when (reader.selectName(options)) {
                0 -> magicPropCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("magicPropCount",
                    "magicPropCount", reader)
                1 -> stoneCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stoneCount", "stoneCount",
                    reader)
                2 -> tipPropCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipPropCount",
                    "tipPropCount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A count missing from the input stays 0, so {"stoneCount":3} gives 3 stones and no props.
        return ActivityRewardInfo().apply {
            this.magicPropCount = magicPropCount ?: this.magicPropCount
            this.stoneCount = stoneCount ?: this.stoneCount
            this.tipPropCount = tipPropCount ?: this.tipPropCount
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivityRewardInfo?) {
        // Writing a null value is refused with an exception; wrap the adapter with nullSafe to
        // emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("magicPropCount")
        intAdapter.toJson(writer, value_.magicPropCount)
        writer.name("stoneCount")
        intAdapter.toJson(writer, value_.stoneCount)
        writer.name("tipPropCount")
        intAdapter.toJson(writer, value_.tipPropCount)
        writer.endObject()
    }
}
