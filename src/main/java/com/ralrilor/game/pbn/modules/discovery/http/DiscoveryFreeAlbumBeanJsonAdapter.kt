/*
 * Converts DiscoveryFreeAlbumBean to and from JSON with Moshi, handing each field to an adapter
 * taken from the Moshi instance when the adapter is built. fromJson reads the object once and
 * matches keys by their position in options. It records which of the seven fields it saw by
 * clearing bits in an int mask. If every key appeared it calls the primary constructor; otherwise
 * it passes the mask to the Kotlin default-argument constructor, found by reflection and cached,
 * so missing fields take the class defaults. toJson always writes all seven fields in one fixed
 * order.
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

class DiscoveryFreeAlbumBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryFreeAlbumBean>() {
    /**
     * The order of these names fixes the index selectName returns, from 0 for title to 6 for
     * pageInfo. Reordering them means reordering the when branches in fromJson to match.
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
     * One String adapter serves all four string fields; the name passed is used only in Moshi
     * error messages.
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
     * The reflective constructor is used only when keys are absent. It is looked up on first need
     * and then reused, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoveryFreeAlbumBean>? = null

    /**
     * Capacity 44 is the exact length of the result: 21 characters of prefix, 22 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("DiscoveryFreeAlbumBean").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscoveryFreeAlbumBean {
        var title: String? = null
        var scopeCode: String? = null
        var dataType: String? = null
        var dataSetCode: String? = null
        var themeItems: List<DiscoveryThemeItem>? = null
        var configs: DataSetConfig? = null
        var pageInfo: PageInfo? = null
        // All bits start set, and each field read clears its own bit, from bit 0 for title to bit
        // 6 for pageInfo. A bit still set later means use that parameter's default. A repeated key
        // overwrites the earlier value and clears the same bit again.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key both the name and the value are skipped, which keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        // A JSON null for a known key is rejected with an error naming the key,
                        // rather than falling back to the default.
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
        // Clearing all seven low bits leaves exactly 0xffffff80, so every key appeared, the casts
        // below see no nulls and no defaults are needed.
        if (mask == 0xffffff80.toInt()) {
            return DiscoveryFreeAlbumBean(
                title = title as String,
                scopeCode = scopeCode as String,
                dataType = dataType as String,
                dataSetCode = dataSetCode as String,
                list = themeItems as MutableList<DiscoveryThemeItem>,
                configs = configs as DataSetConfig,
                pageInfo = pageInfo as PageInfo
            )
        } else {
            // Example: a body with only title and list leaves mask 0xffffffee, so bits 1, 2, 3, 5
            // and 6 are still set and those five parameters take their defaults.
            @Suppress("UNCHECKED_CAST")
            var _constructor = this.constructorRef
            if (_constructor == null) {
                // The parameters are the seven fields plus the int mask and the marker type, which
                // is the shape of Kotlin's default-argument constructor.
                _constructor = DiscoveryFreeAlbumBean::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        List::class.java, DataSetConfig::class.java, PageInfo::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = _constructor
            }
            // Nulls passed for absent fields are ignored because their mask bits are set; the
            // trailing null fills the marker parameter.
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
     * Writes every field, including empty strings and empty lists, in the same order as options. A
     * null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DiscoveryFreeAlbumBean?) {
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
