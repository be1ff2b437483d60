/*
 * Converts DailyBonusData to and from a JSON object with the keys dayForClockIn, daysClockIn and
 * signInRewardInfoList. Reading walks the object once and matches each key against the options
 * table. It overwrites the defaults of a fresh DailyBonusData only for keys it actually saw.
 * Writing always emits all three keys, in that fixed order.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyBonusDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyBonusData>() {
    /**
     * selectName returns a name's index in this table, so the order here must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dayForClockIn", "daysClockIn",
    "signInRewardInfoList")

    /**
     * One Int adapter serves both day fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "dayForClockIn")

    private val listDailyRewardsInfoAdapter: JsonAdapter<List<DailyRewardsInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DailyRewardsInfo::class.java),
        emptySet(), "signInRewardInfoList")

    override fun fromJson(reader: JsonReader): DailyBonusData {
        var dayForClockIn: Int? = null
        var daysClockIn: Int? = null
        var signInRewardInfoList: List<DailyRewardsInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value throws instead of falling back to the
                // default.
                0 -> dayForClockIn = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("dayForClockIn", "dayForClockIn", reader)

                1 -> daysClockIn = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("daysClockIn", "daysClockIn", reader)

                2 -> signInRewardInfoList = listDailyRewardsInfoAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("signInRewardInfoList", "signInRewardInfoList", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys keep DailyBonusData's defaults: {"daysClockIn":3,"foo":1} gives
        // dayForClockIn 1, daysClockIn 3 and an empty reward list, and foo is skipped.
        return DailyBonusData().apply {
            this.dayForClockIn = dayForClockIn ?: this.dayForClockIn
            this.daysClockIn = daysClockIn ?: this.daysClockIn
            this.signInRewardInfoList = signInRewardInfoList ?: this.signInRewardInfoList
        }
    }

    override fun toJson(writer: JsonWriter, daily: DailyBonusData?) {
        daily ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dayForClockIn")
        intAdapter.toJson(writer, daily.dayForClockIn)
        writer.name("daysClockIn")
        intAdapter.toJson(writer, daily.daysClockIn)
        writer.name("signInRewardInfoList")
        // Each reward entry is written by the adapter Moshi resolves for List<DailyRewardsInfo>.
        listDailyRewardsInfoAdapter.toJson(writer, daily.signInRewardInfoList)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").
    append("DailyBonusData").append(')').toString()
}
