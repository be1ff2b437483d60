/*
 * Reads and writes ResponseUploadFail JSON with one known key. fromJson keeps challengeCount_ null
 * until the key is seen, so a missing key leaves 0 while an explicit null throws; unknown keys are
 * skipped. toJson always writes challengeCount and rejects a null value.
 */
package com.ralrilor.game.pbn.modules.matchgame.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseUploadFailJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseUploadFail>() {
    /**
     * Index 0 is the only branch fromJson handles besides -1 for unknown names.
     */
    val options: JsonReader.Options = JsonReader.Options.of("challengeCount")

    val challengeCountAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.java, emptySet(),
            "challengeCount")

    override fun fromJson(reader: JsonReader): ResponseUploadFail {
        var challengeCount_: kotlin.Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    challengeCount_ = challengeCountAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("challengeCount", "challengeCount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseUploadFail().apply {
            // Example: {"challengeCount":3,"msg":"x"} gives 3 with msg skipped, and {} gives 0.
            this.challengeCount = challengeCount_ ?: challengeCount
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseUploadFail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengeCount")
        challengeCountAdapter.toJson(writer, value_.challengeCount)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: 21 characters of prefix, 18 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ResponseUploadFail").append(')')
        }
    }
}
