/*
 * Converts BannerAlbumEntity to and from JSON, reading and writing the bannerUid property under
 * the key uid. Nested BannerConfig and BannerPopup objects go through adapters obtained from the
 * same Moshi instance. Those adapters, and the shared string and long adapters, are created once
 * at construction. fromJson collects each recognised key into a local variable and skips unknown
 * keys, then copies only the collected values onto a new default entity. toJson writes all nine
 * keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerAlbumEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BannerAlbumEntity>() {
    /**
     * The index selectName returns is a position in this list, not an alphabetical rank: uid sits
     * at 5 and bannerUrl at 6, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bannerConfigs", "bannerLink", "bannerPopup", "bannerTitle", "bannerType", "uid",
            "bannerUrl", "createTime", "updateTime")

    private val configAdapter: JsonAdapter<BannerConfig> = moshi.adapter<BannerConfig>(BannerConfig::class.java,
        emptySet(), "bannerConfigs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "bannerLink")

    private val popupAdapter: JsonAdapter<BannerPopup> = moshi.adapter<BannerPopup>(BannerPopup::class.java,
        emptySet(), "bannerPopup")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
        "createTime")

    /**
     * 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("BannerAlbumEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): BannerAlbumEntity {
        var bannerConfigs: BannerConfig? = null
        var bannerLink: String? = null
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var bannerUid: String? = null
        var bannerUrl: String? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for a known key throws, naming both the property and the JSON key; the
            // two differ only for bannerUid and uid.
            when (reader.selectName(options)) {
                0 -> bannerConfigs =
                    configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerConfigs", "bannerConfigs", reader)
                1 -> bannerLink =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerLink", "bannerLink", reader)
                2 -> bannerPopup =
                    popupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                3 -> bannerTitle =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                4 -> bannerType =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                5 -> bannerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid", reader)
                6 -> bannerUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                7 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime",
                    reader)
                // createTime and updateTime are read as plain longs; the code does not interpret
                // their units.
                8 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only keys seen in the input replace the defaults, so a payload without bannerConfigs
        // still yields the non-null BannerConfig from the entity's constructor.
        return BannerAlbumEntity().apply {
            this.bannerConfigs = bannerConfigs ?: this.bannerConfigs
            this.bannerLink = bannerLink ?: this.bannerLink
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = bannerUid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.createTime = createTime ?: this.createTime
            this.updateTime = updateTime ?: this.updateTime
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerAlbumEntity?) {
        // Writing a null entity is refused with an exception; wrap the adapter with nullSafe to
        // emit JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfigs")
        configAdapter.toJson(writer, value_.bannerConfigs)
        writer.name("bannerLink")
        stringAdapter.toJson(writer, value_.bannerLink)
        writer.name("bannerPopup")
        popupAdapter.toJson(writer, value_.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value_.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value_.bannerType)
        // bannerUid is emitted under uid, so the output can be read back by fromJson.
        writer.name("uid")
        stringAdapter.toJson(writer, value_.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.endObject()
    }
}
