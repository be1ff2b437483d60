/*
 * Converts PiggyBankRecord to and from JSON with Moshi, using one adapter per value type that is
 * shared by every field of that type. fromJson matches names against a fixed options list, skips
 * unknown names and rejects explicit nulls. It then builds the record through its constructor and
 * overwrites each property that appeared; absent properties keep the defaults the new instance
 * already has. toJson writes all seven properties in a fixed order and refuses a null record.
 */
package com.ralrilor.game.pbn.modules.piggybank.db

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PiggyBankRecordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PiggyBankRecord>() {
    /**
     * selectName returns an index into this list, so its order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "guestStoneCount",
            "isSync", "recordUpdateTime", "stoneCount", "syncTimestamp", "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "guestStoneCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSync")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * Caches the reflective defaults constructor; concurrent first calls may each look it up, and
     * either result serves.
     */
    @Volatile
    private var constructorRef: Constructor<PiggyBankRecord>? = null

    override fun fromJson(reader: JsonReader): PiggyBankRecord {
        var id = 0L
        reader.beginObject()
        // a set bit 0 means "id" was absent and its default value applies
        var mask0 = -1
        // value0 to value5 stay null until their name is read, so null marks a property as absent.
        var value0: Int? = null
        var value1: Boolean? = null
        var value2: Long? = null
        var value3: Int? = null
        var value4: Long? = null
        var value5: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, nested content included, are consumed and
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An id that is present but null throws instead of falling back to the
                    // default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    // 4294967294L.toInt() is -2, every bit set except bit 0, so the AND clears the
                    // absent flag for id.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> value0 = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("guestStoneCount", "guestStoneCount", reader)
                2 -> value1 = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isSync", "isSync", reader)
                3 -> value2 = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("recordUpdateTime", "recordUpdateTime", reader)
                4 -> value3 = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("stoneCount", "stoneCount", reader)
                5 -> value4 = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("syncTimestamp", "syncTimestamp", reader)
                6 -> value5 = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("userId", "userId", reader)
            }
        }
        reader.endObject()
        // mask0 is -2 only when id was read, and then the plain constructor receives it directly.
        // Otherwise mask0 stays -1 and the synthetic constructor taking (Long, Int mask, marker)
        // is called, so the declared default 0 for id applies instead of the passed value.
        val piggyBankRecord = if (mask0 == 4294967294L.toInt()) {
            PiggyBankRecord(id)
        } else {
            val localConstructor: Constructor<PiggyBankRecord> = this.constructorRef ?: PiggyBankRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(id, mask0, null)
        }
        // These properties are not constructor parameters, so they are set afterwards; an absent
        // one keeps the value the instance already has.
        piggyBankRecord.guestStoneCount = value0 ?: piggyBankRecord.guestStoneCount
        piggyBankRecord.isSync = value1 ?: piggyBankRecord.isSync
        piggyBankRecord.recordUpdateTime = value2 ?: piggyBankRecord.recordUpdateTime
        piggyBankRecord.stoneCount = value3 ?: piggyBankRecord.stoneCount
        piggyBankRecord.syncTimestamp = value4 ?: piggyBankRecord.syncTimestamp
        piggyBankRecord.userId = value5 ?: piggyBankRecord.userId
        return piggyBankRecord
    }

    override fun toJson(writer: JsonWriter, value_: PiggyBankRecord?) {
        // A null record is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, in the same order as options.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("guestStoneCount")
        intAdapter.toJson(writer, value_.guestStoneCount)
        writer.name("isSync")
        booleanAdapter.toJson(writer, value_.isSync)
        writer.name("recordUpdateTime")
        longAdapter.toJson(writer, value_.recordUpdateTime)
        writer.name("stoneCount")
        intAdapter.toJson(writer, value_.stoneCount)
        writer.name("syncTimestamp")
        longAdapter.toJson(writer, value_.syncTimestamp)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of "GeneratedJsonAdapter(PiggyBankRecord)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PiggyBankRecord")
        append(')')
    }
}
