/*
 * Converts ColorRecord to and from a JSON object with thirteen keys, one per property. Only id is
 * a constructor parameter. fromJson builds the record through the plain constructor when id was
 * present, or through a reflective defaults-filling constructor when it was not. It then copies
 * every other property it read, and any missing key keeps the class's own initial value. toJson
 * always writes all thirteen keys in the options order. Unknown keys are skipped, a JSON null for
 * any listed key throws, and a key seen twice keeps its last value.
 */
package com.ralrilor.game.pbn.modules.home.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ColorRecordJsonAdapter(moshi: Moshi) : JsonAdapter<ColorRecord>() {
    /**
     * Filled on the first object that lacks an id and reused after that, which avoids repeated
     * reflective lookups; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ColorRecord>? = null

    /**
     * Order matters: selectName returns an index into this list, and the when branches below are
     * numbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "areaCount",
        "coloringId",
        "createTime",
        "fillingTime",
        "isDelete",
        "isSync",
        "recordList",
        "syncTimestamp",
        "updateTime",
        "useMagicTimes",
        "usePropTimes",
        "userId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "areaCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "coloringId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDelete")

    /**
     * Elements are read as boxed Integer, matching the List<Int> property.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "recordList")

    override fun fromJson(reader: JsonReader): ColorRecord {
        reader.beginObject()
        // Only the id is a constructor parameter; a cleared bit means it was read from the JSON
        var mask0 = -1
        // The primitive id starts at 0 so it can be passed even when absent; the mask then tells
        // the constructor to use its default instead.
        var id: Long = 0
        // Every other property stays null until it is read; null later means keep the value the
        // constructor set.
        var areaCount: Int? = null
        var coloringId: String? = null
        var createTime: Long? = null
        var fillingTime: Long? = null
        var isDelete: Boolean? = null
        var isSync: Boolean? = null
        var recordList: List<Int>? = null
        var syncTimestamp: Long? = null
        var updateTime: Long? = null
        var useMagicTimes: Int? = null
        var usePropTimes: Int? = null
        var userId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // The mask changes only in this branch, because no other property goes through
                    // the constructor.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
				1 ->
                    areaCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areaCount", "areaCount", reader)
				2 ->
                    coloringId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coloringId", "coloringId", reader)
				3 ->
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime", reader)
				4 ->
                    fillingTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillingTime", "fillingTime", reader)
				5 ->
                    isDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDelete", "isDelete", reader)
				6 ->
                    isSync = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSync", "isSync", reader)
				7 ->
                    recordList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordList", "recordList", reader)
				8 ->
                    syncTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
				9 ->
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)
				10 ->
                    useMagicTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useMagicTimes", "useMagicTimes", reader)
				11 ->
                    usePropTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usePropTimes", "usePropTimes", reader)
				12 ->
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
				-1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When id is read, only bit 0 is cleared, so -1 becomes 0xfffffffe and the plain
        // constructor is used. Without id the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffeL.toInt()) {
            ColorRecord(
                id = id
            ).apply {
                // Example: if the JSON had no areaCount, this local is null and the record keeps
                // its initial 0; updateTime likewise keeps the Clock.getTimeMs() value taken at
                // construction.
                this.areaCount = areaCount ?: this.areaCount
                this.coloringId = coloringId ?: this.coloringId
                this.createTime = createTime ?: this.createTime
                this.fillingTime = fillingTime ?: this.fillingTime
                this.isDelete = isDelete ?: this.isDelete
                this.isSync = isSync ?: this.isSync
                this.recordList = recordList ?: this.recordList
                this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
                this.updateTime = updateTime ?: this.updateTime
                this.useMagicTimes = useMagicTimes ?: this.useMagicTimes
                this.usePropTimes = usePropTimes ?: this.usePropTimes
                this.userId = userId ?: this.userId
            }
        } else {
            val constructorRef =
                this.constructorRef
                 ?: ColorRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(
                 id,
                 mask0,
                 null
                 ).apply {
                // Same copying as in the first branch, so both branches must change together when
                // a property is added or removed.
                this.areaCount = areaCount ?: this.areaCount
                this.coloringId = coloringId ?: this.coloringId
                this.createTime = createTime ?: this.createTime
                this.fillingTime = fillingTime ?: this.fillingTime
                this.isDelete = isDelete ?: this.isDelete
                this.isSync = isSync ?: this.isSync
                this.recordList = recordList ?: this.recordList
                this.syncTimestamp = syncTimestamp ?: this.syncTimestamp
                this.updateTime = updateTime ?: this.updateTime
                this.useMagicTimes = useMagicTimes ?: this.useMagicTimes
                this.usePropTimes = usePropTimes ?: this.usePropTimes
                this.userId = userId ?: this.userId
            }
        }
    }

    /**
     * A null record throws instead of being written as JSON null; wrapping the adapter with
     * nullSafe() is how to allow null.
     */
    override fun toJson(writer: JsonWriter, value_: ColorRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Keys are written in the options order; fromJson does not depend on this order, but it
        // keeps the output stable.
        longAdapter.toJson(writer, value_.id)
        writer.name("areaCount")
        intAdapter.toJson(writer, value_.areaCount)
        writer.name("coloringId")
        stringAdapter.toJson(writer, value_.coloringId)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("fillingTime")
        longAdapter.toJson(writer, value_.fillingTime)
        writer.name("isDelete")
        booleanAdapter.toJson(writer, value_.isDelete)
        writer.name("isSync")
        booleanAdapter.toJson(writer, value_.isSync)
        writer.name("recordList")
        listOfIntAdapter.toJson(writer, value_.recordList)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value_.syncTimestamp)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("useMagicTimes")
        intAdapter.toJson(writer, value_.useMagicTimes)
        writer.name("usePropTimes")
        intAdapter.toJson(writer, value_.usePropTimes)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ColorRecord"})"
    }
}
