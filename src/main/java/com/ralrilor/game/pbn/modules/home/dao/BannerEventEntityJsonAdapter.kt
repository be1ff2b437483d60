/*
 * Converts BannerEventEntity to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed name table and reads its value with a per-type delegate adapter. It rejects
 * explicit nulls, skips unknown keys, and copies whatever was read onto a freshly constructed
 * entity, so absent keys keep the class defaults. toJson writes all nine fields back in the
 * table's order, with bannerUid under the key uid.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerEventEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerEventEntity>() {
    /**
     * selectName returns a position in this list, so each index must match its branch in fromJson;
     * reordering names without renumbering the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerConfigs", "bannerLink",
            "bannerPopup", "bannerTitle", "bannerType", "uid", "bannerUrl", "createTime",
            "updateTime")

    private val bannerConfigsAdapter: JsonAdapter<BannerConfig> =
            moshi.adapter<BannerConfig>(BannerConfig::class.java, emptySet(), "bannerConfigs")

    /**
     * One String adapter is shared by all five string fields, not only bannerLink.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "bannerLink")

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> =
            moshi.adapter<BannerPopup>(BannerPopup::class.java, emptySet(), "bannerPopup")

    /**
     * Shared by createTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter<Long>(Long::class.java, emptySet(), "createTime")

    /**
     * Each field is staged in a nullable local so a key that never appears can be told apart from
     * one that was read; an explicit JSON null throws JsonDataException through
     * Util.unexpectedNull, naming the Kotlin property, the JSON key and the reader path.
     */
    override fun fromJson(reader: JsonReader): BannerEventEntity {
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
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bannerConfigs = bannerConfigsAdapter.fromJson(reader)
                    if (bannerConfigs == null) {
                        throw Util.unexpectedNull("bannerConfigs", "bannerConfigs", reader)
                    }
                }
                1 -> {
                    bannerLink = stringAdapter.fromJson(reader)
                    if (bannerLink == null) {
                        throw Util.unexpectedNull("bannerLink", "bannerLink", reader)
                    }
                }
                2 -> {
                    bannerPopup = bannerPopupAdapter.fromJson(reader)
                    if (bannerPopup == null) {
                        throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                    }
                }
                3 -> {
                    bannerTitle = stringAdapter.fromJson(reader)
                    if (bannerTitle == null) {
                        throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                    }
                }
                4 -> {
                    bannerType = stringAdapter.fromJson(reader)
                    if (bannerType == null) {
                        throw Util.unexpectedNull("bannerType", "bannerType", reader)
                    }
                }
                5 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        // Reports the property as bannerUid but the JSON key as uid, matching the
                        // @Json rename.
                        throw Util.unexpectedNull("bannerUid", "uid", reader)
                    }
                }
                6 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                    if (bannerUrl == null) {
                        throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                    }
                }
                7 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                }
                8 -> {
                    updateTime = longAdapter.fromJson(reader)
                    if (updateTime == null) {
                        throw Util.unexpectedNull("updateTime", "updateTime", reader)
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
        // Absent keys fall back to the fresh entity's own defaults: JSON {"bannerUrl":"a"} yields
        // bannerUrl "a", createTime 0, bannerType "" and a new BannerConfig().
        return BannerEventEntity().apply {
            this.bannerConfigs = bannerConfigs ?: this.bannerConfigs
            this.bannerLink = bannerLink ?: this.bannerLink
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = uid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.createTime = createTime ?: this.createTime
            this.updateTime = updateTime ?: this.updateTime
        }
    }

    /**
     * A null entity throws rather than writing JSON null; callers that need nulls go through
     * nullSafe(). Default values are written too, so an entity holding no data still produces all
     * nine keys.
     */
    override fun toJson(writer: JsonWriter, entity: BannerEventEntity?) {
        val value = entity
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String {
        // Capacity 39 is the exact length of "GeneratedJsonAdapter(BannerEventEntity)".
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("BannerEventEntity").append(')')
        }
    }
}
