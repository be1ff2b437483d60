/*
 * Reads and writes DailyRewardsInfo as a JSON object with rewardsCount and rewardsType. Unknown
 * keys are skipped, missing keys keep the class defaults, and keys that are present with null
 * values throw.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyRewardsInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyRewardsInfo>() {
    /**
     * Here index 0 is rewardsCount and 1 is rewardsType, the reverse of the class's declaration
     * order; the when branches follow this table, not the class.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rewardsCount", "rewardsType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "rewardsCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "rewardsType")

    override fun fromJson(reader: JsonReader): DailyRewardsInfo {
        var rewardsCount: Int? = null
        var rewardsType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rewardsCount = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("rewardsCount", "rewardsCount", reader)
                1 -> rewardsType = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("rewardsType", "rewardsType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rewardsCount":5} gives type "bulb" with count 5, and
        // {"rewardsType":"coin"} gives count 0.
        return DailyRewardsInfo().apply {
            this.rewardsCount = rewardsCount ?: this.rewardsCount
            this.rewardsType = rewardsType ?: this.rewardsType
        }
    }

    override fun toJson(writer: JsonWriter, info: DailyRewardsInfo?) {
        info ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rewardsCount")
        // Output order is rewardsCount, then rewardsType, the same as the options table.
        intAdapter.toJson(writer, info.rewardsCount)
        writer.name("rewardsType")
        stringAdapter.toJson(writer, info.rewardsType)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").
    append("DailyRewardsInfo").append(')').toString()
}
