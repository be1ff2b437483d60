/*
 * Holds a one-time flag, read once from KeyValueStore with a default of true. disableFirstAdHint
 * clears it both in memory and in storage, and logs that.
 */
package app.sync

import com.ralrilor.game.pbn.db.KeyValueStore

object PaintingAdPrefs {
    private val LOG_TAG = "ads_log"
    fun getFirstAdHint(): Boolean {
        return firstShowClickAd
    }

    private var firstShowClickAd = KeyValueStore.instance.getBoolean(
        "first_show_click_painting_ad",
        true
    )

    fun disableFirstAdHint() {
        firstShowClickAd = false
        KeyValueStore.instance.putBoolean("first_show_click_painting_ad", false)
        Logger.withTag(LOG_TAG).e("消耗掉了首次不展示插屏广告机会")

    }

}
