/*
 * Reads and writes DoubleRewardInfo as a JSON object through Moshi's primitive int adapter.
 * fromJson tracks in a mask which of interval_time and multiple appeared. When either is absent,
 * it builds the object through a cached reflective constructor that fills in the declared defaults
 * of 30 and 3. toJson writes both keys.
 */
package com.ralrilor.game.pbn.utils.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DoubleRewardInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DoubleRewardInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interval_time", "multiple")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "interval_time")

    @Volatile
    private var constructorRef: Constructor<DoubleRewardInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DoubleRewardInfo)"

    override fun fromJson(reader: JsonReader): DoubleRewardInfo {
        // These are placeholders only; the constructor ignores a value whose mask bit is still
        // set.
        var intervalTime: Int? = 0
        var multiple: Int? = 0
        // Bit 0 clears when interval_time is read and bit 1 clears when multiple is read. Example:
        // {"multiple":5} leaves the mask at 0xfffffffd, so interval_time takes its default of 30
        // and the result is 30 and 5.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    intervalTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("interval_time", "interval_time", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    multiple = intAdapter.fromJson(reader) ?: throw unexpectedNull("multiple", "multiple", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 所有字段均已读取时直接构造，否则通过带默认参数的构造函数补齐缺省值
        return if (mask == 0xfffffffc.toInt()) {
            DoubleRewardInfo(
                interval_time = intervalTime as Int,
                multiple = multiple as Int,
            )
        } else {
            // The reflective lookup runs only while constructorRef is null, and concurrent first
            // calls may each look it up before one of them stores it.
            val localConstructor: Constructor<DoubleRewardInfo> =
                this.constructorRef ?:
                DoubleRewardInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(intervalTime, multiple, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DoubleRewardInfo?) {
        // Null values are rejected here; callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interval_time")
        intAdapter.toJson(writer, value_.interval_time)
        writer.name("multiple")
        intAdapter.toJson(writer, value_.multiple)
        writer.endObject()
    }
}
