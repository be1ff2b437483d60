/*
 * Converts between JSON objects and BannerStone instances for Moshi, reading and writing the
 * property bannerUid under the JSON key "uid". fromJson matches each key against a fixed options
 * list and hands its value to a nested Popup or String adapter. It rejects explicit nulls and
 * skips unknown keys, then builds a new BannerStone and copies in only the fields that appeared.
 * toJson always writes all five keys in one fixed order, so its output reads back through
 * fromJson.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerStoneJsonAdapter(moshi: Moshi) : JsonAdapter<BannerStone>(){
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * when branches below; for example, "uid" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bannerPopup",
        "bannerTitle",
        "bannerType",
        "uid",
        "bannerUrl"
    )

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> = moshi.adapter(
        BannerPopup::class.java,
        emptySet<Annotation>(),
        "bannerPopup"
    )

    /**
     * One String adapter serves bannerTitle, bannerType, uid and bannerUrl, even though it carries
     * the bannerTitle label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "bannerTitle"
    )

    override fun fromJson(reader: JsonReader): BannerStone? {
        reader.beginObject()
        var bannerPopup:BannerPopup? = null
        var bannerTitle:String? = null
        var bannerType:String? = null
        var bannerUid:String? = null
        var bannerUrl:String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws the exception built by
                // Util.unexpectedNull, which names both the property and the JSON key. An absent
                // key just leaves its local at null. If a key repeats, the last value wins.
                0 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                1 -> bannerTitle =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerTitle",
                    "bannerTitle",
                    reader
                )
                2 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerType",
                    "bannerType",
                    reader
                )
                // The JSON key "uid" is stored in the bannerUid local, which is why the error
                // message names both.
                3 -> bannerUid =  stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerUid",
                    "uid",
                    reader
                )
                4 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bannerUrl",
                    "bannerUrl",
                    reader
                )
                -1 -> {
                    // The index is -1 when the key is not in options. Skipping both the name and
                    // the whole value, nested objects included, keeps the reader positioned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BannerStone()
        // A null local here means the key was absent, so the elvis keeps the value the new object
        // already holds. For example, {"uid":"a"} sets only bannerUid to "a".
        result.bannerPopup = bannerPopup ?: result.bannerPopup
        result.bannerTitle = bannerTitle ?: result.bannerTitle
        result.bannerType = bannerType ?: result.bannerType
        result.bannerUid = bannerUid ?: result.bannerUid
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerStone?) {
        if (value == null){
            // A null top-level value is refused here; callers that must write null need the
            // nullSafe wrapper the message mentions.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer,value.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer,value.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer,value.bannerType)
        writer.name("uid")
        stringAdapter.toJson(writer,value.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer,value.bannerUrl)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String {
       return "GeneratedJsonAdapter(BannerStone)"
    }

}
