/*
 * Converts RandomRewardInfo to and from a JSON object with six integer fields, using one shared
 * Int adapter for every value. fromJson reads the object once and clears a bit in a mask for each
 * field it finds. When all six fields were present, it builds the instance with the plain
 * constructor. Otherwise it uses the Kotlin defaults constructor, which it finds by reflection and
 * then caches. toJson writes the six fields back in a fixed order.
 */
package com.ralrilor.game.pbn.utils.bean

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RandomRewardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RandomRewardInfo>() {
    /**
     * Names are matched by position, from index 0 for propb to index 5 for bulbpropb, and those
     * indexes pick the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("propb", "times", "magics", "bulbs","magicpropb","bulbpropb")

    /**
     * All six properties are Int, so one adapter serves every field, although only propb is passed
     * as the name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "propb")

    /**
     * Set on the first fromJson call that lacks a field. Volatile lets other threads see the
     * cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RandomRewardInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RandomRewardInfo)"

    override fun fromJson(reader: JsonReader): RandomRewardInfo {
        var propb: Int? = 0
        var times: Int? = 0
        var magics: Int? = 0
        var bulbs: Int? = 0
        var magicpropb: Int? = 0
        var bulbpropb: Int? = 0
        // Starts with all bits set, and each field read clears its own low bit, so a bit still set
        // means the default is used. Reading only propb and bulbs leaves 0xfffffff6.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index of the next name, or -1 for a name that is not
            // in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default,
                    // and a repeated key just overwrites the earlier value.
                    propb = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "propb",
                        "propb",
                        reader
                    )
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "times",
                        "times",
                        reader
                    )
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    magics = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "magics",
                        "magics",
                        reader
                    )
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    bulbs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bulbs",
                        "bulbs",
                        reader
                    )
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    magicpropb = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "magicpropb",
                        "magicpropb",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    bulbpropb = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bulbpropb",
                        "bulbpropb",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning every field appeared, so no
        // defaults are needed.
        return if (mask == 0xffffffc0.toInt()) {
            // All parameters with reflection defaults are assigned

            @Suppress("UNCHECKED_CAST")
            RandomRewardInfo(
                propb!!,
                times!!,
                magics!!,
                bulbs!!,
                magicpropb!!,
                bulbpropb!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor for defaulted values
            val localConstructor: Constructor<RandomRewardInfo> =
                this.constructorRef ?: RandomRewardInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the six values, then the mask, whose set bits mark the parameters
            // to replace with defaults, then a null marker. With mask 0xfffffffd, only times keeps
            // its read value.
            localConstructor.newInstance(
                propb,
                times,
                magics,
                bulbs,
                magicpropb,
                bulbpropb,
                mask,
                null
            )
        }
    }

    /**
     * Every field is written, zeros included, so this output read back by fromJson takes the plain
     * constructor branch.
     */
    override fun toJson(db: JsonWriter, o: RandomRewardInfo?) {
        if (o == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        db.beginObject()
        db.name("propb")
        intAdapter.toJson(db, o.propb)
        db.name("times")
        intAdapter.toJson(db, o.times)
        db.name("magics")
        intAdapter.toJson(db, o.magics)
        db.name("bulbs")
        intAdapter.toJson(db, o.bulbs)
        db.name("magicpropb")
        intAdapter.toJson(db, o.magicpropb)
        db.name("bulbpropb")
        intAdapter.toJson(db, o.bulbpropb)
        db.endObject()
    }
}
