/*
 * Maps BannerPrivilege to and from a JSON object with Moshi. The nested bannerPopup object goes to
 * the BannerPopup adapter that Moshi supplies, and all four string fields go to a single String
 * adapter. fromJson matches keys by index, collects the values in locals and copies the ones
 * present onto a new BannerPrivilege. Absent keys therefore keep the constructor defaults, which
 * are empty strings and a fresh BannerPopup. toJson writes the five keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BannerPrivilegeJsonAdapter(moshi: Moshi) : JsonAdapter<BannerPrivilege>() {

    /**
     * The position in this list equals the result of selectName, and the branches in fromJson rely
     * on it; uid is the JSON name of the bannerUid property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerPopup", "bannerTitle",
            "bannerType", "uid", "bannerUrl")

    private val bannerPopupAdapter: JsonAdapter<BannerPopup> =
            moshi.adapter<BannerPopup>(BannerPopup::class.java, emptySet(), "bannerPopup")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "bannerTitle")

    override fun fromJson(reader: JsonReader): BannerPrivilege {
        reader.beginObject()
        var bannerPopup: BannerPopup? = null
        var bannerTitle: String? = null
        var bannerType: String? = null
        var bannerUid: String? = null
        var bannerUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for any field throws Util.unexpectedNull; an unknown key falls
                // through to -1 and is skipped together with its value.
                0 -> bannerPopup = bannerPopupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerPopup", "bannerPopup", reader)
                1 -> bannerTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerTitle", "bannerTitle", reader)
                2 -> bannerType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerType", "bannerType", reader)
                3 -> bannerUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUid", "uid", reader)
                4 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With only {"bannerUrl":"u"}, the result has bannerUrl u and an empty bannerType, so its
        // resultPair is Pair(false, "bannerType").
        return BannerPrivilege().apply {
            this.bannerPopup = bannerPopup ?: this.bannerPopup
            this.bannerTitle = bannerTitle ?: this.bannerTitle
            this.bannerType = bannerType ?: this.bannerType
            this.bannerUid = bannerUid ?: this.bannerUid
            this.bannerUrl = bannerUrl ?: this.bannerUrl
        }
    }

    override fun toJson(writer: JsonWriter, value_: BannerPrivilege?) {
        if (value_ == null) {
            // Null input is refused here; nullSafe() is the way to allow writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerPopup")
        bannerPopupAdapter.toJson(writer, value_.bannerPopup)
        writer.name("bannerTitle")
        stringAdapter.toJson(writer, value_.bannerTitle)
        writer.name("bannerType")
        stringAdapter.toJson(writer, value_.bannerType)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.bannerUid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.endObject()
    }

    /**
     * 37 = 21 for "GeneratedJsonAdapter(" + 15 for "BannerPrivilege" + 1 for the parenthesis.
     */
    override fun toString(): String = StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("BannerPrivilege").append(')').toString()
}
