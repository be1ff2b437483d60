/*
 * Reads and writes EventEntity<T> as a JSON object for Moshi, where T is the element type of both
 * the drawingList and items lists. The constructor takes exactly one type argument and builds one
 * adapter per value kind: two String adapters, one Int, one List<T> and one GroupInfo, each shared
 * by every key of that kind. fromJson matches each key against options and reads its value into a
 * local variable. It then copies those locals onto a fresh EventEntity, so keys absent from the
 * JSON keep the entity's defaults. toJson writes all 23 keys back in a fixed order.
 */
package com.ralrilor.game.pbn.modules.events.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * The types array carries the generic arguments of the EventEntity being adapted, and its single
 * element sets T for the list adapter.
 */
class EventEntityJsonAdapter<T>(
        moshi: Moshi, types: Array<Type>
) : JsonAdapter<EventEntity<T>>() {
    /**
     * Kotlin runs initializers in declaration order, so this check runs before drawingListAdapter
     * reads types[0]. An empty array therefore fails here with "...but received 0" rather than
     * with an index error.
     */
    init {
        require(types.size == 1) {
            buildString {
                append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ")
                        .append(types.size)
            }
        }
    }

    /**
     * A name's position in this list is the number selectName returns, and the branches of
     * fromJson depend on it: bannerUrl is 0 and shortName is 22. Adding or reordering a key means
     * renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "display",
            "drawingCompleteNum", "drawingList", "drawingNum", "groupInfo", "instruction", "name",
            "price", "themeColor", "themeColorGradient", "type", "uid", "status", "code", "subtitle",
            "description", "items", "thumbnail", "index", "count", "iconUrl", "shortName")

    /**
     * This adapter also reads name, type, uid, code, subtitle and description; all but type reject
     * null. The "bannerUrl" label
     * only names it.
     */
    private val bannerUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bannerUrl")

    /**
     * This adapter also serves instruction, themeColor, themeColorGradient, thumbnail, iconUrl and
     * shortName, whose nulls are kept.
     */
    private val displayAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "display")

    /**
     * One Int adapter serves drawingCompleteNum, drawingNum, price, status, index and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "drawingCompleteNum")

    /**
     * Items of drawingList and items are read with whatever adapter Moshi supplies for types[0].
     */
    private val drawingListAdapter: JsonAdapter<List<T>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, types[0]), emptySet(), "drawingList")

    /**
     * A JSON null for groupInfo is rejected in fromJson, so the entity's groupInfo is only ever
     * replaced by a decoded object.
     */
    private val groupInfoAdapter: JsonAdapter<GroupInfo> = moshi.adapter(GroupInfo::class.java,
            emptySet(), "groupInfo")

    /**
     * Keys missing from the JSON keep the defaults of EventEntity's no-arg constructor. A JSON
     * null throws for most fields but is stored for display, instruction, themeColor,
     * themeColorGradient, type, thumbnail, iconUrl and shortName. For a repeated key the last value
     * wins.
     */
    override fun fromJson(reader: JsonReader): EventEntity<T> {
        // A null local means the key was not seen. For the fields checked below, a seen key can
        // never leave its local null, because a null read throws first.
        var bannerUrl: String? = null
        var display: String? = null
        var drawingCompleteNum: Int? = null
        var drawingList: List<T>? = null
        var drawingNum: Int? = null
        var groupInfo: GroupInfo? = null
        var instruction: String? = null
        var name: String? = null
        var price: Int? = null
        var themeColor: String? = null
        var themeColorGradient: String? = null
        var type: String? = null
        var uid: String? = null
        var status: Int? = null
        var code: String? = null
        var subtitle: String? = null
        var description: String? = null
        var items: List<T>? = null
        var thumbnail: String? = null
        var index: Int? = null
        var count: Int? = null
        var iconUrl: String? = null
        var shortName: String? = null

        // A flag is used instead of a null check because, for these eight fields, a JSON null
        // overwrites the default while a missing key leaves it in place.
        var display_set = false
        var instruction_set = false
        var themeColor_set = false
        var themeColorGradient_set = false
        var type_set = false
        var thumbnail_set = false
        var iconUrl_set = false
        var shortName_set = false

        // The whole body is one pass over the object's members in their JSON order. beginObject
        // rejects input whose next token is not an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A worked case: {"bannerUrl":"a"} stores "a", while {"bannerUrl":null} throws at
                // once and names both the property and the JSON key.
                0 -> {
                    bannerUrl = bannerUrlAdapter.fromJson(reader)
                    if (bannerUrl == null) {
                        throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                    }
                }
                1 -> {
                    display = displayAdapter.fromJson(reader)
                    display_set = true
                }
                2 -> {
                    // drawingCompleteNum, drawingNum, price, status, index and count all go
                    // through the same Int adapter. They differ only in the local they fill and
                    // the name reported on null.
                    drawingCompleteNum = intAdapter.fromJson(reader)
                    if (drawingCompleteNum == null) {
                        throw Util.unexpectedNull("drawingCompleteNum", "drawingCompleteNum", reader)
                    }
                }
                3 -> {
                    // drawingList and items share this adapter, so both are decoded as List<T>
                    // with the same element type.
                    drawingList = drawingListAdapter.fromJson(reader)
                    if (drawingList == null) {
                        throw Util.unexpectedNull("drawingList", "drawingList", reader)
                    }
                }
                4 -> {
                    drawingNum = intAdapter.fromJson(reader)
                    if (drawingNum == null) {
                        throw Util.unexpectedNull("drawingNum", "drawingNum", reader)
                    }
                }
                5 -> {
                    groupInfo = groupInfoAdapter.fromJson(reader)
                    if (groupInfo == null) {
                        throw Util.unexpectedNull("groupInfo", "groupInfo", reader)
                    }
                }
                6 -> {
                    instruction = displayAdapter.fromJson(reader)
                    instruction_set = true
                }
                7 -> {
                    name = bannerUrlAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                8 -> {
                    price = intAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                9 -> {
                    themeColor = displayAdapter.fromJson(reader)

                    themeColor_set = true
                }
                10 -> {
                    themeColorGradient = displayAdapter.fromJson(reader)
                    themeColorGradient_set = true
                }
                11 -> {
                    // type is read with the same adapter as the null-rejecting keys but has no
                    // null check. It relies on type_set instead, like the display-style keys.
                    type = bannerUrlAdapter.fromJson(reader)
                    type_set = true
                }
                12 -> {
                    uid = bannerUrlAdapter.fromJson(reader)
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid", reader)
                    }
                }
                13 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                14 -> {
                    code = bannerUrlAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                15 -> {
                    subtitle = bannerUrlAdapter.fromJson(reader)
                    if (subtitle == null) {
                        throw Util.unexpectedNull("subtitle", "subtitle", reader)
                    }
                }
                16 -> {
                    description = bannerUrlAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                17 -> {
                    items = drawingListAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                18 -> {
                    thumbnail = displayAdapter.fromJson(reader)
                    thumbnail_set = true
                }
                19 -> {
                    index = intAdapter.fromJson(reader)
                    if (index == null) {
                        throw Util.unexpectedNull("index", "index", reader)
                    }
                }
                20 -> {
                    count = intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                }
                21 -> {
                    iconUrl = displayAdapter.fromJson(reader)
                    iconUrl_set = true
                }
                22 -> {
                    shortName = displayAdapter.fromJson(reader)
                    shortName_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This runs only after hasNext reports no more members, and it consumes the closing brace.
        reader.endObject()
        // The no-arg constructor's values act as the fallback for every key that was absent.
        val result = EventEntity<T>()
        // For the null-rejecting fields, the elvis operator only falls back when the key was
        // missing. For example, JSON {"price":5} yields price 5 while bannerUrl keeps its default.
        result.bannerUrl = bannerUrl ?: result.bannerUrl

        // {"display":null} sets display_set, so the default is overwritten with null. A JSON
        // object without a display key leaves the default untouched.
        if (display_set) {
            result.display = display
        }

        result.drawingCompleteNum = drawingCompleteNum ?: result.drawingCompleteNum
        result.drawingList = drawingList ?: result.drawingList
        result.drawingNum = drawingNum ?: result.drawingNum

        result.groupInfo = groupInfo ?: result.groupInfo

        if (instruction_set) {
            result.instruction = instruction
        }

        result.name = name ?: result.name
        result.price = price ?: result.price

        if (themeColor_set) {
            result.themeColor = themeColor
        }

        if (themeColorGradient_set) {
            result.themeColorGradient = themeColorGradient
        }

        if (type_set) {
            result.type = type
        }
        result.uid = uid ?: result.uid
        result.status = status ?: result.status
        result.code = code ?: result.code
        result.subtitle = subtitle ?: result.subtitle
        result.description = description ?: result.description
        result.items = items ?: result.items
        if (thumbnail_set) {
            result.thumbnail = thumbnail
        }
        result.index = index ?: result.index
        result.count = count ?: result.count
        if (iconUrl_set) {
            result.iconUrl = iconUrl
        }
        if (shortName_set) {
            result.shortName = shortName
        }
        return result
    }

    /**
     * Every property is written under its key in a fixed order, whether or not it came from JSON.
     * Nulls are passed on to the matching adapter.
     */
    override fun toJson(writer: JsonWriter, entity: EventEntity<T>?) {
        if (entity == null) {
            // A null entity is refused outright. Callers that need to write a null must use the
            // nullSafe() wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerUrl")
        bannerUrlAdapter.toJson(writer, entity.bannerUrl)
        writer.name("display")
        displayAdapter.toJson(writer, entity.display)
        writer.name("drawingCompleteNum")
        intAdapter.toJson(writer, entity.drawingCompleteNum)
        writer.name("drawingList")
        drawingListAdapter.toJson(writer, entity.drawingList)
        writer.name("drawingNum")
        intAdapter.toJson(writer, entity.drawingNum)
        writer.name("groupInfo")
        groupInfoAdapter.toJson(writer, entity.groupInfo)
        writer.name("instruction")
        displayAdapter.toJson(writer, entity.instruction)
        writer.name("name")
        bannerUrlAdapter.toJson(writer, entity.name)
        writer.name("price")
        intAdapter.toJson(writer, entity.price)
        writer.name("themeColor")
        displayAdapter.toJson(writer, entity.themeColor)
        writer.name("themeColorGradient")
        displayAdapter.toJson(writer, entity.themeColorGradient)
        writer.name("type")
        bannerUrlAdapter.toJson(writer, entity.type)
        writer.name("uid")
        bannerUrlAdapter.toJson(writer, entity.uid)
        writer.name("status")
        intAdapter.toJson(writer, entity.status)
        writer.name("code")
        bannerUrlAdapter.toJson(writer, entity.code)
        writer.name("subtitle")
        bannerUrlAdapter.toJson(writer, entity.subtitle)
        writer.name("description")
        bannerUrlAdapter.toJson(writer, entity.description)
        writer.name("items")
        drawingListAdapter.toJson(writer, entity.items)
        writer.name("thumbnail")
        displayAdapter.toJson(writer, entity.thumbnail)
        writer.name("index")
        intAdapter.toJson(writer, entity.index)
        writer.name("count")
        intAdapter.toJson(writer, entity.count)
        writer.name("iconUrl")
        displayAdapter.toJson(writer, entity.iconUrl)
        writer.name("shortName")
        displayAdapter.toJson(writer, entity.shortName)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 11
        // for "EventEntity" and 1 for ")" make 33.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("EventEntity").append(')')
        }
    }
}
