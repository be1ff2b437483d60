/*
 * Moshi adapter that reads and writes DataSetConfig field by field. fromJson matches keys against
 * a fixed option list and skips unknown keys. It accepts a JSON null for display but throws on a
 * null isFilter or url. It then copies only the keys that were present onto a fresh DataSetConfig,
 * so absent keys keep the class defaults. toJson writes all three keys in a fixed order.
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DataSetConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DataSetConfig>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 display, 1 isFilter, 2 url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("display", "isFilter",
                    "url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
                emptySet(), "display")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
                emptySet(), "isFilter")

    private val stringAdapter1: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
                emptySet(), "url")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DataSetConfig").append(')') }

    override fun fromJson(reader: JsonReader): DataSetConfig {
        var display: String? = null
        var isFilter: Boolean? = null
        var url: String? = null
        // Records whether the display key appeared at all. A JSON null and a missing key both
        // leave the local null, and only this flag tells them apart.
        var noDisplay = true
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    display = this.stringAdapter.fromJson(reader)
                    noDisplay = false
                }
                1 -> isFilter = this.booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isFilter", "isFilter", reader)
                2 -> url = this.stringAdapter1.fromJson(reader) ?: throw
                            Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DataSetConfig().apply {
            // A display key that is present, even as null, overwrites the default "". A missing
            // key keeps that default.
            if (!noDisplay) {
                this.display = display
            }
            this.isFilter  = isFilter  ?: this.isFilter
            this.url  = url ?: this.url
        }
    }

    override fun toJson(writer: JsonWriter, value: DataSetConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display")
        this.stringAdapter.toJson(writer, value.display)
        writer.name("isFilter")
        this.booleanAdapter.toJson(writer, value.isFilter)
        writer.name("url")
        this.stringAdapter1.toJson(writer, value.url)
        writer.endObject()
    }
}
