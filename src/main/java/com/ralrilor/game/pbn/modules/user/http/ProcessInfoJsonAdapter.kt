/*
 * Converts ProcessInfo to and from a JSON object with six keys, delegating list, Long, Boolean and
 * Int values to adapters obtained from the given Moshi instance. fromJson fills nullable locals
 * while it scans, ignores unknown keys, and then assigns the locals onto a new ProcessInfo, so
 * missing keys fall back to the defaults. toJson always emits all six keys in the order of
 * options.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProcessInfoJsonAdapter(moshi: Moshi): JsonAdapter<ProcessInfo>(){
    /**
     * Indices 0 to 5 of this list are the branch numbers in fromJson, so adding or reordering a
     * key means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fillRegions", "fillingTime", "isDelete", "regionCount",
        "useBulbTimes", "useMagicTimes"
    )
    /**
     * The element type is the boxed Integer class because type arguments of a parameterized type
     * must be reference types.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "fillRegions"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "fillingTime"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "isDelete"
    )
    /**
     * This Int adapter is shared by regionCount, useBulbTimes and useMagicTimes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "regionCount"
    )
    override fun fromJson(reader: JsonReader): ProcessInfo {
        var fillRegions: List<Int>? = null
        var fillingTime: Long? = null
        var isDelete: Boolean? = null
        var regionCount: Int? = null
        var useBulbTimes: Int? = null
        var useMagicTimes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    fillRegions = listOfIntAdapter.fromJson(reader)
                    if (fillRegions == null) {
                        // A JSON null for any known key ends parsing with a JsonDataException,
                        // here and in the five branches below.
                        throw Util.unexpectedNull("fillRegions", "fillRegions", reader)
                    }
                }

                1 -> {
                    fillingTime = longAdapter.fromJson(reader)
                    if (fillingTime == null) {
                        throw Util.unexpectedNull("fillingTime", "fillingTime", reader)
                    }
                }

                2 -> {
                    isDelete = booleanAdapter.fromJson(reader)
                    if (isDelete == null) {
                        throw Util.unexpectedNull("isDelete", "isDelete", reader)
                    }
                }

                3 -> {
                    regionCount = intAdapter.fromJson(reader)
                    if (regionCount == null) {
                        throw Util.unexpectedNull("regionCount", "regionCount", reader)
                    }
                }

                4 -> {
                    useBulbTimes = intAdapter.fromJson(reader)
                    if (useBulbTimes == null) {
                        throw Util.unexpectedNull("useBulbTimes", "useBulbTimes", reader)
                    }
                }

                5 -> {
                    useMagicTimes = intAdapter.fromJson(reader)
                    if (useMagicTimes == null) {
                        throw Util.unexpectedNull("useMagicTimes", "useMagicTimes", reader)
                    }
                }
            }
        }
        reader.endObject()
        val result = ProcessInfo()
        // Example: the input {"regionCount":40} yields an empty fillRegions, fillingTime 0,
        // isDelete false, regionCount 40 and both usage counts 0.
        result.fillRegions = fillRegions ?: result.fillRegions
        result.fillingTime = fillingTime ?: result.fillingTime
        result.isDelete = isDelete ?: result.isDelete
        result.regionCount = regionCount ?: result.regionCount
        result.useBulbTimes = useBulbTimes ?: result.useBulbTimes
        result.useMagicTimes = useMagicTimes ?: result.useMagicTimes
        return result
    }

    override fun toJson(writer: JsonWriter, value: ProcessInfo?) {
        // Null is refused here; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value.let { instance ->
            writer.beginObject()
            writer.name("fillRegions")
            listOfIntAdapter.toJson(writer, instance.fillRegions)
            writer.name("fillingTime")
            longAdapter.toJson(writer, instance.fillingTime)
            writer.name("isDelete")
            booleanAdapter.toJson(writer, instance.isDelete)
            writer.name("regionCount")
            intAdapter.toJson(writer, instance.regionCount)
            writer.name("useBulbTimes")
            intAdapter.toJson(writer, instance.useBulbTimes)
            writer.name("useMagicTimes")
            intAdapter.toJson(writer, instance.useMagicTimes)
            writer.endObject()
        }
    }

    /**
     * 33 is 21 characters of prefix, plus 11 for ProcessInfo, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProcessInfo").append(')')

    }
}
