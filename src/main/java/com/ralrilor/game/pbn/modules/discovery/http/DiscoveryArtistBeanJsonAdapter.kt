/*
 * Converts DiscoveryArtistBean objects to and from JSON with Moshi, passing each field to a nested
 * adapter that is chosen once when the adapter is built. Reading walks the object's keys, stores
 * each known value in a local, clears that field's bit in an int mask and skips unknown keys.
 * After the object closes, the mask picks how the bean is built: with all seven fields present the
 * primary constructor is called, otherwise a reflective default-argument constructor, cached in
 * constructorRef, receives the mask. Writing emits all seven fields in a fixed order.
 */
package com.ralrilor.game.pbn.modules.discovery.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.ralrilor.game.pbn.http.DataSetConfig
import com.ralrilor.game.pbn.http.PageInfo
import java.lang.reflect.Constructor

class DiscoveryArtistBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoveryArtistBean>() {
    /**
     * Key order matters: selectName returns the position in this list, and each position maps to
     * one case and one mask bit in fromJson (title 0, scopeCode 1, up to pageInfo 6).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "scopeCode",
        "dataType", "dataSetCode", "list", "configs", "pageInfo")

    /**
     * One string adapter serves title, scopeCode, dataType and dataSetCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val listOfItemAdapter: JsonAdapter<List<DiscoveryArtistItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DiscoveryArtistItem::class.java),
            emptySet(), "list")

    private val dataSetConfigAdapter: JsonAdapter<DataSetConfig> =
        moshi.adapter(DataSetConfig::class.java, emptySet(), "configs")

    private val pageInfoAdapter: JsonAdapter<PageInfo> = moshi.adapter(PageInfo::class.java,
        emptySet(), "pageInfo")

    // Cached defaults constructor, used when some fields are missing from the JSON.
    @Volatile
    private var constructorRef: Constructor<DiscoveryArtistBean>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DiscoveryArtistBean").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscoveryArtistBean {
        var title: String? = null
        var scopeCode: String? = null
        var dataType: String? = null
        var dataSetCode: String? = null
        var list: List<DiscoveryArtistItem>? = null
        var configs: DataSetConfig? = null
        var pageInfo: PageInfo? = null
        // Starts with every bit set; bits 0 to 6 stand for the seven fields in options order, and
        // a bit is cleared only when its value was read, so a set bit means the key was absent.
        var mask: Int = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws instead of falling back to a default,
                    // so null and absent are handled differently.
                    title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    scopeCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("scopeCode", "scopeCode", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    dataType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dataType", "dataType", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dataSetCode = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dataSetCode", "dataSetCode", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    list = listOfItemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    configs = dataSetConfigAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("configs", "configs", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    pageInfo = pageInfoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pageInfo", "pageInfo", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly the low seven bits cleared, meaning every field was read, so none
        // of the casts below meets a null.
        if (mask == 0xffffff80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return DiscoveryArtistBean(
                title as String,
                scopeCode as String,
                dataType as String,
                dataSetCode as String,
                list as MutableList<DiscoveryArtistItem>,
                configs as DataSetConfig,
                pageInfo as PageInfo
            )
        }
        // Otherwise the constructor taking the seven values plus an int mask and a marker is
        // looked up once and reused; set bits tell it which parameters to take from their declared
        // defaults. Example: JSON with only title and list leaves mask 0xffffffee, so the other
        // five come from defaults.
        val localConstructor: Constructor<DiscoveryArtistBean> = this.constructorRef ?:
            DiscoveryArtistBean::class.java.getDeclaredConstructor(kotlin.String::class.java,
            kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
            kotlin.collections.List::class.java, com.ralrilor.game.pbn.http.DataSetConfig::class.java,
            com.ralrilor.game.pbn.http.PageInfo::class.java, Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter, which only makes this constructor's
        // signature distinct.
        return localConstructor.newInstance(
            title,
            scopeCode,
            dataType,
            dataSetCode,
            list,
            configs,
            pageInfo,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, bean: DiscoveryArtistBean?) {
        // A null bean is rejected; callers writing nullable values must wrap this adapter with
        // nullSafe().
        bean ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven keys are written every time, even when a value equals its default.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, bean.title)
        writer.name("scopeCode")
        stringAdapter.toJson(writer, bean.scopeCode)
        writer.name("dataType")
        stringAdapter.toJson(writer, bean.dataType)
        writer.name("dataSetCode")
        stringAdapter.toJson(writer, bean.dataSetCode)
        writer.name("list")
        listOfItemAdapter.toJson(writer, bean.list)
        writer.name("configs")
        dataSetConfigAdapter.toJson(writer, bean.configs)
        writer.name("pageInfo")
        pageInfoAdapter.toJson(writer, bean.pageInfo)
        writer.endObject()
    }
}
