/*
 * Converts GroupInfo to and from a JSON object with the keys cornerUrl, grainType and stampUrl.
 * fromJson reads the keys in any order into locals and throws on a null cornerUrl or stampUrl. It
 * then copies the locals onto a new GroupInfo, so missing keys keep their empty-string defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GroupInfo>() {
    /**
     * The position of each name is the index selectName returns: cornerUrl is 0, grainType is 1
     * and stampUrl is 2. The when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cornerUrl", "grainType",
            "stampUrl")

    private val cornerUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "cornerUrl")

    /**
     * This adapter is typed String?, matching grainType, the one property that can hold null.
     * stampUrl is read and written through cornerUrlAdapter.
     */
    private val grainTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "grainType")

    override fun fromJson(reader: JsonReader): GroupInfo {
        var cornerUrl: String? = null
        var grainType: String? = null
        var stampUrl: String? = null

        // {"grainType":null} sets the field to null, while JSON with no grainType key leaves the
        // default "" in place.
        var grainType_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cornerUrl = cornerUrlAdapter.fromJson(reader)
                    if (cornerUrl == null) {
                        throw Util.unexpectedNull("cornerUrl", "cornerUrl", reader)
                    }
                }
                1 -> {
                    grainType = grainTypeAdapter.fromJson(reader)
                    grainType_set = true
                }
                2 -> {
                    stampUrl = cornerUrlAdapter.fromJson(reader)
                    if (stampUrl == null) {
                        throw Util.unexpectedNull("stampUrl", "stampUrl", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = GroupInfo()
        result.cornerUrl = cornerUrl ?: result.cornerUrl

        if (grainType_set) {
            result.grainType = grainType
        }

        result.stampUrl = stampUrl ?: result.stampUrl
        return result
    }

    override fun toJson(writer: JsonWriter, groupInfo: GroupInfo?) {
        if (groupInfo == null) {
            // A null GroupInfo is refused here; writing null requires the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cornerUrl")
        cornerUrlAdapter.toJson(writer, groupInfo.cornerUrl)
        writer.name("grainType")
        grainTypeAdapter.toJson(writer, groupInfo.grainType)
        writer.name("stampUrl")
        cornerUrlAdapter.toJson(writer, groupInfo.stampUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 21 characters for "GeneratedJsonAdapter(", 9 for "GroupInfo" and 1 for ")" make the
        // capacity of 31.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("GroupInfo").append(')')
        }
    }
}
