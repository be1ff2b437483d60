/*
 * Converts between the JSON of one downloaded stage record and a ResponseDownloadStageRecordItem,
 * using Moshi. fromJson walks the object key by key, matching each known key against a fixed
 * option list and passing the value to a shared Long, String or Int adapter, then copies the
 * collected values onto a fresh instance. toJson writes the same seven keys back from the
 * instance's fields, so both directions map each key to the same field.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ResponseDownloadStageRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseDownloadStageRecordItem>() {

    /**
     * selectName returns a key's position in this list, so the numbered branches in fromJson
     * depend on this exact order; adding or reordering keys means renumbering those branches.
     */
    private val options = JsonReader.Options.of("completeTime", "dataId", "receiveTime", "sceneIndex", "stage", "stars", "syncTimestamp")

    /**
     * One adapter per value type serves every field of that type, and each is requested with no
     * qualifier annotations.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "completeTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sceneIndex")

    override fun fromJson(reader: JsonReader): ResponseDownloadStageRecordItem {
        // Each value starts as null so that a key that was never seen can be told apart from a
        // real value; if a key appears more than once, its last value wins.
        var completeTime: Long? = null
        var dataId: String? = null
        var receiveTime: Long? = null
        var sceneIndex: Int? = null
        var stage: Int? = null
        var stars: Int? = null
        var syncTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a known key throws a JsonDataException naming the key
                // and reader path instead of falling back to the default.
                0 -> completeTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("completeTime", "completeTime", reader)
                1 -> dataId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataId", "dataId", reader)
                2 -> receiveTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("receiveTime", "receiveTime", reader)
                3 -> sceneIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sceneIndex", "sceneIndex", reader)
                4 -> stage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stage", "stage", reader)
                5 -> stars = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stars", "stars", reader)
                6 -> syncTimestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
            }
        }
        reader.endObject()
        // Fields are assigned after construction, so the no-arg constructor's defaults fill any
        // key that never appeared. The keys fill the fields SyncStageRecord reads: completeTime
        // into recordUpdateTime, receiveTime into createTime, sceneIndex into stoneCount, stage
        // into pageCount and stars into finishedCount.
        return ResponseDownloadStageRecordItem().apply {
            this.recordUpdateTime = completeTime ?: this.recordUpdateTime
            this.dataId = dataId ?: this.dataId
            this.createTime = receiveTime ?: this.createTime
            this.stoneCount = sceneIndex ?: this.stoneCount
            this.pageCount = stage ?: this.pageCount
            this.finishedCount = stars ?: this.finishedCount
            this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadStageRecordItem?) {
        // Only non-null values are accepted here; wrapping this adapter with nullSafe() makes a
        // null come out as JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, including ones still at their default, from the fields that
        // fromJson fills.
        writer.beginObject()
        writer.name("completeTime")
        longAdapter.toJson(writer, value.recordUpdateTime)
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("receiveTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("sceneIndex")
        intAdapter.toJson(writer, value.stoneCount)
        writer.name("stage")
        intAdapter.toJson(writer, value.pageCount)
        writer.name("stars")
        intAdapter.toJson(writer, value.finishedCount)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResponseDownloadStageRecordItem)"
    }
}
