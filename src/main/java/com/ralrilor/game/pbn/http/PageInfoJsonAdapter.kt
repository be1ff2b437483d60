/*
 * Moshi adapter that reads and writes PageInfo. fromJson matches keys by index against a fixed
 * option list, throws on a JSON null for any field and skips unknown keys. It then builds a
 * PageInfo in which only keys present in the input replace the defaults. toJson throws on a null
 * PageInfo and writes all four fields in option order.
 */
package com.ralrilor.game.pbn.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PageInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "pageToken",
                    "size", "totalSize")

    /**
     * This adapter serves offset, size and totalSize, even though it is created under the name
     * offset.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
                "offset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
                emptySet(), "pageToken")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PageInfo").append(')') }

    override fun fromJson(reader: JsonReader): PageInfo {
        var offset: Int?= null
        var pageToken: String?= null
        var size: Int?= null
        var totalSize: Int?= null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Ints are read through Moshi's Int adapter, so a value that is not a whole int,
                // such as 1.5, makes fromJson throw.
                0 -> offset = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("offset", "offset", reader)
                1 -> pageToken = this.stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pageToken", "pageToken", reader)
                2 -> size = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("size", "size", reader)
                3 -> totalSize = this.intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("totalSize", "totalSize", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys keep their defaults. For {"offset":20} the result is offset 20, pageToken
        // "", size -1 and totalSize 0, so size stays -1 whenever the input omits it.
        return PageInfo().apply {
            this.offset = offset ?: this.offset
            this.pageToken = pageToken ?: this.pageToken
            this.size = size ?: this.size
            this.totalSize = totalSize ?: this.totalSize
        }
    }

    override fun toJson(writer: JsonWriter, value: PageInfo?) {
        // A null PageInfo cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        this.intAdapter.toJson(writer, value.offset)
        writer.name("pageToken")
        this.stringAdapter.toJson(writer, value.pageToken)
        writer.name("size")
        this.intAdapter.toJson(writer, value.size)
        writer.name("totalSize")
        this.intAdapter.toJson(writer, value.totalSize)
        writer.endObject()
    }
}
