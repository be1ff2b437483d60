/*
 * Reads and writes CellInfo as a JSON object with the keys moldType, type, x, y and z, using one
 * shared Int adapter for all five. Reading collects each value into a nullable local, then builds
 * a new CellInfo. Writing always emits all five keys and leaves out the transient runtime fields.
 */
package com.ralrilor.game.pbn.modules.matchgame.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CellInfoJsonAdapter(moshi: Moshi) : JsonAdapter<CellInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("moldType", "type", "x", "y", "z")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "moldType")

	override fun fromJson(reader: JsonReader): CellInfo {
		var moldType: Int? = null
		var type: Int? = null
		var x: Int? = null
		var y: Int? = null
		var z: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the index of the name in options, or -1 for an unknown name.
			when (reader.selectName(options)) {
				// A key that is present but JSON null throws unexpectedNull instead of keeping the
				// default.
				0 -> moldType = intAdapter.fromJson(reader) ?: throw unexpectedNull("moldType", "moldType", reader)
				1 -> type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
				2 -> x = intAdapter.fromJson(reader) ?: throw unexpectedNull("x", "x", reader)
				3 -> y = intAdapter.fromJson(reader) ?: throw unexpectedNull("y", "y", reader)
				4 -> z = intAdapter.fromJson(reader) ?: throw unexpectedNull("z", "z", reader)
				-1 -> {
					// Unknown keys are skipped along with their values, so in {"x":3,"foo":1} only
					// x is set and foo is ignored.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return CellInfo().apply {
            // A key missing from the JSON leaves the field at its default of 0. For example,
            // {"x":3} gives x=3 and zero for moldType, type, y and z.
            this.moldType = moldType ?: this.moldType
            this.type = type ?: this.type
			this.x = x ?: this.x
			this.y = y ?: this.y
			this.z = z ?: this.z
		}
	}

	override fun toJson(writer: JsonWriter, value_: CellInfo?) {
		if (value_ == null) {
			// Null input is rejected here; callers that need nulls must wrap the adapter with
			// nullSafe.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("moldType")
		intAdapter.toJson(writer, value_.moldType)
		writer.name("type")
		intAdapter.toJson(writer, value_.type)
		writer.name("x")
		intAdapter.toJson(writer, value_.x)
		writer.name("y")
		intAdapter.toJson(writer, value_.y)
		writer.name("z")
		intAdapter.toJson(writer, value_.z)
		writer.endObject()
	}

	override fun toString(): String = buildString(30) {
		append("GeneratedJsonAdapter(").append("CellInfo").append(')')
	}
}
