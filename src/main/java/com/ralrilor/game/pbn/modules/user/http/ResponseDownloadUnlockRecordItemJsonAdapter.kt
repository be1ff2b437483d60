/*
 * Reads and writes a ResponseDownloadUnlockRecordItem as a JSON object with Moshi. fromJson
 * collects each known key into a nullable local through a shared String, Long or Int adapter, then
 * applies those values to a new instance, where an absent key leaves the field at its class
 * initializer. toJson always emits all five keys, in the same alphabetical order as the option
 * list.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ResponseDownloadUnlockRecordItemJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseDownloadUnlockRecordItem>() {

    /**
     * Branch numbers in fromJson are positions in this list, so the list and the branches must
     * change together.
     */
    private val options = JsonReader.Options.of("dataId", "drawingUid", "syncTimestamp", "unlockTime", "unlockType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "dataId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "syncTimestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unlockType")

    override fun fromJson(reader: JsonReader): ResponseDownloadUnlockRecordItem {
        var dataId: String? = null
        var drawingUid: String? = null
        var syncTimestamp: Long? = null
        var unlockTime: Long? = null
        var unlockType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"unlockType": 2, "foo": true}, unlockType matches index 4 and is set to 2,
            // while foo gets -1 and is skipped; dataId, drawingUid and both times keep their
            // initializers.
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
                3 -> unlockTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unlockTime", "unlockTime", reader)
                4 -> unlockType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("unlockType", "unlockType", reader)
            }
        }
        reader.endObject()
        // Falling back to the field's own value is what keeps the initializer for any key that
        // never appeared.
        return ResponseDownloadUnlockRecordItem().apply { 
            this.dataId = dataId ?: this.dataId
            this.drawingUid = drawingUid ?: this.drawingUid
            this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
            this.unlockTime = unlockTime ?: this.unlockTime
            this.unlockType = unlockType ?: this.unlockType
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseDownloadUnlockRecordItem?) {
        if (value == null) {
            // A null value is rejected; callers that want null output wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataId")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("drawingUid")
        stringAdapter.toJson(writer, value.drawingUid)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value.syncTimestamp)
        writer.name("unlockTime")
        longAdapter.toJson(writer, value.unlockTime)
        writer.name("unlockType")
        intAdapter.toJson(writer, value.unlockType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResponseDownloadUnlockRecordItem)"
    }
}
