/*
 * Converts between a JSON object and FillColorArtistDetailResponse, using one String adapter for
 * all four fields. fromJson puts each recognised key into a nullable local. It then copies only
 * the non-null locals onto a fresh instance, so absent keys keep their empty defaults. toJson
 * always writes all four keys in a fixed order.
 */
package com.ralrilor.game.pbn.modules.fillcolor.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FillColorArtistDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FillColorArtistDetailResponse>() {
    /**
     * Key order here fixes the indexes selectName returns (bannerUrl 0, name 1, type 2, uid 3),
     * and the when branches in fromJson must match it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "name", "type", "uid")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "bannerUrl")

    override fun fromJson(reader: JsonReader): FillColorArtistDetailResponse {
        var bannerUrl: String? = null
        var name: String? = null
        var type: String? = null
        var uid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key throws through Util.unexpectedNull rather than
                // falling back to the default; a repeated key overwrites the earlier value.
                0 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                -1 -> {
                    // selectName gives -1 for any unlisted key, so both its name and value are
                    // consumed and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Example: input {"name":"A"} leaves the local bannerUrl null, so the instance keeps
        // bannerUrl as "" while name becomes "A".
        return FillColorArtistDetailResponse().apply {
            this.bannerUrl = bannerUrl ?: this.bannerUrl
            this.name = name ?: this.name
            this.type = type ?: this.type
            this.uid = uid ?: this.uid
        }
    }


    override fun toJson(writer: JsonWriter, value: FillColorArtistDetailResponse?) {
        if (value == null) {
            // Null input is rejected here; wrapping the adapter with nullSafe() lets a null be
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(writer) {
            beginObject()
            name("bannerUrl")
            stringAdapter.toJson(this, value.bannerUrl)
            name("name")
            stringAdapter.toJson(this, value.name)
            name("type")
            stringAdapter.toJson(this, value.type)
            name("uid")
            stringAdapter.toJson(this, value.uid)
            endObject()
        }
    }

    override fun toString(): String {
        // 51 is only the builder's starting capacity; it grows if the text is longer.
        return StringBuilder(51).append("GeneratedJsonAdapter(").append("FillColorArtistDetailResponse").append(')').toString()
    }
}
