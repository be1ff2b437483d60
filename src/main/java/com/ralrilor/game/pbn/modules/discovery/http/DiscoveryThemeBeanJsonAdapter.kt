/*
 * Reads and writes DiscoveryThemeBean as JSON through Moshi, using per-field adapters taken from
 * the given Moshi instance. fromJson scans the object's keys once and stores each known value. It
 * tracks which fields appeared by clearing one bit per field in an int mask. A full set of keys
 * goes straight to the primary constructor, while a partial set goes through the reflective Kotlin
 * default-argument constructor, which fills gaps with class defaults. toJson emits all seven
 * fields in a fixed order.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoveryThemeBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryThemeBean>() {
    /**
     * selectName returns each name's position in this list, so the when branches in fromJson must
     * stay in the same order: title is 0 and pageInfo is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "scopeCode",
            "dataType",
            "dataSetCode",
            "list",
            "configs",
            "pageInfo")

    /**
     * All four string fields share this adapter; the name argument serves only Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val themeItemsAdapter: JsonAdapter<List<DiscoveryThemeItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscoveryThemeItem::class.java), emptySet(),
            "list")

    private val configsAdapter: JsonAdapter<DataSetConfig> = moshi.adapter(DataSetConfig::class.java,
            emptySet(), "configs")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java,
            emptySet(), "pageInfo")

    /**
     * Cached after the first partial object is read, so the reflective lookup runs once per
     * adapter instance; volatile publishes the reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoveryThemeBean>? = null

    /**
     * 40 is the exact result length: the 21-character prefix, the 18-character class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DiscoveryThemeBean").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscoveryThemeBean {
        var title: String? = null
        var scopeCode: String? = null
        var dataType: String? = null
        var dataSetCode: String? = null
        var themeItems: List<DiscoveryThemeItem>? = null
        var configs: DataSetConfig? = null
        var pageInfo: PageInfo? = null
        // Starts as all ones, and each key read clears its bit (title is bit 0, pageInfo is bit
        // 6). Bits left set tell the constructor which defaults to apply. A duplicate key replaces
        // the earlier value and clears the same bit again.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognised key both the name and the value are consumed, so the
                    // next iteration starts on a key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // A JSON null for a known key throws, naming the key, instead of falling
                        // back to the default.
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    scopeCode = stringAdapter.fromJson(reader)
                    if (scopeCode == null) {
                        throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dataType = stringAdapter.fromJson(reader)
                    if (dataType == null) {
                        throw Util.unexpectedNull("dataType", "dataType", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dataSetCode = stringAdapter.fromJson(reader)
                    if (dataSetCode == null) {
                        throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    themeItems = themeItemsAdapter.fromJson(reader)
                    if (themeItems == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    configs = configsAdapter.fromJson(reader)
                    if (configs == null) {
                        throw Util.unexpectedNull("configs", "configs", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    pageInfo = pageInfoAdapter.fromJson(reader)
                    if (pageInfo == null) {
                        throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with bits 0 to 6 cleared, so this branch runs only when all seven keys
        // were read and none of the casts meets a null.
        if (mask == 0xffffff80.toInt()) {
            return DiscoveryThemeBean(
                title = title as String,
                scopeCode = scopeCode as String,
                dataType = dataType as String,
                dataSetCode = dataSetCode as String,
                list = themeItems as MutableList<DiscoveryThemeItem>,
                configs = configs as DataSetConfig,
                pageInfo = pageInfo as PageInfo
            )
        } else {
            // Example: a body holding just pageInfo clears only bit 6, leaving mask 0xffffffbf, so
            // the first six parameters use their defaults.
            @Suppress("UNCHECKED_CAST")
            var _constructor = this.constructorRef
            if (_constructor == null) {
                // The argument types are the seven fields followed by the int mask and the marker
                // class, matching Kotlin's constructor for default arguments.
                _constructor = DiscoveryThemeBean::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, DataSetConfig::class.java, PageInfo::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = _constructor
            }
            // Fields still null here have their mask bits set, so they are replaced by defaults;
            // the final null fills the marker slot.
            return _constructor.newInstance(title,
                    scopeCode,
                    dataType,
                    dataSetCode,
                    themeItems,
                    configs,
                    pageInfo,
                    mask,
                    null)
        }
    }

    /**
     * Writes all seven keys every time, including empty values, in options order. A null value
     * throws instead of producing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DiscoveryThemeBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("scopeCode")
        stringAdapter.toJson(writer, value.scopeCode)
        writer.name("dataType")
        stringAdapter.toJson(writer, value.dataType)
        writer.name("dataSetCode")
        stringAdapter.toJson(writer, value.dataSetCode)
        writer.name("list")
        themeItemsAdapter.toJson(writer, value.list)
        writer.name("configs")
        configsAdapter.toJson(writer, value.configs)
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, value.pageInfo)
        writer.endObject()
    }
}
