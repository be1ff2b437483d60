/*
 * Converts ResponseLabel to and from JSON holding one labelTranslate object. fromJson reads that
 * key through a Moshi map adapter and skips every other key. It applies the map to a new
 * ResponseLabel only when the key was present. toJson always writes the map back under the same
 * key.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseLabelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResponseLabel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("labelTranslate")
    private val labelTranslateAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet<Annotation>(),
            "labelTranslate")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseLabel {
        var labelTranslate: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws rather than clearing the map; a missing key leaves
                    // the empty default.
                    labelTranslate = labelTranslateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "labelTranslate", "labelTranslate", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseLabel().apply {
            this.labelTranslate = labelTranslate ?: this.labelTranslate
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseLabel?) {
        // A null value throws; callers needing null output wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("labelTranslate")
        labelTranslateAdapter.toJson(writer, value.labelTranslate)
        writer.endObject()
    }

    /**
     * Capacity 35: the 21-character prefix, 13 for ResponseLabel and the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ResponseLabel")
        append(')')
    }
}
