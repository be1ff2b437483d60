/*
 * Converts PuzzleDetailResponse to and from a JSON object with fifteen keys. The constructor
 * fetches five Moshi adapters once, and fields of the same type share one: strings, longs, ints, a
 * single DailyDrawingInfo, and a list of them. fromJson matches each key against options and
 * stores its value in a nullable local. It then builds a fresh PuzzleDetailResponse and overwrites
 * only the fields that were present. toJson writes every field back under the same key names.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PuzzleDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PuzzleDetailResponse>() {
    /**
     * Names are in alphabetical order, and each name's position, from 0 to 14, is the branch
     * number that selectName hands to the when in fromJson. Inserting a name shifts every later
     * branch, so the list and the branches must be edited together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("afterRewardBannerUrl", "bannerUrl",
        "beforeRewardBannerUrl", "dailyDrawingList", "description", "endTime", "finalDrawing",
        "finishRewardBannerUrl", "name", "replenishClockInStoneCount", "replenishClockInType",
        "startTime", "totalDays", "uid", "unlockDays")

    /**
     * This one adapter serves all seven String fields, even though it is requested under the first
     * field's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "afterRewardBannerUrl")
    /**
     * The parameterized type asks Moshi for its list adapter over DailyDrawingInfo, which in turn
     * uses the DailyDrawingInfo adapter for each element.
     */
    private val dailyDrawingListAdapter: JsonAdapter<MutableList<DailyDrawingInfo>> =
        moshi.adapter<MutableList<DailyDrawingInfo>>(Types.newParameterizedType(List::class.java,
        DailyDrawingInfo::class.java), emptySet(), "dailyDrawingList")
    /**
     * Shared by endTime and startTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "endTime")
    private val dailyDrawingAdapter: JsonAdapter<DailyDrawingInfo> = moshi.adapter<DailyDrawingInfo>(DailyDrawingInfo::class.java, emptySet(), "finalDrawing")
    /**
     * Shared by the four Int fields: replenishClockInStoneCount, replenishClockInType, totalDays
     * and unlockDays.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "replenishClockInStoneCount")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PuzzleDetailResponse {
        // Each local stays null until its key is read, which is how absent keys are told apart
        // from present ones; if a key appears twice, its last value wins.
        var afterRewardBannerUrl: String? = null
        var bannerUrl: String? = null
        var beforeRewardBannerUrl: String? = null
        var dailyDrawingList: MutableList<DailyDrawingInfo>? = null
        var description: String? = null
        var endTime: Long? = null
        var finalDrawing: DailyDrawingInfo? = null
        var finishRewardBannerUrl: String? = null
        var name: String? = null
        var replenishClockInStoneCount: Int? = null
        var replenishClockInType: Int? = null
        var startTime: Long? = null
        var totalDays: Int? = null
        var uid: String? = null
        var unlockDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any known key throws a JsonDataException naming the key and
                    // the reader's path, instead of keeping the default; the same holds in every
                    // branch below.
                    afterRewardBannerUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afterRewardBannerUrl",
                            "afterRewardBannerUrl", reader)
                }
                1 -> {
                    bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
                        "bannerUrl", reader)
                }
                2 -> {
                    beforeRewardBannerUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beforeRewardBannerUrl",
                            "beforeRewardBannerUrl", reader)
                }
                3 -> {
                    // An empty array is accepted and gives an empty list; only null is rejected.
                    dailyDrawingList =
                        dailyDrawingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyDrawingList",
                            "dailyDrawingList", reader)
                }
                4 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                }
                5 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
                        reader)
                }
                6 -> {
                    // The nested object is parsed by the DailyDrawingInfo adapter, so that
                    // adapter's own rules apply inside it, such as missing inner keys falling back
                    // to defaults.
                    finalDrawing = dailyDrawingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finalDrawing", "finalDrawing", reader)
                }
                7 -> {
                    finishRewardBannerUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishRewardBannerUrl",
                            "finishRewardBannerUrl", reader)
                }
                8 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                9 -> {
                    replenishClockInStoneCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replenishClockInStoneCount",
                            "replenishClockInStoneCount", reader)
                }
                10 -> {
                    replenishClockInType =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replenishClockInType",
                            "replenishClockInType", reader)
                }
                11 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "startTime", reader)
                }
                12 -> {
                    totalDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalDays",
                        "totalDays", reader)
                }
                13 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
                        reader)
                }
                14 -> {
                    unlockDays =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockDays", "unlockDays",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and skipValue together move past an unrecognized member of any
                    // shape, so extra keys in the JSON do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, JSON holding only uid and totalDays 7 yields those two values, with every
        // other field left at the class default: empty strings, zeros, an empty DailyDrawingInfo
        // and an empty list.
        val result = PuzzleDetailResponse()
        result.afterRewardBannerUrl = afterRewardBannerUrl ?: result.afterRewardBannerUrl
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        result.beforeRewardBannerUrl = beforeRewardBannerUrl ?: result.beforeRewardBannerUrl
        // When the key is present, the list produced by the adapter is stored directly; when it is
        // absent, the empty ArrayList from the constructor stays.
        result.dailyDrawingList = dailyDrawingList ?: result.dailyDrawingList
        result.description = description ?: result.description
        result.endTime = endTime ?: result.endTime
        result.finalDrawing = finalDrawing ?: result.finalDrawing
        result.finishRewardBannerUrl = finishRewardBannerUrl ?: result.finishRewardBannerUrl
        result.name = name ?: result.name
        result.replenishClockInStoneCount = replenishClockInStoneCount ?: result.replenishClockInStoneCount
        result.replenishClockInType = replenishClockInType ?: result.replenishClockInType
        result.startTime = startTime ?: result.startTime
        result.totalDays = totalDays ?: result.totalDays
        result.uid = uid ?: result.uid
        result.unlockDays = unlockDays ?: result.unlockDays
        return result
    }

    /**
     * Writes keys in the same alphabetical order as options and always writes all fifteen,
     * including empty strings and zeros, so defaults become explicit values in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PuzzleDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("afterRewardBannerUrl")
        stringAdapter.toJson(writer, value_.afterRewardBannerUrl)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("beforeRewardBannerUrl")
        stringAdapter.toJson(writer, value_.beforeRewardBannerUrl)
        writer.name("dailyDrawingList")
        // Delegates to the list adapter, which writes a JSON array containing one object per
        // DailyDrawingInfo.
        dailyDrawingListAdapter.toJson(writer, value_.dailyDrawingList)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("finalDrawing")
        dailyDrawingAdapter.toJson(writer, value_.finalDrawing)
        writer.name("finishRewardBannerUrl")
        stringAdapter.toJson(writer, value_.finishRewardBannerUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("replenishClockInStoneCount")
        intAdapter.toJson(writer, value_.replenishClockInStoneCount)
        writer.name("replenishClockInType")
        intAdapter.toJson(writer, value_.replenishClockInType)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("totalDays")
        intAdapter.toJson(writer, value_.totalDays)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("unlockDays")
        intAdapter.toJson(writer, value_.unlockDays)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PuzzleDetailResponse").append(')')
    }
}
