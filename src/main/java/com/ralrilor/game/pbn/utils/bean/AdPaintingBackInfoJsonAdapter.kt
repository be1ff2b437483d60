package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Converts AdPaintingBackInfo to and from a JSON object keyed is_open, first_open and
 * enterpage_time. The two flags share one Boolean adapter and the time uses a separate Long
 * adapter. Reading fills locals from whichever keys appear and builds the object after the closing
 * brace. Writing always emits all three keys in the same order.
 */
class AdPaintingBackInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdPaintingBackInfo>() {
    /**
     * Each name's position sets the branch in fromJson, so enterpage_time arrives as index 2.
     */
    private val options = JsonReader.Options.of("is_open",
            "first_open",
            "enterpage_time")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "is_open")
    /**
     * This adapter is used only for enterpage_time, so a fractional number such as 1.5 there makes
     * the read fail.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "enterpage_time")



    override fun fromJson(reader: JsonReader): AdPaintingBackInfo {
        var isOpen: Boolean? = false
        var firstOpen: Boolean? = false
        // Missing keys keep these starting values: input {"is_open":true} yields isOpen true,
        // firstOpen false and enterpageTime 0.
        var enterpageTime: Long? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value wins; a JSON null for any key fails the read.
            when (reader.selectName(options)) {
                0 -> isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "is_open", "is_open", reader)
                1 -> firstOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "first_open", "first_open", reader)
                2 -> enterpageTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "enterpage_time", "enterpage_time", reader)
                -1 -> {
                    // Keys outside the table are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdPaintingBackInfo(
                isOpen = isOpen ?: false,
                firstOpen = firstOpen ?: false,
                enterpageTime = enterpageTime ?: 0)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdPaintingBackInfo?) {
        if (value == null) {
            // A null object is rejected here; nullable values need the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("first_open")
        booleanAdapter.toJson(writer, value.firstOpen)
        writer.name("enterpage_time")
        longAdapter.toJson(writer, value.enterpageTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AdPaintingBackInfo" + ")"
    }
}
