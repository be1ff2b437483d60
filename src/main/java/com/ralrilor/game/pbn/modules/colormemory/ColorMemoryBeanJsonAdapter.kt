/*
 * Turns thirteen JSON keys into a new ColorMemoryBean, and back, through four delegates built once
 * from the Moshi instance: Int, Long, String and a List of String. fromJson assigns whichever keys
 * are present, in any order, and toJson writes all thirteen in the order of options.
 */
package com.ralrilor.game.pbn.modules.colormemory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi adapter of [ColorMemoryBean] (written in the form of the tree's generated adapters):
 * ColorMemoryHelper turns the year's statistics into the JSON that the memory page reads.
 */
class ColorMemoryBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ColorMemoryBean>() {
    /**
     * Each name's position is its branch number in fromJson, so "finishedCount" is 0 and
     * "keywordType" is 12; this list and the when must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("finishedCount", "mostLikeLabel", "mostLikeLabelImg", "fastestColorImg", "fastestColorTime", "joinTimestamp", "latestDayTimestamp", "mostColorTimestamp", "mostColorCount", "unfinishedCount", "latestDayImg", "year", "keywordType")

    /**
     * The counts, year and keywordType share this primitive Int adapter; a value such as 2.5, or
     * one beyond the Int range, fails instead of being cut.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "finishedCount")

    /**
     * fastestColorTime and the three timestamps share this adapter; a fractional number such as
     * 1.5 throws.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fastestColorTime")

    /**
     * mostLikeLabel, fastestColorImg and latestDayImg go through this adapter; a number in their
     * place is read as its text, so 7 becomes "7".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mostLikeLabel")

    /**
     * The element type is passed as a parameterized type because erasure drops String from
     * List<String> at runtime.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mostLikeLabelImg")

    override fun toString(): String = "GeneratedJsonAdapter(ColorMemoryBean)"

    override fun fromJson(reader: JsonReader): ColorMemoryBean {
        // Absent keys keep the bean's defaults; a null value is rejected.
        val bean = ColorMemoryBean()
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is assigned again, so the last occurrence wins: two
            // "finishedCount" entries, 3 and then 5, leave 5.
            when (reader.selectName(options)) {
                0 -> bean.finishedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishedCount", "finishedCount", reader)
                1 -> bean.mostLikeLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostLikeLabel", "mostLikeLabel", reader)
                // A JSON null list throws, but an empty array [] is accepted and replaces the
                // default with an empty list.
                2 -> bean.mostLikeLabelImg = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostLikeLabelImg", "mostLikeLabelImg", reader)
                3 -> bean.fastestColorImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastestColorImg", "fastestColorImg", reader)
                4 -> bean.fastestColorTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastestColorTime", "fastestColorTime", reader)
                5 -> bean.joinTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTimestamp", "joinTimestamp", reader)
                6 -> bean.latestDayTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestDayTimestamp", "latestDayTimestamp", reader)
                7 -> bean.mostColorTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostColorTimestamp", "mostColorTimestamp", reader)
                8 -> bean.mostColorCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mostColorCount", "mostColorCount", reader)
                9 -> bean.unfinishedCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unfinishedCount", "unfinishedCount", reader)
                10 -> bean.latestDayImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestDayImg", "latestDayImg", reader)
                11 -> bean.year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year", reader)
                12 -> bean.keywordType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywordType", "keywordType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, so a reader inside an enclosing array or object
        // can go on to the next value.
        reader.endObject()
        return bean
    }

    override fun toJson(writer: JsonWriter, value_: ColorMemoryBean?) {
        // Null is refused with an NPE instead of being written as JSON null; callers wrap this
        // adapter with nullSafe() for nullable input.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("finishedCount")
        intAdapter.toJson(writer, value_.finishedCount)
        writer.name("mostLikeLabel")
        stringAdapter.toJson(writer, value_.mostLikeLabel)
        writer.name("mostLikeLabelImg")
        // The list is written as a JSON array of strings through the same list adapter that reads
        // it.
        listOfStringAdapter.toJson(writer, value_.mostLikeLabelImg)
        writer.name("fastestColorImg")
        stringAdapter.toJson(writer, value_.fastestColorImg)
        writer.name("fastestColorTime")
        longAdapter.toJson(writer, value_.fastestColorTime)
        writer.name("joinTimestamp")
        longAdapter.toJson(writer, value_.joinTimestamp)
        writer.name("latestDayTimestamp")
        longAdapter.toJson(writer, value_.latestDayTimestamp)
        writer.name("mostColorTimestamp")
        longAdapter.toJson(writer, value_.mostColorTimestamp)
        writer.name("mostColorCount")
        intAdapter.toJson(writer, value_.mostColorCount)
        writer.name("unfinishedCount")
        intAdapter.toJson(writer, value_.unfinishedCount)
        writer.name("latestDayImg")
        stringAdapter.toJson(writer, value_.latestDayImg)
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("keywordType")
        intAdapter.toJson(writer, value_.keywordType)
        writer.endObject()
    }
}
