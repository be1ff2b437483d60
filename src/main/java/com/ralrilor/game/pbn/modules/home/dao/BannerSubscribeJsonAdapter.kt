/*
 * Converts between JSON objects and BannerSubscribe instances for Moshi, with the JSON key "uid"
 * bound to the property bannerUid. Reading steps through the object key by key and sends known
 * keys to a Popup or String adapter. It throws on explicit nulls and discards unrecognised keys.
 * Only the keys it found are then written onto a newly constructed BannerSubscribe. Writing emits
 * the same five keys in the options order.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerSubscribeJsonAdapter(moshi: Moshi) : JsonAdapter<BannerSubscribe>(){
    /**
     * selectName returns the index of a name in this list, and the when below relies on that
     * order; "bannerUrl" is index 4.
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
     * This single String adapter is reused for every string field, despite its bannerTitle label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "bannerTitle"
    )

    override fun fromJson(reader: JsonReader): BannerSubscribe? {
        reader.beginObject()
        var bannerPopup:BannerPopup? = null
        var bannerTitle:String? = null
        var bannerType:String? = null
        var bannerUid:String? = null
        var bannerUrl:String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a null value throws through Util.unexpectedNull. A missing
                // key leaves its local null, and a repeated key keeps its last value.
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
                // Values under "uid" end up in bannerUid.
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
                    // -1 marks a key outside options. Its name and its entire value are consumed,
                    // so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = BannerSubscribe()
        // Each elvis falls back to the new object's own value when the key never appeared. For
        // example, {"bannerType":"x"} changes only bannerType.
        result.bannerPopup = bannerPopup ?: result.bannerPopup
        result.bannerTitle = bannerTitle ?: result.bannerTitle
        result.bannerType = bannerType ?: result.bannerType
        result.bannerUid = bannerUid ?: result.bannerUid
        result.bannerUrl = bannerUrl ?: result.bannerUrl
        return result
    }

    override fun toJson(writer: JsonWriter, value: BannerSubscribe?) {
        // A null value is rejected outright rather than written as JSON null.
        if (value == null){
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
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
       return "GeneratedJsonAdapter(BannerSubscribe)"
    }

}
