/*
 * Reads and writes FillColorArtistRequestData as a JSON object with a single drawingUid key.
 * fromJson scans every key, keeps drawingUid and skips the rest. It applies the value to a new
 * instance only when the key is present, and otherwise leaves "". toJson always writes that one
 * key and rejects a null value.
 */
package com.ralrilor.game.pbn.modules.fillcolor.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FillColorArtistRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<FillColorArtistRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("drawingUid")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "drawingUid")

    override fun fromJson(reader: JsonReader): FillColorArtistRequestData {
        var drawingUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is drawingUid; an explicit JSON null throws instead of giving the empty
                // default, and a repeated key keeps the last value.
                0 -> drawingUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingUid", "drawingUid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        return FillColorArtistRequestData().apply {
            // Example: {} leaves the local null, so drawingUid stays "", while {"drawingUid":"d1"}
            // sets "d1".
            this.drawingUid = drawingUid ?: this.drawingUid
        }
    }


    override fun toJson(writer: JsonWriter, value: FillColorArtistRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("drawingUid")
            stringAdapter.toJson(this, value.drawingUid)
            endObject()
        }
    }

    override fun toString(): String {
        return StringBuilder(48).append("GeneratedJsonAdapter(").append("FillColorArtistRequestData").append(')').toString()
    }
}
