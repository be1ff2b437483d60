/*
 * Declares a contract for types that expose a BannerPopup and a string key, plus a companion
 * object holding a fixed set of key strings. Implementers must supply both properties; the
 * companion is shared and needs no instance. Each key is a private constant reached through a
 * read-only property, so callers see only the property name.
 */
package app.sync

import com.ralrilor.game.pbn.modules.home.dao.BannerPopup

interface AppKeys {

    companion object Keys {
        private const val DRAWING_KEY = "data_drawing"

        /**
         * Every key below follows this pattern: the getter returns the same constant on each call
         * and there is no setter.
         */
        val drawingKey: String
            get() = DRAWING_KEY

        private const val SET_KEY = "data_set"

        val setKey: String
            get() = SET_KEY

        private const val ACTIVITY_KEY = "activity"

        val activityKey: String
            get() = ACTIVITY_KEY

        private const val OUTLINK_KEY = "outlink"

        val outlinkKey: String
            get() = OUTLINK_KEY

        private const val APPLINK_KEY = "applink"

        val appLinkKey: String
            get() = APPLINK_KEY

        private const val ARTIST_KEY = "data_artist"

        val artistKey: String
            get() = ARTIST_KEY

        private const val ALBUM_KEY = "data_album"

        val albumKey: String
            get() = ALBUM_KEY

        private const val DAILY_KEY = "daily"

        val dailyKey: String
            get() = DAILY_KEY

        private const val EVENT_KEY = "data_event"

        val eventKey: String
            get() = EVENT_KEY

        private const val JOURNEY_KEY = "journey"
        val journeyKey: String
            get() = JOURNEY_KEY

        private const val SUBSCRIBE_KEY = "subscribe"
        val subscribeKey: String
            get() = SUBSCRIBE_KEY

        /**
         * Unlike the other keys, this constant is public and const, so it can be used directly
         * where a compile-time constant is required; stoneKey returns the same value.
         */
        const val STONE_KEY = "stone"
        
        val stoneKey: String
            get() = STONE_KEY

        private const val PRIVILEGE_KEY = "privilege"
        val privilegeKey: String
            get() = PRIVILEGE_KEY

        private const val TODAY_DAILY_KEY = "today_daily"
        val todayDailyKey: String
            get() = TODAY_DAILY_KEY

        private const val COLOR_MEMORY_KEY = "color_memory"
        val colorMemoryKey: String
            get() = COLOR_MEMORY_KEY

        private const val DISCOUNT_ACTIVITY_KEY = "discount_activity"

        val discountActivityKey: String
            get() = DISCOUNT_ACTIVITY_KEY

    }

    val bannerPopup: BannerPopup

    /**
     * Has no default here, so every implementing class must provide it.
     */
    val dataKey: String
}
