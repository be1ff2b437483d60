/*
 * Converts ResponseStageRequirementInfo to and from a JSON object with the keys eventInfo and
 * stars, handing each value to an adapter taken from the Moshi instance. Reading collects values
 * in locals and copies them onto a freshly built object only at the end, so keys missing from the
 * JSON keep the class defaults.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseStageRequirementInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseStageRequirementInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eventInfo",
        "stars")

    private val eventInfoAdapter: JsonAdapter<ResponseStageRequirementEventInfo> =
        moshi.adapter<ResponseStageRequirementEventInfo>(ResponseStageRequirementEventInfo::class.java,
        emptySet(), "eventInfo")

    private val starsAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "stars")

    override fun fromJson(reader: JsonReader): ResponseStageRequirementInfo {
        var stars: Int? = null
        var eventInfo: ResponseStageRequirementEventInfo? = null
        // Records whether the eventInfo key appeared at all, even with a null value, so that only
        // a key that is present is copied onto the result.
        var eventInfoSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    eventInfo = eventInfoAdapter.fromJson(reader)
                    eventInfoSet = true
                }
                1 -> {
                    // An explicit null for stars is rejected with a JsonDataException naming the
                    // field, while a missing key leaves stars at 0.
                    stars = starsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stars",
                        "stars", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseStageRequirementInfo().apply {
            if (eventInfoSet) {
                this.eventInfo = eventInfo
            }
            this.stars = stars ?: this.stars
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseStageRequirementInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventInfo")
        // eventInfo is always written, as a JSON null when it is unset.
        eventInfoAdapter.toJson(writer, value.eventInfo)
        writer.name("stars")
        starsAdapter.toJson(writer, value.stars)
        writer.endObject()
    }

    /**
     * The capacity of 50 is exactly the result's length: 21 characters for the prefix, 28 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ResponseStageRequirementInfo").append(')')
    }
}
