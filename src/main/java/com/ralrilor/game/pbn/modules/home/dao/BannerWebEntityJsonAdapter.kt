/*
 * Converts between JSON objects and BannerWebEntity instances for Moshi, covering nine keys, with
 * "uid" bound to bannerUid. fromJson walks the object, uses the options index to pick the config,
 * String, popup or Long adapter, and throws when a known key holds null. Unknown keys are skipped.
 * Only the keys that were seen are then copied onto a new BannerWebEntity, and the rest keep the
 * object's initial values. toJson writes all nine keys in the options order, so its output reads
 * back through fromJson.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerWebEntityJsonAdapter(moshi: Moshi) : JsonAdapter<BannerWebEntity>(){
    /**
     * Each name's position is the index that selectName returns and that the when branches test;
     * "createTime" is 7 and "updateTime" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "bannerConfigs",
            "bannerLink",
            "bannerPopup",
            "bannerTitle",
            "bannerType",
            "uid",
            "bannerUrl",
            "createTime",
            "updateTime"
    )

    private val bannerConfigsAdapter: JsonAdapter<BannerConfig> = moshi.adapter(
            BannerConfig::class.java,
            emptySet<Annotation>(),
            "bannerConfigs"
    )

    /**
     * Shared by bannerLink, bannerTitle, bannerType, uid and bannerUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
            "bannerLink"
    )

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> = moshi.adapter(
            BannerPopup::class.java,
            emptySet<Annotation>(),
            "bannerPopup"
    )

    /**
     * Shared by both timestamp fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet<Annotation>(),
            "createTime"
    )

    override fun fromJson(reader: JsonReader): BannerWebEntity? {
        reader.beginObject()
        var bannerConfigs:BannerConfig? = null
        var bannerLink:String? = null
        var bannerPopup:BannerPopup? = null
        var bannerTitle:String? = null
        var bannerType:String? = null
        // This local is named after the JSON key, while the property it fills is bannerUid.
        var uid:String? = null
        var bannerUrl:String? = null
        var createTime:Long? = null
        var updateTime:Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch throws through Util.unexpectedNull when a known key carries an
                // explicit null; a missing key just leaves its local null.
                0 -> bannerConfigs =  bannerConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bannerConfigs",
                        "bannerConfigs",
                        reader
                )
                1 -> bannerLink =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerLink",
                    "bannerLink",
                    reader
                )
                2 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                3 -> bannerTitle =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerTitle",
                    "bannerTitle",
                    reader
                )
                4 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerType",
                    "bannerType",
                    reader
                )
                // The message names the property bannerUid and the JSON key uid.
                5 -> uid =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerUid",
                    "uid",
                    reader
                )
                6 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerUrl",
                    "bannerUrl",
                    reader
                )
                // The value is read through the Long adapter, so a JSON string or fraction where a
                // number is expected fails in that adapter, not here.
                7 -> createTime =  longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createTime",
                    "createTime",
                    reader
                )
                8 -> updateTime =  longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updateTime",
                    "updateTime",
                    reader
                )
                -1 -> {
                    // -1 is an unrecognised key. Skipping its name and whole value keeps the
                    // reader aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BannerWebEntity()
        // A null local means the key never appeared, so the object's own value stays. For example,
        // {"createTime":5} sets only createTime to 5, and updateTime stays 0.
        result.bannerConfigs = bannerConfigs ?: result.bannerConfigs
        result.bannerLink = bannerLink ?: result.bannerLink
        result.bannerPopup = bannerPopup ?: result.bannerPopup
        result.bannerTitle = bannerTitle ?: result.bannerTitle
        result.bannerType = bannerType ?: result.bannerType
        // The "uid" value moves into bannerUid here.
        result.bannerUid = uid ?: result.bannerUid
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        result.createTime = createTime ?: result.createTime
        result.updateTime = updateTime ?: result.updateTime
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerWebEntity?) {
        // Top-level null is rejected; the nullSafe wrapper is the route for nullable values.
        if (value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerConfigs")
        bannerConfigsAdapter.toJson(writer,value.bannerConfigs)
        writer.name("bannerLink")
        stringAdapter.toJson(writer,value.bannerLink)
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer,value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer,value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer,value.bannerType)
        // bannerUid is written back under "uid", matching what fromJson expects.
        writer.name("uid")
        stringAdapter.toJson(writer,value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer,value.bannerUrl)
        writer.name("createTime")
        longAdapter.toJson(writer,value.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer,value.updateTime)
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
       return "GeneratedJsonAdapter(BannerWebEntity)"
    }

}
