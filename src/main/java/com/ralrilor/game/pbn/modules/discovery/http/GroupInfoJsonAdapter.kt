/*
 * Reads and writes GroupInfo as a two-key JSON object through Moshi. fromJson collects each known
 * key into a nullable local, clearing bit 0 for artistIcon and bit 1 for contentLabelList. It then
 * builds the object directly when both keys appeared, or through the cached default-argument
 * constructor otherwise. toJson always writes both keys.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("artistIcon", "contentLabelList")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "artistIcon")
    /**
     * Parameterized as List<String> so the list adapter decodes each element as a string.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "contentLabelList"
    )

    @Volatile
    private var constructorCache: Constructor<GroupInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GroupInfo)"

    override fun fromJson(reader: JsonReader): GroupInfo {
        reader.beginObject()
        var artistIcon: String? = null
        var contentLabelList: List<String>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are dropped along with their values, however deeply
                    // nested.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws instead of defaulting to an empty icon; a repeated
                    // key keeps its last value.
                    artistIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "artistIcon",
                        "artistIcon", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null list throws; an empty array gives an empty list and still clears
                    // bit 1.
                    contentLabelList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contentLabelList",
                        "contentLabelList", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Both keys present leaves 0xfffffffc. With only artistIcon the mask is 0xfffffffe, so bit
        // 1 stays set and the synthetic constructor ignores the null placeholder and uses
        // emptyList() for contentLabelList.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters present, invoke constructor with positional arguments:
            return GroupInfo(
                artistIcon as String,
                contentLabelList as List<String>
            )
        } else {
            // Reuse the computed constructor if present, otherwise calculate a new one and cache it:
            val localConstructor: Constructor<GroupInfo> = this.constructorCache ?:
                    GroupInfo::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // Call the synthetic constructor with positional arguments &
            // mask & default constructor marker
            return localConstructor.newInstance(
                artistIcon, contentLabelList, mask0,
                null
            )
        }
    }

    /**
     * Writes both keys even when they hold defaults, so a round trip yields a fully populated
     * object.
     */
    override fun toJson(writer: JsonWriter, value_: GroupInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("artistIcon")
        stringAdapter.toJson(writer, value_.artistIcon)
        writer.name("contentLabelList")
        listAdapter.toJson(writer, value_.contentLabelList)
        writer.endObject()
    }
}
