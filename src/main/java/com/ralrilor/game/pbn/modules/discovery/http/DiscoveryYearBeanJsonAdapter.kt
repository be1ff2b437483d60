/*
 * Maps DiscoveryYearBean to and from a JSON object with the keys title, scopeCode, dataType,
 * dataSetCode, list and configs using Moshi. Decoding collects each known key into a nullable
 * local and clears that key's bit in mask0. If the low six bits are all cleared it calls the
 * constructor directly; any gap routes through the cached synthetic constructor, which fills the
 * gaps from DiscoveryYearBean's defaults. Encoding writes every property unconditionally, and the
 * three nested adapters are resolved at construction and shared by reads and writes.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.modules.home.dao.ColoringEntity
import java.lang.reflect.Constructor

class DiscoveryYearBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryYearBean>() {
    /**
     * selectName indices follow this order, 0 for title to 5 for configs, matching the when
     * branches and the bit each one clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "scopeCode", "dataType", "dataSetCode", "list", "configs")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * MutableList::class.java is java.util.List, so this resolves the same list adapter as
     * List<ColoringEntity> would and decodes each element as a ColoringEntity.
     */
    private val listAdapter: JsonAdapter<MutableList<ColoringEntity>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            ColoringEntity::class.java
        ), emptySet(), "list"
    )
    private val configsAdapter: JsonAdapter<DataSetConfig> =
        moshi.adapter(DataSetConfig::class.java, emptySet(), "configs")

    @Volatile
    private var constructorCache: Constructor<DiscoveryYearBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscoveryYearBean)"

    override fun fromJson(reader: JsonReader): DiscoveryYearBean {
        reader.beginObject()
        var title: String? = null
        var scopeCode: String? = null
        var dataType: String? = null
        var dataSetCode: String? = null
        var list: List<ColoringEntity>? = null
        var configs: DataSetConfig? = null
        // -1 sets every bit; a bit left set in positions 0 to 5 marks a property that will take
        // its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    scopeCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scopeCode",
                        "scopeCode", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataType",
                        "dataType", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    dataSetCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataSetCode",
                        "dataSetCode", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null list throws; an empty array yields an empty list and still
                    // counts as present.
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configs", "configs", reader
                    )
                    // 0xffffffdf clears bit 5, the last of the six tracked bits.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffc0 only after all six keys were read. With just title present,
        // the mask is 0xfffffffe, and the synthetic constructor receives nulls for the other five
        // properties plus that mask. It then substitutes their defaults: empty strings, an empty
        // mutable list and a new DataSetConfig.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters present, invoke constructor with positional arguments:
            return DiscoveryYearBean(
                title as String, scopeCode as String, dataType as String,
                dataSetCode as String, list as MutableList<ColoringEntity>, configs as DataSetConfig
            )
        } else {
            // Reuse the computed constructor if present, otherwise calculate a new one and cache it:
            val localConstructor: Constructor<DiscoveryYearBean> =
                this.constructorCache ?: DiscoveryYearBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    DataSetConfig::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // Call the synthetic constructor with positional arguments &
            // mask & default constructor marker
            return localConstructor.newInstance(
                title, scopeCode, dataType, dataSetCode, list, configs,
                mask0, null
            )
        }
    }

    /**
     * Null is rejected instead of written; the output always contains all six keys in this order,
     * defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: DiscoveryYearBean?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("scopeCode")
        stringAdapter.toJson(writer, value_.scopeCode)
        writer.name("dataType")
        stringAdapter.toJson(writer, value_.dataType)
        writer.name("dataSetCode")
        stringAdapter.toJson(writer, value_.dataSetCode)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("configs")
        configsAdapter.toJson(writer, value_.configs)
        writer.endObject()
    }
}
