/*
 * Reads and writes GroupInfo as a JSON object through Moshi. fromJson matches keys against options
 * and passes each value to a string or string-list adapter. A bitmask records which keys were
 * seen. A full object uses the plain constructor, and a partial one uses a reflected defaults
 * constructor cached in constructorRef.
 */
package com.ralrilor.game.pbn.modules.mine.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupInfo>() {
    /**
     * The index order here sets the selectName cases below: 0 is artistIcon and 1 is
     * contentLabelList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artistIcon", "contentLabelList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "artistIcon")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "contentLabelList")

    @Volatile
    private var constructorRef: Constructor<GroupInfo>? = null

    override fun toString(): String = buildString (31) {
            append("GeneratedJsonAdapter(").append("GroupInfo").append(')')
        }

    override fun fromJson(reader: JsonReader): GroupInfo {
        var artistIcon0: String? = null
        var contentLabelList1: List<String>? = null
        // All bits start set. Reading artistIcon clears bit 0 and contentLabelList clears bit 1,
        // so a bit still set marks a missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default.
                    artistIcon0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artistIcon", "artistIcon", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    contentLabelList1 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentLabelList", "contentLabelList", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only both bits cleared (-1 & ~1 & ~2 = 0xfffffffc) means both keys were read, so the
        // casts see non-null values.
        if (mask0 == 0xfffffffc.toInt()) {
            return GroupInfo(artistIcon0 as String, contentLabelList1 as List<String>)
        } else {
            // Kotlin's default-argument constructor takes the mask plus a marker, and each set bit
            // makes that parameter take its declared default.
            val localConstructor: Constructor<GroupInfo> = this.constructorRef ?:
                    GroupInfo::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(artistIcon0, contentLabelList1, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupInfo?) {
        if (value == null) {
            // Use nullSafe() to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artistIcon")
        stringAdapter.toJson(writer, value.artistIcon)
        writer.name("contentLabelList")
        listOfStringAdapter.toJson(writer, value.contentLabelList)
        writer.endObject()
    }
}
