package app.sync

import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryArtistBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryDailyBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryFreeAlbumBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryThemeBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryWeekBean
import com.ralrilor.game.pbn.modules.discovery.http.DiscoveryYearBean
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The data sets of the discovery page (DiscoveryData) arrive as JSON objects whose "dataType"
 * names the bean: "daily" the daily pictures, "weekhot" and "yearhot" the week's and the year's
 * most coloured, "data_album" a theme list, "free_album" the free albums, "data_artist" the
 * artists. A data set of another type reads as null.
 */
class DiscoveryDataAdapterFactory : JsonAdapter.Factory {

    private val kinds: Map<String, Class<out DiscoveryData>> = mapOf<String, Class<out DiscoveryData>>(
        "daily" to DiscoveryDailyBean::class.java,
        "weekhot" to DiscoveryWeekBean::class.java,
        "yearhot" to DiscoveryYearBean::class.java,
        "data_album" to DiscoveryThemeBean::class.java,
        "free_album" to DiscoveryFreeAlbumBean::class.java,
        "data_artist" to DiscoveryArtistBean::class.java,
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != DiscoveryData::class.java) return null
        return object : JsonAdapter<DiscoveryData>() {
            override fun fromJson(reader: JsonReader): DiscoveryData? {
                val value = reader.readJsonValue() as? Map<*, *> ?: return null
                val kind = kinds[value["dataType"]] ?: return null
                return moshi.adapter(kind).fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: DiscoveryData?) {
                if (value == null) writer.nullValue()
                else moshi.adapter(value.javaClass).toJson(writer, value)
            }
        }
    }
}
