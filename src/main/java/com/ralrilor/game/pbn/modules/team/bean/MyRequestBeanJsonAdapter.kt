/*
 * Converts MyRequestBean to and from a JSON object with Moshi, passing every value through one
 * shared Int adapter. fromJson walks the object once, keeping each recognized value in a nullable
 * local, then builds a default MyRequestBean and copies in only the values it saw, so an absent
 * key keeps the bean's own default. toJson always writes all six keys in one fixed order. A null
 * value for any recognized key fails the read instead of falling back to the default.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes MyRequestBean as a flat object of six integer fields. Keys not listed in
 * options are skipped on read.
 */
class MyRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MyRequestBean>() {
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 5 in
     * fromJson must stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("finishedCount", "surplusTime", "totalCount", "type", "total", "done")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "finishedCount")

    override fun toString(): String = "GeneratedJsonAdapter(MyRequestBean)"

    override fun fromJson(reader: JsonReader): MyRequestBean {
        reader.beginObject()
        // Null here means the key has not been read yet, and the apply block below uses this to
        // tell absent keys apart from read ones.
        var finishedCount: Int? = null
        var surplusTime: Int? = null
        var totalCount: Int? = null
        var type: Int? = null
        var total: Int? = null
        var done: Int? = null
        // A key that appears twice overwrites its local, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> finishedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedCount", "finishedCount", reader)
                1 -> surplusTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplusTime", "surplusTime", reader)
                2 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                5 -> done = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("done", "done", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, nested or not, are consumed, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"totalCount":5} sets totalCount to 5, and the other five keep what
        // MyRequestBean() assigns.
        return MyRequestBean().apply {
            this.finishedCount = finishedCount ?: this.finishedCount
            this.surplusTime = surplusTime ?: this.surplusTime
            this.totalCount = totalCount ?: this.totalCount
            this.type = type ?: this.type
            this.total = total ?: this.total
            this.done = done ?: this.done
        }
    }

    override fun toJson(writer: JsonWriter, value_: MyRequestBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finishedCount")
        intAdapter.toJson(writer, value_.finishedCount)
        writer.name("surplusTime")
        intAdapter.toJson(writer, value_.surplusTime)
        writer.name("totalCount")
        intAdapter.toJson(writer, value_.totalCount)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("done")
        intAdapter.toJson(writer, value_.done)
        writer.endObject()
    }
}
