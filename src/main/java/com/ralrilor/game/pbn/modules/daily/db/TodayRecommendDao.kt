/*
 * Keeps a single daily recommendation row. The getter returns the first stored entity, or stores a
 * new one first, and saveTodayRecommend writes the caller's changes back.
 */
package com.ralrilor.game.pbn.modules.daily.db

import app.sync.BoxStoreHolder
import io.objectbox.kotlin.boxFor

object TodayRecommendDao {
    fun getOrCreateTodayRecommend(): TodayRecommendEntity {
        val existingEntity = BoxStoreHolder.boxStore
            ?.boxFor<TodayRecommendEntity>()
            ?.query()
            ?.build()
            ?.find()
            ?.firstOrNull()

        // If the store is missing, a new entity that was never saved is still returned.
        return existingEntity ?: TodayRecommendEntity().apply {
            BoxStoreHolder.boxStore?.boxFor<TodayRecommendEntity>()?.put(this)
        }
    }

    fun saveTodayRecommend(dailyData: TodayRecommendEntity) {
        BoxStoreHolder.boxStore?.boxFor<TodayRecommendEntity>()?.put(dailyData)
    }

}
