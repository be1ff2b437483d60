/*
 * Converts DiscoveryWeekBean to and from a six-key JSON object through Moshi. fromJson reads keys
 * in any order into nullable locals and clears one mask bit for each key it sees. If every key
 * appeared it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * default-argument constructor, so absent properties take their defaults. toJson writes all six
 * keys in a fixed order. The nested adapters are obtained once from the Moshi passed in and serve
 * both directions.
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

class DiscoveryWeekBeanJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryWeekBean>() {
    /**
     * selectName returns the index of a key in this list, so title is 0 and configs is 5; the when
     * branches and the mask bits follow these indices, so they must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "scopeCode", "dataType", "dataSetCode", "list", "configs")
    /**
     * Serves all four String properties; the "title" name only labels the lookup and does not tie
     * the adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val listAdapter: JsonAdapter<List<ColoringEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ColoringEntity::class.java
        ), emptySet(), "list"
    )
    private val configsAdapter: JsonAdapter<DataSetConfig> =
        moshi.adapter(DataSetConfig::class.java, emptySet(), "configs")

    /**
     * Set on the first decode that lacks a key; concurrent first calls may each look it up, and
     * each stores an equivalent constructor.
     */
    @Volatile
    private var constructorCache: Constructor<DiscoveryWeekBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DiscoveryWeekBean)"

    override fun fromJson(reader: JsonReader): DiscoveryWeekBean {
        reader.beginObject()
        var title: String? = null
        var scopeCode: String? = null
        var dataType: String? = null
        var dataSetCode: String? = null
        var list: List<ColoringEntity>? = null
        var configs: DataSetConfig? = null
        // Starts with all bits set; bits 0 to 5 stay set for properties that were not read, and
        // the synthetic constructor then fills those with defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Index -1 means a key not in options; its name and its whole value, nested or
                    // not, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than taking the default, which only
                    // an absent key gets; a repeated key keeps its last value.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                    // 0xfffffffe has every bit set except the lowest, so this clears bit 0; the
                    // later branches clear bits 1 to 5 the same way.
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
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configs", "configs", reader
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with bits 0 to 5 cleared, reached only when all six keys were read.
        // Otherwise, for example JSON with just title and list gives 0xffffffee, and the
        // reflective call passes that mask with null placeholders, which the constructor replaces
        // with defaults for the four missing properties.
        if (mask0 == 0xffffffc0.toInt()) {
            // All parameters present, invoke constructor with positional arguments:
            return DiscoveryWeekBean(
                title as String, scopeCode as String, dataType as String,
                dataSetCode as String, list as MutableList<ColoringEntity>, configs as DataSetConfig
            )
        } else {
            // Reuse the computed constructor if present, otherwise calculate a new one and cache it:
            val localConstructor: Constructor<DiscoveryWeekBean> =
                this.constructorCache ?: DiscoveryWeekBean::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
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
     * Refuses null instead of writing JSON null; the six keys are always written, defaults
     * included.
     */
    override fun toJson(writer: JsonWriter, value_: DiscoveryWeekBean?) {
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
