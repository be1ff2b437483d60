/*
 * Converts UploadCollectionRecord to and from a flat JSON object whose keys match the property
 * names one to one. fromJson reads each known key through a typed delegate, rejects explicit nulls
 * and skips unknown keys. Only after the object is closed does it build the record and lay the
 * values it read over the defaults. toJson writes all five keys in alphabetical order, which is
 * also the order of the options list.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadCollectionRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UploadCollectionRecord>() {
    val options: JsonReader.Options = JsonReader.Options.of("actionCode", "actionUid", "recordCreateTime", "recordUpdateTime", "status")
    /**
     * This adapter serves both actionCode and actionUid, in the same way that recordTimeAdapter
     * serves both timestamps.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "actionCode")
    val recordTimeAdapter = moshi.adapter<Long>(java.lang.Long.TYPE, emptySet(), "recordCreateTime")
    val statusAdapter = moshi.adapter<Int>(java.lang.Integer.TYPE, emptySet(), "status")
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadCollectionRecord" + ')'
    }

    override fun fromJson(reader: JsonReader): UploadCollectionRecord? {
        var actionCode: String? = null
        var actionUid: String? = null
        var recordCreateTime: Long? = null
        var recordUpdateTime: Long? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"status":2,"x":1}, status gives index 4 and is stored as 2, then x
            // gives -1 and is skipped; every other local stays null until the record is built.
            when (reader.selectName(options)) {
                0 -> actionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionCode", "actionCode", reader)
                1 -> actionUid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionUid", "actionUid", reader)
                2 -> recordCreateTime = recordTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recordCreateTime", "recordCreateTime", reader)
                3 -> recordUpdateTime = recordTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recordUpdateTime", "recordUpdateTime", reader)
                4 -> status = statusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties missing from the JSON keep the record's defaults.
        return UploadCollectionRecord().apply {
            this.actionCode = actionCode ?: this.actionCode
            this.actionUid = actionUid ?: this.actionUid
            // A record built here starts with Clock.now() in both time fields, so a JSON object
            // that lacks recordCreateTime or recordUpdateTime gets the time of parsing, not zero.
            this.recordCreateTime = recordCreateTime ?: this.recordCreateTime
            this.recordUpdateTime = recordUpdateTime ?: this.recordUpdateTime
            this.status = status ?: this.status
        }
    }

    override fun toJson(writer: JsonWriter, record: UploadCollectionRecord?) {
        // Null is refused outright; a caller that must write null has to wrap this adapter with
        // nullSafe().
        if (record == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionCode")
        stringAdapter.toJson(writer, record.actionCode)
        writer.name("actionUid")
        stringAdapter.toJson(writer, record.actionUid)
        writer.name("recordCreateTime")
        recordTimeAdapter.toJson(writer, record.recordCreateTime)
        writer.name("recordUpdateTime")
        recordTimeAdapter.toJson(writer, record.recordUpdateTime)
        writer.name("status")
        statusAdapter.toJson(writer, record.status)
        writer.endObject()
    }
}
