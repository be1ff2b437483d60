/*
 * Converts BannerColorMemoryEntity to and from JSON with Moshi, using nine known keys in both
 * directions. fromJson walks the object once and matches each key by its position in options. It
 * decodes the value through one of four child adapters into a nullable local, then copies every
 * non-null local onto a newly built entity. toJson needs a non-null value and writes every
 * property, so a round trip also emits keys the input left out. The only state is the options
 * table and the child adapters, all set in the constructor.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerColorMemoryEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerColorMemoryEntity>() {
    /**
     * Each name's index here is the branch number in fromJson's when, so adding, removing or
     * reordering a key means changing both together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs", "bannerLink",
        "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    /**
     * Child adapters are fetched from Moshi once, at construction. The one String adapter below
     * serves all six string keys, and the Long adapter serves both timestamps.
     */
    val bannerConfigsAdapter: JsonAdapter<BannerConfig> =
        moshi.adapter(BannerConfig::class.java, emptySet(), "bannerConfigs")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerLink")

    val bannerPopupAdapter: JsonAdapter<BannerPopup> =
        moshi.adapter(BannerPopup::class.java, emptySet(), "bannerPopup")

    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): BannerColorMemoryEntity? {
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index or -1. A repeated key ends with its last value,
            // because each branch just reassigns its local.
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 from selectName leaves the name unread, so skipName must run before
                    // skipValue. For example, in {"uid":"a","extra":[1]} the key extra and its
                    // whole array are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with JSON null is rejected with an error naming the
                // property and the JSON key. An absent key is not an error and falls back to the
                // default instead.
                0 -> bannerConfigs = bannerConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerConfigs", "bannerConfigs", reader)
                1 -> {
                    bannerLink = stringAdapter.fromJson(reader)
                    if (bannerLink == null) {
                        throw Util.unexpectedNull("bannerLink",
                            "bannerLink", reader)
                    }
                }
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerPopup", "bannerPopup", reader)
                3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerTitle", "bannerTitle", reader)
                4 -> {
                    bannerType = stringAdapter.fromJson(reader)
                    if (bannerType == null) {
                        throw Util.unexpectedNull("bannerType",
                            "bannerType", reader)
                    }
                }
                5 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        // The property name comes first and the JSON key second, since JSON uid
                        // fills bannerUid.
                        throw Util.unexpectedNull("bannerUid",
                            "uid", reader)
                    }
                }
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerUrl", "bannerUrl", reader)
                7 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime",
                            "createTime", reader)
                    }
                }
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateTime", "updateTime", reader)
            }
        }
        reader.endObject()
        // Missing keys keep the entity's defaults
        val result = BannerColorMemoryEntity()
        result.bannerConfigs = bannerConfigs ?: result.bannerConfigs
        result.bannerLink = bannerLink ?: result.bannerLink
        result.bannerPopup = bannerPopup ?: result.bannerPopup
        result.bannerTitle = bannerTitle ?: result.bannerTitle
        result.bannerType = bannerType ?: result.bannerType
        // For {"uid":"a"}, only bannerUid becomes "a", and the other eight properties keep what
        // the no-argument constructor set.
        result.bannerUid = uid ?: result.bannerUid
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        result.createTime = createTime ?: result.createTime
        result.updateTime = updateTime ?: result.updateTime
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerColorMemoryEntity?) {
        // Null is refused before any token is written, so the writer is left untouched when this
        // throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfigs")
        bannerConfigsAdapter.toJson(writer, value.bannerConfigs)
        writer.name("bannerLink")
        stringAdapter.toJson(writer, value.bannerLink)
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer, value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        // bannerUid goes out under the key uid, the same key fromJson maps back into that
        // property.
        writer.name("uid")
        stringAdapter.toJson(writer, value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the label's length: 21 characters of prefix, 23 of class name and
     * one parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("BannerColorMemoryEntity").append(')')
    }
}
