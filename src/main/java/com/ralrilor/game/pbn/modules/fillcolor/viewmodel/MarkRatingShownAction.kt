/*
 * Records that the rating prompt was shown in the key-value store, then logs a rate page event and
 * a rate window event.
 */
package com.ralrilor.game.pbn.modules.fillcolor.viewmodel

import app.sync.EventTracker
import com.ralrilor.game.pbn.db.KeyValueStore
import common.NoParams

object MarkRatingShownAction : () -> Unit {
    override fun invoke() {
        KeyValueStore.put("has_show_rating_dialog", true)
        EventTracker.trackPage("page_rate", NoParams)
        EventTracker.trackWindow("window_rate", NoParams)
    }
}
