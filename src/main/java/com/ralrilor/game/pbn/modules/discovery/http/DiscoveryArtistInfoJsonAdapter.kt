/*
 * Converts DiscoveryArtistInfo to and from JSON with Moshi, using one string adapter and one
 * list-of-strings adapter. fromJson records each known key in a local and clears its mask bit,
 * skipping anything else. When both keys appeared the primary constructor is used; otherwise a
 * cached reflective default-argument constructor fills the gaps. toJson always writes both keys.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryArtistInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryArtistInfo>() {
    /**
     * Index 0 maps to artistIcon and mask bit 0, index 1 to contentLabelList and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artistIcon", "contentLabelList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "artistIcon")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentLabelList")

    // Cached defaults constructor, used when some fields are missing from the JSON.
    @Volatile
    private var constructorRef: Constructor<DiscoveryArtistInfo>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DiscoveryArtistInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscoveryArtistInfo {
        var artistIcon: String? = null
        var contentLabelList: List<String>? = null
        // All bits set; clearing bit 0 or bit 1 marks artistIcon or contentLabelList as read.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    artistIcon = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("artistIcon", "artistIcon", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here throws rather than yielding the empty default list.
                    contentLabelList = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("contentLabelList", "contentLabelList", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both fields were read.
        if (mask == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DiscoveryArtistInfo(
                artistIcon as String,
                contentLabelList as MutableList<String>
            )
        }
        // Example: JSON holding only artistIcon leaves mask 0xfffffffe; bit 1 is still set, so the
        // constructor gives contentLabelList its default empty mutable list. An empty object
        // leaves both bits set and also yields an empty icon string.
        val localConstructor: Constructor<DiscoveryArtistInfo> = this.constructorRef ?:
            DiscoveryArtistInfo::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.collections.List::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            artistIcon,
            contentLabelList,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, info: DiscoveryArtistInfo?) {
        // Null input throws; use nullSafe() for nullable values.
        info ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("artistIcon")
        stringAdapter.toJson(writer, info.artistIcon)
        writer.name("contentLabelList")
        listOfStringAdapter.toJson(writer, info.contentLabelList)
        writer.endObject()
    }
}
