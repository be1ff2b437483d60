/*
 * Reads and writes the prop download record as JSON, using the same key names as the fields of
 * ResponseDownloadPropRecord. Strings, the int flag and the long timestamp go through shared
 * primitive adapters taken from the Moshi instance. The nested scoreInfo object goes to whatever
 * ScoreInfo adapter Moshi resolves. fromJson collects the values into nullable locals and only
 * afterwards builds the record. That order lets missing keys keep the class defaults, while a key
 * that is present with a null value fails the whole parse.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseDownloadPropRecordJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResponseDownloadPropRecord>() {

    /**
     * selectName returns the index of a matched name in this list, from 0 for "actionCode" to 5
     * for "syncTimestamp", and the when branches below rely on that order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("actionCode",
                    "dataId",
                    "drawingUid",
                    "isSumData",
                    "scoreInfo",
                    "syncTimestamp")

    /**
     * This single adapter serves all three string fields: actionCode, dataId and drawingUid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "actionCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "isSumData")

    /**
     * The nested object is parsed in full by this delegate, so any rules for ScoreInfo fields live
     * in its own adapter.
     */
    private val scoreInfoAdapter: JsonAdapter<ScoreInfo> = moshi.adapter(ScoreInfo::class.java,
            emptySet(), "scoreInfo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "syncTimestamp")

    /**
     * 48 is the exact length: 21 characters of prefix, 26 of the class name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ResponseDownloadPropRecord").append(')') }

    override fun fromJson(reader: JsonReader): ResponseDownloadPropRecord {
        var actionCode: String? = null
        var dataId: String? = null
        var drawingUid: String? = null
        var isSumData: Int? = null
        var scoreInfo: ScoreInfo? = null
        var syncTimestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. If a key appears twice, the last value is kept.
            when (reader.selectName(options)) {
                0 -> actionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionCode",
                                "actionCode", reader)
                1 -> dataId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataId",
                                "dataId", reader)
                2 -> drawingUid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawingUid",
                                "drawingUid", reader)
                3 -> isSumData = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSumData",
                                "isSumData", reader)
                // A JSON null here throws. The default ScoreInfo() therefore survives only when
                // the key is absent altogether.
                4 -> scoreInfo = scoreInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scoreInfo",
                                "scoreInfo", reader)
                5 -> syncTimestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("syncTimestamp",
                                "syncTimestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"dataId":"a"} yields dataId "a", with actionCode and drawingUid as
        // "", isSumData 0, syncTimestamp 0 and a fresh ScoreInfo().
        return ResponseDownloadPropRecord().apply {
            this.actionCode = actionCode?:this.actionCode
            this.dataId = dataId?:this.dataId
            this.drawingUid = drawingUid?:this.drawingUid
            this.isSumData = isSumData?:this.isSumData
            this.scoreInfo = scoreInfo?:this.scoreInfo
            this.syncTimestamp = syncTimestamp?:this.syncTimestamp
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadPropRecord?) {
        // A null record throws at once. Callers that need to write null have to wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are always written, including default values, so fromJson can read the
        // output back unchanged.
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, value.actionCode)
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value.drawingUid)
        writer.name("isSumData")
        intAdapter.toJson(writer, value.isSumData)
        writer.name("scoreInfo")
        scoreInfoAdapter.toJson(writer, value.scoreInfo)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.endObject()
    }
}
