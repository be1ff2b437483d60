/*
 * Converts ActivityDrawingInfo to and from a JSON object using Moshi's streaming reader and
 * writer. The name table and the string and int adapters are built once per Moshi instance and
 * shared by every fromJson and toJson call. Reading starts from a fresh default object and
 * overwrites only the keys present in the input. Writing always emits all five keys.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityDrawingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityDrawingInfo>() {
    /**
     * selectName returns an index into this list, so the numbered when branches in fromJson must
     * stay in step with this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("doneFile", "finishedGifFile", "height", "thumbnailFile", "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "doneFile")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "height")

    /**
     * The capacity 41 is the exact length of the result: 21 characters for the prefix, 19 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActivityDrawingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivityDrawingInfo {
        var doneFile: String? = null
        var finishedGifFile: String? = null
        var height: Int? = null
        var thumbnailFile: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for any known key ends in an exception instead of a null property. A
            // repeated key is simply read again, so its last value wins.
            when (reader.selectName(options)) {
                0 -> doneFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneFile", "doneFile",
                    reader)
                1 -> finishedGifFile =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedGifFile", "finishedGifFile",
                        reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                3 -> thumbnailFile =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailFile", "thumbnailFile", reader)
                4 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys fall back to the constructor defaults, so {"height":5,"extra":1} yields
        // height 5, width 0 and empty file names.
        return ActivityDrawingInfo().apply {
            this.doneFile = doneFile ?: this.doneFile
            this.finishedGifFile = finishedGifFile ?: this.finishedGifFile
            this.height = height ?: this.height
            this.thumbnailFile = thumbnailFile ?: this.thumbnailFile
            this.width = width ?: this.width
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivityDrawingInfo?) {
        // A null value cannot be written as an object here, so callers that need JSON null output
        // must use a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doneFile")
        stringAdapter.toJson(writer, value_.doneFile)
        writer.name("finishedGifFile")
        stringAdapter.toJson(writer, value_.finishedGifFile)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("thumbnailFile")
        stringAdapter.toJson(writer, value_.thumbnailFile)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
