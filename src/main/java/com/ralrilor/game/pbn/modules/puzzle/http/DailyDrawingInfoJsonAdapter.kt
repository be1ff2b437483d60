/*
 * Converts DailyDrawingInfo to and from a JSON object with four keys, handing each field's value
 * to a Moshi adapter that is fetched once in the constructor. fromJson collects values into
 * nullable locals while it scans the keys, then copies them onto a fresh DailyDrawingInfo. As a
 * result, absent keys keep the class defaults, while explicit JSON nulls fail. toJson writes all
 * four fields every time.
 */
package com.ralrilor.game.pbn.modules.puzzle.http

import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DailyDrawingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyDrawingInfo>() {
    /**
     * selectName returns a key's position in this list, from 0 to 3, or -1 if the key is not
     * listed. The when branches in fromJson depend on this order, so adding or reordering names
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("drawingInfo", "isComplete", "isUnlock",
        "rewardInfo")

    private val drawingInfoAdapter: JsonAdapter<ColoringEntity> = moshi.adapter<ColoringEntity>(ColoringEntity::class.java, emptySet(), "drawingInfo")
    private val isCompleteAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isComplete")
    private val isUnlockAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "isUnlock")
    private val rewardInfoAdapter: JsonAdapter<PuzzleRewardInfo> = moshi.adapter<PuzzleRewardInfo>(PuzzleRewardInfo::class.java, emptySet(), "rewardInfo")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DailyDrawingInfo {
        // Null here means the key has not been seen yet; if a key repeats, the later value
        // overwrites the earlier one.
        var drawingInfo: ColoringEntity? = null
        var isComplete: Boolean? = null
        var isUnlock: Int? = null
        var rewardInfo: PuzzleRewardInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null value throws the JsonDataException built by
                    // Util.unexpectedNull, rather than falling back to the default; every branch
                    // below behaves the same way.
                    drawingInfo =
                        drawingInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingInfo", "drawingInfo",
                            reader)
                }
                1 -> {
                    isComplete =
                        isCompleteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isComplete", "isComplete",
                            reader)
                }
                2 -> {
                    isUnlock =
                        isUnlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnlock", "isUnlock", reader)
                }
                3 -> {
                    rewardInfo =
                        rewardInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardInfo",
                            "rewardInfo", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the whole unknown
                    // member, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"isUnlock":1} yields isUnlock 1 and isComplete false, with drawingInfo and
        // rewardInfo left as the empty objects this constructor creates.
        val result = DailyDrawingInfo()
        result.drawingInfo = drawingInfo ?: result.drawingInfo
        result.isComplete = isComplete ?: result.isComplete
        result.isUnlock = isUnlock ?: result.isUnlock
        result.rewardInfo = rewardInfo ?: result.rewardInfo
        return result
    }

    /**
     * Writes the keys in the same alphabetical order as options, and always includes all four,
     * even when they hold default values.
     */
    override fun toJson(writer: JsonWriter, value_: DailyDrawingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drawingInfo")
        drawingInfoAdapter.toJson(writer, value_.drawingInfo)
        writer.name("isComplete")
        isCompleteAdapter.toJson(writer, value_.isComplete)
        writer.name("isUnlock")
        isUnlockAdapter.toJson(writer, value_.isUnlock)
        writer.name("rewardInfo")
        rewardInfoAdapter.toJson(writer, value_.rewardInfo)
        writer.endObject()
    }

    /**
     * The capacity 38 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DailyDrawingInfo").append(')')
    }
}
