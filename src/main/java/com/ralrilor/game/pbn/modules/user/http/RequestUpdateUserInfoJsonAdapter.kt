/*
 * Serializes RequestUpdateUserInfo as a JSON object whose info key holds a nested object, which is
 * handled by whatever adapter Moshi supplies for UpdateUserInfo. Parsing stores accessToken, info
 * and openId in locals and skips unrecognized keys. After the closing brace it copies the locals
 * onto a new instance, so an absent key keeps its default. Writing always emits the three keys in
 * alphabetical order.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestUpdateUserInfoJsonAdapter(moshi: Moshi): JsonAdapter<RequestUpdateUserInfo>(){
    /**
     * Indices 0, 1 and 2 here correspond to accessToken, info and openId in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessToken", "info", "openId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * The nested object is read and written entirely by this delegate, so its fields follow the
     * rules of UpdateUserInfo's own adapter.
     */
    private val infoAdapter: JsonAdapter<UpdateUserInfo> =
        moshi.adapter(UpdateUserInfo::class.java, emptySet(),
            "info"
        )
    override fun fromJson(reader: JsonReader): RequestUpdateUserInfo {
        var accessToken: String? = null
        var info: UpdateUserInfo? = null
        var openId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    }
                }
                1 -> {
                    info = infoAdapter.fromJson(reader)
                    if (info == null) {
                        // A null info object is rejected rather than replaced by an empty
                        // UpdateUserInfo.
                        throw Util.unexpectedNull("info", "info", reader)
                    }
                }
                2 -> {
                    openId = stringAdapter.fromJson(reader)
                    if (openId == null) {
                        throw Util.unexpectedNull("openId", "openId", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = RequestUpdateUserInfo()
        result.accessToken = accessToken ?: result.accessToken
        // Without an info key, result.info stays the UpdateUserInfo that the constructor created.
        result.info = info ?: result.info
        result.openId = openId ?: result.openId
        return result
    }

    override fun toJson(writer: JsonWriter, value: RequestUpdateUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { instance ->
            writer.beginObject()
            writer.name("accessToken")
            stringAdapter.toJson(writer, instance.accessToken)
            writer.name("info")
            infoAdapter.toJson(writer, instance.info)
            writer.name("openId")
            stringAdapter.toJson(writer, instance.openId)
            writer.endObject()
        }
    }

    /**
     * 43 is 21 for the prefix, plus 21 for RequestUpdateUserInfo, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RequestUpdateUserInfo").append(')')

    }
}
