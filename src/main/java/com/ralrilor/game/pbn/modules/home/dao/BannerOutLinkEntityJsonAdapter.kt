/*
 * Converts BannerOutLinkEntity to and from a JSON object with Moshi. fromJson walks the object key
 * by key and matches each key against the options table by index. It hands each value to a
 * type-specific adapter that is obtained once from the Moshi instance, including nested adapters
 * for BannerConfig and BannerPopup. The values are collected in nullable locals and then copied
 * onto a newly constructed entity, so a key that is absent leaves the constructor's default in
 * place. toJson writes all nine keys in a fixed order and uses the JSON name uid for the bannerUid
 * property.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BannerOutLinkEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BannerOutLinkEntity>() {

    /**
     * The position of each name here is what selectName returns, and the numbered branches in
     * fromJson depend on this order; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs",
            "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl",
            "createTime", "updateTime")

    private val bannerConfigsAdapter: JsonAdapter<BannerConfig> =
            moshi.adapter<BannerConfig>(BannerConfig::class.java, emptySet(), "bannerConfigs")

    /**
     * One String adapter serves every string field of the entity, so its lookup happens only once
     * per adapter instance.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "bannerLink")

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> =
            moshi.adapter<BannerPopup>(BannerPopup::class.java, emptySet(), "bannerPopup")

    /**
     * The same Long adapter reads and writes both createTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): BannerOutLinkEntity {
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
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails here through Util.unexpectedNull,
                // which names both the property and its JSON key; a missing key just leaves the
                // local null. If a key repeats, the later value wins.
                0 -> bannerConfigs = bannerConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfigs", "bannerConfigs", reader)
                1 -> bannerLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerLink", "bannerLink", reader)
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                3 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                // The property is bannerUid but the JSON key is uid, so the error message carries
                // both names.
                5 -> bannerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid", reader)
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, otherwise the next hasNext or selectName
                    // would find the value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field falls back to what the no-argument constructor set when its key was absent;
        // for example, a body holding only bannerTitle yields an entity whose other fields keep
        // their defaults.
        return BannerOutLinkEntity().apply {
            this.config = bannerConfigs ?: this.config
            this.link = bannerLink ?: this.link
            this.popup = bannerPopup ?: this.popup
            this.title = bannerTitle ?: this.title
            this.type = bannerType ?: this.type
            this.bannerUid = bannerUid ?: this.bannerUid
            this.url = bannerUrl ?: this.url
            this.createTime = createTime ?: this.createTime
            this.updateTime = updateTime ?: this.updateTime
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerOutLinkEntity?) {
        if (value_ == null) {
            // A null entity is rejected; to write null as JSON null, the caller must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfigs")
        bannerConfigsAdapter.toJson(writer, value_.config)
        writer.name("bannerLink")
        stringAdapter.toJson(writer, value_.link)
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer, value_.popup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value_.title)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value_.type)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.url)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for
     * "BannerOutLinkEntity" and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("BannerOutLinkEntity").append(')').toString()
}
