/*
 * Reads and writes DailyExtraObj. Its needLabelTrans is a constructor parameter with no default,
 * so unlike the other adapters here this one requires the key to be present.
 */
package com.ralrilor.game.pbn.modules.daily.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyExtraObjJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DailyExtraObj>() {
    /**
     * This is the only key recognised; any other name is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needLabelTrans")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "needLabelTrans")

    override fun fromJson(reader: JsonReader): DailyExtraObj {
        var _needLabelTrans: Boolean? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws as an unexpected null.
                0 -> _needLabelTrans = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("needLabelTrans", "needLabelTrans", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws a missing-property error after the whole object has been read: {}
        // fails, while {"needLabelTrans":true,"x":1} gives DailyExtraObj(true) and skips x.
        return DailyExtraObj(_needLabelTrans ?: throw Util.missingProperty("needLabelTrans",
        "needLabelTrans", reader))
    }

    override fun toJson(writer: JsonWriter, obj: DailyExtraObj?) {
        obj ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("needLabelTrans")
        booleanAdapter.toJson(writer, obj.needLabelTrans)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(35).append("GeneratedJsonAdapter(").
    append("DailyExtraObj").append(')').toString()
}
