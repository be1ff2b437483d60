/*
 * Converts JSON objects to and from BannerAppLinkEntity with Moshi and maps nine keys onto entity
 * properties, with the key "uid" landing in bannerUid. fromJson matches each key through options
 * and decodes its value with one of four delegate adapters, which are fetched once from the Moshi
 * instance when the adapter is built. It holds the results in nullable locals, then copies only
 * the keys it saw onto a fresh entity. toJson writes all nine keys back in one fixed order, so
 * reading and then writing emits every property even when the input lacked some.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.internal.Util
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class BannerAppLinkEntityJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BannerAppLinkEntity>() {
    /**
     * The position of each key here is the number matched in fromJson's when, so reordering or
     * inserting a key means renumbering those branches to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs", "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime", "updateTime")

    val bannerConfigsAdapter: JsonAdapter<BannerConfig> = moshi.adapter(BannerConfig::class.java,
            setOf<Annotation>(), "bannerConfigs")

    /**
     * A single String adapter handles all five string properties in both directions, not only
     * bannerLink.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf<Annotation>(),
            "bannerLink")

    val bannerPopupAdapter: JsonAdapter<BannerPopup> = moshi.adapter(BannerPopup::class.java,
            setOf<Annotation>(), "bannerPopup")

    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, setOf<Annotation>(),
            "createTime")

    override fun fromJson(reader: JsonReader): BannerAppLinkEntity {
        reader.beginObject()
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var bannerUid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        while (reader.hasNext()) {
            // selectName gives the index of a known key or -1 for any other key; on -1 the name
            // has not been consumed yet, so it is skipped before its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws an error naming both the property and the key
                // instead of falling back to a default, and a repeated key just overwrites the
                // earlier value.
                0 -> bannerConfigs = bannerConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfigs",
                        "bannerConfigs", reader)
                1 -> bannerLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerLink", "bannerLink", reader)
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup",
                        reader)
                3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle",
                        reader)
                4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                5 -> bannerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid", reader)
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
            }
        }
        reader.endObject()
        // Keys missing from the input leave their locals null, so the entity keeps whatever its
        // no-argument constructor set; for example {"uid":"a"} changes only bannerUid.
        return BannerAppLinkEntity().also {
            if (bannerConfigs != null) it.bannerConfigs = bannerConfigs
            if (bannerLink != null) it.bannerLink = bannerLink
            if (bannerPopup != null) it.bannerPopup = bannerPopup
            if (bannerTitle != null) it.bannerTitle = bannerTitle
            if (bannerType != null) it.bannerType = bannerType
            if (bannerUid != null) it.bannerUid = bannerUid
            if (bannerUrl != null) it.bannerUrl = bannerUrl
            if (createTime != null) it.createTime = createTime
            if (updateTime != null) it.updateTime = updateTime
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerAppLinkEntity?) {
        // A null entity is rejected here, so callers that must write null need to wrap this
        // adapter with nullSafe().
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
     * The capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BannerAppLinkEntity").append(')')
    }
}
