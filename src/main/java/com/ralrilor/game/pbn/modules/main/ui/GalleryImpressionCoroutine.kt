/*
 * Flushes stored gallery impression records to analytics. It first sets a boolean key-value flag,
 * then sends one "gallery" event per record with its paint id, category name and count.
 */
package com.ralrilor.game.pbn.modules.main.ui

import app.sync.EventTracker
import com.ralrilor.game.pbn.db.KeyValueStore
import app.sync.GalleryImpressionStore

object GalleryImpressionCoroutine {
    fun run() {
        KeyValueStore.putBoolean("version_beyond_2130", true)
        val records = GalleryImpressionStore.getAll()
        if (records.isNotEmpty()) {
            for (record in records) {
                EventTracker.trackEvent(
                    eventName = "gallery",
                    eventProperty = mapOf(
                        "paint_id" to record.paintId,
                        "cate_name" to record.cateName,
                        "count" to record.count,
                    ),
                )
            }
            // Deletes just the records read above, once all of them are tracked.
            GalleryImpressionStore.delete(records)
        }
    }
}
