/*
 * Maps UploadPropRecord to a JSON object with the keys actionCode, drawingUid, isSumData and
 * scoreInfo, and hands the nested scoreInfo object to the adapter Moshi supplies for ScoreInfo.
 * fromJson reads keys in any order into nullable locals, throws on explicit nulls and skips
 * unknown keys. It then overwrites only the defaults whose keys appeared. toJson emits every key,
 * including a full scoreInfo object, so after a round trip any absent key comes back written out
 * with its default value.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UploadPropRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadPropRecord>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionCode",
        "drawingUid",
        "isSumData",
        "scoreInfo",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "actionCode",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "isSumData",
    )

    /**
     * Moshi looks up the ScoreInfo adapter here, when this adapter is built, so a ScoreInfo type
     * that Moshi cannot adapt fails at construction and not on the first read.
     */
    private val scoreInfoAdapter: JsonAdapter<ScoreInfo> = moshi.adapter(
        ScoreInfo::class.java,
        emptySet(),
        "scoreInfo",
    )

    override fun fromJson(reader: JsonReader): UploadPropRecord {
        var actionCode: String? = null
        var drawingUid: String? = null
        var isSumData: Int? = null
        var scoreInfo: ScoreInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "actionCode",
                    "actionCode",
                    reader,
                )

                1 -> drawingUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "drawingUid",
                    "drawingUid",
                    reader,
                )

                2 -> isSumData = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isSumData",
                    "isSumData",
                    reader,
                )

                // The ScoreInfo adapter consumes the whole nested object before the loop reads the
                // next name, and a null there is rejected in the same way as the scalars.
                3 -> scoreInfo = scoreInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scoreInfo",
                    "scoreInfo",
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
        return UploadPropRecord().apply {
            this.actionCode = actionCode ?: this.actionCode
            this.drawingUid = drawingUid ?: this.drawingUid
            this.isSumData = isSumData ?: this.isSumData
            // When scoreInfo is absent, the record keeps the ScoreInfo instance its initializer
            // created, so the field is not null.
            this.scoreInfo = scoreInfo ?: this.scoreInfo
        }
    }

    /**
     * A null record throws at once, and nothing is written to the writer in that case.
     */
    override fun toJson(writer: JsonWriter, value_: UploadPropRecord?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, value_.actionCode)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value_.drawingUid)
        writer.name("isSumData")
        intAdapter.toJson(writer, value_.isSumData)
        writer.name("scoreInfo")
        scoreInfoAdapter.toJson(writer, value_.scoreInfo)
        writer.endObject()
    }

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for UploadPropRecord and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("UploadPropRecord").append(')')
        }
}
