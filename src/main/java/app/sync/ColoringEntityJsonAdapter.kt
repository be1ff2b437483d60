/*
 * Converts ColoringEntity objects to and from JSON by hand with Moshi, using one child adapter per
 * field type, all taken from a shared Moshi instance when the adapter is built. Reading matches
 * each JSON key against a fixed name table, sets the matching property on a fresh ColoringEntity,
 * and throws when a required field holds null. The zipFile text is held aside until the whole
 * object has been read, then either passed to AesCipher.decrypt or copied, depending on
 * zipEncrypt. Writing emits every property under its JSON key, in the name table's order.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.ColorRecord
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.EventInfo
import com.ralrilor.game.pbn.modules.home.dao.LabelMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.sync.MoshiHolder as JsonHelper

class ColoringEntityJsonAdapter : JsonAdapter<ColoringEntity>() {

    private val moshi: Moshi = JsonHelper.getMoshi()

    /**
     * The position of each name in this list is the number selectName returns, so the when
     * branches in fromJson depend on this order, and inserting or reordering a name shifts every
     * later branch. JSON names can differ from property names: uid feeds coloringId and doneFile
     * feeds finishFile.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "colorRecord", "uid", "difficulty", "drawingPriceUnit",
        "labelMap", "name", "price", "resType", "thumbnailFile", "doneFile",
        "unlockModeList", "zipEncrypt", "zipFile", "author", "gifFile",
        "eventInfo", "width", "height", "finishedVideoUrl", "finishedGifFile"
    )

    /**
     * The last argument of each adapter call only names the field in Moshi's lookup error
     * messages. Each adapter is reused for every property of its type, whatever label it carries.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val colorRecordAdapter: JsonAdapter<ColorRecord> = moshi.adapter(ColorRecord::class.java, emptySet(), "colorRecord")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "coloringId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "difficulty")

    /**
     * The boxed Int class lets a JSON null come back as null, which width and height accept,
     * whereas intAdapter results are checked and rejected when null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val labelMapAdapter: JsonAdapter<LabelMap> = moshi.adapter(LabelMap::class.java, emptySet(), "labelMap")

    /**
     * Types.arrayOf builds the String[] type, so the list is read and written as a JSON array.
     */
    private val stringArrayAdapter: JsonAdapter<Array<String>> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(),
        "unlockModeList"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "zipEncrypt")

    private val eventInfoAdapter: JsonAdapter<EventInfo> = moshi.adapter(EventInfo::class.java, emptySet(), "eventInfo")

    override fun fromJson(reader: JsonReader): ColoringEntity {
        // A key absent from the JSON leaves whatever value ColoringEntity() gives that property,
        // and nothing checks that required keys appeared.
        val result = ColoringEntity()
        // zipFile is buffered here rather than decoded at once, because zipEncrypt may come later
        // in the object. If zipFile is absent, this initial value is what the final step uses.
        var zipFileStr = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {} // id - ignore
                1 -> result.colorRecord = colorRecordAdapter.fromJson(reader)
                // Util.unexpectedNull takes the property name and then the JSON name, so a null
                // uid is reported under both coloringId and uid.
                2 -> result.coloringId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coloringId", "uid", reader)
                3 -> result.difficulty = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                4 -> result.drawingPriceUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingPriceUnit", "drawingPriceUnit", reader)
                5 -> result.labelMap = labelMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelMap", "labelMap", reader)
                6 -> result.name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                7 -> result.price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                8 -> result.resType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resType", "resType", reader)
                9 -> result.thumbnailFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailFile", "thumbnailFile", reader)
                10 -> result.finishFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finishFile", "doneFile", reader)
                11 -> result.unlockModeList = stringArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockModeList", "unlockModeList", reader)
                12 -> result.zipEncrypt = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipEncrypt", "zipEncrypt", reader)
                13 -> zipFileStr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipFile", "zipFile", reader)
                14 -> result.author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                15 -> result.gifFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifFile", "gifFile", reader)
                16 -> result.eventInfo = eventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInfo", "eventInfo", reader)
                // width, height and finishedVideoUrl take a JSON null as it is instead of
                // throwing.
                17 -> result.width = nullableIntAdapter.fromJson(reader)
                18 -> result.height = nullableIntAdapter.fromJson(reader)
                19 -> result.finishedVideoUrl = stringAdapter.fromJson(reader)
                // A null finishedGifFile keeps the property's existing value rather than clearing
                // it.
                20 -> result.finishedGifFile = stringAdapter.fromJson(reader) ?: result.finishedGifFile
            }
        }
        reader.endObject()

        // zipFile arrives encrypted when zipEncrypt is set
        result.zipFile = if (result.zipEncrypt) {
            // This runs after endObject, so it sees the final zipEncrypt whichever key came first.
            // For example, {"zipFile":"x","zipEncrypt":true} still passes "x" to
            // AesCipher.decrypt.
            AesCipher.decrypt(zipFileStr, "<zip-file-key>")
        } else {
            zipFileStr
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: ColoringEntity?) {
        // Moshi's nullSafe() wrapper writes JSON null itself and never calls this method with
        // null, so a direct null is treated as an error.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written on every call, including id, in the same order as options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("colorRecord")
        colorRecordAdapter.toJson(writer, value.colorRecord)
        writer.name("uid")
        stringAdapter.toJson(writer, value.coloringId)
        writer.name("difficulty")
        intAdapter.toJson(writer, value.difficulty)
        writer.name("drawingPriceUnit")
        stringAdapter.toJson(writer, value.drawingPriceUnit)
        writer.name("labelMap")
        labelMapAdapter.toJson(writer, value.labelMap)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.name("resType")
        stringAdapter.toJson(writer, value.resType)
        writer.name("thumbnailFile")
        stringAdapter.toJson(writer, value.thumbnailFile)
        writer.name("doneFile")
        stringAdapter.toJson(writer, value.finishFile)
        writer.name("unlockModeList")
        stringArrayAdapter.toJson(writer, value.unlockModeList)
        writer.name("zipEncrypt")
        booleanAdapter.toJson(writer, value.zipEncrypt)
        writer.name("zipFile")
        stringAdapter.toJson(writer, value.zipFile)
        writer.name("author")
        stringAdapter.toJson(writer, value.author)
        writer.name("gifFile")
        stringAdapter.toJson(writer, value.gifFile)
        writer.name("eventInfo")
        eventInfoAdapter.toJson(writer, value.eventInfo)
        writer.name("width")
        // The nullable adapter writes JSON null when width or height is null.
        nullableIntAdapter.toJson(writer, value.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("finishedVideoUrl")
        stringAdapter.toJson(writer, value.finishedVideoUrl)
        writer.name("finishedGifFile")
        stringAdapter.toJson(writer, value.finishedGifFile)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of "GeneratedJsonAdapter(ColoringEntity)", counted as 20 + 1 + 14
        // + 1, so the builder never has to grow.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ColoringEntity").append(')')
        }
    }
}
