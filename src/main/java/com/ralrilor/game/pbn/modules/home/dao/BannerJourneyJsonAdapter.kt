/*
 * Converts BannerJourney to and from a JSON object with Moshi, covering only its five fields.
 * fromJson stages each known key in a nullable local, throws on an explicit null and skips unknown
 * keys. It then copies only the keys that were present onto a new BannerJourney. toJson writes all
 * five fields back in the order of the name table.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerJourneyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerJourney>() {
    /**
     * Indices 0 to 4 from selectName drive the when branches in fromJson, so this order and those
     * branch numbers must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl")

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> =
        moshi.adapter(BannerPopup::class.java, emptySet(), "bannerPopup")

    /**
     * Used for all four string fields, not only bannerTitle.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerTitle")

    override fun fromJson(reader: JsonReader): BannerJourney {
        reader.beginObject()
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value; selectName leaves an unknown name
            // unconsumed, which is why the -1 branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    bannerPopup = bannerPopupAdapter.fromJson(reader)
                    if (bannerPopup == null) {
                        throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                    }
                }
                1 -> {
                    bannerTitle = stringAdapter.fromJson(reader)
                    if (bannerTitle == null) {
                        throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                    }
                }
                2 -> {
                    bannerType = stringAdapter.fromJson(reader)
                    if (bannerType == null) {
                        throw Util.unexpectedNull("bannerType", "bannerType", reader)
                    }
                }
                3 -> {
                    uid = stringAdapter.fromJson(reader)
                    // The error names the property bannerUid and the JSON key uid.
                    if (uid == null) {
                        throw Util.unexpectedNull("bannerUid", "uid", reader)
                    }
                }
                4 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null) {
                        throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                    }
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input keep the constructor defaults: an empty object gives empty
        // strings and a fresh BannerPopup(), which resultPair then reports as (false,
        // "bannerUrl").
        return BannerJourney().apply {
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = uid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
        }
    }

    override fun toJson(writer: JsonWriter, entity: BannerJourney?) {
        // A null value throws instead of writing JSON null; wrap with nullSafe() for nullable
        // output.
        val value = entity
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer, value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        writer.name("uid")
        stringAdapter.toJson(writer, value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is the length of "GeneratedJsonAdapter(BannerJourney)".
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("BannerJourney").append(')')
        }
    }
}
