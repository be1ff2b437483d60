/*
 * Converts DoubleRewardDialogInfo to and from a JSON object with Moshi. fromJson reads the three
 * boolean keys in any order and records in a bit mask which ones were present. It then calls
 * either the primary constructor or a reflective defaults constructor, so missing keys keep their
 * declared default of true. toJson always writes all three keys. The reflective constructor is
 * looked up once and cached in a volatile field that later calls share.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DoubleRewardDialogInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DoubleRewardDialogInfo>() {
    /**
     * The index order here fixes the when branches below: 0 is signInOpen, 1 is achievementOpen
     * and 2 is dailyOpen.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signInOpen", "achievementOpen", "dailyOpen")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "signInOpen")

    @Volatile
    private var constructorRef: Constructor<DoubleRewardDialogInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DoubleRewardDialogInfo)"

    override fun fromJson(reader: JsonReader): DoubleRewardDialogInfo {
        var signInOpen: Boolean? = false
        var achievementOpen: Boolean? = false
        var dailyOpen: Boolean? = false
        // Starts with every bit set, and reading a key clears its bit, so a bit still set means
        // that key was absent. Example: if only signInOpen is read the mask is 0xfffffffe, which
        // leaves bits 1 and 2 set, so the constructor defaults achievementOpen and dailyOpen to
        // true.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to the default, and a repeated
                    // key overwrites the earlier value.
                    signInOpen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("signInOpen", "signInOpen", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    achievementOpen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("achievementOpen", "achievementOpen", reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    dailyOpen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("dailyOpen", "dailyOpen", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 所有字段均已读取时直接构造，否则通过带默认参数的构造函数补齐缺省值
        return if (mask == 0xfffffff8.toInt()) {
            DoubleRewardDialogInfo(
                signInOpen = signInOpen as Boolean,
                achievementOpen = achievementOpen as Boolean,
                dailyOpen = dailyOpen as Boolean,
            )
        } else {
            // Cached after the first lookup; its last two parameters are the presence mask and a
            // marker, which is passed as null.
            val localConstructor: Constructor<DoubleRewardDialogInfo> =
                this.constructorRef ?:
                DoubleRewardDialogInfo::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(signInOpen, achievementOpen, dailyOpen, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DoubleRewardDialogInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signInOpen")
        booleanAdapter.toJson(writer, value_.signInOpen)
        writer.name("achievementOpen")
        booleanAdapter.toJson(writer, value_.achievementOpen)
        writer.name("dailyOpen")
        booleanAdapter.toJson(writer, value_.dailyOpen)
        writer.endObject()
    }
}
