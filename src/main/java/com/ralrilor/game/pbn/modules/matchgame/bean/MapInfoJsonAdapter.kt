/*
 * Reads and writes MapInfo as a JSON object with the keys cellData, height, mapId, typeMap and
 * width. Nested values go to adapters that Moshi resolves, and the CellInfo lists inside cellData
 * go to whatever adapter Moshi finds for CellInfo. Reading fills nullable locals, then builds a
 * new MapInfo. Writing always emits all five keys.
 */
package com.ralrilor.game.pbn.modules.matchgame.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.unexpectedNull

class MapInfoJsonAdapter(moshi: Moshi) : JsonAdapter<MapInfo>() {
	private val options: JsonReader.Options = JsonReader.Options.of("cellData", "height", "mapId", "typeMap", "width")

	/**
	 * Maps each String key to a list of cells; each list element is handled by the CellInfo
	 * adapter.
	 */
	private val cellDataAdapter: JsonAdapter<MutableMap<String, MutableList<CellInfo>>> =
			moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
					Types.newParameterizedType(MutableList::class.java, CellInfo::class.java)), emptySet(), "cellData")

	/**
	 * Shared by height and width.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "mapId")

	/**
	 * The map's value type is given as the boxed Integer, which a generic type argument needs.
	 */
	private val typeMapAdapter: JsonAdapter<MutableMap<String, Int>> =
			moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
					Int::class.javaObjectType), emptySet(), "typeMap")

	override fun fromJson(reader: JsonReader): MapInfo {
		var cellData: MutableMap<String, MutableList<CellInfo>>? = null
		var height: Int? = null
		var mapId: Long? = null
		var typeMap: MutableMap<String, Int>? = null
		var width: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key that is present but JSON null throws here instead of falling back to the
				// default.
				0 -> cellData = cellDataAdapter.fromJson(reader) ?: throw unexpectedNull("cellData", "cellData", reader)
				1 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
				2 -> mapId = longAdapter.fromJson(reader) ?: throw unexpectedNull("mapId", "mapId", reader)
				3 -> typeMap = typeMapAdapter.fromJson(reader) ?: throw unexpectedNull("typeMap", "typeMap", reader)
				4 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
				-1 -> {
					// Unknown keys and their values are skipped, so extra fields in the input do
					// no harm.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return MapInfo().apply {
            // A missing key keeps the default. For example, {"width":10,"mapId":5} yields height 0
            // with an empty typeMap and cellData. Parsed maps are stored as returned, not copied.
            this.cellData = cellData ?: this.cellData
			this.height = height ?: this.height
			this.mapId = mapId ?: this.mapId
			this.typeMap = typeMap ?: this.typeMap
			this.width = width ?: this.width
		}
	}

	override fun toJson(writer: JsonWriter, value_: MapInfo?) {
		if (value_ == null) {
			// Null input is rejected; callers that need nulls must use nullSafe.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("cellData")
		cellDataAdapter.toJson(writer, value_.cellData)
		writer.name("height")
		intAdapter.toJson(writer, value_.height)
		writer.name("mapId")
		longAdapter.toJson(writer, value_.mapId)
		writer.name("typeMap")
		typeMapAdapter.toJson(writer, value_.typeMap)
		writer.name("width")
		intAdapter.toJson(writer, value_.width)
		writer.endObject()
	}

	override fun toString(): String = buildString(29) {
		append("GeneratedJsonAdapter(").append("MapInfo").append(')')
	}
}
