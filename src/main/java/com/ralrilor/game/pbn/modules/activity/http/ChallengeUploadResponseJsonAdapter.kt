/*
 * Converts a ChallengeUploadResponse to and from a JSON object whose only recognised key is
 * "usedTime", using Moshi. fromJson checks each key against a prebuilt options table. It hands a
 * matching value to a Long delegate adapter and skips any other key. toJson always writes the key.
 * A "usedTime" that is present but null is rejected. A missing one leaves whatever value
 * ChallengeUploadResponse's no-argument constructor sets.
 */
package com.ralrilor.game.pbn.modules.activity.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ChallengeUploadResponseJsonAdapter Adapter for [ChallengeUploadResponse]
 *
 */
internal class ChallengeUploadResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChallengeUploadResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("usedTime")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "usedTime")

    override fun fromJson(reader: JsonReader): ChallengeUploadResponse {
        reader.beginObject()
        var usedTime: Long? = null
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for an unknown key. An unknown
            // key needs both skipName and skipValue so the reader lands on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    usedTime = longAdapter.fromJson(reader)
                    if (usedTime == null) {
                        throw Util.unexpectedNull("usedTime", "usedTime", reader)
                    }
                }
            }
        }
        reader.endObject()
        return ChallengeUploadResponse().apply {
            // The elvis keeps the constructor's value when the key never appeared in the object.
            this.usedTime = usedTime ?: this.usedTime
        }
    }

    override fun toJson(writer: JsonWriter, response: ChallengeUploadResponse?) {
        // A null response is refused here. Callers that must write null need the nullSafe wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("usedTime")
        longAdapter.toJson(writer, response.usedTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ChallengeUploadResponse").append(')')
    }
}
