/*
 * Serializes HomeBanner to and from JSON using Moshi's int and boolean adapters, keyed by the
 * exact names showType, showTime and is_fisrt_open. fromJson accepts keys in any order, skips
 * unknown ones and records the present keys in a mask. A complete object goes straight to the
 * constructor; otherwise a cached reflective constructor applies the declared defaults. toJson
 * writes all three keys in a fixed order.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class HomeBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeBanner>() {
    /**
     * The key spelling must match the JSON exactly; any other spelling falls into the skip branch
     * and the default is used.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("showType", "showTime", "is_fisrt_open")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "showType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "is_fisrt_open")

    @Volatile
    private var constructorRef: Constructor<HomeBanner>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HomeBanner)"

    override fun fromJson(reader: JsonReader): HomeBanner {
        var showType: Int? = 0
        var showTime: Int? = 0
        var firstOpen: Boolean? = false
        // Example: an empty object {} leaves the mask at -1, so every parameter takes its default
        // and the result is showType 1, showTime 0 and is_fisrt_open true.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    showType = intAdapter.fromJson(reader) ?: throw unexpectedNull("showType", "showType", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    showTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("showTime", "showTime", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    // Read through the boolean adapter; a JSON null here throws rather than using
                    // the default of true.
                    firstOpen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("is_fisrt_open", "is_fisrt_open", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 所有字段均已读取时直接构造，否则通过带默认参数的构造函数补齐缺省值
        return if (mask == 0xfffffff8.toInt()) {
            HomeBanner(
                showType = showType as Int,
                showTime = showTime as Int,
                is_fisrt_open = firstOpen as Boolean,
            )
        } else {
            val localConstructor: Constructor<HomeBanner> =
                this.constructorRef ?:
                HomeBanner::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the lookup above: the three field values, then the
            // mask, then null for the marker parameter.
            localConstructor.newInstance(showType, showTime, firstOpen, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: HomeBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showType")
        intAdapter.toJson(writer, value_.showType)
        writer.name("showTime")
        intAdapter.toJson(writer, value_.showTime)
        writer.name("is_fisrt_open")
        booleanAdapter.toJson(writer, value_.is_fisrt_open)
        writer.endObject()
    }
}
