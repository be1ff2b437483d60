/*
 * Converts DiscoveryArtistItem to and from JSON with Moshi, handing each value to a per-type
 * adapter taken from the Moshi instance at construction. Reading matches keys against a fixed
 * option table and records in a bit mask which of the eleven fields appeared. It then calls the
 * primary constructor when every field is present, or else the Kotlin default-argument constructor
 * so that absent fields get their declared defaults. Writing emits all eleven keys in one fixed
 * order. The only mutable state is the cached reflective constructor.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.lang.reflect.Constructor

class DiscoveryArtistItemJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryArtistItem>() {
    /**
     * Reflective default-argument constructor, looked up on the first read that lacks a field and
     * reused afterward; volatile so a reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoveryArtistItem>? = null
    /**
     * This order fixes the indexes selectName returns: 0 is bannerUrl through 10 for
     * lastAddDrawingTime, and index n owns bit n of the mask. The key "uid" at index 7 fills the
     * artistId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerUrl", "drawingNum", "drawingList", "groupInfo", "instruction", "name", "type", "uid", "display", "themeColor", "lastAddDrawingTime")
    /**
     * Accepts JSON null, and is used only for bannerUrl and themeColor, the two fields read
     * without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bannerUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "drawingNum")
    private val listOfColoringEntityAdapter: JsonAdapter<List<ColoringEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, ColoringEntity::class.java), emptySet(), "drawingList")
    private val discoveryArtistInfoAdapter: JsonAdapter<DiscoveryArtistInfo> = moshi.adapter(DiscoveryArtistInfo::class.java, emptySet(), "groupInfo")
    /**
     * Non-null String adapter shared by instruction, name, type, uid and display; a JSON null in
     * any of them is caught by the null checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "instruction")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lastAddDrawingTime")

    /**
     * Unknown keys are skipped. A repeated key overwrites the earlier value, and its bit simply
     * stays cleared. A JSON null for any field except bannerUrl and themeColor throws through
     * Util.unexpectedNull, which names both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): DiscoveryArtistItem {
        // The primitives start at zero so they can be passed as placeholder arguments when absent;
        // the default constructor ignores any argument whose mask bit is still set.
        var drawingNum: Int? = 0
        var lastAddDrawingTime: Long? = 0L
        reader.beginObject()
        // each bit that stays set marks a field missing from the JSON
        var mask = -1
        var bannerUrl: String? = null
        var drawingList: List<ColoringEntity>? = null
        var groupInfo: DiscoveryArtistInfo? = null
        var instruction: String? = null
        var name: String? = null
        var type: String? = null
        var artistId: String? = null
        var display: String? = null
        var themeColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bannerUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    drawingNum = intAdapter.fromJson(reader)
                    if (drawingNum == null) {
                        throw Util.unexpectedNull("drawingNum", "drawingNum", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    drawingList = listOfColoringEntityAdapter.fromJson(reader)
                    if (drawingList == null) {
                        throw Util.unexpectedNull("drawingList", "drawingList", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    groupInfo = discoveryArtistInfoAdapter.fromJson(reader)
                    if (groupInfo == null) {
                        throw Util.unexpectedNull("groupInfo", "groupInfo", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    instruction = stringAdapter.fromJson(reader)
                    if (instruction == null) {
                        throw Util.unexpectedNull("instruction", "instruction", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    artistId = stringAdapter.fromJson(reader)
                    if (artistId == null) {
                        throw Util.unexpectedNull("artistId", "uid", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    display = stringAdapter.fromJson(reader)
                    if (display == null) {
                        throw Util.unexpectedNull("display", "display", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    themeColor = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    lastAddDrawingTime = longAdapter.fromJson(reader)
                    if (lastAddDrawingTime == null) {
                        throw Util.unexpectedNull("lastAddDrawingTime", "lastAddDrawingTime", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Clearing all eleven low bits leaves 0xfffff800. Example: JSON without themeColor keeps
        // bit 9 (0x200) set, giving 0xfffffa00, so control falls through to the reflective path.
        if (mask == 0xfffff800.toInt()) {
            // every field was present, so the primary constructor is called directly
            return DiscoveryArtistItem(
                    bannerUrl = bannerUrl,
                    drawingNum = drawingNum!!,
                    drawingList = drawingList as MutableList<ColoringEntity>,
                    groupInfo = groupInfo as DiscoveryArtistInfo,
                    instruction = instruction as String,
                    name = name as String,
                    type = type as String,
                    artistId = artistId as String,
                    display = display as String,
                    themeColor = themeColor,
                    lastAddDrawingTime = lastAddDrawingTime!!
            )
        }
        // missing fields take their declared defaults through the synthetic default constructor
        val localConstructor: Constructor<DiscoveryArtistItem> = this.constructorRef
                ?: DiscoveryArtistItem::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        DiscoveryArtistInfo::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The lookup above asks for the eleven property types plus an Int for the mask and the
        // marker type, which is the shape of Kotlin's synthetic default constructor. Arguments
        // follow that order, then the mask, then null for the marker. A declared default replaces
        // each argument whose bit is set, so a parsed value or placeholder is used only where its
        // bit is clear.
        return localConstructor.newInstance(
                bannerUrl,
                drawingNum,
                drawingList,
                groupInfo,
                instruction,
                name,
                type,
                artistId,
                display,
                themeColor,
                lastAddDrawingTime,
                mask,
                null
        )
    }

    /**
     * A null item is rejected rather than written as JSON null; wrapping the adapter with
     * nullSafe() allows null. Keys are written in the options-table order, and "uid" carries
     * artistId, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, item: DiscoveryArtistItem?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerUrl")
        // A null bannerUrl or themeColor is passed to the writer, which by Moshi's default drops
        // that name and value unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, item.bannerUrl)
        writer.name("drawingNum")
        intAdapter.toJson(writer, item.drawingNum)
        writer.name("drawingList")
        listOfColoringEntityAdapter.toJson(writer, item.drawingList)
        writer.name("groupInfo")
        discoveryArtistInfoAdapter.toJson(writer, item.groupInfo)
        writer.name("instruction")
        stringAdapter.toJson(writer, item.instruction)
        writer.name("name")
        stringAdapter.toJson(writer, item.name)
        writer.name("type")
        stringAdapter.toJson(writer, item.type)
        writer.name("uid")
        stringAdapter.toJson(writer, item.artistId)
        writer.name("display")
        stringAdapter.toJson(writer, item.display)
        writer.name("themeColor")
        nullableStringAdapter.toJson(writer, item.themeColor)
        writer.name("lastAddDrawingTime")
        longAdapter.toJson(writer, item.lastAddDrawingTime)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(").append("DiscoveryArtistItem").append(')').toString()
}
