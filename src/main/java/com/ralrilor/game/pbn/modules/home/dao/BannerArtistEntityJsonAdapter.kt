/*
 * Reads and writes BannerArtistEntity as a JSON object of nine keys, where "uid" corresponds to
 * bannerUid. Moshi supplies four delegate adapters at construction, and both directions reuse
 * them. fromJson collects values into nullable locals while it walks the object, then applies the
 * non-null ones to a newly built entity. toJson always emits every key in the same order as the
 * options table.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BannerArtistEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerArtistEntity>() {
    /**
     * fromJson relies on the index of each name in this table, so its order must stay in step with
     * the numbered branches below.
     */
    val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs", "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    val bannerConfigsAdapter: JsonAdapter<BannerConfig> = moshi.adapter(BannerConfig::class.java,
            setOf<Annotation>(), "bannerConfigs")

    /**
     * This one adapter is shared by bannerLink, bannerTitle, bannerType, uid and bannerUrl,
     * whatever name appears here.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(),
            "bannerLink")

    val bannerPopupAdapter: JsonAdapter<BannerPopup> = moshi.adapter(BannerPopup::class.java,
            setOf<Annotation>(), "bannerPopup")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf<Annotation>(),
            "createTime")

    override fun fromJson(reader: JsonReader): BannerArtistEntity {
        reader.beginObject()
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var uid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        while (reader.hasNext()) {
            // An unrecognised key yields -1, and both its name and value are skipped, so extra
            // fields in the input are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a null value fails immediately with the property and key
                // names, while a key seen twice keeps its last value.
                0 -> bannerConfigs = bannerConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfigs",
                        "bannerConfigs", reader)
                1 -> bannerLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerLink", "bannerLink", reader)
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup",
                        reader)
                3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle",
                        reader)
                4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                5 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid", reader)
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
            }
        }
        reader.endObject()
        // Only keys that actually appeared overwrite the entity's defaults; an empty object {}
        // returns an entity with nothing changed.
        return BannerArtistEntity().also {
            if (bannerConfigs != null) it.bannerConfigs = bannerConfigs
            if (bannerLink != null) it.bannerLink = bannerLink
            if (bannerPopup != null) it.bannerPopup = bannerPopup
            if (bannerTitle != null) it.bannerTitle = bannerTitle
            if (bannerType != null) it.bannerType = bannerType
            // The JSON key "uid" is stored in the bannerUid property.
            if (uid != null) it.bannerUid = uid
            if (bannerUrl != null) it.bannerUrl = bannerUrl
            if (createTime != null) it.createTime = createTime
            if (updateTime != null) it.updateTime = updateTime
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerArtistEntity?) {
        // This adapter refuses a null entity; writing null requires the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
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
     * 40 is the exact result length: 21 for the prefix, 18 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BannerArtistEntity").append(')')
    }
}
