/*
 * Converts update-check JSON to and from ResponseCheckUpdate through Moshi. fromJson walks the
 * object once and matches each key against a fixed options table. It decodes each value with a
 * boolean, string or int adapter shared across keys, keeps it in a nullable local, and then copies
 * the collected values onto a freshly constructed ResponseCheckUpdate. toJson writes the same
 * eight keys back in the same order. JSON keys and properties are paired crosswise, for example
 * force with updateAvailable and url with updateContent. Both methods use the same pairing, so a
 * value read from a key is written back under that key.
 */
package com.ralrilor.game.pbn.modules.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ResponseCheckUpdateJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResponseCheckUpdate>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order. Inserting or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("force",
            "hasUpdate", "releaseNode", "remind", "type", "url", "versionCode", "versionName")

    /**
     * The last argument only labels the adapter in error messages; the one instance serves every
     * boolean key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "force")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
            "releaseNode")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet<Annotation>(), "versionCode")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ResponseCheckUpdate {
        // Each local stays null until its key is seen, which tells an absent key apart from a
        // decoded value.
        var force: Boolean? = null
        var hasUpdate: Boolean? = null
        var releaseNode: String? = null
        var remind: Boolean? = null
        var type: String? = null
        var url: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Gives -1 for a key not in options; if a key repeats, the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException naming the key and reader
                    // path instead of being stored.
                    force = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("force",
                            "force", reader)
                }
                1 -> {
                    hasUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasUpdate", "hasUpdate", reader)
                }
                2 -> {
                    releaseNode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "releaseNode", "releaseNode", reader)
                }
                3 -> {
                    remind = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remind",
                            "remind", reader)
                }
                4 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                5 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                6 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "versionCode", "versionCode", reader)
                }
                7 -> {
                    versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "versionName", "versionName", reader)
                }
                -1 -> {
                    // Unknown keys are discarded with their values, so extra keys in the input do
                    // not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared keep the defaults set by the ResponseCheckUpdate constructor.
        // For example, input holding only hasUpdate true sets forceUpdate and leaves the other
        // seven properties untouched.
        return ResponseCheckUpdate().apply {
            updateAvailable = force ?: updateAvailable
            forceUpdate = hasUpdate ?: forceUpdate
            this.versionName = releaseNode ?: this.versionName
            silentUpdate = remind ?: silentUpdate
            downloadUrl = type ?: downloadUrl
            updateContent = url ?: updateContent
            this.versionCode = versionCode ?: this.versionCode
            md5 = versionName ?: md5
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ResponseCheckUpdate?) {
        // Writing null needs this adapter wrapped by nullSafe, which emits JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("force")
        booleanAdapter.toJson(writer, value.updateAvailable)
        writer.name("hasUpdate")
        booleanAdapter.toJson(writer, value.forceUpdate)
        writer.name("releaseNode")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("remind")
        booleanAdapter.toJson(writer, value.silentUpdate)
        writer.name("type")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("url")
        stringAdapter.toJson(writer, value.updateContent)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("versionName")
        stringAdapter.toJson(writer, value.md5)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the result's length: 21 characters of prefix, 19 of type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ResponseCheckUpdate")
        append(')')
    }
}
