/*
 * Converts AdClickPaintingInfo to and from a JSON object keyed is_open, first_open and doing_open.
 * Reading matches each key against a prepared name table and decodes its value with one shared
 * Boolean adapter. The object is built only after the closing brace is consumed. Writing always
 * emits all three keys in this fixed order.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class AdClickPaintingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdClickPaintingInfo>() {
    /**
     * The position of each name sets the branch number in fromJson: 0 is is_open, 1 is first_open
     * and 2 is doing_open.
     */
    private val options = JsonReader.Options.of("is_open",
            "first_open",
            "doing_open")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "is_open")

    override fun fromJson(reader: JsonReader): AdClickPaintingInfo {
        // Starting at false means a missing key leaves its flag false, so {} reads as all three
        // false.
        var isOpen: Boolean? = false
        var firstOpen: Boolean? = false
        var doingOpen: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and its last value wins; a JSON null fails the read
            // instead of falling back to false.
            when (reader.selectName(options)) {
                0 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "is_open", "is_open", reader)
                1 -> firstOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "first_open", "first_open", reader)
                2 -> doingOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "doing_open", "doing_open", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values so the loop stays on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdClickPaintingInfo(
                isOpen = isOpen ?: false,
                firstOpen = firstOpen ?: false,
                doingOpen = doingOpen ?: false)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdClickPaintingInfo?) {
        // A null object cannot be written directly; callers must wrap this adapter with nullSafe()
        // first.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("first_open")
        booleanAdapter.toJson(writer, value.firstOpen)
        writer.name("doing_open")
        booleanAdapter.toJson(writer, value.doingOpen)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AdClickPaintingInfo" + ")"
    }
}
