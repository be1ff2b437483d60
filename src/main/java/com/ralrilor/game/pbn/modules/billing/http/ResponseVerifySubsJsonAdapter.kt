/*
 * Converts ResponseVerifySubs to and from JSON with Moshi, using one name-option table and one
 * delegate adapter per field type. Reading matches keys by their index in that table, skips
 * unknown keys and fails on explicit nulls. Writing emits all three fields every time.
 */
package com.ralrilor.game.pbn.modules.billing.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseVerifySubsJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseVerifySubs>() {

    /**
     * The order here fixes the 0, 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of("isSuccess", "isVip", "vipExpireTime")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "isSuccess")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isVip")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "vipExpireTime")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ResponseVerifySubs").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseVerifySubs {
        // These nullable locals record whether each key appeared, so a missing key keeps the class
        // default.
        var isSuccessName: Int? = null
        var isVipName: Boolean? = null
        var vipExpireTimeName: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws a JsonDataException naming the field instead of falling back
                // to the default.
                0 -> isSuccessName = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "isSuccess", reader)
                1 -> isVipName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVip", "isVip", reader)
                2 -> vipExpireTimeName = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipExpireTime", "vipExpireTime", reader)
            }
        }
        reader.endObject()
        return ResponseVerifySubs().apply {
            // With input {"isVip":true} alone, isSuccess and vipExpireTime both stay 0.
            isSuccess = isSuccessName ?: this.isSuccess
            isVip = isVipName ?: this.isVip
            vipExpireTime = vipExpireTimeName ?: this.vipExpireTime
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseVerifySubs?) {
        // A null value can't be written here; wrapping the adapter with nullSafe() emits JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSuccess")
        intAdapter.toJson(writer, value.isSuccess)
        writer.name("isVip")
        booleanAdapter.toJson(writer, value.isVip)
        writer.name("vipExpireTime")
        longAdapter.toJson(writer, value.vipExpireTime)
        writer.endObject()
    }
}
