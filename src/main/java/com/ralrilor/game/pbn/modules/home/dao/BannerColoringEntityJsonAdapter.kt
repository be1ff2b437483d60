/*
 * Converts BannerColoringEntity to and from JSON with Moshi over nine keys. These include a
 * BannerConfig under bannerConfig and a ColoringEntity under bannerConfigs. fromJson collects each
 * recognised key into a nullable local and skips unknown keys, and only then builds the entity by
 * overlaying the locals on its defaults. toJson writes all nine keys in a fixed order. Each value
 * passes through one of five child adapters fetched from Moshi when this adapter is built.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerColoringEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerColoringEntity>() {
    /**
     * A key's position is its case number in fromJson, so bannerConfig is 0 and bannerConfigs is
     * 1. The two names differ by one letter and decode to different types.
     */
    val options: JsonReader.Options = JsonReader.Options.of("bannerConfig", "bannerConfigs",
        "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    val bannerConfigAdapter: JsonAdapter<BannerConfig> =
        moshi.adapter(BannerConfig::class.java, emptySet(), "bannerConfig")

    /**
     * The key bannerConfigs decodes as a ColoringEntity, the object whose coloringId and zipFile
     * resultPair checks.
     */
    val coloringEntityAdapter: JsonAdapter<ColoringEntity> =
        moshi.adapter(ColoringEntity::class.java, emptySet(), "bannerConfigs")

    val bannerPopupAdapter: JsonAdapter<BannerPopup> =
        moshi.adapter(BannerPopup::class.java, emptySet(), "bannerPopup")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerTitle")

    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): BannerColoringEntity? {
        var bannerConfig: BannerConfig? = null
        var bannerConfigs: ColoringEntity? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Matched names are consumed and their values are read by the branch. A repeated key
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Dropping an unknown pair this way also skips nested objects and arrays, so
                    // extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws a data error that carries the reader path. Leaving the
                // key out keeps the default instead.
                0 -> bannerConfig = bannerConfigAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfig", "bannerConfig", reader)
                1 -> {
                    bannerConfigs = coloringEntityAdapter.fromJson(reader)
                    if (bannerConfigs == null) {
                        throw Util.unexpectedNull("bannerConfigs", "bannerConfigs", reader)
                    }
                }
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                5 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        // The property name comes first and the JSON key second: JSON uid fills
                        // bannerUid, matching the @Json name on the entity.
                        throw Util.unexpectedNull("bannerUid", "uid", reader)
                    }
                }
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                7 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                }
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
            }
        }
        reader.endObject()
        // Missing keys keep the entity's defaults
        val result = BannerColoringEntity()
        result.bannerConfig = bannerConfig ?: result.bannerConfig
        result.bannerConfigs = bannerConfigs ?: result.bannerConfigs
        result.bannerPopup = bannerPopup ?: result.bannerPopup
        result.bannerTitle = bannerTitle ?: result.bannerTitle
        result.bannerType = bannerType ?: result.bannerType
        // For example, {"bannerUrl":"u","uid":null} throws in the uid branch. By contrast,
        // {"bannerUrl":"u"} yields bannerUrl "u" and leaves bannerUid at its empty default.
        result.bannerUid = uid ?: result.bannerUid
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        result.createTime = createTime ?: result.createTime
        result.updateTime = updateTime ?: result.updateTime
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerColoringEntity?) {
        // The check runs before beginObject, so nothing is written when the value is null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfig")
        bannerConfigAdapter.toJson(writer, value.bannerConfig)
        writer.name("bannerConfigs")
        coloringEntityAdapter.toJson(writer, value.bannerConfigs)
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer, value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value.bannerType)
        // bannerUid is written under uid so that fromJson reads it back into the same property.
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
     * 42 is the label's exact length: a 21-character prefix, a 20-character class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BannerColoringEntity").append(')')
    }
}
