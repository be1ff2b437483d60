/*
 * Converts DetailInFindPageExtraObj to and from JSON with Moshi, matching field names against a
 * fixed option table. fromJson collects both strings while walking the object, then builds the
 * result. It fails if either field is missing or null. toJson writes drawingGroupUid and then
 * type.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DetailInFindPageExtraObjJsonAdapter(moshi: Moshi) : JsonAdapter<DetailInFindPageExtraObj>() {
    /**
     * The index order here matches the when branches below: 0 is drawingGroupUid and 1 is type.
     */
    private val options = JsonReader.Options.of("drawingGroupUid", "type")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "drawingGroupUid")

    override fun toString(): String = "GeneratedJsonAdapter(DetailInFindPageExtraObj)"

    override fun fromJson(reader: JsonReader): DetailInFindPageExtraObj {
        var drawingGroupUid: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra JSON fields never
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a field throws at once, before the object ends.
                0 -> drawingGroupUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "drawingGroupUid", "drawingGroupUid", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, which raises a missing-property
        // error here.
        return DetailInFindPageExtraObj(
            drawingGroupUid = drawingGroupUid ?: throw Util.missingProperty("drawingGroupUid",
                "drawingGroupUid", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DetailInFindPageExtraObj?) {
        // A null value is refused; to write null, the adapter must be wrapped with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drawingGroupUid")
        stringAdapter.toJson(writer, value_.drawingGroupUid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
