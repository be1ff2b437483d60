/*
 * A Moshi factory that handles only the AppKeys type. Each banner is first read into a plain map,
 * its bannerType is looked up in kinds, and the map is then converted by Moshi's adapter for that
 * concrete class. Writing goes the other way, through the adapter of the value's runtime class.
 * Both activity and data_event map to the event banner.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.BannerAlbumEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerAppLinkEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerArtistEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerColorMemoryEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerColoringEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerDailyEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerDailyRecommend
import com.ralrilor.game.pbn.modules.home.dao.BannerEventEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerJourney
import com.ralrilor.game.pbn.modules.home.dao.BannerLabelEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerNewYearDiscount
import com.ralrilor.game.pbn.modules.home.dao.BannerOutLinkEntity
import com.ralrilor.game.pbn.modules.home.dao.BannerPrivilege
import com.ralrilor.game.pbn.modules.home.dao.BannerStone
import com.ralrilor.game.pbn.modules.home.dao.BannerSubscribe
import com.ralrilor.game.pbn.modules.home.dao.BannerWebEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Banners (AppKeys) arrive as JSON objects whose "bannerType" (one of the AppKeys keys) names
 * the banner class; a kind not listed here is read as a web banner.
 */
class BannerAdapterFactory : JsonAdapter.Factory {

    /**
     * Several keys may share one class, and lookup is by exact string equality, so each key must
     * match the server's bannerType spelling exactly.
     */
    private val kinds: Map<String, Class<out AppKeys>> = mapOf<String, Class<out AppKeys>>(
        "data_drawing" to BannerColoringEntity::class.java,
        "data_set" to BannerLabelEntity::class.java,
        "activity" to BannerEventEntity::class.java,
        "data_event" to BannerEventEntity::class.java,
        "outlink" to BannerOutLinkEntity::class.java,
        "applink" to BannerAppLinkEntity::class.java,
        "data_artist" to BannerArtistEntity::class.java,
        "data_album" to BannerAlbumEntity::class.java,
        "daily" to BannerDailyEntity::class.java,
        "today_daily" to BannerDailyRecommend::class.java,
        "journey" to BannerJourney::class.java,
        "subscribe" to BannerSubscribe::class.java,
        "stone" to BannerStone::class.java,
        "privilege" to BannerPrivilege::class.java,
        "color_memory" to BannerColorMemoryEntity::class.java,
        "discount_activity" to BannerNewYearDiscount::class.java,
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null tells Moshi to ask the next factory. Because the raw type must equal
        // AppKeys itself, its subclasses never come here, which is also why moshi.adapter(kind)
        // below does not loop back into this factory.
        if (Types.getRawType(type) != AppKeys::class.java) return null
        return object : JsonAdapter<AppKeys>() {
            override fun fromJson(reader: JsonReader): AppKeys? {
                // A JSON value that is not an object, such as null, an array or a string, yields
                // null rather than throwing.
                val value = reader.readJsonValue() as? Map<*, *> ?: return null
                // A missing or unknown bannerType, for example "foo", falls back to
                // BannerWebEntity.
                val kind = kinds[value["bannerType"]] ?: BannerWebEntity::class.java
                return moshi.adapter(kind).fromJsonValue(value)
            }

            override fun toJson(writer: JsonWriter, value: AppKeys?) {
                if (value == null) writer.nullValue()
                else moshi.adapter(value.javaClass).toJson(writer, value)
            }
        }
    }
}
