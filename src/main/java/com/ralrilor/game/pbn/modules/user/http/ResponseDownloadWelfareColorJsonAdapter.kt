/*
 * Maps a ResponseDownloadWelfareColor to and from a four-key JSON object with Moshi. fromJson
 * gathers the recognised keys into nullable locals, skipping any other key, and copies them onto a
 * new instance after the object closes. toJson writes all four fields back under the same keys.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ResponseDownloadWelfareColorJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseDownloadWelfareColor>() {

    /**
     * Each when branch in fromJson uses the index of its key in this list, so this order and those
     * branch numbers must stay aligned.
     */
    private val options = JsonReader.Options.of("dataId", "drawingUid", "syncTimestamp", "timestamp")

    /**
     * Both string fields share this adapter, and both Long fields share the one below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "syncTimestamp")

    override fun fromJson(reader: JsonReader): ResponseDownloadWelfareColor {
        var dataId: String? = null
        var drawingUid: String? = null
        var syncTimestamp: Long? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"timestamp": 5, "dataId": "a"}, the loop sets timestamp through branch 3 and
            // dataId through branch 0, whatever order the keys arrive in.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dataId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataId", "dataId", reader)
                1 -> drawingUid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("drawingUid", "drawingUid", reader)
                2 -> syncTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
                3 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            }
        }
        reader.endObject()
        // A missing key leaves the initializer from ResponseDownloadWelfareColor in place, so an
        // absent timestamp reads as 0.
        return ResponseDownloadWelfareColor().apply {
            this.dataId = dataId ?: this.dataId
            this.drawingUid = drawingUid ?: this.drawingUid
            this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadWelfareColor?) {
        // Null values throw here; wrap this adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value.drawingUid)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResponseDownloadWelfareColor)"
    }
}
