/*
 * Converts BannerInfo, the item type of BannerCategory's data sets, between JSON and objects.
 * fromJson reads seven keys into nullable locals and skips anything else. It then overwrites only
 * the keys that were present on a new BannerInfo, leaving the rest at BannerInfo's own defaults.
 * toJson emits all seven keys in the same fixed order every time. The app list is handled by a
 * List<String> adapter, and every other key by one shared String adapter.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfo>() {
    /**
     * Positions 0 to 6 here are the branch numbers in fromJson, so adding or reordering a name
     * means updating both.
     */
    private val options = JsonReader.Options.of(
        "appList",
        "bannerUrl",
        "linkAddress",
        "name",
        "remarkName",
        "subName",
        "uid"
    )

    /**
     * Reads appList as a JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "appList"
    )

    /**
     * Shared by the six string keys from bannerUrl through uid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bannerUrl"
    )

    override fun fromJson(reader: JsonReader): BannerInfo {
        reader.beginObject()
        var appList: List<String>? = null
        var bannerUrl: String? = null
        var linkAddress: String? = null
        var name: String? = null
        var remarkName: String? = null
        var subName: String? = null
        var uid: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here, or for any other key, throws rather than falling back to
                    // the default; only an absent key keeps the default.
                    appList = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appList", "appList", reader)
                }
                1 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                }
                2 -> {
                    linkAddress = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkAddress", "linkAddress", reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                4 -> {
                    remarkName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remarkName", "remarkName", reader)
                }
                5 -> {
                    subName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subName", "subName", reader)
                }
                6 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uid",
                        "uid",
                        reader
                    )
                }
                -1 -> {
                    // Any other key is skipped along with its whole value, nested arrays or
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannerInfo().apply {
            // Example: {"uid":"7","appList":["a"]} sets uid to 7 and appList to [a]; the other
            // five fields keep BannerInfo's defaults.
            this.appList = appList ?: this.appList
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.linkAddress = linkAddress ?: this.linkAddress
            this.name = name ?: this.name
            this.remarkName = remarkName ?: this.remarkName
            this.subName = subName ?: this.subName
            this.uid = uid ?: this.uid
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerInfo?) {
        if (value == null) {
            // Writing requires a non-null BannerInfo; a nullSafe() wrapper is what turns null into
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appList")
        listOfStringAdapter.toJson(writer, value.appList)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("linkAddress")
        stringAdapter.toJson(writer, value.linkAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("remarkName")
        stringAdapter.toJson(writer, value.remarkName)
        writer.name("subName")
        stringAdapter.toJson(writer, value.subName)
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.endObject()
    }

    override fun toString(): String {
        // Label shown when the adapter itself is printed.
        return "GeneratedJsonAdapter(BannerInfo)"
    }
}
