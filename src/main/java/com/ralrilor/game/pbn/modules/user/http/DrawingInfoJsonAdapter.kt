/*
 * Converts DrawingInfo to and from a JSON object with Moshi. fromJson reads each key into a
 * nullable local and only then builds a fresh DrawingInfo. A local still null after reading means
 * the key never appeared, and that property keeps its constructor default. toJson writes all
 * sixteen properties in a fixed order, so a round trip gives back every key even if the input
 * lacked some. The adapters for the five value types are fetched once from the Moshi instance in
 * the constructor and shared by every property of the same type.
 */
package com.ralrilor.game.pbn.modules.user.http

import com.ralrilor.game.pbn.modules.home.dao.EventInfo
import com.ralrilor.game.pbn.modules.home.dao.LabelMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DrawingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DrawingInfo>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on that order. Inserting or reordering a name means renumbering those branches
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cornerUrl", "difficulty", "doneFile", "drawingPriceUnit", "eventInfo", "gifFile", "isFinishEvent", "labelMap", "name", "price", "resType", "thumbnailFile", "uid", "unlockModeList", "zipEncrypt", "zipFile")

    /**
     * One String adapter serves all ten string properties, and intAdapter and booleanAdapter
     * likewise serve two properties each. The trailing name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cornerUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "difficulty")

    private val eventInfoAdapter: JsonAdapter<EventInfo> = moshi.adapter(EventInfo::class.java, emptySet(), "eventInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFinishEvent")

    private val labelMapAdapter: JsonAdapter<LabelMap> = moshi.adapter(LabelMap::class.java, emptySet(), "labelMap")

    /**
     * The list adapter is requested for the parameterized type List<String>, so each element goes
     * through Moshi's String handling.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "unlockModeList")

    /**
     * An explicit JSON null for any known key throws through Util.unexpectedNull instead of
     * falling back to the default, while a missing key is accepted. If a key repeats, the later
     * value overwrites the earlier one in the local.
     */
    override fun fromJson(reader: JsonReader): DrawingInfo {
        var cornerUrl: String? = null
        var difficulty: Int? = null
        var doneFile: String? = null
        var drawingPriceUnit: String? = null
        var eventInfo: EventInfo? = null
        var gifFile: String? = null
        var isFinishEvent: Boolean? = null
        var labelMap: LabelMap? = null
        var name: String? = null
        var price: Int? = null
        var resType: String? = null
        var thumbnailFile: String? = null
        var uid: String? = null
        var unlockModeList: List<String>? = null
        var zipEncrypt: Boolean? = null
        var zipFile: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name that is not in options gives -1. Its name and value are both skipped, so
            // extra server fields never fail the parse.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"price":5,"cornerUrl":null} sets price but then throws at
                // cornerUrl, so no DrawingInfo is returned at all.
                0 -> cornerUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cornerUrl", "cornerUrl", reader)
                1 -> difficulty = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("difficulty", "difficulty", reader)
                2 -> doneFile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doneFile", "doneFile", reader)
                3 -> drawingPriceUnit = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingPriceUnit", "drawingPriceUnit", reader)
                4 -> eventInfo = this.eventInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventInfo", "eventInfo", reader)
                5 -> gifFile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifFile", "gifFile", reader)
                6 -> isFinishEvent = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinishEvent", "isFinishEvent", reader)
                7 -> labelMap = this.labelMapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("labelMap", "labelMap", reader)
                8 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                9 -> price = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                10 -> resType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resType", "resType", reader)
                11 -> thumbnailFile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailFile", "thumbnailFile", reader)
                12 -> uid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                13 -> unlockModeList = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockModeList", "unlockModeList", reader)
                14 -> zipEncrypt = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipEncrypt", "zipEncrypt", reader)
                15 -> zipFile = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipFile", "zipFile", reader)
            }
        }
        reader.endObject()

        // Each ?: picks the parsed value or the property's own default. For input {"price":5},
        // price becomes 5, name stays empty, unlockModeList stays an empty list, and eventInfo
        // stays a new EventInfo.
        return DrawingInfo().apply {
            this.cornerUrl = cornerUrl ?: this.cornerUrl
            this.difficulty = difficulty ?: this.difficulty
            this.doneFile = doneFile ?: this.doneFile
            this.drawingPriceUnit = drawingPriceUnit ?: this.drawingPriceUnit
            this.eventInfo = eventInfo ?: this.eventInfo
            this.gifFile = gifFile ?: this.gifFile
            this.isFinishEvent = isFinishEvent ?: this.isFinishEvent
            this.labelMap = labelMap ?: this.labelMap
            this.name = name ?: this.name
            this.price = price ?: this.price
            this.resType = resType ?: this.resType
            this.thumbnailFile = thumbnailFile ?: this.thumbnailFile
            this.uid = uid ?: this.uid
            this.unlockModeList = unlockModeList ?: this.unlockModeList
            this.zipEncrypt = zipEncrypt ?: this.zipEncrypt
            this.zipFile = zipFile ?: this.zipFile
        }
    }

    /**
     * A null DrawingInfo is rejected with NullPointerException. Writing nullable values needs the
     * wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value_: DrawingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, default or not, so an empty string or a zero still appears as
        // a key in the output.
        writer.beginObject()
        writer.name("cornerUrl")
        this.stringAdapter.toJson(writer, value_.cornerUrl)
        writer.name("difficulty")
        this.intAdapter.toJson(writer, value_.difficulty)
        writer.name("doneFile")
        this.stringAdapter.toJson(writer, value_.doneFile)
        writer.name("drawingPriceUnit")
        this.stringAdapter.toJson(writer, value_.drawingPriceUnit)
        writer.name("eventInfo")
        this.eventInfoAdapter.toJson(writer, value_.eventInfo)
        writer.name("gifFile")
        this.stringAdapter.toJson(writer, value_.gifFile)
        writer.name("isFinishEvent")
        this.booleanAdapter.toJson(writer, value_.isFinishEvent)
        writer.name("labelMap")
        this.labelMapAdapter.toJson(writer, value_.labelMap)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        this.intAdapter.toJson(writer, value_.price)
        writer.name("resType")
        this.stringAdapter.toJson(writer, value_.resType)
        writer.name("thumbnailFile")
        this.stringAdapter.toJson(writer, value_.thumbnailFile)
        writer.name("uid")
        this.stringAdapter.toJson(writer, value_.uid)
        writer.name("unlockModeList")
        this.listOfStringAdapter.toJson(writer, value_.unlockModeList)
        writer.name("zipEncrypt")
        this.booleanAdapter.toJson(writer, value_.zipEncrypt)
        writer.name("zipFile")
        this.stringAdapter.toJson(writer, value_.zipFile)
        writer.endObject()
    }

    override fun toString(): String {
        val builder = StringBuilder("GeneratedJsonAdapter(DrawingInfo)")
        return builder.toString()
    }
}
