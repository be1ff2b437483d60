/*
 * Converts ResponseDownloadGemsRecordItem to and from a JSON object through Moshi. fromJson steps
 * through the object's keys and chooses a branch by the key's index in options. It decodes values
 * with String, Int and Long adapters plus an adapter for the nested GemsActionInfo object, keeping
 * each in a local until the object closes. A new item is then built, and only the keys that
 * appeared overwrite its defaults. toJson writes all seven properties back under matching keys,
 * handing actionInfo to the nested adapter.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseDownloadGemsRecordItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResponseDownloadGemsRecordItem>() {
    // JSON keys; selectName returns the index into this list
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionCode", "actionInfo", "dataId", "drawingUid",
        "isSumData", "stoneAdd", "syncTimestamp"
    )

    /**
     * One String adapter decodes actionCode, dataId and drawingUid.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "actionCode")

    /**
     * Whatever adapter Moshi resolves for GemsActionInfo handles the nested object in both
     * directions; this class never looks inside it.
     */
    private val gemsActionInfoAdapter: JsonAdapter<GemsActionInfo> =
        moshi.adapter(GemsActionInfo::class.java, emptySet(), "actionInfo")

    /**
     * Shared by isSumData and stoneAdd, both decoded as primitive ints.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "isSumData")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "syncTimestamp")

    override fun fromJson(reader: JsonReader): ResponseDownloadGemsRecordItem {
        reader.beginObject()

        // All locals start null, so the apply block below can tell a missing key from a present
        // one.
        var actionCode: String? = null
        var actionInfo: GemsActionInfo? = null
        var dataId: String? = null
        var drawingUid: String? = null
        var isSumData: Int? = null
        var stoneAdd: Int? = null
        var syncTimestamp: Long? = null
        while (reader.hasNext()) {
            // Indexes follow the order of options: "actionInfo" gives 1, "isSumData" gives 4,
            // "syncTimestamp" gives 6, and anything else gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    actionCode = stringAdapter.fromJson(reader)
                    if (actionCode == null) {
                        throw Util.unexpectedNull(
                            "actionCode", "actionCode", reader
                        )
                    }
                }
                1 -> {
                    // The nested adapter consumes the whole actionInfo value, braces included,
                    // before the loop reads the next key.
                    actionInfo = gemsActionInfoAdapter.fromJson(reader)
                    // A JSON null for actionInfo is refused like every other field, so the parsed
                    // value is never null.
                    if (actionInfo == null) {
                        throw Util.unexpectedNull(
                            "actionInfo", "actionInfo", reader
                        )
                    }
                }
                2 -> {
                    dataId = stringAdapter.fromJson(reader)
                    if (dataId == null) {
                        throw Util.unexpectedNull(
                            "dataId", "dataId", reader
                        )
                    }
                }
                3 -> {
                    drawingUid = stringAdapter.fromJson(reader)
                    if (drawingUid == null) {
                        throw Util.unexpectedNull(
                            "drawingUid", "drawingUid", reader
                        )
                    }
                }
                4 -> {
                    isSumData = intAdapter.fromJson(reader)
                    if (isSumData == null) {
                        throw Util.unexpectedNull(
                            "isSumData", "isSumData", reader
                        )
                    }
                }
                5 -> {
                    stoneAdd = intAdapter.fromJson(reader)
                    if (stoneAdd == null) {
                        throw Util.unexpectedNull(
                            "stoneAdd", "stoneAdd", reader
                        )
                    }
                }
                6 -> {
                    syncTimestamp = longAdapter.fromJson(reader)
                    if (syncTimestamp == null) {
                        throw Util.unexpectedNull(
                            "syncTimestamp", "syncTimestamp", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown keys are skipped name and value together, so parsing continues at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing actionInfo keeps the fresh GemsActionInfo the constructor made, and a missing
        // stoneAdd stays 0.
        return ResponseDownloadGemsRecordItem().apply {
            this.actionCode = actionCode ?: this.actionCode
            this.actionInfo = actionInfo ?: this.actionInfo
            this.dataId = dataId ?: this.dataId
            this.drawingUid = drawingUid ?: this.drawingUid
            this.isSumData = isSumData ?: this.isSumData
            this.stoneAdd = stoneAdd ?: this.stoneAdd
            this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseDownloadGemsRecordItem?) {
        // Null input throws; the adapter must be wrapped with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, value.actionCode)
        writer.name("actionInfo")
        // The nested object is written in place by its own adapter, right after the actionInfo
        // name.
        gemsActionInfoAdapter.toJson(writer, value.actionInfo)
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value.drawingUid)
        writer.name("isSumData")
        intAdapter.toJson(writer, value.isSumData)
        writer.name("stoneAdd")
        intAdapter.toJson(writer, value.stoneAdd)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact result length: 21 prefix characters, 30 for the class name and 1 closing
        // parenthesis.
        val sb = StringBuilder(52)
        sb.append("GeneratedJsonAdapter(").append("ResponseDownloadGemsRecordItem").append(')')
        return sb.toString()
    }
}
