/*
 * Handles a successful rating request by ignoring the Void result, logging, and persisting a flag
 * that marks the rating dialog as shown.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.Logger
import com.ralrilor.game.pbn.db.KeyValueStore

object RatingSuccessCallback : (Void?) -> Unit {
    private fun onRatingSucceeded(result: Void?) {
        Logger.tag("谷歌评价").log("弹出评价成功")
        KeyValueStore.putBoolean("has_show_rating_dialog", true)
    }

    override fun invoke(result: Void?) {
        onRatingSucceeded(result)
    }
}
