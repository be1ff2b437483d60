/*
 * Maps RequestUploadRecord to and from a JSON object with the keys accessToken, data, openId, sign
 * and timestamp. The four string fields share one String adapter, and timestamp uses a Long
 * adapter. fromJson gathers values into nullable locals, ignores other keys, and then overlays
 * them on a new RequestUploadRecord, so missing keys keep their constructor defaults. toJson
 * writes all five keys every time.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestUploadRecordJsonAdapter(moshi: Moshi): JsonAdapter<RequestUploadRecord>(){
    /**
     * Each name's position is the number selectName returns, and branches 0 to 4 below match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken", "data",
        "openId", "sign", "timestamp"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "accessToken"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp"
    )
    override fun fromJson(reader: JsonReader): RequestUploadRecord {
        var accessToken: String? = null
        var data: String? = null
        var openId: String? = null
        var sign: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognized keys are skipped together with their whole value.
                    reader.skipValue()
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                1 -> {
                    data = stringAdapter.fromJson(reader)
                    if (data == null) {
                        // The error names the property data_ and the JSON key data.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                2 -> {
                    openId = stringAdapter.fromJson(reader)
                    if (openId == null) {
                        throw Util.unexpectedNull("openId", "openId", reader)
                    }
                }
                3 -> {
                    sign = stringAdapter.fromJson(reader)
                    if (sign == null) {
                        throw Util.unexpectedNull("sign", "sign", reader)
                    }
                }
                4 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        // An explicit null in any of these branches throws a JsonDataException; a
                        // repeated key keeps its last value.
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = RequestUploadRecord()
        result.accessToken = accessToken ?: result.accessToken
        result.data = data ?: result.data
        result.openId = openId ?: result.openId
        result.sign = sign ?: result.sign
        // When timestamp is missing, the record carries the Clock.currentTimeMillis() value taken
        // as result was constructed during this parse.
        result.timestamp = timestamp ?: result.timestamp
        return result
    }

    override fun toJson(writer: JsonWriter, value: RequestUploadRecord?) {
        // Null is refused here; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { instance ->
            writer.beginObject()
            writer.name("accessToken")
            stringAdapter.toJson(writer, instance.accessToken)
            writer.name("data")
            stringAdapter.toJson(writer, instance.data)
            writer.name("openId")
            stringAdapter.toJson(writer, instance.openId)
            writer.name("sign")
            stringAdapter.toJson(writer, instance.sign)
            writer.name("timestamp")
            longAdapter.toJson(writer, instance.timestamp)
            writer.endObject()
        }
    }

    /**
     * 41 is 21 prefix characters, plus 19 for RequestUploadRecord, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RequestUploadRecord").append(')')

    }
}
