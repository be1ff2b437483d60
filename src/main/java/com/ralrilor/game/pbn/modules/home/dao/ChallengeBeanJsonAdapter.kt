/*
 * Turns a JSON object with the keys bannerUrl, height, name, uid and width into a ChallengeBean,
 * and writes a ChallengeBean back out with the same keys in the same order. fromJson accepts the
 * keys in any order and skips unknown ones. Each field it finds clears one bit of a mask. When all
 * five are present it calls the normal constructor; otherwise it calls a reflective constructor
 * that takes the mask, so the class fills in defaults for the missing fields. The two delegate
 * adapters are shared by all fields of matching type.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChallengeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ChallengeBean>() {
    /**
     * Cached after the first read that lacks a field, so later such reads skip the reflective
     * lookup; volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ChallengeBean>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl",
        "height",
        "name",
        "uid",
        "width")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "height")

    override fun fromJson(reader: JsonReader): ChallengeBean {
        reader.beginObject()
        // A set bit means the matching constructor parameter keeps its default value
        var mask0 = -1
        var bannerUrl: String? = null
        // Placeholder for a primitive parameter: when the key is missing its mask bit stays set,
        // so this 0 is ignored and the class default is used.
        var height: Int? = 0
        var name: String? = null
        var uid: String? = null
        var width: Int? = 0

        while (reader.hasNext()) {
            // The index is the key's position in options, so the branches must follow that order;
            // -1 means the key is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                    // Clears bit 0; height, name, uid and width clear bits 1 through 4 in turn,
                    // e.g. 0xfffffffd is all ones except bit 1.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
				1 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
				2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
				3 -> {
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
				4 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                    mask0 = mask0 and 0xffffffefL.toInt()
                }
				-1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // After all five keys the low five bits are zero, giving 0xffffffe0. If, say, only width
        // was absent, bit 4 stays set, the mask is 0xfffffff0, and the else branch runs.
        return if (mask0 == 0xffffffe0L.toInt()) {
            ChallengeBean(
                bannerUrl = bannerUrl as String,
                height = height!!,
                name = name as String,
                uid = uid as String,
                width = width!!
            )
        } else {
            val constructorRef =
                this.constructorRef
                 ?: ChallengeBean::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                 bannerUrl,
                 height,
                 name,
                 uid,
                 width,
                 mask0,
                 null
                 )
        }
    }

    /**
     * Null is refused rather than written as JSON null; callers who need that wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ChallengeBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value_.bannerUrl)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ChallengeBean"})"
    }
}
