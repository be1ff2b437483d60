/*
 * Reads and writes GemsActionInfo as a JSON object with the keys actionUid, albumUid, stampUid and
 * timestamp, taking its String and Long adapters from the Moshi instance it is given. fromJson
 * gathers each known key into a nullable local and skips unknown keys. Only after the object
 * closes does it copy those locals onto a newly constructed GemsActionInfo, so any absent key
 * keeps its constructor default. toJson writes all four keys every time, in the same order.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GemsActionInfoJsonAdapter(moshi: Moshi): JsonAdapter<GemsActionInfo>(){
    /**
     * selectName returns a name's index in this list, so this order fixes the branch numbers 0 to
     * 3 in fromJson, and the two must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("actionUid", "albumUid", "stampUid", "timestamp")
    /**
     * One String adapter serves all three identifier fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "actionUid"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "timestamp"
    )
    override fun fromJson(reader: JsonReader): GemsActionInfo {
        var actionUid: String? = null
        var albumUid: String? = null
        var stampUid: String? = null
        var timestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options is dropped along with its value, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    actionUid = stringAdapter.fromJson(reader)
                    if (actionUid == null) {
                        // An explicit JSON null is rejected with a JsonDataException rather than
                        // falling back to the default; a repeated key simply overwrites the
                        // earlier value.
                        throw Util.unexpectedNull("actionUid", "actionUid", reader)
                    }
                }
                1 -> {
                    albumUid = stringAdapter.fromJson(reader)
                    if (albumUid == null) {
                        throw Util.unexpectedNull("albumUid", "albumUid", reader)
                    }
                }
                2 -> {
                    stampUid = stringAdapter.fromJson(reader)
                    if (stampUid == null) {
                        throw Util.unexpectedNull("stampUid", "stampUid", reader)
                    }
                }
                3 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = GemsActionInfo()
        result.actionUid = actionUid ?: result.actionUid
        result.albumUid = albumUid ?: result.albumUid
        result.stampUid = stampUid ?: result.stampUid
        // If timestamp was absent, the value kept is the one Clock.currentTimeMillis() gave when
        // result was constructed just above, which is parse time rather than a value from the
        // input.
        result.timestamp = timestamp ?: result.timestamp
        return result
    }

    override fun toJson(writer: JsonWriter, value: GemsActionInfo?) {
        // Null is refused here; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { instance ->
            writer.beginObject()
            writer.name("actionUid")
            stringAdapter.toJson(writer, instance.actionUid)
            writer.name("albumUid")
            stringAdapter.toJson(writer, instance.albumUid)
            writer.name("stampUid")
            stringAdapter.toJson(writer, instance.stampUid)
            writer.name("timestamp")
            longAdapter.toJson(writer, instance.timestamp)
            writer.endObject()
        }
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the class name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GemsActionInfo").append(')')

    }
}
