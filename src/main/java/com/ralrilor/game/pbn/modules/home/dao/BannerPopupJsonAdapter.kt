/*
 * Reads and writes BannerPopup as a JSON object through Moshi, using a Boolean adapter, a non-null
 * String adapter for popupBanner and popupIcon, and a nullable String adapter for the two gif
 * fields. fromJson gathers values into locals and then lays them over a new BannerPopup, keeping
 * the constructor defaults for absent keys. The gif fields carry extra _set flags because null is
 * a legal value for them, so whether the key appeared and what it held are tracked separately.
 * toJson writes all five keys, and may write the gif fields as null.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BannerPopupJsonAdapter(moshi: Moshi) : JsonAdapter<BannerPopup>() {

    private val options: JsonReader.Options = JsonReader.Options.of("isPopup", "popupBanner",
            "popupGifBanner", "popupGifIcon", "popupIcon")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isPopup")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "popupBanner")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "popupGifBanner")

    override fun fromJson(reader: JsonReader): BannerPopup {
        reader.beginObject()
        var isPopup: Boolean? = null
        var popupBanner: String? = null
        var popupGifBanner: String? = null
        var popupGifIcon: String? = null
        var popupIcon: String? = null
        // These flags separate a missing gif key, which keeps the default empty string, from an
        // explicit null, which is stored as null.
        var popupGifBanner_set = false
        var popupGifIcon_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The non-null fields reject an explicit JSON null through Util.unexpectedNull.
                0 -> isPopup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPopup", "isPopup", reader)
                1 -> popupBanner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupBanner", "popupBanner", reader)
                2 -> {
                    // There is no null check here: null is accepted, and the flag below records
                    // that the key was seen.
                    popupGifBanner = nullableStringAdapter.fromJson(reader)
                    popupGifBanner_set = true
                }
                3 -> {
                    popupGifIcon = nullableStringAdapter.fromJson(reader)
                    popupGifIcon_set = true
                }
                4 -> popupIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupIcon", "popupIcon", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerPopup().apply {
            this.isPopup = isPopup ?: this.isPopup
            this.popupBanner = popupBanner ?: this.popupBanner
            // For example, {"popupGifBanner":null} gives null here, while an object without that
            // key leaves popupGifBanner as the empty string from the constructor.
            this.popupGifBanner = if (popupGifBanner_set) popupGifBanner else this.popupGifBanner
            this.popupGifIcon = if (popupGifIcon_set) popupGifIcon else this.popupGifIcon
            this.popupIcon = popupIcon ?: this.popupIcon
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerPopup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPopup")
        booleanAdapter.toJson(writer, value_.isPopup)
        writer.name("popupBanner")
        stringAdapter.toJson(writer, value_.popupBanner)
        writer.name("popupGifBanner")
        // The nullable adapter lets a null gif field be written as JSON null instead of failing.
        nullableStringAdapter.toJson(writer, value_.popupGifBanner)
        writer.name("popupGifIcon")
        nullableStringAdapter.toJson(writer, value_.popupGifIcon)
        writer.name("popupIcon")
        stringAdapter.toJson(writer, value_.popupIcon)
        writer.endObject()
    }

    /**
     * 33 = 21 for "GeneratedJsonAdapter(" + 11 for "BannerPopup" + 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(33)
            .append("GeneratedJsonAdapter(").append("BannerPopup").append(')').toString()
}
