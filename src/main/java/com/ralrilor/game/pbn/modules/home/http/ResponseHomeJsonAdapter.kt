/*
 * Reads and writes ResponseHome JSON through Moshi. fromJson makes one pass over the object and
 * routes each recognised key, by its index in the options table, to a nested adapter fetched from
 * Moshi at construction. It keeps the decoded values in nullable locals, then builds a default
 * ResponseHome and overwrites only the properties whose keys appeared. toJson emits all seven keys
 * in options order. The JSON key activity corresponds to the challenge property in both
 * directions.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseHomeJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseHome>() {
    /**
     * The when indices 0 to 6 in fromJson follow this list, not the property order of
     * ResponseHome. Index 0 is activity, decoded as a Challenge, and index 3 is commonActivity.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity", "banner", "category",
            "commonActivity", "labelTranslate", "todayDrawing", "unlockByStoneList")

    private val challengeAdapter: JsonAdapter<Challenge> =
            moshi.adapter(Challenge::class.java, emptySet<Annotation>(), "activity")

    private val bannerAdapter: JsonAdapter<Banner> =
            moshi.adapter(Banner::class.java, emptySet<Annotation>(), "banner")

    private val categoryAdapter: JsonAdapter<Category> =
            moshi.adapter(Category::class.java, emptySet<Annotation>(), "category")

    private val commonActivityAdapter: JsonAdapter<CommonActivity> =
            moshi.adapter(CommonActivity::class.java, emptySet<Annotation>(), "commonActivity")

    /**
     * The declared type is a map with String keys and String values, which Moshi serves with its
     * built-in map adapter reading a JSON object into key-value pairs.
     */
    private val labelTranslateAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(
            MutableMap::class.java, String::class.java, String::class.java), emptySet<Annotation>(),
            "labelTranslate")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet<Annotation>(), "todayDrawing")

    /**
     * Types.arrayOf yields the Java String array type behind Kotlin Array<String>, so the JSON
     * list decodes straight into an array.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>> = moshi.adapter(Types.arrayOf(
            String::class.java), emptySet<Annotation>(), "unlockByStoneList")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseHome {
        // Nullable locals record which keys were actually present in the input.
        var challenge: Challenge? = null
        var banner: Banner? = null
        var category: Category? = null
        var commonActivity: CommonActivity? = null
        var labelTranslate: Map<String, String>? = null
        var todayDrawing: String? = null
        var unlockByStoneList: Array<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any recognised key throws a JsonDataException carrying the
                    // key and reader path. Only an absent key falls back to the default.
                    challenge = challengeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "activity", "activity", reader)
                }
                1 -> {
                    banner = bannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner",
                            "banner", reader)
                }
                2 -> {
                    category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "category", "category", reader)
                }
                3 -> {
                    commonActivity = commonActivityAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("commonActivity", "commonActivity", reader)
                }
                4 -> {
                    labelTranslate = labelTranslateAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("labelTranslate", "labelTranslate", reader)
                }
                5 -> {
                    todayDrawing = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("todayDrawing", "todayDrawing", reader)
                }
                6 -> {
                    unlockByStoneList = stringArrayAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("unlockByStoneList", "unlockByStoneList", reader)
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only todayDrawing set yields that string, while challenge,
        // banner and the rest stay as the fresh empty instances ResponseHome creates.
        return ResponseHome().apply {
            this.challenge = challenge ?: this.challenge
            this.banner = banner ?: this.banner
            this.category = category ?: this.category
            this.commonActivity = commonActivity ?: this.commonActivity
            this.labelTranslate = labelTranslate ?: this.labelTranslate
            this.todayDrawing = todayDrawing ?: this.todayDrawing
            this.unlockByStoneList = unlockByStoneList ?: this.unlockByStoneList
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseHome?) {
        // Nulls need a nullSafe wrapper; this adapter rejects them directly.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activity")
        challengeAdapter.toJson(writer, value.challenge)
        writer.name("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("commonActivity")
        commonActivityAdapter.toJson(writer, value.commonActivity)
        writer.name("labelTranslate")
        labelTranslateAdapter.toJson(writer, value.labelTranslate)
        writer.name("todayDrawing")
        stringAdapter.toJson(writer, value.todayDrawing)
        writer.name("unlockByStoneList")
        stringArrayAdapter.toJson(writer, value.unlockByStoneList)
        writer.endObject()
    }

    /**
     * 34 is the exact result length: a 21-character prefix, 12 for the type name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ResponseHome")
        append(')')
    }
}
