/*
 * Reads and writes ActivityDetailRequestData as a JSON object with a single "uid" string. Names
 * are matched against a prebuilt options table, and unknown names are skipped. A missing uid keeps
 * the object's default, while an explicit null fails.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityDetailRequestDataJsonAdapter(moshi: Moshi): JsonAdapter<ActivityDetailRequestData>() {

    /**
     * Name table for selectName; "uid" matches index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uid")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ActivityDetailRequestData").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivityDetailRequestData {
        var uid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "uid" and -1 for any other name. For example,
            // {"uid":"a","x":1} yields uid "a", and x is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    // A JSON null for uid throws a JsonDataException that names the field and the
                    // reader's path.
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid",
                                reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActivityDetailRequestData().apply {
            // If "uid" never appeared, the local stays null and the default "" is kept.
            this.uid = uid ?: this.uid
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActivityDetailRequestData?) {
        // A null value throws here; callers must wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.endObject()
    }
}
