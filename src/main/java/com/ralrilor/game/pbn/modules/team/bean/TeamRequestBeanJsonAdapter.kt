/*
 * Converts TeamRequestBean to and from a JSON object with the keys accessToken, clientId, data and
 * openId, where data is a nested TeamExtraBean read and written through a delegate adapter from
 * the same Moshi instance. fromJson stores each recognised key in a local and then copies only the
 * present ones onto a new TeamRequestBean, so keys missing from the input keep the empty-string
 * and fresh TeamExtraBean defaults. toJson writes all four keys in the order of options.
 */
package com.ralrilor.game.pbn.modules.team.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull

class TeamRequestBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TeamRequestBean>() {

    /**
     * selectName returns the index of a matched key in this list, giving branch 0 accessToken, 1
     * clientId, 2 data and 3 openId; reordering the list means reordering the when in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "clientId",
        "data",
        "openId"
    )

    /**
     * Used for all three string keys.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "accessToken"
    )

    val teamExtraBeanAdapter: JsonAdapter<TeamExtraBean> =
        moshi.adapter(TeamExtraBean::class.java, emptySet(), "data")

    /**
     * A JSON null for any known key throws the exception from unexpectedNull rather than keeping
     * the default, while a missing key stays unset. A key that repeats keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): TeamRequestBean {
        var accessToken: String? = null
        var openId: String? = null
        var clientId: String? = null
        var data_: TeamExtraBean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accessToken =
                        stringAdapter.fromJson(
                            reader
                        ) ?: throw unexpectedNull(
                            "accessToken",
                            "accessToken",
                            reader
                        )
                }
                1 -> {
                    clientId =
                        stringAdapter.fromJson(
                            reader
                        ) ?: throw unexpectedNull("clientId", "clientId", reader)
                }
                2 -> {
                    data_ =
                        teamExtraBeanAdapter.fromJson(
                            reader
                        ) ?: throw unexpectedNull("data_", "data", reader)
                }
                3 -> {
                    openId =
                        stringAdapter.fromJson(
                            reader
                        ) ?: throw unexpectedNull("openId", "openId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TeamRequestBean().apply {
            this.accessToken = accessToken ?: this.accessToken
            this.clientId = clientId ?: this.clientId
            this.data = data_ ?: this.data
            this.openId = openId ?: this.openId
        }
    }

    /**
     * A null value throws NullPointerException. The nested data is written inline by
     * teamExtraBeanAdapter between clientId and openId.
     */
    override fun toJson(writer: JsonWriter, value: TeamRequestBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("data")
        teamExtraBeanAdapter.toJson(writer, value.data)
        writer.name("openId")
        stringAdapter.toJson(writer, value.openId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TeamRequestBean)"
    }
}
