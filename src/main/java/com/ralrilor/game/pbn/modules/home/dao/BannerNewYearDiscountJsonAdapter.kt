/*
 * Converts BannerNewYearDiscount to and from JSON with Moshi for six keys. fromJson matches each
 * key through options to a branch that decodes with a shared delegate, collects the results in
 * nullable locals, and copies them onto a new instance. toJson writes the same six keys in a fixed
 * order. The delegates come from the constructor's Moshi instance and are looked up once.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The type Banner new year discount json adapter.
 *
 */
class BannerNewYearDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<BannerNewYearDiscount>() {

    /**
     * The indices returned by selectName follow this order, so branch 0 is bannerConfigs and
     * branch 5 is bannerUrl, and reordering entries means renumbering the branches. Keys outside
     * this list, such as createTime, go to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerConfigs",
        "bannerPopup",
        "bannerTitle",
        "bannerType",
        "uid",
        "bannerUrl"
    )

    private val configsAdapter: JsonAdapter<BannerConfig> =
        moshi.adapter(BannerConfig::class.java, emptySet(), "bannerConfigs")

    private val popupAdapter: JsonAdapter<BannerPopup> =
        moshi.adapter(BannerPopup::class.java, emptySet(), "bannerPopup")

    /**
     * One String delegate serves bannerTitle, bannerType, uid and bannerUrl in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerTitle")

    /**
     * A present key with a JSON null value throws through Util.unexpectedNull, so a local stays
     * null only when its key is absent, and a repeated key keeps its last value. For example,
     * {"bannerUrl":"u","bannerType":"t"} yields bannerUrl "u" and bannerType "t", with the other
     * four fields at their constructor defaults.
     */
    override fun fromJson(reader: JsonReader): BannerNewYearDiscount {
        var bannerConfigs: BannerConfig? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bannerConfigs = configsAdapter.fromJson(reader)
                    if (bannerConfigs == null) {
                        throw Util.unexpectedNull(
                            "bannerConfigs",
                            "bannerConfigs",
                            reader
                        )
                    }
                }
                1 -> {
                    bannerPopup = popupAdapter.fromJson(reader)
                    if (bannerPopup == null) {
                        throw Util.unexpectedNull(
                            "bannerPopup",
                            "bannerPopup",
                            reader
                        )
                    }
                }
                2 -> {
                    bannerTitle = stringAdapter.fromJson(reader)
                    if (bannerTitle == null) {
                        throw Util.unexpectedNull(
                            "bannerTitle",
                            "bannerTitle",
                            reader
                        )
                    }
                }
                3 -> {
                    bannerType = stringAdapter.fromJson(reader)
                    if (bannerType == null) {
                        throw Util.unexpectedNull(
                            "bannerType",
                            "bannerType",
                            reader
                        )
                    }
                }
                4 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        // The message pairs the property name bannerUid with the JSON key uid.
                        throw Util.unexpectedNull("bannerUid", "uid", reader)
                    }
                }
                5 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null) {
                        throw Util.unexpectedNull(
                            "bannerUrl",
                            "bannerUrl",
                            reader
                        )
                    }
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For absent keys, the elvis fallbacks keep the no-argument constructor's defaults: empty
        // strings and new BannerConfig and BannerPopup objects.
        return BannerNewYearDiscount().apply {
            this.bannerConfigs = bannerConfigs ?: this.bannerConfigs
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = uid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerNewYearDiscount?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfigs")
        configsAdapter.toJson(writer, value.bannerConfigs)
        writer.name("bannerPopup")
        popupAdapter.toJson(writer, value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        // Written under uid so that branch 4 of fromJson reads it back into bannerUid.
        writer.name("uid")
        stringAdapter.toJson(writer, value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact result length: 21 for the prefix, 21 for BannerNewYearDiscount
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(43).append("GeneratedJsonAdapter(").append("BannerNewYearDiscount")
            .append(')')
            .toString()
}
