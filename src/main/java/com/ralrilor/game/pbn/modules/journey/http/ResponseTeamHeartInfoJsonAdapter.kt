/*
 * Reads and writes ResponseTeamHeartInfo as a JSON object with five keys, using one shared adapter
 * for the four String fields and one for the Long field. fromJson gathers values into nullable
 * locals, then builds a new object and copies over only the values that appeared, so absent keys
 * keep the model's defaults of 0 and empty strings. An explicit JSON null for any key raises an
 * error instead of falling back to the default.
 */
package com.ralrilor.game.pbn.modules.journey.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseTeamHeartInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseTeamHeartInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("finishedTime",
        "helpNickName", "helpUserAvatar", "helpUserUid", "uid")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "finishedTime")

    /**
     * Shared by all four String fields, since each one needs the same conversion.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "helpNickName")

    override fun fromJson(reader: JsonReader): ResponseTeamHeartInfo {
        var finishedTime: Long? = null
        var helpNickName: String? = null
        var helpUserAvatar: String? = null
        var helpUserUid: String? = null
        var uid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order of names in options: 0 is finishedTime, and so on
            // through 4 for uid.
            when (reader.selectName(options)) {
                0 -> finishedTime = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("finishedTime", "finishedTime", reader)
                1 -> helpNickName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("helpNickName", "helpNickName", reader)
                2 -> helpUserAvatar = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("helpUserAvatar", "helpUserAvatar", reader)
                3 -> helpUserUid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("helpUserUid", "helpUserUid", reader)
                4 -> uid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseTeamHeartInfo().apply {
            // Example: the JSON {"uid":"a"} gives uid a, finishedTime 0 and three empty help
            // fields.
            this.finishedTime = finishedTime ?: this.finishedTime
            this.helpNickName = helpNickName ?: this.helpNickName
            this.helpUserAvatar = helpUserAvatar ?: this.helpUserAvatar
            this.helpUserUid = helpUserUid ?: this.helpUserUid
            this.uid = uid ?: this.uid
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseTeamHeartInfo?) {
        if (value == null) {
            // A null value is rejected; callers that must write null have to wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finishedTime")
        longAdapter.toJson(writer, value.finishedTime)
        writer.name("helpNickName")
        stringAdapter.toJson(writer, value.helpNickName)
        writer.name("helpUserAvatar")
        stringAdapter.toJson(writer, value.helpUserAvatar)
        writer.name("helpUserUid")
        stringAdapter.toJson(writer, value.helpUserUid)
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.endObject()
    }

    /**
     * The capacity of 43 is the result's exact length: 21 characters for the prefix, 21 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ResponseTeamHeartInfo").append(')')
    }
}
