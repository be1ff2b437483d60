/*
 * Maps NewUserRewardInfo to and from a JSON object with the keys gems, magics and bulbs, all read
 * and written with one shared int adapter. fromJson marks each key it reads in a mask. When any
 * key is missing, a reflective constructor cached in a volatile field fills in the defaults of 0.
 * toJson needs a non-null value and writes all three keys.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class NewUserRewardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewUserRewardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gems", "magics", "bulbs")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "gems")

    @Volatile
    private var constructorRef: Constructor<NewUserRewardInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewUserRewardInfo)"

    override fun fromJson(reader: JsonReader): NewUserRewardInfo {
        var gems: Int? = 0
        var magics: Int? = 0
        var bulbs: Int? = 0
        // Example: {"gems":5,"gems":7,"bulbs":2} keeps the later gems value of 7 and leaves the
        // mask at 0xfffffffa, so magics defaults to 0.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value throws, so the whole parse fails rather than defaulting to 0.
                    gems = intAdapter.fromJson(reader) ?: throw unexpectedNull("gems", "gems", reader)

                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    magics = intAdapter.fromJson(reader) ?: throw unexpectedNull("magics", "magics", reader)

                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    bulbs = intAdapter.fromJson(reader) ?: throw unexpectedNull("bulbs", "bulbs", reader)

                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 所有字段均已读取时直接构造，否则通过带默认参数的构造函数补齐缺省值
        return if (mask == 0xfffffff8.toInt()) {
            // Taken only when all three bits were cleared, which means every key appeared.
            NewUserRewardInfo(
                gems = gems as Int,
                magics = magics as Int,
                bulbs = bulbs as Int,
            )
        } else {
            val localConstructor: Constructor<NewUserRewardInfo> =
                this.constructorRef ?:
                NewUserRewardInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in the mask tell the constructor to ignore the placeholder 0 passed
            // for that field.
            localConstructor.newInstance(gems, magics, bulbs, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewUserRewardInfo?) {
        if (value_ == null) {
            // Writing null throws; wrap the adapter with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gems")
        intAdapter.toJson(writer, value_.gems)
        writer.name("magics")
        intAdapter.toJson(writer, value_.magics)
        writer.name("bulbs")
        intAdapter.toJson(writer, value_.bulbs)
        writer.endObject()
    }
}
