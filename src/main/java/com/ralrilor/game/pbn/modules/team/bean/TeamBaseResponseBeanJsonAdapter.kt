/*
 * Reads and writes TeamBaseResponseBean as a two-key JSON object, code through an Int adapter and
 * timestamp through a Long adapter. fromJson collects values into nullable locals and ignores
 * unknown keys. It then copies only the keys it saw onto a new bean, so a missing key leaves 0.
 * toJson writes both keys every time.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TeamBaseResponseBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamBaseResponseBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "timestamp")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    /**
     * timestamp needs its own Long adapter because reading it through the Int adapter would fail
     * for values past the Int range.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(TeamBaseResponseBean)"

    override fun fromJson(reader: JsonReader): TeamBaseResponseBean {
        reader.beginObject()
        var code: Int? = null
        var timestamp: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamBaseResponseBean().apply {
            // For example, {"timestamp":1} gives code 0 and timestamp 1.
            this.code = code ?: this.code
            this.timestamp = timestamp ?: this.timestamp
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamBaseResponseBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
