/*
 * Converts UploadGemsRecord to and from JSON, including a nested actionInfo object that is passed
 * to whatever adapter Moshi supplies for GemsActionInfo. The strings share one delegate and the
 * two Int fields share another. fromJson gathers values key by key, skipping unknown keys and
 * rejecting explicit nulls, then lays them over a new record. toJson always writes all five keys
 * in the alphabetical order of the options list.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadGemsRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadGemsRecord>() {
    val options: JsonReader.Options = JsonReader.Options.of("actionCode", "actionInfo", "drawingUid", "isSumData", "stoneAdd")
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "actionCode")
    /**
     * This delegate is resolved through Moshi, so that adapter, not this one, decides how the
     * fields inside actionInfo are read and written.
     */
    val actionInfoAdapter = moshi.adapter<GemsActionInfo>(GemsActionInfo::class.java, emptySet(), "actionInfo")
    /**
     * This adapter reads both isSumData and stoneAdd, and neither value gets a range check here.
     */
    val intAdapter = moshi.adapter<Int>(java.lang.Integer.TYPE, emptySet(), "isSumData")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadGemsRecord" + ')'
    }

    override fun fromJson(reader: JsonReader): UploadGemsRecord? {
        var actionCode: String? = null
        var actionInfo: GemsActionInfo? = null
        var drawingUid: String? = null
        var isSumData: Int? = null
        var stoneAdd: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
                // The delegate consumes the whole nested object, including its closing brace,
                // before the loop asks for the next key.
                1 -> actionInfo = actionInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionInfo", "actionInfo", reader)
                2 -> drawingUid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawingUid", "drawingUid", reader)
                3 -> isSumData = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSumData", "isSumData", reader)
                4 -> stoneAdd = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stoneAdd", "stoneAdd", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the record's defaults.
        return UploadGemsRecord().apply {
            this.actionCode = actionCode ?: this.actionCode
            // If actionInfo is absent, the record keeps the GemsActionInfo instance that its own
            // initializer created.
            this.actionInfo = actionInfo ?: this.actionInfo
            this.drawingUid = drawingUid ?: this.drawingUid
            this.isSumData = isSumData ?: this.isSumData
            this.stoneAdd = stoneAdd ?: this.stoneAdd
        }
    }

    override fun toJson(writer: JsonWriter, record: UploadGemsRecord?) {
        if (record == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, record.actionCode)
        writer.name("actionInfo")
        // The nested object is written through the same delegate, so a record that was parsed
        // without actionInfo still writes out its default nested object.
        actionInfoAdapter.toJson(writer, record.actionInfo)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, record.drawingUid)
        writer.name("isSumData")
        intAdapter.toJson(writer, record.isSumData)
        writer.name("stoneAdd")
        intAdapter.toJson(writer, record.stoneAdd)
        writer.endObject()
    }
}
