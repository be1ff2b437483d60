/*
 * Converts BannerLabelEntity to and from a JSON object with Moshi. fromJson reads keys in any
 * order and matches each through the options table to a branch that decodes with one of four
 * shared delegate adapters. It then copies the collected values onto a freshly built entity.
 * toJson writes the same nine keys back in a fixed order through the same delegates, which are
 * looked up once from the Moshi instance given to the constructor.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The type Banner label entity json adapter.
 *
 */
class BannerLabelEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BannerLabelEntity>() {

    /**
     * The order of these names fixes the indices that selectName returns. Branches 0 to 8 below
     * depend on it, so reordering a name means renumbering its branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerConfigs",
        "bannerPopup",
        "bannerTitle",
        "bannerType",
        "uid",
        "bannerUrl",
        "createTime",
        "updateTime",
        "bannerLink"
    )
    /**
     * Delegate for the nested config object. Like the other delegates, it is looked up once at
     * construction, so every fromJson and toJson call reuses it.
     */
    private val configsAdapter: JsonAdapter<BannerConfig> =
        moshi.adapter(BannerConfig::class.java, emptySet(), "bannerConfigs")
    private val popupAdapter: JsonAdapter<BannerPopup> =
        moshi.adapter(BannerPopup::class.java, emptySet(), "bannerPopup")
    /**
     * This one String adapter reads and writes all five string fields. It is not limited to
     * bannerTitle.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerTitle")
    /**
     * Shared by createTime and updateTime in both directions.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    /**
     * Each local starts null and stays null only if its key never appears, because an explicit
     * JSON null for any known key throws through Util.unexpectedNull instead of being stored. A
     * repeated key overwrites the earlier value, so the last one wins. For example,
     * {"uid":"a1","extra":5} sets uid in branch 4 and skips "extra" in the -1 branch. The result
     * is an entity whose bannerUid is "a1", with every other field at its constructor default.
     */
    override fun fromJson(reader: JsonReader): BannerLabelEntity {
        var bannerConfigs: BannerConfig? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        var bannerLink: String? = null
        // The reader must be positioned at the start of an object, otherwise this call throws.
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
                        // The error pairs the property name bannerUid with the JSON key uid,
                        // because the two differ only for this field.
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
                6 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull(
                            "createTime",
                            "createTime",
                            reader
                        )
                    }
                }
                7 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw Util.unexpectedNull(
                            "updateTime",
                            "updateTime",
                            reader
                        )
                    }
                }
                8 -> {
                    bannerLink = stringAdapter.fromJson(reader)
                    if (bannerLink == null) {
                        throw Util.unexpectedNull(
                            "bannerLink",
                            "bannerLink",
                            reader
                        )
                    }
                }
                -1 -> {
                    // selectName returns -1 for a key outside options without consuming it. Both
                    // the name and its value must therefore be skipped here, or the reader would
                    // be misaligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace after the loop, leaving the reader past this object for any
        // enclosing parser.
        reader.endObject()
        // Needs a no-argument constructor. Because nulls from present keys were already rejected,
        // the elvis fallbacks keep that constructor's default only for keys absent from the input.
        return BannerLabelEntity().apply {
            this.bannerConfigs = bannerConfigs ?: this.bannerConfigs
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = uid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.createTime = createTime ?: this.createTime
            this.updateTime = updateTime ?: this.updateTime
            this.bannerLink = bannerLink ?: this.bannerLink
        }
    }

    /**
     * Writing null is rejected here; wrapping the adapter with nullSafe lets a null value be
     * written as JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: BannerLabelEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are always written, with bannerUid under "uid", so fromJson can read the
        // output back.
        writer.beginObject()
        writer.name("bannerConfigs")
        configsAdapter.toJson(writer, value.bannerConfigs)
        writer.name("bannerPopup")
        popupAdapter.toJson(writer, value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        writer.name("uid")
        stringAdapter.toJson(writer, value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("bannerLink")
        stringAdapter.toJson(writer, value.bannerLink)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact result length: 21 characters for the prefix, 17 for
     * BannerLabelEntity and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(39).append("GeneratedJsonAdapter(").append("BannerLabelEntity")
            .append(')')
            .toString()
}
