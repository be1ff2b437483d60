/*
 * Converts SubDetailResponse objects to and from JSON objects with Moshi, handing each property to
 * a per-type adapter built once from the Moshi instance. fromJson matches keys against a fixed
 * name table and records in a bit mask which of the 17 properties arrived. It then builds the
 * object through the full constructor, or, when any property is missing, through a defaults
 * constructor found by reflection and cached in a shared field. toJson writes every property back
 * in the same order as the name table.
 */
package com.ralrilor.game.pbn.modules.mine.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Holds no per-call state: the adapters and name table are fixed at construction, and only
 * constructorRef changes after that, from null to a constructor.
 */
class SubDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubDetailResponse>() {
    /**
     * The index order here is the contract for fromJson. selectName returns a key's position in
     * this list, so each when branch, and the mask bit it clears (bit n for index n), must stay in
     * step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uid",
            "bannerUrl",
            "discount",
            "display",
            "drawingList",
            "drawingNum",
            "groupInfo",
            "instruction",
            "isAutoSync",
            "isSubscribe",
            "lastAddDrawingTime",
            "name",
            "orderBy",
            "price",
            "subscribeCount",
            "themeColor",
            "type"
        )

    /**
     * One adapter per value type serves every property of that type, so this one reads and writes
     * all seven String fields, not just uid; the trailing name is only passed for reporting.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "uid")
    /**
     * Int::class.java is the primitive int class, which also matches the int slots of the defaults
     * constructor looked up below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "discount")
    /**
     * Types.newParameterizedType builds List<ColoringEntity>, so each element is converted by
     * Moshi's adapter for ColoringEntity rather than left as an untyped map.
     */
    private val drawingListAdapter = moshi.adapter<List<ColoringEntity>>(
        Types.newParameterizedType(
            List::class.java,
            ColoringEntity::class.java
        ), emptySet(), "drawingList"
    )
    /**
     * Shared by the five Long properties: drawingNum, isAutoSync, lastAddDrawingTime, price and
     * subscribeCount.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "drawingNum")
    private val groupInfoAdapter =
        moshi.adapter<GroupInfo>(GroupInfo::class.java, emptySet(), "groupInfo")

    /**
     * Filled on the first object built from incomplete JSON and reused after that. It is volatile
     * so other threads see the stored constructor; two threads racing here just look it up twice
     * and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<SubDetailResponse>? = null

    override fun fromJson(reader: JsonReader): SubDetailResponse {
        var uid: String? = null
        var bannerUrl: String? = null
        // Primitive-typed slots start at 0 instead of null. When a key is absent, this placeholder
        // still reaches an int or long parameter of the defaults constructor, where null could not
        // be unboxed. The set mask bit makes the constructor ignore the placeholder.
        var discount: Int? = 0
        var display: String? = null
        var drawingList: List<ColoringEntity>? = null
        var drawingNum: Long? = 0
        var groupInfo: GroupInfo? = null
        var instruction: String? = null
        var isAutoSync: Long? = 0
        var isSubscribe: Int? = 0
        var lastAddDrawingTime: Long? = 0
        var name: String? = null
        var orderBy: Int? = 0
        var price: Long? = 0
        var subscribeCount: Long? = 0
        var themeColor: String? = null
        var type: String? = null
        // All 32 bits start set, and reading a property clears its own bit (0 to 16). A bit still
        // set among the low 17 therefore marks a property the JSON did not contain.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the next key, or -1 for a key not in
            // options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so parsing carries on
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any property throws through Util.unexpectedNull
                    // rather than falling back to a default; only an absent key gets the default.
                    // A repeated key overwrites the earlier value and clears the same bit again.
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uid",
                        "uid",
                        reader
                    )
                    // 0xFFFFFFFE clears bit 0. Each later branch clears the next bit up, ending
                    // with bit 16 for type.
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    bannerUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bannerUrl", "bannerUrl", reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    discount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "discount",
                        "discount",
                        reader
                    )
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    display = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "display",
                        "display",
                        reader
                    )
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                4 -> {
                    drawingList = drawingListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawingList", "drawingList", reader)
                    mask = mask and 0xFFFFFFEFL.toInt()
                }
                5 -> {
                    drawingNum = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drawingNum", "drawingNum", reader)
                    mask = mask and 0xFFFFFFDFL.toInt()
                }
                6 -> {
                    groupInfo = groupInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupInfo", "groupInfo", reader)
                    mask = mask and 0xFFFFFFBFL.toInt()
                }
                7 -> {
                    instruction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instruction", "instruction", reader)
                    mask = mask and 0xFFFFFF7FL.toInt()
                }
                8 -> {
                    isAutoSync = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAutoSync", "isAutoSync", reader)
                    mask = mask and 0xFFFFFEFFL.toInt()
                }
                9 -> {
                    isSubscribe = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSubscribe", "isSubscribe", reader)
                    mask = mask and 0xFFFFFDFFL.toInt()
                }
                10 -> {
                    lastAddDrawingTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lastAddDrawingTime",
                            "lastAddDrawingTime",
                            reader
                        )
                    mask = mask and 0xFFFFFBFFL.toInt()
                }
                11 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xFFFFF7FFL.toInt()
                }
                12 -> {
                    orderBy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderBy",
                        "orderBy",
                        reader
                    )
                    mask = mask and 0xFFFFEFFFL.toInt()
                }
                13 -> {
                    price = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 0xFFFFDFFFL.toInt()
                }
                14 -> {
                    subscribeCount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscribeCount", "subscribeCount", reader)
                    mask = mask and 0xFFFFBFFFL.toInt()
                }
                15 -> {
                    themeColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("themeColor", "themeColor", reader)
                    mask = mask and 0xFFFF7FFFL.toInt()
                }
                16 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 0xFFFEFFFFL.toInt()
                }
            }
        }
        reader.endObject()

        // All property bits cleared: every value was read, so the primary constructor is used;
        // otherwise the synthetic defaults constructor fills in the missing ones.
        if (mask == 0xFFFE0000L.toInt()) {
            // Every !! here holds, because each variable received a non-null value when its bit
            // was cleared.
            return SubDetailResponse(
                uid!!,
                bannerUrl!!,
                discount!!,
                display!!,
                drawingList!!,
                drawingNum!!,
                groupInfo!!,
                instruction!!,
                isAutoSync!!,
                isSubscribe!!,
                lastAddDrawingTime!!,
                name!!,
                orderBy!!,
                price!!,
                subscribeCount!!,
                themeColor!!,
                type!!
            )
        } else {
            // Example: JSON missing only bannerUrl leaves mask at 0xFFFE0002, with bit 1 set. The
            // constructor then takes bannerUrl from its declared default and uses the values read
            // for the rest.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the 17 properties in order, followed by the Int mask
                // and DefaultConstructorMarker that Kotlin's defaults constructor takes. Any
                // change to SubDetailResponse's constructor must be matched here and in the
                // newInstance arguments.
                localConstructor = SubDetailResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    List::class.java,
                    Long::class.java,
                    GroupInfo::class.java,
                    String::class.java,
                    Long::class.java,
                    Int::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    Long::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                constructorRef = localConstructor
            }

            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                uid,
                bannerUrl,
                discount,
                display,
                drawingList,
                drawingNum,
                groupInfo,
                instruction,
                isAutoSync,
                isSubscribe,
                lastAddDrawingTime,
                name,
                orderBy,
                price,
                subscribeCount,
                themeColor,
                type,
                mask,
                null
            )
        }
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "SubDetailResponse" + ')')
    }

    override fun toJson(writer: JsonWriter, value: SubDetailResponse?) {
        // A null top-level value is rejected. As the message says, wrapping this adapter with
        // nullSafe() makes it write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 17 properties in options order, each through the same adapter that reads it,
        // so fromJson can parse the output back into an equal set of values.
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("bannerUrl")
        stringAdapter.toJson(writer, value.bannerUrl)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("display")
        stringAdapter.toJson(writer, value.display)
        writer.name("drawingList")
        drawingListAdapter.toJson(writer, value.drawingList)
        writer.name("drawingNum")
        longAdapter.toJson(writer, value.drawingNum)
        writer.name("groupInfo")
        groupInfoAdapter.toJson(writer, value.groupInfo)
        writer.name("instruction")
        stringAdapter.toJson(writer, value.instruction)
        writer.name("isAutoSync")
        longAdapter.toJson(writer, value.isAutoSync)
        writer.name("isSubscribe")
        intAdapter.toJson(writer, value.isSubscribe)
        writer.name("lastAddDrawingTime")
        longAdapter.toJson(writer, value.lastAddDrawingTime)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("orderBy")
        intAdapter.toJson(writer, value.orderBy)
        writer.name("price")
        longAdapter.toJson(writer, value.price)
        writer.name("subscribeCount")
        longAdapter.toJson(writer, value.subscribeCount)
        writer.name("themeColor")
        stringAdapter.toJson(writer, value.themeColor)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
